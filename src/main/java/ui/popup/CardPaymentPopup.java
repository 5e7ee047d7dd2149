/*
 * Builds a full-screen popup where the user picks which stored cards of one type pay toward an
 * order. The type is VC, GC, or any other value, which is handled as a third kind. When that type
 * has no cards, the popup instead offers a bind mode that scans and binds new card keys. Check
 * changes flow from PopCardAdapter into selectedCards and out through
 * CardPopupListener.onCardsChanged, while closing reports the snapshot taken when the views were
 * bound. In bind mode the popup registers with PopupManager as a PopupCallback: addScannedCard
 * looks each key up through ApiClient and submitBinding sends the collected keys. Every dismissal
 * unregisters it.
 */
package ui.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.model.CardInfoModel;
import com.quaranex.quaranex.model.CardPaymentModel;
import com.quaranex.quaranex.model.PaymentDeductModel;
import com.quaranex.quaranex.model.req.BindCardKeysReq;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.card.CardScanActivity;
import com.quaranex.quaranex.ui.card.adapter.BindCardAdapter;
import com.quaranex.quaranex.ui.card.adapter.PopCardAdapter;
import com.quaranex.quaranex.ui.login.AgreementPolicyActivity;

import app.api.ApiClient;

import callback.ResultCallback;
import callback.SingleDataCallback;

import okhttp3.Call;

import permission.PermissionUtil;

import api.response.ApiResponse;

import scan.PopupCallback;
import scan.PopupManager;

