/*
 * Shows the notice settings layout and closes on the img_left back button; it calls
 * ButterKnife.bind itself because it extends AppCompatActivity directly.
 */
package com.quaranex.quaranex.ui.setting;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaranex.quaranex.R;

public class NoticeSettingActivity extends AppCompatActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_setting);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.img_left)
    public void back() {
        finish();
    }


}
