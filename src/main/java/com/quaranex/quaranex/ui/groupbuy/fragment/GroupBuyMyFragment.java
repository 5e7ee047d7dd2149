/*
 * Shows the user's group-buy profile page and routes taps on it to other screens. Each time the
 * fragment resumes and checkLogin(false) passes, loadGroupInfo fetches the profile and stores it
 * in groupHeadInfo, then refreshGroupInfo fills the header, level badge and today's figures. For a
 * group head whose status is "40", a stored flag picks the member or head layout through
 * updateGroupModeViews. Every other user gets the member layout. Both paths end in
 * refreshSetConfigList, which filters the static menu entries for that mode and feeds them to one
 * reused adapter.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyInfoModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuySetConfigBean;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.common.AddressListActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyAfterConfirmActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyAfterSalesActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyBrowsersActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyCollectActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyDataCenterActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyGoodsWriteOffActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyHeadPageActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyHomeActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyMemberActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyMyOrderManagerActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyOpenListActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyPickUpPointActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuySettingActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyTypeProfitActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.RegisterGroupActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.RegisterGroupResultActivity;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuySetConfigAdapter;

import app.api.ApiClient;
import callback.SingleDataCallback;

import java.util.ArrayList;
import java.util.List;

import app.common.AppNav;
import app.common.DateUtils;
import app.common.ToastUtils2;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Every click handler starts with checkLogin(true) and returns without navigating when it fails.
 * onResume calls checkLogin(false) instead, so the reload runs only when the check passes.
 */
public class GroupBuyMyFragment extends BaseFragment {

    /** Group */
    @BindView(R.id.group_avatar)
    public ShapeableImageView groupAvatar;
    @BindView(R.id.group_name)
    public AppCompatTextView groupName;
    @BindView(R.id.group_buy_level)
    public AppCompatImageView groupBuyLevel;
    @BindView(R.id.group_buy_sts)
    public AppCompatImageView groupBuyGroup;
    @BindView(R.id.group_mobile)
    public AppCompatTextView groupMobile;
    @BindView(R.id.group_home)
    public AppCompatTextView groupHome;
    @BindView(R.id.group_function)
    public AppCompatTextView groupFunction;
    @BindView(R.id.group_sts)
    public AppCompatImageView groupStsImg;
    @BindView(R.id.group_self_header)
    public LinearLayoutCompat groupMyLinear;
    @BindView(R.id.group_side_order)
    public LinearLayoutCompat orderLinear;
    @BindView(R.id.group_orde_header)
    public LinearLayoutCompat groupOrderLinear;
    @BindView(R.id.group_today_order_qty)
    public AppCompatTextView groupTodayOrderQty;
    @BindView(R.id.group_today_order_amount)
    public AppCompatTextView groupTodayOrderAmount;
    @BindView(R.id.group_today_member_qty)
    public AppCompatTextView groupTodayMemberQty;

    @BindView(R.id.set_config_rv)
    public RecyclerView setConfigRv;

    /**
     * True shows the member ("personal") layout and false shows the head layout. The user toggles
     * it in onClickSts, which stores it under "group_member_key", and refreshGroupInfo reads it
     * back for heads with status "40".
     */
    public boolean groupMemberMode;
    /**
     * Created in onViewCreated, which runs before onResume, so loadGroupInfo always has a client
     * to call.
     */
    public ApiClient groupInfoApi;
    /**
     * Null until the first successful fetch. onClickSts and refreshGroupInfo return early while it
     * is null, and the settings entry checks it before use.
     */
    public GroupBuyInfoModel.GroupHeadInfoDto groupHeadInfo;

