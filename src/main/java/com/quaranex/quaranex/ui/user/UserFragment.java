/*
 * Drives the signed-in user's profile tab: member details, wallet amounts, order counters, the
 * unread-message badge and a pager of recommended goods, plus handlers that open other screens,
 * most of them only when checkLogin(true) returns true. onCreateView binds the views and registers
 * with EventBusHelper, and onDestroyView unregisters. onViewCreated builds the two API clients and
 * starts loading the recommend tabs. The shared state is the member record vip: loadUserInfo
 * parses it from the "user_info" preference, the avatar upload rewrites it, refreshMemberInfo
 * renders it, and onResume uses its presence to choose between refreshing four data panels and
 * showing the logged-out layout. The QR flow runs from the popup to a drawn bitmap, then a
 * permission check, a confirmation dialog and SaveBitmapTask on a new thread, and ends in
 * showSaveResultToast. The scan flow registers with PopupManager before opening the scanner, and
 * addScannedCard unregisters it and verifies the gift code.
 */
package com.quaranex.quaranex.ui.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.quaranex.quaranex.ui.order.GlideEngine;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CategoryModel;
import com.quaranex.quaranex.model.ImageUrlModel;
import com.quaranex.quaranex.model.MemberModel;
import com.quaranex.quaranex.model.OrderDataModel;
import com.quaranex.quaranex.model.RichAmountModel;
import com.quaranex.quaranex.model.groupbuy.MessageCategoriesModel;
import com.quaranex.quaranex.server.results.SingleDataListResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.card.CardActivity;
import com.quaranex.quaranex.ui.card.CardScanActivity;
import com.quaranex.quaranex.ui.home.GoodsFlowFragment;
import com.quaranex.quaranex.ui.home.adapter.GoodsFlowFragmentPagerAdapter;
import com.quaranex.quaranex.ui.live.PhotographerActivity;
import com.quaranex.quaranex.ui.message.MessageActivity;
import com.quaranex.quaranex.ui.setting.NickSetActivity;
import com.quaranex.quaranex.ui.setting.SettingActivity;
import com.quaranex.quaranex.widget.viewpager.SelfHeightViewPagerN;

import app.api.ApiClient;
import app.api.ShopApi;

import callback.ListenerCallback;
import callback.ResultCallback;
import callback.SingleDataCallback;

import app.common.AppNav;
import app.common.DateUtils;
import app.common.QrCodeUtil;
import app.common.ToastUtils2;
import app.common.UserSession;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import event.EventBusHelper;
import event.UserInfoListener;

import scan.PopupCallback;
import scan.PopupManager;

import helper.LoadingHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import permission.PermissionCallback;
import permission.PermissionUtil;

import ui.popup.ConfirmPopupWindow;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import api.response.ApiResponse;

import widget.CustomPopupWindow;

/**
 * 我的
 */
public class UserFragment extends BaseFragment implements PopupCallback, UserInfoListener {

    /**
     * The views below are filled by ButterKnife.bind in onCreateView, so no method here may touch
     * them before that call.
     */
    @BindView(R.id.ll_balance)
    public LinearLayout linearBalance;
    @BindView(R.id.ll_rich)
    public LinearLayout linearRich;
    @BindView(R.id.tv_balance)
    public TextView cashBalance;
    @BindView(R.id.tv_rich)
    public TextView wealthIncome;
    @BindView(R.id.tv_user_phone)
    public TextView tvPhone;
    @BindView(R.id.iv_user_img)
    public QMUIRadiusImageView ivAvatar;
    @BindView(R.id.tv_user_nick)
    public TextView nickName;
    @BindView(R.id.rich_level)
    public TextView richLevel;
    @BindView(R.id.iv_vip)
    public ImageView ivVipBg;
    @BindView(R.id.tv_rich_desc)
    public TextView richLevelDesc;
    /**
     * Order counters that loadOrderDashboard hides at zero and caps at "99+".
     */
    @BindView(R.id.tv_user_share_pay)
    public TextView tvPaymentQty;
    @BindView(R.id.tv_user_share_delivery)
    public TextView tvObdQty;
    @BindView(R.id.tv_user_share_receive)
    public TextView tvReceiverQty;
    @BindView(R.id.tv_user_share_evaluate)
    public TextView tvCommentQty;
    /**
     * Shown only when vip.liveAuth is "PT".
     */
    @BindView(R.id.tv_user_photo)
    public TextView tvPhoto;
    @BindView(R.id.tv_user_share_after)
    public TextView tvAftersalesQty;
    /**
     * Anchor view that updateBadge attaches the unread badge to.
     */
    @BindView(R.id.iv_msg)
    public AppCompatImageView ivMsg;
    @BindView(R.id.ibt_setting)
    public ImageButton ivbSetting;
    /**
     * Shown only when vip.actAdmin is true, and hidden again in the logged-out state.
     */
    @BindView(R.id.ibt_scan)
    public ImageButton ivbScan;
    @BindView(R.id.tb_user_recommend)
    public TabLayout tbRecommend;
    /**
     * Each page selection passes its position to resetHeight; the pager is filled by
     * initRecommendTabs.
     */
    @BindView(R.id.vp_user_recommend)
    public SelfHeightViewPagerN vpRecommend;
    @BindView(R.id.tv_user_qr_code)
    public ImageView userQrCode;
    @BindView(R.id.tv_user_integral)
    public TextView tvIntegral;

