/*
 * Shows the user's group-buy comment records and routes row taps to writing a comment, tracking a
 * shipment or requesting a refund. initViews creates the list and adapter once the view exists.
 * Every onResume then reloads the whole list through listItemComments, replacing the rows shown
 * before. Each action reads the tapped CommentsDTO and passes its fields as Intent extras to the
 * target screen.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CommentModel;
import com.quaranex.quaranex.model.ObdOrderDetailModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyCommentAdapter;
import com.quaranex.quaranex.ui.order.CommentActivity;
import com.quaranex.quaranex.ui.order.RefundExchangeActivity;

import app.api.ShopApi;

import java.util.ArrayList;
import java.util.List;

import app.common.AppNav;
import app.common.ToastUtils2;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import callback.SingleDataCallback;

public class GroupBuyCommentFragment extends BaseFragment {

    @BindView(R.id.frag_group_buy_comment_rv)
    public RecyclerView commentRv;
    /**
     * Backing list shared with the adapter. Its contents are replaced on each successful load, but
     * the list itself is never reassigned.
     */
    public List<CommentModel.CommentsDTO> comments;
    public GroupBuyCommentAdapter adapter;
    public ShopApi api;

    public static GroupBuyCommentFragment newInstance(){
        return new GroupBuyCommentFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_group_buy_comment,container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();

    }

    @Override
    public void onResume() {
        super.onResume();


        loadComments();
    }

    public final void loadComments(){
        // The client is created on the first load and reused after that.
        if (api==null) api=new ShopApi(getContext());
        api.listItemComments(true, new SingleDataCallback<CommentModel>(CommentModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {

                // A failure with no message shows no toast.
                if(!TextUtils.isEmpty(e.getLocalizedMessage())){
                    ToastUtils2.show(Application.getInstance(),e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(SingleDataResult<CommentModel> res, int id) {
                super.onResponse(res, id);
                if(res.isSuccess()){
                    // There is no paging, so a load with data fully replaces the rows. A
                    // successful response without data keeps the current rows.
                    if(res.getData()!=null){
                        comments.clear();
                        comments.addAll(res.getData().comments);
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    if(!TextUtils.isEmpty(res.getMessage())){
                        ToastUtils2.show(Application.getInstance(),res.getMessage());
                    }
                }
            }
        });
    }

    public final void initViews() {
        comments = new ArrayList<>();
        adapter = new GroupBuyCommentAdapter(R.layout.item_group_buy_comment, comments);

        commentRv.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();

                // Position indexes comments directly, the same list the adapter draws.
                CommentModel.CommentsDTO itemOrder = comments.get(position);

                if (R.id.evaluateTv == id) {  //评论
                    Intent intent=new Intent();
                    // The comment screen receives the sub-order id from seqId, plus the image,
                    // description, SKU, specs and group-buy type.
                    intent.putExtra("suborderId",itemOrder.seqId);
                    intent.putExtra("imgUrl",itemOrder.resourceMap.displayUrl);
                    intent.putExtra("desc",itemOrder.itemSkuDesc);
                    intent.putExtra("itemSku",itemOrder.itemSku);
                    intent.putExtra("specsDesc",itemOrder.specsDesc);
                    intent.putExtra("groupbuyType",itemOrder.groupbuyType);
                    intent.setClass(getContext(), CommentActivity.class);
                    startActivity(intent);
                } else if (R.id.contentLayout == id) {  //物流单号
                    // Opens shipment tracking for this item using its obd id, express number and
                    // carrier.
                    AppNav.openExpress(getContext(),itemOrder.obdId,itemOrder.expressNo,itemOrder.carrierName,true);
                }else if(R.id.addTv==id){//申请退款
                    Intent intent=new Intent();
                    intent.putExtra("obdDetailid",itemOrder.obdDetailid);
                    intent.putExtra("obdNo",itemOrder.obdNo);


                    // The refund screen takes one after-sale item object, so the record's fields
                    // are copied onto an ObdItemsDTO. Quantity comes from itemQty, the subtotal
                    // from itemPaymentamt, the tax from taxAmount and orderItemid from seqId.
                    ObdOrderDetailModel.ObdDTO.ObdItemsDTO afterSale= new ObdOrderDetailModel.ObdDTO.ObdItemsDTO();
                    afterSale.resourceUrl=itemOrder.resourceMap;
                    afterSale.itemSkuDesc=itemOrder.itemSkuDesc;
                    afterSale.specsDesc=itemOrder.specsDesc;
                    afterSale.itemPrice=itemOrder.itemPrice;
                    afterSale.obdQty=itemOrder.itemQty;
                    afterSale.itemSubTotal=itemOrder.itemPaymentamt;
                    afterSale.itemTaxAmount=itemOrder.taxAmount;
                    afterSale.itemSku=itemOrder.itemSku;
                    afterSale.orderItemid=itemOrder.seqId;
                    intent.putExtra("AfterSale",afterSale);

                    // Group-buy context extras follow. The status string is fixed and does not
                    // depend on the record.
                    intent.putExtra("groupBuy",true);
                    intent.putExtra("followGroupno",itemOrder.followGroupno);
                    intent.putExtra("status","待评价");
                    intent.putExtra("obdTime",itemOrder.groupbuyOrdertime);
                    intent.putExtra("groupHeader",itemOrder.groupHeader);
                    intent.putExtra("groupbuyName",itemOrder.groupbuyName);
                    intent.putExtra("groupbuyRecordid",itemOrder.groupbuyRecordid);
                    // A null group avatar is sent as an empty string instead of dereferencing
                    // null.
                    intent.putExtra("avatarUrl",itemOrder.groupAvatarUrl==null?"":itemOrder.groupAvatarUrl.thumbnailUrl);
                    intent.setClass(getContext(),RefundExchangeActivity.class);
                    startActivity(intent);
                }

            }
        });
    }
}
