/*
 * Hosts the app's bottom-navigation shell. Five tab fragments are created once and swapped by
 * hiding and showing them in one container. After recreation, restored instances are matched back
 * by tag. On create it starts independent network calls for the version check, VIP member info and
 * the holiday banner, whose callbacks update the UI or saved preferences. Clipboard text reported
 * through ClipboardHelper between resume and pause is sent for link parsing, and a parsed item
 * opens a popup card. Once policy consent is stored, push registration runs on every start and
 * retries every five seconds until a registration ID exists.
 */
package com.quaranex.quaranex.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.HolidayItemsModel;
import com.quaranex.quaranex.model.MemberModel;
import com.quaranex.quaranex.model.ParseLinkModel;
import com.quaranex.quaranex.model.VersionModel;
import com.quaranex.quaranex.model.VipAuthModel;
import com.quaranex.quaranex.model.req.VipPlatformRegReq;
import com.quaranex.quaranex.server.results.SingleDataDataListResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.activity.ActivityFragment;
import com.quaranex.quaranex.ui.category.CategoryFragment;
import com.quaranex.quaranex.ui.dialog.PolicyDialogFragment;
import com.quaranex.quaranex.ui.home.MainFragment;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;
import com.quaranex.quaranex.ui.promotion.HolidayActivity;
import com.quaranex.quaranex.ui.shopcar.CarFragment;
import com.quaranex.quaranex.ui.user.UserFragment;

import app.api.ApiClient;
import app.api.ShopApi;

import callback.BillTrackCallback;
import callback.ResultCallback;
import callback.SingleDataCallback;

import api.response.ApiResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.common.AppNav;
import app.common.ClipboardHelper;
import app.common.DateUtils;
import app.common.ToastUtils2;
import app.common.UserSession;

import okhttp3.Call;

import widget.CustomPopupWindow;

public class HomeActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, ClipboardHelper.ClipCallback {
    @BindView(R.id.navigation_view)
    public BottomNavigationView navigationView;
    @BindView(R.id.fl_activity_container)
    public FrameLayout flActivityContainer;


    /**
     * Tab fragments by position; each is added under TAB_TAG plus its index, which is how initData
     * finds restored instances.
     */
    private ArrayList<Fragment> fragments;
    private int currentIndex = 0;
    private CustomPopupWindow popup;

