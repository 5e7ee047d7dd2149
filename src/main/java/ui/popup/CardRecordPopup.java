/*
 * Shows a full-screen popup listing a card's cash-flow records, titled as income or cost, with the
 * card number shown. Values are collected in Builder, copied into fields by the constructor and
 * read by bindViews. bindViews wires the copy, close and cancel buttons and a RecyclerView
 * adapter. Copying the card number or tapping a row's child view puts text on the clipboard and
 * shows a confirmation toast. The window's own dismiss callback forwards to the optional listener
 * from the builder.
 */
package ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CardCashFlowModel;
import com.quaranex.quaranex.ui.card.adapter.CardRecordAdapter;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.common.ClipboardHelper;
import app.common.ToastUtils2;

public class CardRecordPopup extends BasePopupWindow {

    public boolean isIncome;
    public String cardNumber;
    public PopupWindow.OnDismissListener dismissListener;
    public CardRecordAdapter adapter;
    public Activity activity;
    public List<CardCashFlowModel.CashFlowsDTO> records;

    public CardRecordPopup(Context context, Builder builder) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.dismissListener = Builder.getDismissListener(builder);
        this.records = Builder.getRecords(builder);
        this.cardNumber = Builder.getCardNumber(builder);
        this.isIncome = Builder.isIncome(builder);

        // Fields are assigned before initPopup, so any hook it triggers sees them set; the popup
        // fills its parent in both directions.
        initPopup(R.layout.popup_card_record, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Static accessor that the row click listener uses to reach the same list handed to the
     * adapter.
     */
    public static List<CardCashFlowModel.CashFlowsDTO> getRecords(CardRecordPopup popup) {
        return popup.records;
    }

    private void notifyDismissed() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * The unused view parameter lets this serve as an OnClickListener method reference.
     */
    private void copyCardNumber(View view) {
        ClipboardHelper.getInstance().copyText(cardNumber);
        ToastUtils2.show(Application.getInstance(), "复制成功");
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    @Override
    public void configureWindow(PopupWindow popupWindow) {
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // Every dismissal of the window, whether from a button or otherwise, reaches the builder's
        // listener through here.
        popupWindow.setOnDismissListener(() -> {
            notifyDismissed();
        });
    }

    @Override
    public void bindViews(View popupRoot) {
        popupRoot.findViewById(R.id.btn_copy).setOnClickListener(this::copyCardNumber);
        popupRoot.findViewById(R.id.btn_close).setOnClickListener(this::onCloseClicked);
        popupRoot.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClicked);

        RecyclerView recyclerView = popupRoot.findViewById(R.id.recycler_view);
        TextView titleView = popupRoot.findViewById(R.id.tv_title);
        TextView cardNumberView = popupRoot.findViewById(R.id.tv_number);
        titleView.setText(isIncome ? context.getString(R.string.income) : context.getString(R.string.cost));
        // card_info is a format string filled with the card number.
        cardNumberView.setText(context.getString(R.string.card_info, cardNumber));
        recyclerView.setAdapter(adapter = new CardRecordAdapter(R.layout.item_card_record, records));
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Positions at or beyond the list size are ignored; otherwise the row's
                // transaction number is copied.
                if (getRecords(CardRecordPopup.this).size() > position) {
                    CardCashFlowModel.CashFlowsDTO cashFlowsDTO = getRecords(CardRecordPopup.this).get(position);
                    ClipboardHelper.getInstance().copyText(cashFlowsDTO.transNo);
                    ToastUtils2.show(Application.getInstance(), "复制成功");
                }
            }
        });
    }


    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unset values keep their defaults: not income, and a null card number, listener and records.
     */
    public static class Builder {
        public boolean isIncome;
        public String cardNumber;
        public PopupWindow.OnDismissListener dismissListener;
        public List<CardCashFlowModel.CashFlowsDTO> records;

        public CardRecordPopup build(Context context) {
            return new CardRecordPopup(context, this);
        }

        /**
         * These static getters are how the popup constructor reads the builder's values.
         */
        public static PopupWindow.OnDismissListener getDismissListener(Builder builder) {
            return builder.dismissListener;
        }

        public static List<CardCashFlowModel.CashFlowsDTO> getRecords(Builder builder) {
            return builder.records;
        }

        public static String getCardNumber(Builder builder) {
            return builder.cardNumber;
        }

        public static boolean isIncome(Builder builder) {
            return builder.isIncome;
        }

        public Builder setRecords(List<CardCashFlowModel.CashFlowsDTO> records) {
            this.records = records;
            return this;
        }

        public Builder setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        public Builder setIncome(boolean income) {
            isIncome = income;
            return this;
        }

        public Builder setDismissListener(PopupWindow.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }
    }
}
