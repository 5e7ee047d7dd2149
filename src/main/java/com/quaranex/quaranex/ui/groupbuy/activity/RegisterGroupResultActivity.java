/*
 * Shows the outcome of a group-leader registration, driven by the "groupStatus" and "rejectReason"
 * intent extras. showStatus runs in onCreate; with no status the layout is left unchanged, as
 * happens when RegisterGroupActivity opens this screen after submitting. The stored status also
 * decides where the customer-service button leads.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

import app.common.AppNav;

/**
 * 团长注册结果
 *
 */
public class RegisterGroupResultActivity extends BaseActivity {
    @BindView(R.id.iconIV)
    public AppCompatImageView imgIcon;
    @BindView(R.id.statusTV)
    public AppCompatTextView registerSts;
    @BindView(R.id.infoTV)
    public AppCompatTextView registerDesc;
    @BindView(R.id.checkedTV)
    public AppCompatTextView dataReview;
    @BindView(R.id.secondTV)
    public AppCompatTextView stepTwo;

    @BindView(R.id.close_tv)
    public AppCompatTextView closeTv;
    @BindView(R.id.customer_service)
    public AppCompatTextView customerService;

    /**
     * Kept from the intent so onClickBtn can pick the customer-service action.
     */
    public String groupStatus;


    @Override
    public int getLayoutId() {
        return R.layout.activity_register_group_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.bg_ui));
        showStatus();
    }

    public final void showStatus() {
        Intent intent = getIntent();
        groupStatus = intent.getStringExtra("groupStatus");
        String rejectReason = intent.getStringExtra("rejectReason");

        // Any non-empty status hides close, clears the step-two text and restyles the progress.
        // Then "10", "30" and "0" each pick an icon and text; any other value gets only these
        // shared changes.
        if (!TextUtils.isEmpty(groupStatus)) {
            closeTv.setVisibility(View.INVISIBLE);
            stepTwo.setText("");
            stepTwo.setBackgroundResource(R.drawable.shape_group_buy_second);
            dataReview.setTextColor(ContextCompat.getColor(this, R.color.bg_ui));


            if ("10".equals(groupStatus)) {
                imgIcon.setImageResource(R.drawable.icon_shenhezhong);
                registerSts.setText(R.string.register_status_1);
            } else if ("30".equals(groupStatus)) {
                imgIcon.setImageResource(R.drawable.icon_bohui);
                registerSts.setText(R.string.register_status_2);
                // A null reason becomes an empty string, so the formatted text never shows the
                // word null.
                if (TextUtils.isEmpty(rejectReason)) {
                    rejectReason = "";
                }
                registerDesc.setText(getString(R.string.register_status_3, rejectReason));
                customerService.setText(R.string.register_status_4);
            } else if ("0".equals(groupStatus)) {
                imgIcon.setImageResource(R.drawable.icon_bohui);
                registerSts.setText(R.string.register_status_5);
                customerService.setVisibility(View.INVISIBLE);
            }

        }

    }

    /**
     * close_tv finishes the screen. customer_service reopens RegisterGroupActivity when the status
     * is "30" and shows the store popup for any other value, including null.
     */
    @OnClick({R.id.close_tv, R.id.customer_service})
    public void onClickBtn(View v) {
        int id = v.getId();
        if (R.id.close_tv == id) {
            finish();
        } else if (R.id.customer_service == id) {
            if ("30".equals(groupStatus)) {
                Intent intent = new Intent();
                intent.setClass(this, RegisterGroupActivity.class);
                startActivity(intent);
            } else {
                AppNav.showStorePopup(this);
            }
        }
    }
}