    /**
     * Static menu table, built once when the class loads and shared by every instance. Each entry
     * has a label, an icon resource, a target activity and an audience: MEMBER, HEAD or ALL. The
     * click listener identifies entries by icon, so each icon must stay unique.
     */
    public static List<GroupBuySetConfigBean> allSetConfigs = new ArrayList<>();
    static{
        allSetConfigs.add(new GroupBuySetConfigBean("我的订单", R.drawable.icon_my_order, GroupBuyHomeActivity.class, GroupBuySetConfigBean.MEMBER));
        allSetConfigs.add(new GroupBuySetConfigBean("收货地址", R.drawable.icon_delivery_address, AddressListActivity.class, GroupBuySetConfigBean.MEMBER));
        allSetConfigs.add(new GroupBuySetConfigBean("商品核销", R.drawable.icon_goods_write_off, GroupBuyGoodsWriteOffActivity.class, GroupBuySetConfigBean.HEAD));
        allSetConfigs.add(new GroupBuySetConfigBean("自提点", R.drawable.icon_pick_up_point, GroupBuyPickUpPointActivity.class, GroupBuySetConfigBean.HEAD));
        allSetConfigs.add(new GroupBuySetConfigBean("售后确认", R.drawable.icon_after_sales_confirm, GroupBuyAfterConfirmActivity.class, GroupBuySetConfigBean.HEAD));
        allSetConfigs.add(new GroupBuySetConfigBean("我的收藏", R.drawable.icon_my_collect, GroupBuyCollectActivity.class, GroupBuySetConfigBean.ALL));
        allSetConfigs.add(new GroupBuySetConfigBean("浏览记录", R.drawable.icon_browsers_record, GroupBuyBrowsersActivity.class, GroupBuySetConfigBean.ALL));
        allSetConfigs.add(new GroupBuySetConfigBean("设置", R.drawable.icon_group_buy_setting, GroupBuySettingActivity.class, GroupBuySetConfigBean.HEAD));
    }

    public GroupBuySetConfigAdapter setConfigAdapter;
    /**
     * Static list backing setConfigAdapter. It stays null until the first refreshSetConfigList
     * call creates it alongside the adapter.
     */
    public static List<GroupBuySetConfigBean> visibleSetConfigs;

