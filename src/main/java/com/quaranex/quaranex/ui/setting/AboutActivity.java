/*
 * Shows the about screen. onCreate sets the layout, binds the views and writes the version label.
 * The generated AboutActivity_ViewBinding routes four taps. Back closes the screen, and company
 * info opens a message dialog with the about_company text. The policy and rules entries each start
 * AgreementPolicyActivity with a text file path and a title.
 */
package com.quaranex.quaranex.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.ui.login.AgreementPolicyActivity;

/**
 * @Desc : 关于页面
 * 版本、公司信息、政策和规则
 */
public class AboutActivity extends AppCompatActivity {

    @BindView(R.id.tv_cur_version)
    public TextView tvCurVersion;

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_company_info)
    public void showCompanyInfo() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setMessage(getString(R.string.about_company));
        builder.setTitle("关于海川");
        QMUIDialog dialog = builder.create();
        dialog.show();
    }


    @OnClick(R.id.tv_policy)
    public void showPolicy() {
        Intent intent = new Intent();
        // Uses the same two extra keys as tv_rules below; only the file path and the title string
        // differ.
        intent.putExtra("txt_path_key", "txt/APP_policy.txt");
        intent.putExtra("TITLE_KEY", getString(R.string.app_tranding_policy));
        intent.setClass(this, AgreementPolicyActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_rules)
    public void tv_rules() {
        Intent intent = new Intent();
        intent.putExtra("txt_path_key", "txt/App_rules.txt");
        intent.putExtra("TITLE_KEY", getString(R.string.pingtai_rules));
        intent.setClass(this, AgreementPolicyActivity.class);
        startActivity(intent);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // This must come after setContentView, since binding looks the views up in the content
        // view. tvCurVersion stays null until this call.
        ButterKnife.bind(this);
        tvCurVersion.setText("当前版本：1.5.3");
    }
}
