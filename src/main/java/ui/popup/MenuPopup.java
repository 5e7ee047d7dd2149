/*
 * Shows a list of string options with one preselected, reports the tapped position to
 * ItemSelectListener, then closes. Tapping the popup's root view outside the list also closes it.
 * The Builder supplies the items, the selected index, the item listener and a dismiss listener,
 * and the window's dismiss handler forwards to that listener. Unlike the other popups here, it
 * does not cast the context to an Activity and does not dim the window.
 */
package ui.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.ui.user.adapter.PopMenuAdapter;

import java.util.List;

public class MenuPopup extends BasePopupWindow {

    private OnDismissListener dismissListener;

    /**
     * The adapter receives this index as the current choice; it is 0 when setSelectedIndex is
     * never called, because the builder's int field defaults to 0.
     */
    private int selectedIndex;
    private List<String> items;
    private ItemSelectListener itemListener;
    private PopMenuAdapter adapter;

    public interface ItemSelectListener {
        void onItemSelected(int position);
    }

    public static Builder builder() {
        return new Builder();
    }

    public MenuPopup(final Context context, final Builder builder) {
        super(context);
        dismissListener = builder.dismissListener;
        selectedIndex = builder.selectedIndex;
        items = builder.items;
        itemListener = builder.itemListener;
        initPopup(R.layout.popup_layout_menu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void configureWindow(final PopupWindow popup) {
        popup.setAnimationStyle(R.style.PopupWindowStyle);
        popup.setOnDismissListener(this::onPopupDismiss);
    }

    @Override
    public void bindViews(final View popupView) {
        RecyclerView recyclerView = popupView.findViewById(R.id.rv_pop);

        // The adapter gets the same items list, so the positions it reports line up with items.
        adapter = new PopMenuAdapter(R.layout.item_pop_menu, items, selectedIndex);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions past the end of items are ignored, with no notification and no
                // dismiss. With three items, positions 0 to 2 are handled and 3 is dropped.
                if (items.size() > position) {
                    if (itemListener != null) {
                        itemListener.onItemSelected(position);
                    }
                    dismiss();
                }
            }
        });

        // A click on the root view dismisses without calling itemListener, so a cancel reaches the
        // caller, if at all, only through the dismiss listener.
        popupView.setOnClickListener(this::onCancelClick);
    }

    public static class Builder {

        private OnDismissListener dismissListener;
        private int selectedIndex;
        /**
         * Must be set before build, because bindViews hands it to the adapter and the click
         * handler calls size() on it.
         */
        private List<String> items;
        private ItemSelectListener itemListener;

        public Builder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        public Builder setDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setItemListener(ItemSelectListener itemListener) {
            this.itemListener = itemListener;
            return this;
        }

        public Builder setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            return this;
        }

        public MenuPopup build(Context context) {
            return new MenuPopup(context, this);
        }
    }

    private void onPopupDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }
}
