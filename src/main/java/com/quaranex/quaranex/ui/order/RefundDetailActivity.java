/*
 * Shows one after-sales refund record. onCreate reads the record id and a flag from the launching
 * Intent and calls fetchDetail, whose success callback hands the model to applyDetail to fill
 * every bound view. applyDetail uses the status string to choose the progress texts and which step
 * blocks and connector lines are highlighted. It then fills the item, amount, time and reason
 * fields, and shows the group-buy block only when the record carries a group record number. The
 * click handlers open the group detail screen, show the store popup, or confirm the request on the
 * server and then refetch so the screen redraws.
 */
package com.quaranex.quaranex.ui.order;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.AfterSalesDetailModel;
import com.quaranex.quaranex.model.RefundReasonModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.activity.HomeGroupDetailActivity;

import app.api.ShopApi;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import app.common.AppNav;
import app.common.DateUtils;
import app.common.ToastUtils2;

import callback.ResultCallback;
import callback.SingleDataCallback;

import api.response.ApiResponse;

import okhttp3.Call;

import com.google.gson.reflect.TypeToken;

public class RefundDetailActivity extends BaseActivity {
    /**
     * Asset-relative path of the JSON list that maps refund reason codes to display text; read
     * through readAssetText on every applyDetail call.
     */
    public String reasonJsonPath = "json" + File.separator + "refund_reason.json";
    @BindView(R.id.avatar_img)      public ShapeableImageView avatarImg;
    @BindView(R.id.img_view)        public ImageView imgView;
    @BindView(R.id.follow_group_no) public AppCompatTextView followGroupNo;
    @BindView(R.id.follow_group_time) public AppCompatTextView followGroupTime;
    @BindView(R.id.group_buy_name)  public AppCompatTextView groupBuyName;
    @BindView(R.id.group_buy_header) public AppCompatTextView groupBuyHeader;
    @BindView(R.id.group_buy_info)   public ConstraintLayout groupBuyInfo;

    @BindView(R.id.refund_sku_desc)  public TextView refundSkuDesc;
    @BindView(R.id.refund_specs_desc) public TextView refundSpecsDesc;
    @BindView(R.id.refund_price_qty)  public TextView refundPriceQty;
    @BindView(R.id.refund_tx)         public TextView refundTx;
    @BindView(R.id.refund_reason)     public TextView refundReason;
    @BindView(R.id.refund_amount)     public TextView refundAmount;
    @BindView(R.id.refund_time)       public TextView refundTime;
    @BindView(R.id.handle_time)       public TextView handleTime;
    @BindView(R.id.refund_no)         public TextView refundNo;
    // 退款进度信息
    @BindView(R.id.refund_progress)   public TextView refundProgress;
    @BindView(R.id.refund_desc)       public TextView refundDesc;
    @BindView(R.id.refund_describe)   public TextView refundDescribe;
    // 提交申请
    @BindView(R.id.submit_apply)      public View submitApply;
    @BindView(R.id.group_confirm)     public View groupConfirm;
    @BindView(R.id.platform_audit)    public View platformAudit;
    @BindView(R.id.refund_success)    public View refundSuccess;

    @BindView(R.id.linear_one)        public View linearOne;
    @BindView(R.id.linear_two)        public View linearTwo;
    @BindView(R.id.linear_three)      public View linearThree;

    @BindView(R.id.submit_apply_tv)   public TextView submitApplyTv;
    @BindView(R.id.group_confirm_tv)  public TextView groupConfirmTv;
    @BindView(R.id.platform_audit_tv) public TextView platformAuditTv;
    @BindView(R.id.refund_success_tv)  public TextView refundSuccessTv;
    @BindView(R.id.bot_root)           public FrameLayout botRoot;

    /**
     * Created in onCreate before the first fetch, so fetchDetail and the confirm click both depend
     * on onCreate having run.
     */
    public ShopApi refundApi;
    /**
     * Record id from the "seqId" extra, or -1 when the extra is absent; sent with both the detail
     * request and the confirm request.
     */
    public long afterSalesSeqId;
    /**
     * Taken from the "groupBuyHeadView" extra; chooses which avatar and name the group block shows
     * and whether the confirm bar can appear.
     */
    public boolean isGroupBuyHead;
    /**
     * Stays 0 until applyDetail sees a group record, so tapping the group name before the detail
     * arrives does nothing.
     */
    public long groupBuyRecordId;