import app.common.DateUtils;
import app.common.ToastUtils2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CardPaymentPopup extends BasePopupWindow implements PopupCallback {
    /**
     * Cast from the constructor's context, so the popup must be created with a BaseActivity; it is
     * used for the permission check before scanning.
     */
    public BaseActivity activity;
    public CardPopupListener listener;

    public OnDismissListener dismissListener;
    /**
     * Upper bound on the displayed card payment; the builder default is 0, which caps a
     * non-negative amount at 0 unless setAmount is called.
     */
    public double maxAmount;
    public String cardType;
    public LinearLayoutCompat contentLayout;
    public ConstraintLayout bindContainer;
    public PopCardAdapter cardAdapter;
    public BindCardAdapter bindCardAdapter;
    /**
     * Cards returned by lookups of scanned keys; created in initBindView, so it is null until bind
     * mode is entered.
     */
    public List<CardInfoModel.CardDTO> bindCards;
    public TextView amountView;
    public TextView titleView;
    public TextView scannedCardView;
    public TextView bindButton;
    public RecyclerView cardList;
    public List<CardPaymentModel.CardsDTO> cards;
    public PaymentDeductModel deductModel;
    /**
     * 初始选中的卡列表
     */
    public List<String> initialCards;

    /**
     * 打开弹窗时选中卡列表的副本
     */
    public List<String> originalCards;

    /**
     * 已选中卡列表
     */
    public LinkedList<String> selectedCards;

    /**
     * Keys accepted in bind mode, in scan order; null until initBindView runs, so addScannedCard
     * and submitBinding depend on bind mode having been entered first.
     */
    public List<String> scannedKeys;

    /**
     * Created lazily by whichever of addScannedCard or submitBinding runs first, then shared by
     * both.
     */
    public ApiClient cardService;


    /**
     * Copies the builder values and calls initPopup at full-screen size; the preselected list is
     * kept by reference, so later edits to initialCards also change the list the caller passed in.
     */
    public CardPaymentPopup(Context context, Builder builder) {
        super(context);
        this.activity = (BaseActivity) context;
        this.dismissListener = Builder.getDismissListener(builder);
        this.cards = Builder.getCards(builder);
        this.initialCards = Builder.getPreselectedKeys(builder);
        this.cardType = Builder.getCardType(builder);
        this.deductModel = Builder.getDeductModel(builder);
        this.listener = Builder.getListener(builder);
        this.maxAmount = Builder.getAmount(builder);
        initPopup(2131427731, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void configureWindow(PopupWindow popupWindow) {
        popupWindow.setAnimationStyle(2131886930);
        popupWindow.setOnDismissListener(this::onDismissed);
    }

    @Override
    public void bindViews(View view) {
        // A null preselection becomes an empty list so the copies below and the clear/addAll in
        // the check listener can run.
        if (initialCards == null) {
            initialCards = new ArrayList<>();
        }
        if (this.originalCards == null) {
            this.originalCards = new ArrayList<>();
        }
        // Snapshot that the close icon reports back, undoing any check changes made while the
        // popup was open.
        this.originalCards.addAll(initialCards);
        //------构建选中列表数据
        this.selectedCards = new LinkedList<>();
        // Live selection shared with PopCardAdapter, starting from the same keys.
        this.selectedCards.addAll(initialCards);


        ImageView icClose = view.findViewById(2131232310);
        // The close icon goes through onConfirm rather than a plain dismiss, so the caller is told
        // to restore the opening selection.
        icClose.setOnClickListener(this::onConfirm);
        view.findViewById(2131232306).setOnClickListener(this::onAddCard);
        view.findViewById(2131232308).setOnClickListener(this::showRules);
        bindButton = view.findViewById(2131230990);
        contentLayout = view.findViewById(R.id.linear);
        titleView = view.findViewById(2131231004);


        // A null or unknown type falls to the third title, as in every other type branch in this
        // class.
        String title = "VC".equals(cardType) ? context.getString(2131820640)
                : "GC".equals(cardType) ? context.getString(2131820626) : context.getString(2131820629);
        titleView.setText(title);

        bindContainer = view.findViewById(2131230913);
        amountView = view.findViewById(2131232307);
        cardList = view.findViewById(2131232313);

        // 设置适配器
        cardAdapter = new PopCardAdapter(2131427751, cards, selectedCards);
        cardList.setAdapter(cardAdapter);
        cardAdapter.setOnCardCheckedListener(new PopCardAdapter.OnCardCheckedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked, String cardNo) {
                if (isChecked) {
                    // The contains check keeps a key from being stored twice if the adapter
                    // reports a check for a card already selected.
                    if (!selectedCards.contains(cardNo)) {
                        selectedCards.add(cardNo);
                    }

                    // Only a warning: the card stays selected even when the deduct model shows
                    // cashAmount at or below 0.
                    if (deductModel != null && deductModel.cashAmount <= 0) {
                        ToastUtils2.show(Application.getInstance(), "您已足额支付！");
                    }


                } else {
                    selectedCards.remove(cardNo);
                }
                if (listener != null) {
                    // 发送已选中的卡列表
                    initialCards.clear();
                    initialCards.addAll(selectedCards);
                    listener.onCardsChanged(initialCards);
                }
            }
        });


        // With no cards, an empty view is chosen by type, the summary is hidden and the bind
        // button is offered instead.
        if (cards == null || cards.isEmpty()) {
            if ("VC".equals(cardType)) {
                cardAdapter.setEmptyView(2131427789);
            } else if ("GC".equals(cardType)) {
                cardAdapter.setEmptyView(2131427785);
            } else {
                cardAdapter.setEmptyView(2131427787);
            }

            contentLayout.setVisibility(View.GONE);
            bindButton.setVisibility(View.VISIBLE);
            // The first tap opens bind mode and a later tap submits; see toggleBindMode.
            bindButton.setOnClickListener(v -> toggleBindMode(view, v));
        } else {
            updatePaymentSummary(deductModel);
        }
    }


    private void onDismissed() {
        // 从弹窗管理器中移除监听器
        PopupManager.getInstance().removeCallback(this);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }


    /**
     * 关闭按钮，回传打开弹窗时选中的卡Key
     */
    private void onConfirm(View view) {
        listener.onCardsChanged(originalCards);
        dismiss();
    }

    /**
     * 添加卡按钮点击
     */
    private void onAddCard(View view) {
        // 回调处理
        if (listener != null) {
            // Reports the card type to the host and closes; no binding starts here.
            listener.onAddCardRequested(cardType);
        }
        dismiss();
    }

    /**
     * 显示规则按钮点击
     */
    private void showRules(View view) {
        // Each type picks a title and an asset text path, sent as extras to
        // AgreementPolicyActivity; any type other than VC or GC uses the third pair.
        String title;
        String txtPath;
        if ("VC".equals(cardType)) {
            title = context.getString(2131820642);
            txtPath = "txt/card_vc_rules.txt";
        } else if ("GC".equals(cardType)) {
            title = context.getString(2131820628);
            txtPath = "txt/card_gc_rules.txt";
        } else {
            title = context.getString(2131820631);
            txtPath = "txt/card_hc_rules.txt";
        }
        Intent intent = new Intent();
        intent.putExtra("txt_path_key", txtPath);
        intent.putExtra("TITLE_KEY", title);
        intent.setClass(context, AgreementPolicyActivity.class);
        context.startActivity(intent);
    }

    /**
     * 切换绑定模式
     */
    private void toggleBindMode(View parentView, View bindButton) {
        // A hidden container means bind mode has not started; entering it builds the bind views,
        // and any tap while the container is visible submits.
        boolean isBindingMode = bindContainer.getVisibility() == View.GONE;
        if (isBindingMode) {
            // 切换到绑定界面
            bindContainer.setVisibility(View.VISIBLE);
            cardList.setVisibility(View.GONE);
            initBindView(parentView, cardType);
            this.bindButton.setText("绑定");
        } else {
            submitBinding();
        }
    }

    /**
     * 提交卡绑定，绑定成功后回调成功
     */
    public void submitBinding() {
        // If nothing has been scanned, the user is prompted and no request is sent.
        if (scannedKeys.isEmpty()) {
            ToastUtils2.show(Application.getInstance(), "请扫描卡号");
            return;
        }

        BindCardKeysReq req = new BindCardKeysReq();
        // All scanned keys are joined by DateUtils.join into one cardKeys value.
        req.cardKeys = DateUtils.join(scannedKeys);
        if (cardService == null) {
            cardService = new ApiClient(context);
        }
        cardService.bindCard(req, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getMessage());
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                // Success reports onBindSuccess and then dismisses, which also unregisters from
                // PopupManager; on failure the popup stays open and shows the server message or a
                // fallback text.
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onBindSuccess();
                    }
                    dismiss();
                } else {
                    ToastUtils2.show(Application.getInstance(), TextUtils.isEmpty(response.message) ? "无法获取消费卡信息" : response.message);
                }
            }
        });
    }

    /**
     * 更新支付摘要
     */
    public void updatePaymentSummary(PaymentDeductModel deductModel) {
        // Stores the model so later check events test its cashAmount, then finds the tender whose
        // code matches this card type.
        this.deductModel = deductModel;
        String key = getPaymentTenderCode(cardType);
        double payAmount = 0;
        if (deductModel != null) {
            List<PaymentDeductModel.TendersDTO> tenders = deductModel.tenders;
            if (tenders != null && !tenders.isEmpty()) {
                for (PaymentDeductModel.TendersDTO tender : tenders) {
                    // The first matching tender wins; no model, no tenders or no match leaves 0.
                    if (key.equals(tender.tenderCode)) {
                        payAmount = tender.paymentAmt;
                        break;
                    }
                }
            }
        }
        // Example: a paymentAmt of 80.0 with maxAmount 50.0 shows 50.0, while a paymentAmt of 30.0
        // shows 30.0.
        payAmount = Math.min(payAmount, maxAmount);

        // 更新支付卡金额
        String amount = DateUtils.formatAmount(payAmount);
        String str = context.getString(2131820625, selectedCards.size(), amount);
        int strLen = str.length();
        // Colors the last amount.length() + 2 characters: a 20-character string with amount
        // "12.50" gives 20 - 2 - 5 = 13, so characters 13 to 19 are colored. This relies on the
        // formatted text ending with the amount plus two characters.
        int fromIndex = strLen - 2 - amount.length();
        SpannableString spannableString = new SpannableString(str);
        //-----color
        int color = Color.parseColor("#9B6EC8");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(colorSpan, fromIndex, strLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountView.setText(spannableString);
    }

    @Override
    public void addScannedCard(String key) {
        // Rejects a key already accepted before any request is made.
        if (this.scannedKeys.contains(key)) {
            ToastUtils2.show(Application.getInstance(), "请勿重复扫描相同卡");
            return;
        }
        // Shows the raw key at once, whether or not the lookup later succeeds.
        scannedCardView.setText(key);
        if (cardService == null) {
            cardService = new ApiClient(context);
        }
        cardService.getCardInfo(key, cardType, new SingleDataCallback<CardInfoModel>(CardInfoModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<CardInfoModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()
                        && response.getData() != null) {
                    CardInfoModel.CardDTO card = response.getData().card;
                    // Checked again because two scans of the same key can both pass the first
                    // check before either response arrives; a null card adds nothing and shows no
                    // message.
                    if (card != null && !scannedKeys.contains(key)) {
                        scannedKeys.add(key);
                        bindCards.add(card);
                        bindCardAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils2.show(Application.getInstance(), TextUtils.isEmpty(response.getMessage()) ? "无法获取消费卡信息" : response.getMessage());
                }
            }
        });
    }

    public final void initBindView(View view, String cardType) {
        // Lists are recreated before addCallback, so a scan delivered after registration finds
        // scannedKeys ready.
        this.scannedKeys = new ArrayList<>();
        // 对其进行广播接收
        PopupManager.getInstance().addCallback(this);

        TextView tvBindTitle = view.findViewById(2131231011);
        scannedCardView = view.findViewById(2131231003);
        int title_res, bind_title_res, content_res;
        // GC, VC or any other type selects a set of three text resources, and the main title is
        // replaced for bind mode.
        if ("GC".equals(cardType)) {
            title_res = 2131820616;
            bind_title_res = 2131820621;
            content_res = 2131820618;
        } else if ("VC".equals(cardType)) {
            title_res = 2131820624;
            bind_title_res = 2131820623;
            content_res = 2131820620;
        } else {
            title_res = 2131820617;
            bind_title_res = 2131820622;
            content_res = 2131820619;
        }

        tvBindTitle.setText(bind_title_res);
        scannedCardView.setText(content_res);
        titleView.setText(title_res);

        //绑定列表
        RecyclerView bindList = view.findViewById(2131230915);
        bindCards = new ArrayList<>();

        this.bindCardAdapter = new BindCardAdapter(bindCards);
        bindList.setAdapter(bindCardAdapter);
        view.findViewById(2131231010).setOnClickListener(this::onScanClick);
    }

    public final String getPaymentTenderCode(String cardType) {
        // Any type other than VC or GC, including null, maps to HCPAY.
        return "VC".equals(cardType) ? "VCPAY" : "GC".equals(cardType) ? "GCPAY" : "HCPAY";
    }


    //扫描事件
    private void onScanClick(View view) {
        if (this.activity == null) {
            return;
        }
        // Checks the permission at index 1 of activity.permissions; if granted, CardScanActivity
        // opens directly, otherwise the same launch waits on CameraPermissionCallback.
        if (activity.hasPermissions(activity.permissions[1])) {
            Intent intent = new Intent();
            intent.setClass(context, CardScanActivity.class);
            context.startActivity(intent);
        } else {
            PermissionUtil
                    .with(activity)
                    .permission(activity.permissions[1])
                    .request(new CameraPermissionCallback(this));
        }
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * onCardsChanged receives either the live selection or the opening snapshot,
     * onAddCardRequested receives the card type, and onBindSuccess follows a successful bind.
     */
    public interface CardPopupListener {
        void onCardsChanged(List<String> selectedCards);

        void onAddCardRequested(String key);

        void onBindSuccess();
    }

    /**
     * Value holder: build passes it to the constructor, which reads it through the static getters;
     * fields left unset stay null, or 0 for amount.
     */
    public static class Builder {
        public OnDismissListener dismissListener;
        public List<CardPaymentModel.CardsDTO> cards;
        public List<String> preselectedKeys;
        public String cardType;
        public PaymentDeductModel deductModel;
        public CardPopupListener listener;
        public double amount;

        public CardPaymentPopup build(Context context) {
            return new CardPaymentPopup(context, this);
        }

        public Builder setCardType(String cardType) {
            this.cardType = cardType;
            return this;
        }

        public Builder setPreselectedKeys(List<String> preselectedKeys) {
            this.preselectedKeys = preselectedKeys;
            return this;
        }

        public Builder setListener(CardPopupListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setCards(List<CardPaymentModel.CardsDTO> cards) {
            this.cards = cards;
            return this;
        }

        public Builder setDeductModel(PaymentDeductModel deductModel) {
            this.deductModel = deductModel;
            return this;
        }

        public Builder setAmount(double amount) {
            this.amount = amount;
            return this;
        }


        public static OnDismissListener getDismissListener(Builder builder) {
            return builder.dismissListener;
        }

        /**
         * These raw List results are assigned to typed fields without checks, so element types are
         * not verified.
         */
        public static List getCards(Builder builder) {
            return builder.cards;
        }


        public static List getPreselectedKeys(Builder builder) {
            return builder.preselectedKeys;
        }


        public static String getCardType(Builder builder) {
            return builder.cardType;
        }

        public static PaymentDeductModel getDeductModel(Builder builder) {
            return builder.deductModel;
        }

        public static CardPopupListener getListener(Builder builder) {
            return builder.listener;
        }

        public static double getAmount(Builder builder) {
            return builder.amount;
        }


    }

}
