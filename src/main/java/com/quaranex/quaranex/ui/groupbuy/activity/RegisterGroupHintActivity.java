/*
 * Shows the registration hint layout as its own screen and closes when its close button is tapped.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quaranex.quaranex.R;

public class RegisterGroupHintActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_group_hint);

        // closeBtn must exist in the layout, or findViewById returns null and this call throws.
        findViewById(R.id.closeBtn).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        finish();
    }


}
