/*
 * Shows the outcome of a submitted settlement from two intent extras, read once in onCreate. The
 * amount is formatted with DateUtils.formatAmount, and the overAmt flag picks one of two images,
 * titles and descriptions. Closing the screen is the only action.
 */
package com.quaranex.quaranex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

import app.common.DateUtils;

/**
 * 结算结果: shown after a settlement was submitted. "settleAmount" is the amount sent; "overAmt"
 * marks an amount over (or under) the limit, which is reviewed before it is processed.
 */
public class WealthSettleSuccessActivity extends BaseActivity {

    @BindView(R.id.settle_result_img)
    public ImageView resultImg;
    @BindView(R.id.settle_result_title)
    public TextView resultTitle;
    @BindView(R.id.settle_result_desc)
    public TextView resultDesc;
    @BindView(R.id.settle_amount)
    public TextView settleAmount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wealth_settle_success;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing flag counts as false, which shows the plain success texts; a missing amount
        // shows as 0.
        boolean overAmt = intent.getBooleanExtra("overAmt", false);
        double amount = intent.getDoubleExtra("settleAmount", 0D);
        // The bound views are used right after super.onCreate, so they must already be bound by
        // the time it returns.
        settleAmount.setText(DateUtils.formatAmount(amount));
        if (overAmt) {
            // 超出额度的结算需要审核
            resultImg.setImageResource(R.drawable.wealth_settle_submit_success_img);
            resultTitle.setText("结算申请已提交");
            resultDesc.setText("结算金额需审核，审核通过后将转入福利账户");
        } else {
            resultImg.setImageResource(R.drawable.wealth_settle_success_img);
            resultTitle.setText("结算成功");
            resultDesc.setText("结算金额将转入福利账户");
        }
    }

    /**
     * 完成，回到福利金页面
     */
    @OnClick(R.id.settle_finish)
    public void onClickFinish() {
        // Only closes this screen, so the activity below it in the back stack is shown again.
        finish();
    }
}