    /**
     * Prefix for fragment tags; tab 2 is added as "home_tab_2", so a recreated activity can find
     * it with findFragmentByTag.
     */
    private static final String TAB_TAG = "home_tab_";

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.img_icon)
    public ShapeableImageView imgIcon;
    /**
     * api serves the version, member, push and VIP calls; linkApi serves holiday items and link
     * parsing.
     */
    private ApiClient api;
    private ShopApi linkApi;
    /**
     * Turned off when onTextDetected finds no login and passed to checkLogin on later detections;
     * nothing here sets it back to true.
     */
    private boolean parseEnabled = true;


    /**
     * Order sets preference: the update action uses the first of these that is installed, and
     * falls back to appUrl when none is.
     */
    private String[] marketPackages = {"com.tencent.android.qqdownloader", "com.xiaomi.market", "com.huawei.appmarket"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new ApiClient(this);
        linkApi = new ShopApi(this);
        // Raises the banner container above its siblings in the parent so it draws on top and gets
        // the taps.
        flActivityContainer.bringToFront();
        initData();
        navigationView.setOnNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons' own colours instead of tinting them by selection
        // state.
        navigationView.setItemIconTintList(null);
        // The size is in pixels, so the icons appear smaller on denser screens.
        navigationView.setItemIconSize(60);
        // Makes this activity the receiver of onTextDetected; finish clears it again.
        ClipboardHelper.getInstance().setCallback(this);
        flActivityContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself on the first layout pass, so the policy check runs
                // once per activity instance and only after the views are laid out.
                flActivityContainer.removeOnLayoutChangeListener(this);
                // is_init_key defaults to true, so a fresh install shows the policy dialog. It is
                // written false right after showing, so later launches skip it however the dialog
                // was closed.
                boolean state = SPUtils.getInstance().getBoolean("is_init_key", true);
                if (state) {
                    PolicyDialogFragment.newInstance("txt/APP_policy.txt", getString(R.string.share_privacy_title)).show(getSupportFragmentManager(), "PolicyDialogFragment");
                    SPUtils.getInstance().put("is_init_key", false);
                }
            }
        });
        checkAppVersion();
    }

    /**
     * Shows the update dialog only for a successful response carrying version data with buildNo
     * above 28; a failed call or missing data shows nothing.
     */
    private void checkAppVersion() {
        api.checkAppVersion(new SingleDataCallback<VersionModel>(VersionModel.class) {
            @Override
            public void onResponse(SingleDataResult<VersionModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    VersionModel versionModel = result.getData();
                    if (versionModel != null) {
                        VersionModel.VersionDTO data = versionModel.version;
                        if (data != null && data.buildNo > 28) {
                            showVersionDialog(data);
                        }
                    }
                }
            }
        });

    }

    /**
     * Builds the update prompt. If the build number was saved as ignored, it returns early: after
     * ignoring build 30, a later check returning 30 shows nothing, while 31 prompts again. A
     * forced update has no ignore button and closes this activity after the update action.
     */
    private void showVersionDialog(VersionModel.VersionDTO dto) {
        // getInt yields -1 when nothing was ignored, which never equals a buildNo that passed the
        // check above.
        int igVersion = SPUtils.getInstance().getInt("ignore_version");
        if (igVersion == dto.buildNo)//本次已忽略
            return;
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setTitle("版本更新提示");
        StringBuilder sb = new StringBuilder();
        sb.append("版本:" + dto.version + "\n");
        // A null or empty issueDesc becomes an empty string, so the message still holds the
        // version line.
        String desc = TextUtils.isEmpty(dto.issueDesc) ? "" : dto.issueDesc;
        sb.append(desc);
        builder.setMessage(sb.toString());
        if (!dto.force) {
            builder.addAction("忽略本次更新", (dialog, which) -> {
                SPUtils.getInstance().put("ignore_version", dto.buildNo);
                dialog.dismiss();
            });
        }
        builder.addAction("更新", (dialog, which) -> {
            dialog.dismiss();
            // Scans every installed package; the loop stops at the first entry of marketPackages
            // that is present.
            Set<String> packages = getInstalledPackages(getApplicationContext());
            String marketPack = null;
            for (String pack : marketPackages) {
                if (packages.contains(pack)) {
                    marketPack = pack;
                    break;
                }
            }
            // With no known store installed, appUrl is opened through a plain ACTION_VIEW intent.
            if (TextUtils.isEmpty(marketPack)) {
                Uri uri = Uri.parse(dto.appUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else {
                // Opens this app's own details page inside the chosen store.
                openMarket(getApplicationContext(), "com.quaranex.quaranex", marketPack);
            }
            // A forced update closes the home screen after handing off to the store or URL.
            if (dto.force) {
                finish();
            }
        });
        QMUIDialog dialog = builder.create();
        dialog.show();
        // Neither the back key nor a touch outside the dialog dismisses a forced update.
        if (dto.force) {
            dialog.setCancelable(false);
        }
    }

    /**
     * Builds the tab list and swaps in any fragments the FragmentManager restored under the same
     * tags. It then shows the first tab and starts the member and holiday-banner requests.
     */
    private void initData() {
        fragments = new ArrayList<>();
        fragments.add(new MainFragment());
        fragments.add(new CategoryFragment());
        fragments.add(new ActivityFragment());
        fragments.add(new CarFragment());
        fragments.add(new UserFragment());
        for (int i = 0; i < fragments.size(); i++) {
            // After recreation the manager still holds the old fragments; putting them in the list
            // lets selectTab show those attached instances instead of adding fresh copies.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(TAB_TAG + i);
            if (restored != null) {
                fragments.set(i, restored);
            }
        }
        selectTab(0);
        // A successful response stores the VIP info; any unsuccessful one clears the saved login.
        api.getVipMember(new SingleDataCallback<MemberModel>(MemberModel.class) {
            @Override
            public void onResponse(SingleDataResult<MemberModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    MemberModel memberModel = result.getData();
                    MemberModel.Vip vip = memberModel.vip;
                    UserSession.saveVipInfo(vip);
                } else {
                    UserSession.clearLoginInfo();
                }
            }
        });
        // Fills the banner title, optional colour and icon from the holiday items; on failure the
        // banner keeps its layout defaults.
        linkApi.getHolidayItems(new BillTrackCallback<HolidayItemsModel>(HolidayItemsModel.class) {
            @Override
            public void onResponse(SingleDataDataListResult<HolidayItemsModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    HolidayItemsModel itemsModel = result.getData();
                    if (itemsModel != null) {
                        tvTitle.setText(itemsModel.title);
                        if (!TextUtils.isEmpty(itemsModel.titleColor)) {
                            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", for
                            // example "#FF0000"; other text throws IllegalArgumentException.
                            int titleColor = Color.parseColor(itemsModel.titleColor);
                            tvTitle.setTextColor(titleColor);
                        }
                        // Loading through the application context means the request is not tied to
                        // this activity's lifecycle.
                        Glide.with(Application.getInstance()).load(itemsModel.icon).into(imgIcon);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    /**
     * Collects installed package names into a set; a null list from the PackageManager gives an
     * empty set, and flag 0 asks for no extra details.
     */
    private Set<String> getInstalledPackages(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        Set<String> installedPackages = new HashSet<>();
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                installedPackages.add(packages.get(i).packageName);
            }
        }
        return installedPackages;
    }

    private void openMarket(Context context, String appPackage, String marketPackage) {
        try {
            if (TextUtils.isEmpty(appPackage)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + appPackage);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // 去指定应用商店
            if (!TextUtils.isEmpty(marketPackage)) {
                goToMarket.setPackage(marketPackage);
            }
            // NEW_TASK is needed because the caller passes the application context, which has no
            // task of its own.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps menu ids to tab indices and returns true, so the tapped item is drawn as selected. Ids
     * not listed leave the current tab in place but are still marked selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Log.d("ItemSelected", String.valueOf(item.getItemId()));
        switch (item.getItemId()) {
            case R.id.menu_home:
                selectTab(0);
                break;
            case R.id.menu_category:
                selectTab(1);
                break;
            case R.id.menu_mine:
                selectTab(3);
                break;
            case R.id.menu_car:
                selectTab(4);
                break;
        }
        return true;
    }

    /**
     * Push registration is tried on every start, not only on create.
     */
    @Override
    public void onStart() {
        super.onStart();
        registerPushId();
    }

    /**
     * Runs only once policy_key is true, which defaults to false. With a registration ID it
     * registers the platform account and cancels any pending retry. Without one it posts
     * registerPushTask after 5000 ms, so it keeps polling while the ID stays empty.
     */
    private void registerPushId() {
        boolean state = SPUtils.getInstance().getBoolean("policy_key");
        if (state) {
            String jgId = JPushInterface.getRegistrationID(Application.getInstance());
            if (!TextUtils.isEmpty(jgId)) {
                VipPlatformRegReq req = new VipPlatformRegReq();
                req.platformType = "JP";
                req.platformRefid = jgId;
                api.registerPlatformAccount(req, new ResultCallback() {
                    @Override
                    public void onResponse(ApiResponse response, int id) {
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
                // Dropping the handler after cancelling means a later empty ID creates a new
                // Handler on the calling thread.
                if (handler != null) {
                    handler.removeCallbacks(registerPushTask);
                    handler = null;
                }
            } else {
                if (handler == null) {
                    handler = new Handler();
                }
                handler.postDelayed(registerPushTask, 5000);
            }
        }
    }

    /**
     * Created lazily on the first retry and bound to the Looper of the thread that called
     * registerPushId.
     */
    private Handler handler;
    /**
     * Re-enters registerPushId, which either registers or posts itself again.
     */
    private Runnable registerPushTask = new Runnable() {
        @Override
        public void run() {
            registerPushId();
        }
    };

    /**
     * The binding class wires this click through a debouncing listener.
     */
    @OnClick(R.id.fl_activity_container)
    public void showActivity() {
        startActivity(new Intent(this, HolidayActivity.class));
    }

    /**
     * Hides every other added tab and shows the chosen one in a single transaction, adding it
     * under its tag on first use. Added tabs are hidden rather than removed, so they keep their
     * view state. Each switch also refreshes the VIP tip.
     */
    private void selectTab(int index) {
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        Fragment next = fragments.get(index);
        currentIndex = index;
        for (int i = 0; i < fragments.size(); i++) {
            if (i != index && fragments.get(i).isAdded()) {
                tr.hide(fragments.get(i));
            }
        }
        if (!next.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(next).commit();
            tr.add(R.id.nav_host_fragment, next, TAB_TAG + index);
        }
        tr.show(next);
        tr.commit();
        refreshVipAuth();
    }

    /**
     * Opens a card only when the response has item style data and no popup is open. The popup
     * field doubles as the open flag and is reset in dismissPopup.
     */
    private void showShareCard(ParseLinkModel model) {
        if (model.itemStyle.itemStyle != null) {
            if (popup == null) {
                popup = new CustomPopupWindow(this, (int) getResources().getDimension(R.dimen.qb_size_200), (int) getResources().getDimension(R.dimen.qb_size_250));
                View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_popup_item, null);
                popup.setContentView(contentView);
                // Dims the window to 0.4 alpha behind the card; dismissPopup restores 1.
                AppNav.setWindowAlpha(this, 0.4f);
                popup.show(getWindow().getDecorView());
                View flMain = contentView.findViewById(R.id.fl_main);
                ImageView shareItemImg = contentView.findViewById(R.id.iv_goods);
                TextView shareItemPrice = contentView.findViewById(R.id.tv_goods_price);
                TextView shareItemName = contentView.findViewById(R.id.tv_goods_name);
                String displayUrl = "";
                if (model.itemStyle.itemStyle.styleResourceUrl != null) {
                    displayUrl = model.itemStyle.itemStyle.styleResourceUrl.displayUrl;
                }
                Glide.with(Application.getInstance()).load(displayUrl).placeholder(R.mipmap.ic_default).into(shareItemImg);
                shareItemName.setText(model.itemStyle.itemStyle.styleDesc);
                // Takes the first itemmas entry's net price, turns it into text and back into a
                // double, formats it with DateUtils.format and inserts it into text_price; a
                // netPrice of 12.5 passes through as "12.5".
                String price = getString(R.string.text_price, DateUtils.format(Double.parseDouble("" + model.itemStyle.itemStyle.itemmas.get(0).itemprice.netPrice)));
                shareItemPrice.setText(price);
                flMain.setOnClickListener(v -> openGoodsDetail(model, v));
                // Clearing popup on dismiss lets the next parsed link open a new card.
                popup.setOnDismissListener(this::dismissPopup);
            }
        }
    }

    /**
     * Passes seqId through Long.valueOf as the "id" extra and linkId as share_link_key, then
     * dismisses the popup, which runs dismissPopup.
     */
    private void openGoodsDetail(ParseLinkModel model, View v) {
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("id", Long.valueOf(model.itemStyle.itemStyle.seqId));
        intent.putExtra("share_link_key", model.itemStyle.linkId);
        startActivity(intent);
        popup.dismiss();
    }

    private void dismissPopup() {
        popup = null;
        AppNav.setWindowAlpha(this, 1f);
    }

    /**
     * A new intent delivered to this instance resets to the home tab and moves the bottom bar
     * selection to match.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTab(0);
        navigationView.setSelectedItemId(R.id.menu_home);
    }

    /**
     * When initialized is set, the bar moves to menu_mine once; clearing it keeps the current tab
     * on later resumes. Clipboard checks are scheduled on each resume and stopped in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (initialized) {
            navigationView.setSelectedItemId(R.id.menu_mine);
        }
        initialized = false;
        ClipboardHelper.getInstance().scheduleClipboardCheck();
    }

    @Override
    public void onPause() {
        super.onPause();
        ClipboardHelper.getInstance().stopWatching();
    }

    /**
     * Drops the callback so the shared ClipboardHelper no longer reports text to a finished
     * activity.
     */
    @Override
    public void finish() {
        super.finish();
        ClipboardHelper.getInstance().clearCallback();
    }

    /**
     * Parses clipboard text only when checkLogin passes. Success with data opens the share card;
     * any other response shows the server message. The clipboard is cleared after every response
     * but not after a network error. Without login, parseEnabled is turned off.
     */
    @Override
    public void onTextDetected(String text) {
        boolean isLogin = checkLogin(parseEnabled);
        if (isLogin) {
            linkApi.parseLink(text, new SingleDataCallback<ParseLinkModel>(ParseLinkModel.class) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.showToast(HomeActivity.this, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(SingleDataResult<ParseLinkModel> result, int id) {
                    super.onResponse(result, id);
                    if (result.isSuccess() && result.getData() != null) {
                        ParseLinkModel model = result.getData();
                        showShareCard(model);
                    } else {
                        ToastUtils2.showToast(HomeActivity.this, result.getMessage());
                    }
                    ClipboardHelper.getInstance().clearClipboard();
                }
            });
        } else {
            parseEnabled = false;
        }
    }

    /**
     * Runs on every tab switch; only a successful response reaches showRichLevelTip, together with
     * the activity's vip field.
     */
    private void refreshVipAuth() {
        api.getVipAuth(new SingleDataCallback<VipAuthModel>(VipAuthModel.class) {
            @Override
            public void onResponse(SingleDataResult<VipAuthModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    AppNav.showRichLevelTip(HomeActivity.this.vip, result.getData());
                }
            }
        });
    }
}