    public static GroupBuyMyFragment newInstance() {
        return new GroupBuyMyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_buy_my, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The client needs a Context, so it is built here rather than when the field is declared.
        groupInfoApi = new ApiClient(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on the screens opened from here show up on
        // return.
        if(checkLogin(false)){
            loadGroupInfo();
        }
    }

    @OnClick(R.id.group_home)
    public void onClickGroupBuyHeadPage(){
        if(!checkLogin(true)) return;
        Intent intent = new Intent();
        intent.setClass(getContext(), GroupBuyHeadPageActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.group_type_one
            ,R.id.group_type_two
            ,R.id.group_type_three
            ,R.id.group_type_four
    })
    public void onClickOrder(View view){
        if(!checkLogin(true)) return;
        int id = view.getId();
        Intent intent = new Intent();
        if(id == R.id.group_type_one){
            // Each tile appends its page index (1 to 4) to GroupBuyOrderFragment.pendingPages
            // before the home activity opens on TAB_ORDER. The tiles differ only in this index.
            GroupBuyOrderFragment.pendingPages.addLast(1);
        }else if(id == R.id.group_type_three){
            GroupBuyOrderFragment.pendingPages.addLast(3);
        }else if(id == R.id.group_type_two){
            GroupBuyOrderFragment.pendingPages.addLast(2);
        }else if(id == R.id.group_type_four){
            GroupBuyOrderFragment.pendingPages.addLast(4);
        }
        intent.putExtra("item", GroupBuyHomeActivity.TAB_ORDER);
        intent.setClass(getContext(), GroupBuyHomeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.group_orde_header)
    public void onClickDataCenter(){
        if(!checkLogin(true)) return;
        Intent intent = new Intent();
        intent.setClass(getContext(), GroupBuyDataCenterActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.group_type_profit
            ,R.id.group_type_member
            ,R.id.group_type_open_list
            ,R.id.group_type_order_manage
    })
    public void onClickBtn(View view){
        if(!checkLogin(true)) return;
        int id = view.getId();
        if(R.id.group_type_profit == id){
            Intent intent = new Intent();
            intent.setClass(getContext(), GroupBuyTypeProfitActivity.class);
            startActivity(intent);
        }else if(R.id.group_type_member == id){
            Intent intent = new Intent();
            intent.setClass(getContext(), GroupBuyMemberActivity.class);
            startActivity(intent);
        }else if(R.id.group_type_open_list == id){
            Intent intent = new Intent();
            intent.setClass(getContext(), GroupBuyOpenListActivity.class);
            startActivity(intent);
        }else if(id == R.id.group_type_order_manage){
            Intent intent = new Intent();
            intent.setClass(getContext(), GroupBuyMyOrderManagerActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.group_sts)
    public void onClickSts(){
        if(!checkLogin(true)) return;
        // Returns early until a fetch has supplied the profile, so taps before loading do nothing.
        if(null == groupHeadInfo) return;
        if("GP".equals(groupHeadInfo.identity)){
            // A group head flips between layouts here. The new value is stored before the views
            // change, so the next refreshGroupInfo restores the same mode.
            groupMemberMode = ! groupMemberMode;
            SPUtils.getInstance().put("group_member_key", groupMemberMode);
            updateGroupModeViews();
        }else if("MB".equals(groupHeadInfo.identity)
                && "-1".equals(groupHeadInfo.groupStatus)
        ){
            Intent intent = new Intent(getContext(), RegisterGroupActivity.class);
            startActivity(intent);
        }else if("10".equals(groupHeadInfo.groupStatus) ||
                "30".equals(groupHeadInfo.groupStatus)){
            // Statuses "10" and "30" open the registration result page with the status. The reject
            // reason is added only when it is non-empty.
            Intent intent = new Intent();
            intent.putExtra("groupStatus",groupHeadInfo.groupStatus);
            if(!TextUtils.isEmpty(groupHeadInfo.rejectReason)){
                intent.putExtra("rejectReason",groupHeadInfo.rejectReason);
            }
            intent.setClass(getContext(), RegisterGroupResultActivity.class);
            startActivity(intent);
        }
    }

    public final void loadGroupInfo(){
        groupInfoApi.findGroupBuy(new SingleDataCallback<GroupBuyInfoModel>(GroupBuyInfoModel.class){
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<GroupBuyInfoModel> response, int id) {
                super.onResponse(response, id);
                GroupBuyInfoModel data = response.getData();
                // A success flag without data is treated as a failure and shows the server
                // message. A null groupHeadInfo inside valid data still gets stored, and
                // refreshGroupInfo then returns early.
                if(response.isSuccess() && null != data){
                    groupHeadInfo = data.groupHeadInfo;
                    refreshGroupInfo();
                }else {
                    ToastUtils2.show(Application.getInstance(), response.getMessage());
                }
            }
        });
    }

    public final void refreshGroupInfo(){
        if(null == groupHeadInfo) return;
        Glide.with(Application.getInstance())
                .load((null == groupHeadInfo.groupAvatarUrl? "" : groupHeadInfo.groupAvatarUrl.displayUrl))
                .placeholder(R.drawable.mine_portrait)
                .into(groupAvatar);
        groupName.setText(groupHeadInfo.groupName);
        groupMobile.setText(DateUtils.formatMobile(groupHeadInfo.mobile));
        // Only "RC01" and "RC02" set a badge. Any other level leaves the image unchanged.
        if("RC01".equals(groupHeadInfo.richLevel)){
            groupBuyLevel.setImageResource(R.drawable.img_bis_level_group_buy_one);
        }else if("RC02".equals(groupHeadInfo.richLevel)){
            groupBuyLevel.setImageResource(R.drawable.img_bis_level_group_buy_two);
        }
        if("GP".equals(groupHeadInfo.identity)
                && "40".equals(groupHeadInfo.groupStatus)
        ){
            // SPUtils.getBoolean defaults to false, so a head who never toggled starts in head
            // mode.
            groupMemberMode = SPUtils.getInstance().getBoolean("group_member_key");
            updateGroupModeViews();
        }else {
            if("10".equals(groupHeadInfo.groupStatus)
                    || "30".equals(groupHeadInfo.groupStatus)
            ){
                groupStsImg.setImageResource(R.drawable.icon_group_beatwill_open);
            }else if("0".equals(groupHeadInfo.groupStatus)){
                groupStsImg.setImageResource(R.drawable.icon_check_audit);
            }else {
                // For statuses other than "0", "10" and "30", the home link is hidden and the
                // status icon is cleared. Only updateGroupModeViews makes groupHome visible again.
                groupHome.setVisibility(View.GONE);
                groupStsImg.setImageBitmap(null);
            }
            groupMyLinear.setVisibility(View.GONE);
            groupOrderLinear.setVisibility(View.GONE);
            groupBuyGroup.setVisibility(View.GONE);
            groupFunction.setText(R.string.personal);
            orderLinear.setVisibility(View.VISIBLE);
            // Non-head users always get the member-filtered menu (true), whatever the stored mode
            // flag says.
            refreshSetConfigList(true);
        }
        // Today's figures are filled on both branches above.
        groupTodayOrderQty.setText(String.valueOf(groupHeadInfo.todayOrderQty));
        groupTodayOrderAmount.setText(Application.getInstance().getString(R.string.group_today_order_amount,groupHeadInfo.todayOrderAmount));
        groupTodayMemberQty.setText(String.valueOf(groupHeadInfo.todayMemberQty));
    }

    public final void updateGroupModeViews(){
        // Member mode hides the head header and data-center panels and shows the side order row.
        // Head mode does the reverse. The status icon shows the layout the user can switch to.
        if(groupMemberMode){
            groupMyLinear.setVisibility(View.GONE);
            groupOrderLinear.setVisibility(View.GONE);
            groupHome.setVisibility(View.VISIBLE);
            groupBuyGroup.setVisibility(View.VISIBLE);
            orderLinear.setVisibility(View.VISIBLE);
            groupFunction.setText(R.string.personal);
            groupStsImg.setImageResource(R.drawable.icon_function);
        }else {
            groupBuyGroup.setVisibility(View.VISIBLE);
            groupHome.setVisibility(View.VISIBLE);
            groupMyLinear.setVisibility(View.VISIBLE);
            groupOrderLinear.setVisibility(View.VISIBLE);
            orderLinear.setVisibility(View.GONE);
            groupFunction.setText(R.string.group);
            groupStsImg.setImageResource(R.drawable.icon_personal);
        }
        // Passes the same flag, so the menu always matches the layout just applied.
        refreshSetConfigList(groupMemberMode);
    }

    /**
     * good true filters for member mode, false for head mode. The adapter and its click listener
     * are created on the first call only, so the listener reads the current mode from
     * groupMemberMode.
     */
    public final void refreshSetConfigList(boolean good){
        // Runs only on the first call. Later calls reuse the adapter and the listener, which reads
        // groupMemberMode and groupHeadInfo at click time rather than capturing them.
        if(setConfigAdapter == null){
            visibleSetConfigs = new ArrayList<>();
            setConfigAdapter = new GroupBuySetConfigAdapter(R.layout.item_set_config_linear, visibleSetConfigs);
            setConfigAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if(!checkLogin(true)) return;
                    // The position indexes visibleSetConfigs, which holds exactly what the adapter
                    // displays.
                    GroupBuySetConfigBean setConfig = visibleSetConfigs.get(position);

                    if(setConfig.resId.equals(R.drawable.icon_my_order)){
                        // The order entry appends page 0 to pendingPages and passes 1 as "item" to
                        // its target activity.
                        GroupBuyOrderFragment.pendingPages.addLast(0);
                        Intent intent = new Intent();
                        intent.putExtra("item", 1);
                        intent.setClass(getContext(), setConfig.aClass);
                        startActivity(intent);
                    }else if(setConfig.resId.equals(R.drawable.icon_delivery_address)){
                        // The address entry goes through AppNav instead of its table class.
                        AppNav.openAddressList(getContext(), null, false);
                    }else if(setConfig.resId.equals(R.drawable.icon_group_buy_setting)){
                        // Settings opens only for a head with status "40" in head mode, and it
                        // carries the profile as "groupBuyInfo". Otherwise the tap does nothing.
                        if(null != groupHeadInfo && "GP".equals(groupHeadInfo.identity)
                                && "40".equals(groupHeadInfo.groupStatus) && !groupMemberMode){
                            Intent intent = new Intent();
                            intent.setClass(getContext(), GroupBuySettingActivity.class);
                            intent.putExtra("groupBuyInfo", groupHeadInfo);
                            startActivity(intent);
                        }
                    }else{
                        Intent intent = new Intent();
                        intent.setClass(getContext(), setConfig.aClass);
                        startActivity(intent);
                    }
                }
            });
        }
        // The adapter goes on the current setConfigRv, so a recreated view shows it too. The list
        // is emptied and refilled in place rather than replaced, and the adapter is notified after
        // each step.
        setConfigRv.setAdapter(setConfigAdapter);
        visibleSetConfigs.clear();
        setConfigAdapter.notifyDataSetChanged();
        // member mode hides head-only entries, head mode hides member-only entries
        for (GroupBuySetConfigBean data : allSetConfigs) {
            if(good){
                if(GroupBuySetConfigBean.HEAD != data.type) {
                    visibleSetConfigs.add(data);
                }
            }else{
                if(GroupBuySetConfigBean.MEMBER != data.type) {
                    visibleSetConfigs.add(data);
                }
            }
        }
        setConfigAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.group_after_sales_order)
    public void onClickAfterSales(View view){
        if(!checkLogin(true)) return;
        int id = view.getId();
        Intent intent = new Intent();
        // Only one id is bound to this handler, so this branch always picks the after-sales
        // screen.
        if(id == R.id.group_after_sales_order){
            intent.setClass(getContext(), GroupBuyAfterSalesActivity.class);
        }
        startActivity(intent);
    }
}
