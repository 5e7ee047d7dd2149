/*
 * Shows a text document read from the app's assets. The launching intent supplies the asset path
 * and the toolbar title, and onCreate loads both once the base class has set up the activity.
 */
package com.quaranex.quaranex.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ResourceUtils;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

public class AgreementPolicyActivity extends BaseActivity {

    @BindView(R.id.tv_text)
    public TextView tvText;

    public final void loadAgreement() {
        Intent intent = getIntent();
        // With no launching intent, neither the title nor the text is set.
        if (intent != null) {
            String txtPath = intent.getStringExtra("txt_path_key");
            String title = intent.getStringExtra("TITLE_KEY");
            setToolbarTitle(title);
            String text = ResourceUtils.readAssets2String(txtPath);
            tvText.setText(text);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement_policy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAgreement();
    }

}
