/*
 * Shows a list of group-buy communities in a popup and dims the activity while it is open. The
 * tapped community is reported to CommunitySelectListener, then the popup closes. The Builder
 * passes the community list, the selection listener and a dismiss listener. The list object goes
 * to the adapter as is, so taps index the same entries that are displayed. configureWindow drops
 * the activity alpha to 0.4, and onPopupDismiss sets it back to 1 after the external dismiss
 * listener.
 */
package ui.popup;

import android.app.Activity;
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
import app.common.AppNav;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDetailRecordModel;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyCommunityWindowAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyCommunityPopup extends BasePopupWindow {

    private Activity activity;

    private OnDismissListener dismissListener;

    private CommunitySelectListener listener;
    private List<GroupBuyDetailRecordModel.GroupbuyCommunitiesDTO> communities;
    private GroupBuyCommunityWindowAdapter adapter;
    private RecyclerView recycler;

    public interface CommunitySelectListener {
        void onCommunitySelected(GroupBuyDetailRecordModel.GroupbuyCommunitiesDTO item);
    }

    public static Builder builder() {
        return new Builder();
    }

    public GroupBuyCommunityPopup(final Context context, final Builder builder) {
        super(context);
        // The cast requires build to receive an Activity, which the alpha calls then use.
        activity = (Activity) context;
        dismissListener = builder.dismissListener;
        communities = builder.communities;
        listener = builder.listener;
        initPopup(R.layout.popup_layout_group_buy_center, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void configureWindow(final PopupWindow popup) {
        popup.setAnimationStyle(R.style.PopupWindowStyle);
        popup.setOnDismissListener(this::onPopupDismiss);
        AppNav.setWindowAlpha(activity, 0.4f);
    }

    @Override
    public void bindViews(final View popupView) {
        recycler = popupView.findViewById(R.id.rvCommunity);
        // A null list from the builder becomes an empty list so the adapter has something to bind;
        // the popup then shows no rows and no selection can fire.
        if (communities == null) {
            communities = new ArrayList<>();
        }
        adapter = new GroupBuyCommunityWindowAdapter(R.layout.item_community_skim, communities);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick( @NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (listener != null) {
                    // The listener runs before dismiss; for example, tapping the second row passes
                    // communities.get(1).
                    listener.onCommunitySelected(communities.get(position));
                }
                // This is reached whether or not a listener is set, so any tap on a row closes the
                // popup.
                dismiss();
            }
        });
    }

    public static class Builder {

        private OnDismissListener dismissListener;
        private List<GroupBuyDetailRecordModel.GroupbuyCommunitiesDTO> communities;
        private CommunitySelectListener listener;

        public Builder setCommunities(List<GroupBuyDetailRecordModel.GroupbuyCommunitiesDTO> communities) {
            this.communities = communities;
            return this;
        }

        public Builder setListener(CommunitySelectListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public GroupBuyCommunityPopup build(Context context) {
            return new GroupBuyCommunityPopup(context, this);
        }
    }

    private void onPopupDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        AppNav.setWindowAlpha(activity, 1f);
    }
}