    /**
     * Both clients are created in onViewCreated, before onResume or any click handler can use
     * them.
     */
    public ApiClient userApi;// 用户相关网络接口
    public ShopApi goodsApi;// 商品相关网络接口

    /**
     * Created lazily by updateBadge on the first positive count; after that the same instance is
     * only re-bound, shown or hidden.
     */
    public QBadgeView unreadBadge;// 未读消息标签
    /**
     * Assigned by showGiftDialog and set back to null by that popup's dismiss listener.
     */
    public ConfirmPopupWindow giftDialog;// 申领礼品对话框

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.app_fragment_user, container, false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.getInstance().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Re-renders the member panel when the fragment becomes visible again after being hidden. The
     * vip check is required because refreshMemberInfo reads vip fields without its own null check.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && vip != null) {
            refreshMemberInfo();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BarUtils.setStatusBarLightMode(getActivity(), true);
        BarUtils.transparentStatusBar(getActivity());
        BarUtils.setStatusBarColor(getActivity(), ColorUtils.getColor(R.color.app_white));
        // 只记录是否存在用户信息，不输出内容
        Log.e("UserFragment", "onViewCreated: " + !TextUtils.isEmpty(SPUtils.getInstance().getString("user_info")));
        // Must be created here, before initRecommendTabs below, which calls goodsApi straight
        // away.
        userApi = new ApiClient(getContext());
        goodsApi = new ShopApi(getContext());
        // 加载精选商品和商品专区
        initRecommendTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-null vip is treated as logged in. Four requests are issued, and each callback
        // updates only its own views when it returns.
        if (vip != null) {
            // 更新会员信息
            refreshMemberInfo();
            // 读取订单数据面板
            loadOrderDashboard();
            // 读取用户钱包
            loadRichAmount();
            // 获取未读消息
            refreshUnreadMessages();
        } else {
            // Logged-out layout: the member-only views are hidden or reset to defaults.
            // updateBadge(0) only hides a badge that already exists and never creates one.
            tvPhone.setText("登录/注册");
            tvPhone.setVisibility(View.VISIBLE);
            ivAvatar.setImageResource(R.mipmap.app_icon_default_user_img);
            tvIntegral.setVisibility(View.GONE);
            nickName.setText(R.string.app_user_no_nick);
            linearBalance.setVisibility(View.GONE);
            linearRich.setVisibility(View.GONE);
            richLevel.setVisibility(View.GONE);
            richLevelDesc.setVisibility(View.GONE);
            userQrCode.setVisibility(View.GONE);
            nickName.setVisibility(View.GONE);
            tvPaymentQty.setVisibility(View.GONE);
            tvObdQty.setVisibility(View.GONE);
            tvReceiverQty.setVisibility(View.GONE);
            tvCommentQty.setVisibility(View.GONE);
            tvPhoto.setVisibility(View.GONE);
            ivbScan.setVisibility(View.GONE);
            updateBadge(0, ivMsg);
        }
    }

    @OnClick(2131231992)
    public void cashBalance() {
        checkLogin(true);
    }

    @OnClick(2131232007)
    public void wealthIncome() {
        // The handlers in this class proceed only when checkLogin(true) returns true; a false
        // result just stops the handler.
        boolean ifPass = checkLogin(true);
        if (ifPass) {
            startActivity(new Intent(getActivity(), WealthIncomeActivity.class));
        }
    }

    @OnClick(R.id.tv_user_integral)
    public void integral() {

    }

    @OnClick(R.id.iv_msg)
    public void showMsg() {
        boolean ifPass = checkLogin(true);
        if (ifPass) {
            startActivity(new Intent(getContext(), MessageActivity.class));
        }
    }

    @OnClick(R.id.ibt_setting)
    public void showSetting() {
        boolean ifPass = checkLogin(true);
        if (ifPass) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        }
    }

    @OnClick(R.id.civ_user_img)
    public void showUserInfo() {
        checkLogin(true);
    }

    /**
     * 提现
     */
    @OnClick(2131231814)
    public void incomeEmbodiment() {
        boolean ifPass = checkLogin(true);
        if (ifPass) {
            Intent intent = new Intent();
            intent.putExtra("income_details_key", 2);
            intent.setClass(getContext(), WithdrawalActivity.class);
            startActivity(intent);
        }
    }

    @OnClick({R.id.iv_user_img})
    public void getMemberInfo() {
        boolean ifPass = checkLogin(true);
        if (ifPass) {
            // Single-image picker: selection mode 1 with a maximum of 1 and direct return, with
            // the camera tile enabled, GIFs excluded and camera shots saved as ".png". Video
            // options are set but do not matter for an image-only gallery.
            PictureSelector.create(UserFragment.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectionMode(1)
                    .setRequestedOrientation(-1)
                    .isPageStrategy(false)
                    .isDirectReturnSingle(true)
                    .isPreviewImage(true)
                    .setMaxSelectNum(1)
                    .isDisplayCamera(true)
                    .isSelectZoomAnim(true)
                    .setCameraImageFormat(".png")
                    .setCameraVideoFormat(".mp4")
                    .isGif(false)
                    .isOpenClickSound(true)
                    .setVideoQuality(0)
                    .isPreviewVideo(false)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                // 选择结果回调
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    // An empty result does nothing, and only the first selected item is uploaded.
                    if (!result.isEmpty()) {
                        LocalMedia localMedia = result.get(0);
                        String path = localMedia.getRealPath();
                        // Prefer the real file path and fall back to getPath when the real path is
                        // empty.
                        path = TextUtils.isEmpty(path) ? localMedia.getPath() : path;
                        File image = new File(path);
                        // 显示等待弹窗
                        QMUITipDialog loadingDialog = AppNav.showTipDialog(getContext(), "正在上传头像");
                        userApi.uploadImage(localMedia.getMimeType(), image, new SingleDataCallback<ImageUrlModel>(ImageUrlModel.class) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);
                                ToastUtils2.showToast(getContext(), e.getMessage());
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onResponse(SingleDataResult<ImageUrlModel> response, int id) {
                                super.onResponse(response, id);
                                if (response.isSuccess()) {
                                    ImageUrlModel imageUrl = response.getData();
                                    ToastUtils2.showToast(getContext(), "头像上传成功");
                                    // Shows the new avatar at once from the returned displayUrl,
                                    // before the stored record is updated.
                                    Glide.with(Application.getInstance()).load(imageUrl.displayUrl).into(ivAvatar);
                                    // 获取用户当前信息
                                    MemberModel.Vip vipInfo = UserSession.getVipInfo();
                                    // 设置头像
                                    vipInfo.headPortraitUrl = imageUrl;
                                    // 重新保存信息
                                    UserSession.saveVipInfo(vipInfo);
                                    // The stored record is fetched, given the new portrait and
                                    // saved, and then assigned to vip. This way the fragment's
                                    // copy matches the saved one before refreshMemberInfo redraws
                                    // from vip alone.
                                    vip = vipInfo;
                                    refreshMemberInfo();
                                } else {
                                    ToastUtils2.showToast(getContext(), response.getMessage());
                                }
                                loadingDialog.dismiss();
                            }
                        });
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @OnClick(R.id.tv_user_nick)
    public void setNick() {
        boolean ifCheck = checkLogin(true);
        if (ifCheck) {
            Intent intent = new Intent();
            // Without a member record the extra is left out and NickSetActivity starts with no
            // "nick" value.
            if (vip != null) {
                // 把当前昵称传给下一个页面
                intent.putExtra("nick", vip.nickName);
            }
            // 跳转到昵称设置页面
            intent.setClass(getContext(), NickSetActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_user_share_msg)
    public void shareGoods() {
        boolean ifCheck = checkLogin(true);
        if (ifCheck) {
            startActivity(new Intent(getActivity(), GoodsShareActivity.class));
        }
    }

    /**
     * 待发货订单
     */
    @OnClick(R.id.ll_user_order_delivery)
    public void showNeedDeliverOrder() {
        boolean ifCheck = checkLogin(true);
        if (ifCheck) {
            // Order-list filter values used in this class: 0 all, 1 awaiting payment, 2 awaiting
            // shipment, 3 awaiting receipt, 4 awaiting review, as labelled on each handler.
            AppNav.openOrderList(getContext(), 2);
        }
    }

    /**
     * 待评价订单
     */
    @OnClick(R.id.ll_user_order_evaluate)
    public void showNeedEvaluteOrder() {
        boolean ifCheck = checkLogin(true);
        if (ifCheck) {
            AppNav.openOrderList(getContext(), 4);
        }
    }

    /**
     * 待付款订单
     */
    @OnClick(R.id.ll_user_order_pay)
    public void showNeedPayOrder() {
        boolean ifCheck = checkLogin(true);
        if (ifCheck) {
            AppNav.openOrderList(getContext(), 1);
        }
    }

    /**
     * 待收货订单
     */
    @OnClick(R.id.ll_user_order_receive)
    public void showNeedReceiveOrder() {
        boolean ifCheck = checkLogin(true);
        if (ifCheck) {
            AppNav.openOrderList(getContext(), 3);
        }
    }

    /**
     * 查看全部订单
     */
    @OnClick(R.id.tv_user_all_order)
    public void showAllOrder() {
        boolean ifCheck = checkLogin(true);
        if (ifCheck) {
            AppNav.openOrderList(getContext(), 0);
        }
    }

    /**
     * 去往添加合作伙伴界面
     */
    @OnClick(R.id.tv_user_partner)
    public void add_Partner() {
        boolean ifCheck = checkLogin(true);
        if (ifCheck) {
            Intent intent = new Intent(getActivity(), AddPartnerActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 去往常用群组界面
     */
    @OnClick(R.id.tv_user_frequently_group)
    public void commonGroup() {
        boolean ifCheck = checkLogin(true);
        if (ifCheck) {
            Intent intent = new Intent(getActivity(), CommonGroupActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 扫描界面
     */
    @OnClick(R.id.ibt_scan)
    public void showScan() {
        // 校验登录
        boolean ifCheck = checkLogin(true);
        if (ifCheck) {
            // 校验权限
            boolean ifHas = hasPermissions(permissions[1]);
            if (ifHas) {
                // This fragment registers with PopupManager before the scanner opens, so
                // addScannedCard can receive the scanned code. addScannedCard removes the
                // registration again.
                PopupManager.getInstance().addCallback(UserFragment.this);
                Intent intent = new Intent();
                intent.setClass(getContext(), CardScanActivity.class);
                startActivity(intent);
            } else {
                // 请求权限
                PermissionUtil.with(this)
                        .permission(permissions[1])
                        .callback(new PermissionCallback() {
                            @Override
                            public void onDenied(List<String> denied, boolean always) {
                                // When the denial is permanent, the app's settings page is opened.
                                // The toast shows on every denial, permanent or not.
                                if (always) {
                                    // 跳转应用详情，权限申请
                                    PermissionUtil.openSettings(getContext(), denied);
                                }
                                ToastUtils2.showToast(Application.getInstance(), "优选商城需要使用您的相关权限，以便为您提供更好的使用体验！");
                            }

                            @Override
                            public void onGranted(List<String> granted, boolean all) {
                                // A partial grant does nothing. The scanner opens only when all
                                // requested permissions were granted, using the same registration
                                // steps as the direct path above.
                                if (!all) {
                                    return;
                                }
                                PopupManager.getInstance().addCallback(UserFragment.this);
                                Intent intent = new Intent();
                                intent.setClass(getContext(), CardScanActivity.class);
                                startActivity(intent);
                            }
                        });
            }
        }
    }

    /**
     * 联系客服
     */
    @OnClick(R.id.tv_user_share_service)
    public void showServiceDialog() {
        AppNav.showStorePopup(getActivity());
    }

    /**
     * 去往收货地址列表
     */
    @OnClick({R.id.tv_user_address})
    public void showAddressList() {
        // 跳转收货地址列表
        AppNav.openAddressList(getContext(), null, false);
    }

    /**
     * 浏览历史
     */
    @OnClick({R.id.tv_broswse_history})
    public void showHistoryList() {
        // 跳转浏览历史
        startActivity(new Intent(getContext(), HistoryActivity.class));
    }

    /**
     * 我的收藏
     */
    @OnClick({R.id.tv_user_collect})
    public void showCollectList() {
        boolean ifCheck = checkLogin(true);
        if (ifCheck) {
            // 跳转我的收藏
            AppNav.openCollect(getContext());
        }
    }

    /**
     * 发票服务
     */
    @OnClick({R.id.tv_invoice_service})
    public void showInvoiceActivity() {
        // 跳转发票服务
        startActivity(new Intent(getContext(), InvoiceActivity.class));
    }

    /**
     * 卡券
     */
    @OnClick({R.id.tv_card_voucher})
    public void showCardActivity() {
        boolean ifCheck = checkLogin(true);
        if (ifCheck) {
            startActivity(new Intent(getContext(), CardActivity.class));
        }
    }

    /**
     * 摄影师页面
     */
    @OnClick({R.id.tv_user_photo})
    public void showPhotoLiveInActivity() {
        startActivity(new Intent(getContext(), PhotographerActivity.class));
    }

    /**
     * 会员签到
     */
    @OnClick({R.id.tv_checkin})
    public void showCheckInActivity() {
        startActivity(new Intent(getContext(), CheckInActivity.class));
    }

    /**
     * 订阅品牌
     */
    @OnClick({R.id.tv_follow_brands})
    public void subscribeBrand() {
        boolean ifCheck = checkLogin(true);
        if (ifCheck) {
            startActivity(new Intent(getContext(), SubBrandActivity.class));
        }
    }

    @OnClick({R.id.tv_user_qr_code})
    public void userQrCode() {
        boolean ifCheck = checkLogin(true);
        if (ifCheck) {
            // The QR content is vip.vipCode, so without a member record or a code the method stops
            // with a failure toast before building any popup.
            if (vip == null || TextUtils.isEmpty(vip.vipCode)) {
                ToastUtils2.showToast(Application.getInstance(), "二维码获取失败");
                return;
            }

            // 读取弹窗尺寸(px)
            int contentWidth = (int) getResources().getDimension(R.dimen.app_size_310);
            int contentHeight = (int) getResources().getDimension(R.dimen.app_size_450);
            // 适配大小
            CustomPopupWindow popupWindow = new CustomPopupWindow(getContext(), contentWidth, contentHeight);
            // 获取view
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.app_popup_qr_box, null);
            ConstraintLayout qrBox = contentView.findViewById(R.id.user_qr_box);
            ImageView ivQr = contentView.findViewById(R.id.tv_user_qr_code);
            // 生成二维码
            Bitmap bitmap = QrCodeUtil.createQrCode(vip.vipCode, 450, 450, null);
            // 设置二维码
            Glide.with(Application.getInstance()).load(bitmap).apply(RequestOptions.bitmapTransform(new RoundedCorners(24))).placeholder(2131166053).into(ivQr);
            // 获取用户图片
            QMUIRadiusImageView userImage = contentView.findViewById(R.id.user_qr_img);
            // 获取昵称
            TextView userNick = contentView.findViewById(R.id.tv_user_qr_nick);
            // 获取会员等级
            TextView qrLevel = contentView.findViewById(R.id.tv_rich_desc);
            // 显示等级
            qrLevel.setVisibility(View.VISIBLE);
            //设置等级
            if ("RC01".equals(vip.richLevel)) {
                qrLevel.setBackgroundResource(R.mipmap.app_bg_yellow);
            } else if ("RC02".equals(vip.richLevel)) {
                qrLevel.setBackgroundResource(R.mipmap.app_bg_blue);
            }
            qrLevel.setText(vip.richLevelName);
            // 设置昵称
            userNick.setText(vip.nickName);
            // A null headPortraitUrl is replaced by an empty string so displayUrl is never read
            // from null.
            Glide.with(Application.getInstance()).load(vip.headPortraitUrl == null ? "" : vip.headPortraitUrl.displayUrl).placeholder(2131166053).into(userImage);
            // 设置背景为暗
            AppNav.setWindowAlpha(getActivity(), 0.4f);
            // 设置弹出框内容
            popupWindow.setContentView(contentView);
            // 设置弹出框显示位置
            View curView = getActivity().getWindow().getDecorView();
            popupWindow.show(curView);
            popupWindow.setOutsideTouchable(false);
            // 保存二维码按钮点击事件
            contentView.findViewById(R.id.ibt_user_qr_save).setOnClickListener(button -> {
                // 关闭弹窗
                popupWindow.dismiss();
                // 弹窗生成图片
                Bitmap screenBitmap = Bitmap.createBitmap(qrBox.getMeasuredWidth(), qrBox.getMeasuredHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(screenBitmap);
                contentView.draw(canvas);
                canvas.save();
                // 保存二维码图片
                saveBitmapWithPermission(screenBitmap);
            });
            // 关闭二维码
            contentView.findViewById(R.id.ibt_user_qr_close).setOnClickListener(button -> {
                // 关闭弹窗
                popupWindow.dismiss();
            });
            // 窗口恢复透明度
            popupWindow.setOnDismissListener(this::resetWindowAlpha);
        }
    }

    /**
     * 退款/售后
     */
    @OnClick({R.id.ll_user_order_after})
    public void showNeedRefundOrder() {
        boolean ifPass = checkLogin(true);
        if (ifPass) {
            // 跳转退款/售后列表
            AppNav.openApplyRefundList(getContext());
        }
    }

    /**
     * Re-reads the member JSON stored under "user_info". An empty or missing value leaves vip as
     * it was, including any earlier value. The panel is redrawn only if vip is non-null
     * afterwards.
     */
    @Override
    public void loadUserInfo() {
        String user = SPUtils.getInstance().getString("user_info");
        if (!TextUtils.isEmpty(user)) {
            // 解析用户信息
            vip = GsonUtils.fromJson(user, MemberModel.Vip.class);
        }
        if (vip != null) {
            refreshMemberInfo();
        }
    }

    /**
     * vip must be non-null, because it is dereferenced without a check. onHiddenChanged, onResume
     * and loadUserInfo check it first, and the avatar upload assigns it just before calling.
     */
    public void refreshMemberInfo() {
        // Both the portrait object and its displayUrl must be present; otherwise the default
        // avatar image is shown.
        if (vip.headPortraitUrl != null && vip.headPortraitUrl.displayUrl != null) {
            Glide.with(Application.getInstance()).load(vip.headPortraitUrl.displayUrl).into(ivAvatar);
        } else {
            ivAvatar.setImageResource(R.mipmap.app_icon_default_user_img);
        }
        if (TextUtils.isEmpty(vip.mobile)) {
            tvPhone.setVisibility(View.GONE);
        } else {
            tvPhone.setVisibility(View.VISIBLE);
            tvPhone.setText(DateUtils.formatMobile(vip.mobile));
        }
        Log.e("UserFragment", "refreshMemberInfo: " + vip.levelCode);
        if (TextUtils.isEmpty(vip.nickName)) {

            nickName.setText(R.string.app_user_no_nick);
        } else {
            nickName.setText(vip.nickName);
        }
        nickName.setVisibility(View.VISIBLE);
        tvIntegral.setVisibility(View.VISIBLE);
        // The points line is built from the app_user_integral string resource with vip.bonus as
        // its format argument.
        tvIntegral.setText(getString(R.string.app_user_integral, vip.bonus));
        // 存在会员等级编码的场合，显示会员信息
        if (!TextUtils.isEmpty(vip.richLevel)) {
            linearBalance.setVisibility(View.VISIBLE);
            linearRich.setVisibility(View.VISIBLE);
            richLevel.setVisibility(View.VISIBLE);
            richLevelDesc.setVisibility(View.VISIBLE);
            // 设置会员等级颜色以及背景
            Drawable drawableVip;
            // Level styling works as follows. RC01 gets the yellow icon and yellow backgrounds,
            // and RC02 gets the gold icon and blue backgrounds. Any other code uses the yellow
            // icon. RC00, compared case-insensitively, also gets gray backgrounds, while other
            // unknown codes keep whatever backgrounds the views already had.
            if ("RC01".equals(vip.richLevel)) {
                // 黄色
                drawableVip = getResources().getDrawable(R.mipmap.app_icon_vip_h);
                tvIntegral.setBackgroundResource(R.mipmap.app_bg_yellow);
                richLevelDesc.setBackgroundResource(R.mipmap.app_bg_yellow);
                ivVipBg.setBackgroundResource(R.mipmap.app_vip_h_bg);
            } else if ("RC02".equals(vip.richLevel)) {
                // 蓝色
                drawableVip = getResources().getDrawable(R.mipmap.app_icon_vip_gold);
                tvIntegral.setBackgroundResource(R.mipmap.app_bg_blue);
                richLevelDesc.setBackgroundResource(R.mipmap.app_bg_blue);
                ivVipBg.setBackgroundResource(R.mipmap.app_vip_gold_bg);

            } else {
                drawableVip = getResources().getDrawable(R.mipmap.app_icon_vip_h);
                if ("RC00".equalsIgnoreCase(vip.richLevel)) {
                    ivVipBg.setBackgroundResource(R.mipmap.app_vip_null_bg);
                    tvIntegral.setBackgroundResource(R.mipmap.app_bg_gray);
                    richLevelDesc.setBackgroundResource(R.mipmap.app_bg_gray_e3);
                }
            }
            richLevelDesc.setText(vip.richLevelName);
            // 非普通会员需要展示等级logo
            if (!"RC00".equalsIgnoreCase(vip.richLevel)) {
                drawableVip.setBounds(0, 0, 90, 90); // 参数依次为左、上、右、下
                richLevel.setCompoundDrawables(null, drawableVip, null, null);// 设置上面的drawable
            }
        } else {
            // Without a level code the wallet rows and the level views are hidden, but the points
            // line stays visible.
            linearBalance.setVisibility(View.GONE);
            linearRich.setVisibility(View.GONE);
            richLevel.setVisibility(View.GONE);
            richLevelDesc.setVisibility(View.GONE);
        }
        // 仅直播权限为PT时显示摄影入口
        if ("PT".equals(vip.liveAuth)) {
            tvPhoto.setVisibility(View.VISIBLE);
        } else {
            tvPhoto.setVisibility(View.GONE);
        }
        // 只有管理员才有扫码权限
        ivbScan.setVisibility(vip.actAdmin ? View.VISIBLE : View.GONE);
        // 展示二维码信息
        userQrCode.setVisibility(View.VISIBLE);
    }

    /**
     * 加载用户账户金额
     */
    public final void loadRichAmount() {
        // The balance and total income strings from the response are written as they are. A
        // failure shows the exception message as a short toast and keeps the old text.
        userApi.getRichAmount(new SingleDataCallback<RichAmountModel>(RichAmountModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<RichAmountModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    RichAmountModel richAmount = response.getData();
                    cashBalance.setText(richAmount.balance);
                    wealthIncome.setText(richAmount.amountAll);
                }
            }
        });
    }

    /**
     * 加载订单服务数据
     */
    public final void loadOrderDashboard() {
        // Each of the five counters follows one rule. A value of 0 or less hides its view, 1 to 99
        // shows the number, and anything above 99 shows "99+". For example, 150 orders awaiting
        // payment display as "99+", and 0 hides that counter.
        goodsApi.getOrderDashboard(false, new SingleDataCallback<OrderDataModel>(OrderDataModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(getContext(), e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<OrderDataModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    OrderDataModel orderDataModel = response.getData();
                    // A successful response without orderDashbord leaves every counter as it was.
                    if(orderDataModel.orderDashbord==null){
                        return;
                    }
                    OrderDataModel.OrderDashboard info = orderDataModel.orderDashbord;
                    int paymentQty = info.paymentQty;
                    // 待付款
                    if (paymentQty > 0) {
                        if (paymentQty > 99) {
                            tvPaymentQty.setText("99+");
                        } else {
                            tvPaymentQty.setText(String.valueOf(paymentQty));
                        }
                        tvPaymentQty.setVisibility(View.VISIBLE);
                    } else {
                        tvPaymentQty.setVisibility(View.GONE);
                    }
                    int obdQty = info.obdQty;
                    // 待发货
                    if (obdQty > 0) {
                        if (obdQty > 99) {
                            tvObdQty.setText("99+");
                        } else {
                            tvObdQty.setText(String.valueOf(obdQty));
                        }
                        tvObdQty.setVisibility(View.VISIBLE);
                    } else {
                        tvObdQty.setVisibility(View.GONE);
                    }
                    // 待收货
                    int receiverQty = info.receiverQty;
                    if (receiverQty > 0) {
                        if (receiverQty > 99) {
                            tvReceiverQty.setText("99+");
                        } else {
                            tvReceiverQty.setText(String.valueOf(receiverQty));
                        }
                        tvReceiverQty.setVisibility(View.VISIBLE);
                    } else {
                        tvReceiverQty.setVisibility(View.GONE);
                    }
                    // 待评价
                    int commentQty = info.commentQty;
                    if (commentQty > 0) {
                        if (commentQty > 99) {
                            tvCommentQty.setText("99+");
                        } else {
                            tvCommentQty.setText(String.valueOf(commentQty));
                        }
                        tvCommentQty.setVisibility(View.VISIBLE);
                    } else {
                        tvCommentQty.setVisibility(View.GONE);
                    }

                    // 退款/售后
                    int aftersalesQty = info.aftersalesQty;
                    if (aftersalesQty > 0) {
                        if (aftersalesQty > 99) {
                            tvAftersalesQty.setText("99+");
                        } else {
                            tvAftersalesQty.setText(String.valueOf(aftersalesQty));
                        }
                        tvAftersalesQty.setVisibility(View.VISIBLE);
                    } else {
                        tvAftersalesQty.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 初始化精选专区
     */
    public final void initRecommendTabs() {
        // 设置标题
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("精选商品");
        // 设置每项数据
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new GoodsFlowFragment(null));
        goodsApi.getCategoryCallback("indexjp", new ListenerCallback<CategoryModel>(CategoryModel.class) {
            @Override
            public void onResponse(SingleDataListResult<CategoryModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    for (CategoryModel cm : response.getDatas()) {
                        tabTitles.add(cm.categoryDesc);
                        fragments.add(new GoodsFlowFragment(cm));
                    }
                    // 初始化tab
                    for (String str : tabTitles) {
                        // One blank tab is added per title, and the titles are written only by the
                        // final loop, by index. tabTitles and fragments must therefore stay the
                        // same length and order.
                        tbRecommend.addTab(tbRecommend.newTab());
                    }
                    tbRecommend.setupWithViewPager(vpRecommend, false);
                    // 设置vp改变监听器，用来重置高度
                    vpRecommend.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            vpRecommend.resetHeight(position);
                        }
                    });
                    // An offscreen limit equal to the page count keeps every page alive once
                    // created, instead of letting the pager destroy far-away pages.
                    vpRecommend.setOffscreenPageLimit(fragments.size());
                    // 适配器
                    vpRecommend.setAdapter(new GoodsFlowFragmentPagerAdapter(
                            getChildFragmentManager(),
                            fragments));
                    for (int i = 0; i < tabTitles.size(); i++) {
                        tbRecommend.getTabAt(i).setText(tabTitles.get(i));
                    }
                }
            }
        });
    }

    /**
     * 获取未读消息
     */
    public final void refreshUnreadMessages() {
        // onError adds nothing beyond the base callback, so a failed request leaves the badge and
        // the stored count unchanged.
        userApi.getMessageCategories(new SingleDataCallback<MessageCategoriesModel>(MessageCategoriesModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(SingleDataResult<MessageCategoriesModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    MessageCategoriesModel data = response.getData();
                    if (data != null) {
                        // 设置图标显示未读数目
                        updateBadge(data.totalUnRead, ivMsg);
                        LoadingHelper.setUnreadCount(data.totalUnRead);
                    }
                }
            }
        });
    }

    @Override
    public void addScannedCard(String giftCode) {
        // Removes the registration made in showScan before any other step, so it happens even when
        // the code is empty.
        PopupManager.getInstance().removeCallback(this);
        if (!TextUtils.isEmpty(giftCode)) {
            // The code is first checked with verifyGiftApply. Only a successful check opens the
            // confirmation popup, and the claim itself is sent from showGiftDialog.
            userApi.verifyGiftApply(giftCode, new ResultCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.showToast(Application.getInstance(), e.getMessage());
                }

                @Override
                public void onResponse(ApiResponse response, int id) {
                    super.onResponse(response, id);
                    if (response.isSuccess()) {
                        showGiftDialog(giftCode);
                    } else {
                        ToastUtils2.showToast(Application.getInstance(), response.message);
                    }
                }
            });
        }
    }

    /**
     * 校验权限后弹出保存二维码确认框
     */
    public final void saveBitmapWithPermission(Bitmap bitmap) {
        // Same flow as showScan but for permissions[0]: with the permission the dialog opens at
        // once, and otherwise it opens only after a full grant.
        boolean ifHas = hasPermissions(permissions[0]);
        if (ifHas) {
            showSaveConfirmDialog(bitmap);
        } else {
            // 请求权限
            PermissionUtil.with(this)
                    .permission(permissions[0])
                    .callback(new PermissionCallback() {
                        @Override
                        public void onDenied(List<String> denied, boolean always) {
                            // A permanent denial opens the app's settings page. The toast shows on
                            // every denial.
                            if (always) {
                                // 跳转应用详情，权限申请
                                PermissionUtil.openSettings(getContext(), denied);
                            }
                            ToastUtils2.showToast(Application.getInstance(), "优选商城需要使用您的相关权限，以便为您提供更好的使用体验！");
                        }

                        @Override
                        public void onGranted(List<String> granted, boolean all) {
                            if (!all) {
                                return;
                            }
                            showSaveConfirmDialog(bitmap);
                        }
                    });
        }
    }

    /**
     * 弹出保存二维码确认框
     */
    public final void showSaveConfirmDialog(Bitmap bitmap) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
        builder.setMessage("确认保存图片到本地吗？");
        // "取消" only closes the dialog. "确认" closes it and starts the save in the background
        // through confirmSaveBitmap.
        builder.addAction("取消", (dialog, index) -> dismissDialog(dialog, index));
        builder.addAction("确认", (dialog, index) -> confirmSaveBitmap(bitmap, dialog, index));
        builder.create().show();
    }

    /**
     * 显示申领礼品对话框
     */
    public final void showGiftDialog(String giftCode) {
        // giftDialog is assigned when create returns, before the user can choose, because onChoice
        // calls giftDialog.dismiss() without a null check.
        giftDialog = ConfirmPopupWindow.createBuilder()
                .setSingleButton(false)
                .setTitle("该会员未申领过礼品，确认申领吗？")
                .setDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (giftDialog != null) {
                            giftDialog.dismiss();
                        }
                        giftDialog = null;
                    }
                })
                .setCallback(new ConfirmPopupWindow.ConfirmChoiceListener() {
                    @Override
                    public void onChoice(boolean confirm) {
                        giftDialog.dismiss();
                        if (confirm) {
                            // The claim request needs only giftCode, captured from the method
                            // argument, so it does not depend on giftDialog after the popup
                            // closes.
                            userApi.applyGift(giftCode, new ResultCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    super.onError(call, e, id);
                                    ToastUtils2.showToast(Application.getInstance(), e.getMessage());
                                }

                                @Override
                                public void onResponse(ApiResponse response, int id) {
                                    super.onResponse(response, id);
                                    if (response.isSuccess()) {
                                        ToastUtils2.showToast(Application.getInstance(), "申领礼品成功");
                                    } else {
                                        ToastUtils2.showToast(Application.getInstance(), "申领礼品失败");
                                    }
                                }
                            });
                        }
                    }
                }).create(getContext());
        // Centred over the activity's decor view with no offset.
        giftDialog.showAtView(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 提示信息，UiThread中显示
     */
    public final void showSaveResultToast(boolean success) {
        // 显示保存结果
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils2.showToast(Application.getInstance(), success ? "图片保存成功" : "图片保存失败");
            }
        });
    }

    /**
     * 更新未读信息
     *
     * @param pointNums 消息数目
     * @param v         显示标识
     */
    public final void updateBadge(int pointNums, View v) {
        // A positive count either creates the badge once or re-shows the existing one, then binds
        // it to v with the number, white text, top-end gravity and a shadow. A count of 0 or less
        // only hides a badge that already exists.
        if (pointNums > 0) {
            if (unreadBadge == null) {
                unreadBadge = new QBadgeView(getContext());
                // 设置触摸逻辑
                unreadBadge.setOnTouchListener((draggingView, event) -> onBadgeTouch(draggingView, event));
            } else {
                unreadBadge.setVisibility(View.VISIBLE);
            }
            unreadBadge.bindTarget(v)
                    .setBadgeNumber(pointNums)
                    .setBadgeTextColor(Color.WHITE)
                    .setBadgeGravity(Gravity.TOP | Gravity.END)
                    // 精确模式
                    .setExactMode(false)
                    .setGravityOffset(0, 0, true)
                    .setShowShadow(true)
                    // 拖拽监听
                    .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                        @Override
                        public void onDragStateChanged(int dragState, Badge badge, View targetView) {

                        }
                    });
        } else {
            if (unreadBadge != null) {
                unreadBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 重置窗口透明度
     */
    private void resetWindowAlpha() {
        // Undoes the 0.4 dimming applied when the QR popup opened.
        AppNav.setWindowAlpha(getActivity(), 1f);
    }

    /**
     * 触摸标记
     */
    private boolean onBadgeTouch(View draggingView, MotionEvent event) {
        // Returning true for every event consumes the gesture before the badge view's own
        // onTouchEvent runs. Only ACTION_UP acts, opening MessageActivity after the login check.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            //点击回调
            if (checkLogin(true)) {
                startActivity(new Intent(getContext(), MessageActivity.class));
            }
        }
        return true;
    }

    /**
     * 取消保存图片
     */
    private static void dismissDialog(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    /**
     * 确认保存图片
     */
    private void confirmSaveBitmap(Bitmap bitmap, QMUIDialog dialog, int index) {
        // The file write runs on a new thread, off the UI thread. The dialog is dismissed right
        // after start without waiting, and the outcome arrives later through showSaveResultToast.
        Thread thi = new Thread(new SaveBitmapTask(this, bitmap));
        thi.start();
        dialog.dismiss();
    }
}
