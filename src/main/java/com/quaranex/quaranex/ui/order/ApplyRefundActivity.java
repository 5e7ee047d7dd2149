/*
 * Shows an after-sales refund form for one order item and submits it to the server. initData reads
 * the order item, the request type and optional group-buy details from the launching Intent, fills
 * the views, and asks the server for the refundable amount. The user then picks a refund reason
 * loaded from a JSON asset, picks a goods status when the request type is "2", and adds up to
 * three images, each uploaded one at a time and collected in attachments. onSubmit checks the
 * required choices, builds an ApplyRefundReq from the fields those steps filled, and on success
 * shows a popup whose dismissal closes the screen.
 */
package com.quaranex.quaranex.ui.order;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.entity.LocalMedia;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.adapter.FeedbackImgAdapter;
import com.quaranex.quaranex.model.AfterSalesModel;
import com.quaranex.quaranex.model.BudgetAfterSalesModel;
import com.quaranex.quaranex.model.ObdOrderDetailModel;
import com.quaranex.quaranex.model.RefundReasonModel;
import com.quaranex.quaranex.model.UploadFileModel;
import com.quaranex.quaranex.model.req.ApplyRefundReq;
import com.quaranex.quaranex.server.results.SingleDataDataListResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.activity.HomeGroupDetailActivity;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.api.ApiClient;
import app.api.ShopApi;
import callback.BillTrackCallback;
import callback.SingleDataCallback;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.google.gson.Gson;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import ui.popup.RefundReasonPopup;
import com.google.gson.reflect.TypeToken;
import app.common.AppNav;
import app.common.DateUtils;
import app.common.ToastUtils2;
import widget.CustomPopupWindow;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class ApplyRefundActivity extends BaseActivity {

    @BindView(R.id.apply_refund_sts)
    public TextView goodsSts;
    @BindView(R.id.apply_refund_sts1)
    public TextView goodsSts1;
    @BindView(R.id.apply_refund_sts_select)
    public TextView goodsStsSelect;
    @BindView(R.id.refund_img_url)
    public ImageView imgView;
    @BindView(R.id.refund_sku_desc)
    public TextView refundSkuDesc;
    @BindView(R.id.refund_specs_desc)
    public TextView refundSpecsDesc;
    @BindView(R.id.refund_price_qty)
    public TextView refundPriceQty;
    @BindView(R.id.refund_pay)
    public TextView refundPay;
    @BindView(R.id.refund_amount)
    public TextView refundAmount;
    @BindView(R.id.refund_hint)
    public TextView refundHint;
    @BindView(R.id.refund_reason_select)
    public TextView refundReasonSelect;
    @BindView(R.id.et_refund)
    public EditText etRefund;
    @BindView(R.id.refund_rv_img)
    public RecyclerView refundRvImg;
    @BindView(R.id.refund_tx)
    public TextView refundTx;
    @BindView(R.id.group_buy_info)
    public ConstraintLayout groupBuyInfo;
    @BindView(R.id.follow_group_no)
    public AppCompatTextView followGroupNo;
    @BindView(R.id.follow_group_time)
    public AppCompatTextView followGroupTime;
    @BindView(R.id.follow_group_sts)
    public AppCompatTextView followGroupSts;
    @BindView(R.id.avatar_img)
    public ShapeableImageView avatarImg;
    @BindView(R.id.group_buy_header)
    public AppCompatTextView groupBuyHeader;
    @BindView(R.id.group_buy_name)
    public AppCompatTextView groupBuyName;

    /**
     * Shared by both the refund-reason picker and the goods-status picker; each opener replaces
     * it, and the listeners dismiss whichever picker is current.
     */
    public RefundReasonPopup optionPicker;
    /**
     * Path relative to the app's assets; readAssetText reads it each time the reason picker opens.
     */
    public String refundReasonFilePath = "json" + File.separator + "refund_reason.json";


    /**
     * Uploaded images in the order they were added. The adapter is built over this list, every
     * change is followed by notifyDataSetChanged, and onSubmit joins their resource ids.
     */
    public List<UploadFileModel> attachments;
    public FeedbackImgAdapter imgAdapter;

    public ShopApi afterSalesApi;
    public ApiClient uploadApi;

    /**
     * Item passed in the "AfterSale" extra and may be null. When it is null, the item views stay
     * unfilled, no budget request is made, and the request carries no SKU or quantity.
     */
    public ObdOrderDetailModel.ObdDTO.ObdItemsDTO afterSaleItem;
    public RefundReasonModel refundReason;
    /**
     * Set to -1 when the launching Intent has no "obdDetailid" extra.
     */
    public long obdDetailId;
    public String obdNo;
    /**
     * Set to 0 when the extra is absent; only a positive value opens the group detail page and is
     * sent with the request.
     */
    public long groupBuyRecordId;
    /**
     * The value "2" shows the goods-status picker and makes it required; when this is empty, the
     * request sends "1".
     */
    public String requestType;

    /**
     * Type code of the picked goods status, either "1" or "2". It stays null until the user picks
     * one, and the request then sends "1".
     */
    public String goodsStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_request;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both clients are created before initData because initData calls loadBudgetAmount, which
        // uses afterSalesApi.
        afterSalesApi = new ShopApi(this);
        uploadApi = new ApiClient(this);
        initData();
    }


    /**
     * Asks the server how much can be refunded for the item's orderItemid and writes the amount
     * into the amount label and the hint; the hint also shows a fixed ¥0.00 shipping fee. Nothing
     * is written when there is no item, when the call fails or when it returns no data, so the
     * labels keep their layout text.
     */
    public final void loadBudgetAmount() {
        if (afterSaleItem != null) {
            afterSalesApi.getBudgetAfterSales(afterSaleItem.orderItemid, new SingleDataCallback<BudgetAfterSalesModel>(BudgetAfterSalesModel.class) {

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                }

                @Override
                public void onResponse(SingleDataResult<BudgetAfterSalesModel> response, int id) {
                    super.onResponse(response, id);
                    if (response.isSuccess()) {
                        BudgetAfterSalesModel model = response.getData();
                        if (model != null) {
                            refundAmount.setText(MessageFormat.format("¥{0}", DateUtils.formatAmount(model.refundAmount)));
                            refundHint.setText(MessageFormat.format("不可修改，最多¥{0}，含发货邮费¥0.00", DateUtils.formatAmount(model.refundAmount)));
                        }

                    }
                }
            });
        }
    }


    /**
     * Reads a whole asset as UTF-8 and returns it as one string. Line breaks are dropped because
     * each line is appended without a separator, which leaves JSON content intact. Returns null
     * when the asset cannot be opened or read.
     */
    public final String readAssetText(String filePath) {
        try {

            AssetManager assetManager = getAssets();
            InputStreamReader inputStreamReader = new InputStreamReader(assetManager.open(filePath), "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            bufferedReader.close();
            inputStreamReader.close();
            return sb.toString();
        } catch (
                IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fills the form from the launching Intent, starts the budget request, sets up the image list
     * and shows the goods-status row for request type "2". Each extra falls back to its default
     * when missing, and the group-buy block is filled and shown only when "groupBuy" is true.
     */
    public final void initData() {
        AppNav.setSizedHint(etRefund, "补充描述，有助于商家更好的处理售后问题", 14);
        Intent intent = getIntent();
        if (intent != null) {
            obdNo = intent.getStringExtra("obdNo");
            obdDetailId = intent.getLongExtra("obdDetailid", -1);
            afterSaleItem = (ObdOrderDetailModel.ObdDTO.ObdItemsDTO) intent.getSerializableExtra("AfterSale");
            requestType = intent.getStringExtra("requestType");
            boolean groupBuy = intent.getBooleanExtra("groupBuy", false);
            String followNo = intent.getStringExtra("followGroupno");
            String sts = intent.getStringExtra("status");
            Long followTime = intent.getLongExtra("obdTime", 0);
            String groupHead = intent.getStringExtra("groupHeader");
            String groupName = intent.getStringExtra("groupbuyName");
            groupBuyRecordId = intent.getLongExtra("groupbuyRecordid", 0);
            String headImg = intent.getStringExtra("avatarUrl");
            if (groupBuy) {
                groupBuyInfo.setVisibility(View.VISIBLE);
                followGroupNo.setText(followNo);
                followGroupSts.setText(sts);
                // "obdTime" is read as epoch milliseconds, which is what new Date expects, and is
                // shown to the minute.
                followGroupTime.setText(DateUtils.formatDate(new Date(followTime), "yyyy-MM-dd HH:mm"));

                groupBuyHeader.setText(groupHead);
                groupBuyName.setText(groupName);
                Glide.with(Application.getInstance())
                        .load(headImg)
                        .into(avatarImg);
            }
        }
        loadBudgetAmount();
        if (afterSaleItem != null) {
            Glide.with(Application.getInstance())
                    .load(afterSaleItem.resourceUrl == null ? "" : afterSaleItem.resourceUrl.displayUrl)
                    .into(imgView);
            refundSkuDesc.setText(afterSaleItem.itemSkuDesc);
            refundSpecsDesc.setText(afterSaleItem.specsDesc);
            // The tax line appears only for a positive tax amount; otherwise it is set to
            // INVISIBLE, which keeps its space in the layout.
            if (afterSaleItem.itemTaxAmount > 0.00) {
                refundTx.setText(MessageFormat.format("跨境综合税：¥{0}", DateUtils.formatAmount(afterSaleItem.itemTaxAmount)));
            } else {
                refundTx.setVisibility(View.INVISIBLE);
            }
            // Shows the unit price followed by the shipped quantity, such as "¥<price> x2" for an
            // obdQty of 2. The paid total on the next line comes from itemSubTotal.
            refundPriceQty.setText(MessageFormat.format("¥{0} x{1}", DateUtils.formatAmount(afterSaleItem.itemPrice), afterSaleItem.obdQty));
            refundPay.setText(MessageFormat.format("实付款¥{0}", DateUtils.formatAmount(afterSaleItem.itemSubTotal)));
        }

        attachments = new ArrayList<>();
        imgAdapter = new FeedbackImgAdapter(R.layout.layout_apply_refund_pic, attachments);
        refundRvImg.setAdapter(imgAdapter);
        // Tapping an uploaded image removes it from the attachments
        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The size check ignores a click whose position is no longer in the list.
                if (attachments.size() > position) {
                    attachments.remove(position);
                    imgAdapter.notifyDataSetChanged();
                }
            }
        });
        // Only request type "2" shows the two goods-status labels and the picker, and onSubmit
        // requires a choice in the same case.
        if ("2".equals(requestType)) {
            goodsSts.setVisibility(View.VISIBLE);
            goodsSts1.setVisibility(View.VISIBLE);
            goodsStsSelect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only closes the popup. The dismiss listener set in showSuccessPopup then restores the window
     * and finishes the screen.
     */
    public static void dismissPopup(CustomPopupWindow popup, View v) {
        popup.dismiss();
    }

    /**
     * Shows the success popup over the dimmed screen, with its width taken from a dimension
     * resource. Any dismissal runs restoreAndFinish, so the activity closes once the user leaves
     * the popup.
     */
    public final void showSuccessPopup() {
        CustomPopupWindow popup = new CustomPopupWindow(this, (int) getResources().getDimension(R.dimen.qb_px_247), ViewGroup.LayoutParams.WRAP_CONTENT);
        View inflate = LayoutInflater.from(this).inflate(R.layout.popup_apply_refund_success, null);
        // Dims the window to 40% opacity behind the popup; restoreAndFinish sets it back to full
        // opacity.
        AppNav.setWindowAlpha(this, 0.4f);
        popup.setContentView(inflate);
        popup.show(getWindow().getDecorView());
        // This listener runs on every dismissal, not only after the button is pressed, so closing
        // the popup any way restores the alpha and finishes the activity.
        popup.setOnDismissListener(this::restoreAndFinish);
        inflate.findViewById(R.id.submit_success_btn)
                .setOnClickListener(v -> dismissPopup(popup, v));
    }

    private void restoreAndFinish() {
        AppNav.setWindowAlpha(this, 1.0f);
        finish();
    }

    /**
     * Parses the reason list from the JSON asset on every open and shows it as a bottom picker.
     * The chosen model is kept in refundReason, and its type is later sent as requestDesc.
     */
    @OnClick(R.id.refund_reason_select)
    public void onRefundReasonSelect() {
        String refundReasonJson = readAssetText(refundReasonFilePath);
        List<RefundReasonModel> reasonModelList = new Gson().fromJson(refundReasonJson, new TypeToken<List<RefundReasonModel>>() {
        }.getType());
        optionPicker = RefundReasonPopup.builder().setListener(new RefundReasonPopup.OnReasonSelectedListener() {
            @Override
            public void onReasonSelected(RefundReasonModel refundReasonModel) {
                refundReason = refundReasonModel;
                refundReasonSelect.setText(refundReasonModel.desc);
                optionPicker.dismiss();
            }
        }).setDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                optionPicker.dismiss();
            }
        }).setReasons(reasonModelList).setTitle("退款原因").build(this);

        optionPicker.showAtView(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Offers two fixed goods states with the type codes "1" and "2". The chosen type is stored in
     * goodsStatus, and its text is shown in the picker label.
     */
    @OnClick(R.id.apply_refund_sts_select)
    public void onGoodsStsSelect() {
        List<RefundReasonModel> reasonModelList = Arrays.asList(new RefundReasonModel("未收到货", "1"), new RefundReasonModel("已收到货", "2"));
        optionPicker = RefundReasonPopup.builder().setListener(new RefundReasonPopup.OnReasonSelectedListener() {
            @Override
            public void onReasonSelected(RefundReasonModel refundReasonModel) {
                goodsStsSelect.setText(refundReasonModel.desc);
                goodsStatus = refundReasonModel.type;
                optionPicker.dismiss();
            }
        }).setDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                optionPicker.dismiss();
            }
        }).setReasons(reasonModelList).setTitle("货物状态").build(this);

        optionPicker.showAtView(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * Opens the group-buy detail page with the record id passed as "seqId", but only when the
     * Intent supplied a positive record id.
     */
    @OnClick(R.id.group_buy_name)
    public void onClickBtn() {
        if (groupBuyRecordId > 0) {
            Intent intent = new Intent();
            intent.setClass(this, HomeGroupDetailActivity.class);
            intent.putExtra("seqId", groupBuyRecordId);
            startActivity(intent);
        }
    }

    /**
     * Lets the user add one image at a time, up to three in total. Each picked image is uploaded
     * right away, and only the server's result is kept in attachments.
     */
    @OnClick(R.id.feedback_upload)
    public void feedbackUpload() {
        if (attachments == null) return;
        // Checked before the gallery opens. The upload callback checks again because several
        // uploads can be in flight and finish after the list has reached three.
        if (attachments.size() >= 3) {
            ToastUtils2.show(this, "最多上传三张凭证");
            return;
        }
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setLanguage(-1)
                .isPageStrategy(true)
                .setMaxSelectNum(1)
                .isEmptyResultReturn(false)
                .setRequestedOrientation(-1)
                .isOriginalControl(false)
                .setSelectionMode(1)
                .isDirectReturnSingle(true)
                .isPreviewImage(true)
                .isPreviewAudio(false)
                .isDisplayCamera(true)
                .setCameraImageFormat(".png")
                .setCameraVideoFormat(".mp4")
                .isGif(false)
                .isOpenClickSound(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (!result.isEmpty()) {
                            LocalMedia localMedia = result.get(0);
                            String path = localMedia.getRealPath();
                            // When getRealPath() gives an empty path, getPath() is used instead.
                            if (TextUtils.isEmpty(path)) {
                                path = localMedia.getPath();
                            }
                            File file = new File(path);
                            // The MIME type reported by the picker is sent along with the file.
                            uploadApi.uploadVipFile(localMedia.getMimeType(), file, new SingleDataCallback<UploadFileModel>(UploadFileModel.class) {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    super.onError(call, e, id);
                                }

                                @Override
                                public void onResponse(SingleDataResult<UploadFileModel> response, int id) {
                                    super.onResponse(response, id);
                                    // A failed upload leaves the list unchanged; super.onResponse
                                    // runs before the check.
                                    if (response.isSuccess() && attachments.size() < 3) {
                                        attachments.add(response.getData());
                                        imgAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Validates the required choices, builds the request from the fields set during the session,
     * and submits it. Success shows the success popup, a failed result shows the server message or
     * a default text, and an error shows the exception message.
     */
    @OnClick(R.id.submit)
    public void onSubmit() {
        // Goods status is required only for request type "2"; for other types the request sends
        // "1" as itemStatus.
        if ("2".equals(requestType)) {
            if (TextUtils.isEmpty(goodsStatus)) {
                ToastUtils2.show(this, "请选择货物状态");
                return;
            }
        }

        if (refundReason == null) {
            ToastUtils2.show(this, "请选择退款原因");
            return;
        }
        ApplyRefundReq param = new ApplyRefundReq();
        param.obdDetailid = obdDetailId;
        param.obdNo = obdNo;
        if (afterSaleItem != null) {
            param.itemSku = afterSaleItem.itemSku;
        }
        // Empty values fall back to "1" for both the item status and the request type.
        param.itemStatus = TextUtils.isEmpty(goodsStatus) ? "1" : goodsStatus;
        param.requestType = TextUtils.isEmpty(requestType) ? "1" : requestType;
        if (afterSaleItem != null) {
            param.requestQty = afterSaleItem.obdQty;
        }
        param.requestDesc = refundReason.type;
        param.remark = etRefund.getText().toString();

        if (groupBuyRecordId > 0) {
            param.groupbuyRecordid = groupBuyRecordId;
        }
        // Joins the resource ids with commas and no trailing separator; for example, ids 7, 9 and
        // 12 become "7,9,12". The flag records that the first id has already been written. With no
        // attachments, tempAttachments is left unset.
        if (!attachments.isEmpty()) {
            boolean flag = false;
            StringBuilder sb = new StringBuilder();
            for (UploadFileModel model : attachments) {
                if (flag) {
                    sb.append(",");
                } else {
                    flag = true;
                }
                sb.append(model.resourceId);
            }
            param.tempAttachments = sb.toString();
        }

        afterSalesApi.requestAfterSales(param,new BillTrackCallback<AfterSalesModel>(AfterSalesModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(ApplyRefundActivity.this, e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataDataListResult<AfterSalesModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    showSuccessPopup();
                } else {
                    ToastUtils2.show(ApplyRefundActivity.this, TextUtils.isEmpty(response.getMessage()) ? "申请退款失败" : response.getMessage());
                }
            }
        });

    }
}