    /**
     * Reads a whole asset file as UTF-8 and joins its lines with no separator, so line breaks are
     * dropped, which JSON tolerates; returns null when opening or reading throws IOException.
     */
    public final String readAssetText(String fileName) {
        StringBuilder sb = new StringBuilder();
        AssetManager assetManager = getAssets();
        try {
            InputStreamReader inputReader = new InputStreamReader(assetManager.open(fileName), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
            bufReader.close();
            inputReader.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return sb.toString();
    }
    @OnClick(R.id.customer_service)
    public void customerService() {
        AppNav.showStorePopup(this);
    }
    /**
     * Both bound ids share this handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.group_buy_name, R.id.click_btn})
    public void onClickBtn(View clickView) {
        int btnId = clickView.getId();
        if (R.id.group_buy_name == btnId){
            // This guard relies on groupBuyRecordId having been filled by applyDetail; the id is
            // passed on as the "seqId" extra.
            if (groupBuyRecordId > 0){
                Intent openIntent = new Intent();
                openIntent.setClass(this, HomeGroupDetailActivity.class);
                openIntent.putExtra("seqId", groupBuyRecordId);
                startActivity(openIntent);
            }

        } else if (R.id.click_btn == btnId ){
            // Confirms the request on the server. On success the detail is fetched again so
            // applyDetail repaints the new status; otherwise the server message is shown as a
            // toast, or a fixed fallback text when that message is empty.
            refundApi.confirmAfterOrder(this.afterSalesSeqId, new ResultCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
                }

                @Override
                public void onResponse(ApiResponse response, int id) {
                    super.onResponse(response, id);
                    if (response.isSuccess()){
                        RefundDetailActivity.this.fetchDetail();
                    }else{
                        ToastUtils2.show(Application.getInstance(), TextUtils.isEmpty(response.message)?"确认失败":response.message);
                    }
                }
            });
        }
    }
    /**
     * Requests the detail for afterSalesSeqId. Only a successful result reaches applyDetail; a
     * transport error shows its message as a toast, and an unsuccessful result shows nothing.
     */
    public final void fetchDetail(){
        refundApi.getAfterSalesDetail(this.afterSalesSeqId, new SingleDataCallback<AfterSalesDetailModel>(AfterSalesDetailModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(RefundDetailActivity.this, e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<AfterSalesDetailModel> response, int id) {
                super.onResponse(response, id);
                if( response.isSuccess() ) {
                    RefundDetailActivity.this.applyDetail(response.getData());
                }
            }
        });
    }
    /**
     * Views are only ever set here, never reset, so a second call after a confirm keeps the
     * visibility and backgrounds set by the first call and adds to them.
     */
    public final void applyDetail(AfterSalesDetailModel detailModel){
        AfterSalesDetailModel.AfterSalesDTO afterSales = detailModel.afterSales;
        boolean showGroup = false;
        // A non-empty group record number marks a group-buy refund; it reveals the second step and
        // its connector line and decides the texts and highlighting below.
        if( !TextUtils.isEmpty(afterSales.groupbuyRecordno) ) {
            showGroup = true;
            linearTwo.setVisibility(View.VISIBLE);
            groupConfirm.setVisibility(View.VISIBLE);
            groupConfirmTv.setVisibility(View.VISIBLE);
        }
        // With status "10" and no group record, only the first step label is recolored; the group
        // texts are written only when showGroup is true.
        if ("10".equals(afterSales.status)){
            if( showGroup ) {
                refundDesc.setText("团员已成功发起退款申请，请耐心等待团长确认");
                refundProgress.setText("团员已提交，等待团长确认");
            }
            submitApplyTv.setTextColor(Color.parseColor("#FFA18FF5"));
        } else if ("20".equals(afterSales.status)) {
            refundDesc.setText("团长确认通过，请耐心等待平台处理");
            refundProgress.setText("团长已确认通过，请等待平台审核");
            linearTwo.setVisibility(View.VISIBLE);
            groupConfirm.setVisibility(View.VISIBLE);
            groupConfirmTv.setVisibility(View.VISIBLE);
            submitApply.setBackgroundResource(R.drawable.gray_block);
            groupConfirm.setBackgroundResource(R.drawable.purple_block);
            linearOne.setBackgroundColor(Color.parseColor("#FFA18FF5"));
            groupConfirmTv.setTextColor(Color.parseColor("#FFA18FF5"));
        } else {
            if( showGroup ) {
                groupConfirm.setBackgroundResource(R.drawable.gray_block);
                linearTwo.setBackgroundColor(Color.parseColor("#FFA18FF5"));
            }
            linearOne.setBackgroundColor(Color.parseColor("#FFA18FF5"));
            if ("30".equals(afterSales.status)){
                refundProgress.setText("平台审核驳回");
                refundDesc.setText("平台审核驳回,如问题仍未解决，在售后保障期内您可以重新发起售后申请");
                if( !TextUtils.isEmpty(afterSales.rejectReason) ) {
                    refundDescribe.setText("原因如下：" + afterSales.rejectReason);
                } else {
                    refundDescribe.setText("");
                }
                platformAudit.setBackgroundResource(R.drawable.purple_block);
                platformAuditTv.setTextColor(Color.parseColor("#FFA18FF5"));
                submitApply.setBackgroundResource(R.drawable.gray_block);

            } else if ("40".equals(afterSales.status)){
                refundProgress.setText("平台审核通过，待退款");
                refundDesc.setText("平台审核通过，请耐心等待退款金额");
                platformAudit.setBackgroundResource(R.drawable.purple_block);
                platformAuditTv.setTextColor(Color.parseColor("#FFA18FF5"));
                submitApply.setBackgroundResource(R.drawable.gray_block);

            } else if ("100".equals(afterSales.status)){
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_right_s);
                // Bounds must be set because setCompoundDrawables, unlike its WithIntrinsicBounds
                // variant, draws the drawable at its own bounds, here 60 by 60 pixels.
                drawable.setBounds(0, 0, 60, 60);
                refundProgress.setCompoundDrawables(drawable, null, null, null);
                refundProgress.setText("退款成功");
                refundDescribe.setVisibility(View.GONE);
                String refundTxt = MessageFormat.format("{0} ¥{1}", "退款总金额", DateUtils.formatMoney(afterSales.refundAmt));
                SpannableString spannableString = new SpannableString(refundTxt);
                // The label argument is five characters long, so index 5 starts the colored span
                // at the space before the currency sign. For example, an amount formatted as 12.50
                // gives a 12-character text whose characters 5 to 11 are colored.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA18FF5")), 5, refundTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                refundDesc.setText(spannableString);
                submitApply.setBackgroundResource(R.drawable.gray_block);
                platformAudit.setBackgroundResource(R.drawable.gray_block);
                refundSuccess.setBackgroundResource(R.drawable.purple_block);
                refundSuccessTv.setTextColor(Color.parseColor("#FFA18FF5"));
                linearThree.setBackgroundColor(Color.parseColor("#FFA18FF5"));

            } else if ("0".equals(afterSales.status)){
                refundProgress.setText("平台关闭");
                refundDesc.setText("平台关闭,如问题仍未解决，在售后保障期内您可以重新发起售后申请");
                if( !TextUtils.isEmpty(afterSales.rejectReason) ) {
                    refundDescribe.setText("原因如下：" + afterSales.rejectReason);
                } else {
                    refundDescribe.setText("");
                }
                platformAudit.setBackgroundResource(R.drawable.purple_block);
                platformAuditTv.setTextColor(Color.parseColor("#FFA18FF5"));
                submitApply.setBackgroundResource(R.drawable.gray_block);

            }
        }
        Glide.with(Application.getInstance())
                .load(afterSales.itemRes.displayUrl)
                .into(imgView);
        refundSkuDesc.setText( afterSales.itemSkuDesc );
        refundSpecsDesc.setText( afterSales.specsDesc );
        refundPriceQty.setText(MessageFormat.format("¥{0} x{1}", DateUtils.formatMoney(afterSales.itemPrice), afterSales.requestQty));

        // A tax amount of zero or below hides the tax line with INVISIBLE, which keeps its space
        // in the layout; nothing makes the line visible again.
        if ( afterSales.taxAmount >  0.00 ) {
            refundTx.setText(MessageFormat.format("跨境综合税：¥{0}", DateUtils.formatMoney(afterSales.taxAmount)));
        } else {
            refundTx.setVisibility(View.INVISIBLE);
        }
        refundAmount.setText(MessageFormat.format("¥{0}", DateUtils.formatMoney(afterSales.requestAmt)));
        refundTime.setText(DateUtils.formatDateTime(new Date(afterSales.requestTime)));
        // Shows approveTime when present, otherwise confirmTime, otherwise an empty string.
        handleTime.setText( afterSales.approveTime==null?( (afterSales.confirmTime==null)?"":DateUtils.formatDateTime(new Date(afterSales.confirmTime))):DateUtils.formatDateTime(new Date(afterSales.approveTime)) );
        refundNo.setText( afterSales.requestNo );

        // 退款原因 refundReason
        String jsonReasonTxt = readAssetText(reasonJsonPath);
        Gson gson = new Gson();
        // If the asset text is null, fromJson returns null and the loop below fails, so the reason
        // list must exist in the assets.
        List<RefundReasonModel> reasonList = gson.fromJson(jsonReasonTxt, new TypeToken<List<RefundReasonModel>>(){}.getType());
        Map<String, String> reasonMap = new HashMap<>();
        // When a type repeats in the list, the later entry overwrites the earlier one in the map.
        for(RefundReasonModel reasonModel: reasonList) {
            reasonMap.put(reasonModel.type, reasonModel.desc);
        }
        // A request code missing from the map yields null, which the TextView shows as empty text.
        refundReason.setText(reasonMap.get(afterSales.requestDesc));

        if( !showGroup ) {
            groupBuyInfo.setVisibility(View.GONE);
        } else {
            groupBuyInfo.setVisibility(View.VISIBLE);
            // Stored here so onClickBtn can open the group detail screen.
            groupBuyRecordId = afterSales.groupbuyRecordid;
            followGroupNo.setText( afterSales.followGroupno );
            followGroupTime.setText( afterSales.orderTime==null?"":DateUtils.formatDateTime(new Date(afterSales.orderTime)));
            groupBuyName.setText( afterSales.groupbuyName );

            // With the flag set, the avatarUrl thumbnail and vipName are shown; otherwise
            // groupAvatarURL and groupHeader are used. A missing avatar object loads an empty URL,
            // leaving the placeholder.
            if( isGroupBuyHead ) {
                Glide.with(Application.getInstance())
                        .load(afterSales.avatarUrl!=null?afterSales.avatarUrl.thumbnailUrl:"")
                        .placeholder(R.drawable.ic_hd_place)
                        .into(avatarImg);
                groupBuyHeader.setText( afterSales.vipName );
            } else {
                Glide.with(Application.getInstance())
                        .load(afterSales.groupAvatarURL!=null?afterSales.groupAvatarURL.thumbnailUrl:"")
                        .placeholder(R.drawable.ic_hd_place)
                        .into(avatarImg);
                groupBuyHeader.setText( afterSales.groupHeader );
            }
            // The confirm bar appears only when the flag is set and the status is "10"; every
            // other case hides it.
            botRoot.setVisibility(isGroupBuyHead?(("10".equals(afterSales.status))?View.VISIBLE:View.GONE):View.GONE); // 确认操作按钮
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be created before fetchDetail, which uses it at once.
        refundApi = new ShopApi(this);
        Intent intent = getIntent();
        if( intent != null ) {
            // A missing extra leaves -1, which is still sent to the server.
            this.afterSalesSeqId = intent.getLongExtra("seqId", -1);
            this.isGroupBuyHead = intent.getBooleanExtra("groupBuyHeadView", false);
            fetchDetail();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_detail;
    }
}
