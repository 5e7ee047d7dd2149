/*
 * Drives the group-buy "open a group" tab. It fetches the member's group-head record on every
 * resume and routes taps on the three option views by that record's identity and groupStatus
 * codes. loadGroupInfo stores the result in groupHeadInfo, hides the register banner for the LK
 * and GP identities, and hands the tapped view to handleGroupAction. That method then opens the
 * library, opens the registration result screen, shows a register popup or shows a toast. A tap
 * that arrives before any record is loaded starts a fetch and is handled when the response comes
 * back.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyInfoModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyHomeActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyLibraryActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.RegisterGroupActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.RegisterGroupResultActivity;

import app.api.ApiClient;

import app.common.AppNav;
import app.common.ToastUtils2;

import widget.CustomPopupWindow;

import callback.SingleDataCallback;

import okhttp3.Call;

public class GroupBuyKaiTuanFragment extends BaseFragment {
    @BindView(R.id.tv_register_group)
    public AppCompatTextView groupNot;
    @BindString(R.string.group_not_register)
    public String msg;
    /**
     * Created in onViewCreated and null before it; the fragment lifecycle runs onViewCreated
     * before onResume, so the first loadGroupInfo call finds it set.
     */
    public ApiClient apiClient;    // 网络访问客户端
    public GroupBuyInfoModel.GroupHeadInfoDto groupHeadInfo;    // 会员团购信息

    /**
     * Undoes the 0.4 dimming applied in showRegisterPopup; it is registered as the popup's dismiss
     * action.
     */
    private void resetWindowAlpha() {
        AppNav.setWindowAlpha(getActivity(), 1f);
    }

    public static GroupBuyKaiTuanFragment newInstance() {
        return new GroupBuyKaiTuanFragment();
    }

    @OnClick(R.id.tv_register_group)
    public void onClickRegister(View v) {
        // openRegisterActivity does nothing while groupHeadInfo is null, so a banner tap before
        // the first load finishes has no effect.
        if (!checkLogin(true)) return;
        // 打开申请开团页面
        openRegisterActivity();
    }

    @OnClick({R.id.tv_group_object, R.id.tv_group_expire, R.id.tv_more_option})
    public void onClick(View v) {
        if (!checkLogin(true)) return;
        // With no cached record, the tapped view travels through the fetch, and the action runs
        // when the response arrives. For example, tapping tv_group_expire fetches first and then
        // opens the library with EXP if the status is "40".
        if (groupHeadInfo == null) {
            loadGroupInfo(v);
        } else {
            handleGroupAction(v);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_home_kai_tuan, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次显示都更新信息
        loadGroupInfo(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        apiClient = new ApiClient(getContext());
        // msg has already been filled in by the binding class during onCreateView, so it is
        // available here.
        showGroupHint();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View v) {
        Intent intent = new Intent();
        intent.setClass(getContext(), GroupBuyHomeActivity.class);
        intent.putExtra("item", GroupBuyHomeActivity.TAB_HOME);
        // If a GroupBuyHomeActivity is already in the back stack, the activities above it are
        // cleared and it receives the TAB_HOME extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    public final void loadGroupInfo(final View clickView) {
        // A failed login check returns without any request; unlike the click handlers, this call
        // passes false.
        if (!checkLogin(false)) return;
        apiClient.findGroupBuy(new SingleDataCallback<GroupBuyInfoModel>(GroupBuyInfoModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<GroupBuyInfoModel> response, int id) {
                super.onResponse(response, id);
                GroupBuyInfoModel model = response.getData();
                // Success needs both the success flag and non-null data; otherwise the server's
                // message is shown as a toast and groupHeadInfo keeps its previous value.
                if(response.isSuccess() && model!=null){
                    groupHeadInfo = model.groupHeadInfo;
                    // The banner is only hidden here and never shown again; for other identities
                    // its visibility is left unchanged.
                    if ("LK".equals(groupHeadInfo.identity) || "GP".equals(groupHeadInfo.identity)) {
                        groupNot.setVisibility(View.GONE);
                    }
                    handleGroupAction(clickView);
                }else{
                    ToastUtils2.showToast(Application.getInstance(), response.getMessage());
                }
            }
        });
    }

    /**
     * Expects groupHeadInfo to be non-null, which both callers ensure. GP with "40" opens the
     * library, and any other GP status opens the result screen. MB with "-1" shows the popup, MB
     * with "40" opens the library, and other MB statuses do nothing. LK with "-1" or "0" shows a
     * toast, and any other LK status opens the result screen. Other identities do nothing.
     */
    public final void handleGroupAction(View clickView) {
        if (clickView == null) return;
        if ("GP".equals(groupHeadInfo.identity)) {
            if ("40".equals(groupHeadInfo.groupStatus)) {
                openLibrary(clickView);
            } else {
                Intent intent = new Intent();
                intent.putExtra("groupStatus", groupHeadInfo.groupStatus);
                // rejectReason is attached only when non-empty, so the result screen sees it
                // absent rather than blank.
                if (!TextUtils.isEmpty(groupHeadInfo.rejectReason)) {
                    intent.putExtra("rejectReason", groupHeadInfo.rejectReason);
                }
                intent.setClass(getContext(), RegisterGroupResultActivity.class);
                startActivity(intent);
            }
        } else if ("MB".equals(groupHeadInfo.identity)) {
            if ("-1".equals(groupHeadInfo.groupStatus)) {
                showRegisterPopup();
            } else if ("40".equals(groupHeadInfo.groupStatus)) {
                openLibrary(clickView);
            }
        } else if ("LK".equals(groupHeadInfo.identity)) {
            if ("-1".equals(groupHeadInfo.groupStatus)) {
                ToastUtils2.showToast(Application.getInstance(), "您还不是新贵等级，不能创建团购！");
            } else if ("0".equals(groupHeadInfo.groupStatus)) {
                ToastUtils2.showToast(Application.getInstance(), "您的团长身份被关闭，无法开团");
            } else {
                Intent intent = new Intent();
                intent.putExtra("groupStatus", groupHeadInfo.groupStatus);
                if (!TextUtils.isEmpty(groupHeadInfo.rejectReason)) {
                    intent.putExtra("rejectReason", groupHeadInfo.rejectReason);
                }
                intent.setClass(getContext(), RegisterGroupResultActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * tv_group_object maps to "SLP" and tv_group_expire to "EXP"; tv_more_option opens the library
     * with no group_type_key extra.
     */
    public final void openLibrary(View clickView) {
        int id = clickView.getId();
        Intent intent = new Intent();
        if (R.id.tv_group_object == id) {
            intent.putExtra("group_type_key", "SLP");
        } else if (R.id.tv_group_expire == id) {
            intent.putExtra("group_type_key", "EXP");
        }
        intent.setClass(getContext(), GroupBuyLibraryActivity.class);
        startActivity(intent);
    }

    public final void showGroupHint() {
        SpannableString msp = new SpannableString(msg); // 提示文本
        // Colours from index 7 to the end, so msg must be at least 7 characters long or setSpan
        // throws. A 12-character string gets characters 7 to 11 coloured.
        msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.J2_7)), 7, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        groupNot.setText(msp);
    }

    public final void showRegisterPopup(){
        Context context = getActivity();
        CustomPopupWindow popup = new CustomPopupWindow(context, -2, -2);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_group_not_register, null);
        String hint = context.getString(R.string.group_not_register_hint);
        AppCompatTextView hintText = contentView.findViewById(R.id.not_register_text);
        SpannableString msp = new SpannableString(hint);
        // Colours only the characters at indices 4 and 5, so the hint must be at least 6
        // characters long.
        msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.J2_7)), 4, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintText.setText(msp);

        popup.setContentView(contentView);
        // Dims the host window before showing the popup; the dismiss action registered below
        // restores full opacity.
        AppNav.setWindowAlpha(getActivity(), 0.4f);
        popup.show(getActivity().getWindow().getDecorView());
        // 弹框关闭时恢复窗口透明度
        popup.setOnDismissAction(this::resetWindowAlpha);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissPopup(popup, v));
        // Closes the popup before opening registration. The popup is only reached after a record
        // has loaded, so openRegisterActivity's null check passes.
        contentView.findViewById(R.id.tv_register).setOnClickListener(v -> dismissAndRegister(popup, v));
    }

    /**
     * 打开申请开团页面
     */
    public final void openRegisterActivity(){
        Context context = getContext();
        // Returns silently when the fragment is detached or no record has been loaded yet.
        if (context == null || groupHeadInfo == null) return;
        startActivity(new Intent(context, RegisterGroupActivity.class));
    }

    public static void dismissPopup(CustomPopupWindow popup, View v) {
        popup.dismiss();
    }

    private void dismissAndRegister(CustomPopupWindow popup, View v) {
        popup.dismiss();  // 先关闭弹出框
        openRegisterActivity();
    }
}
