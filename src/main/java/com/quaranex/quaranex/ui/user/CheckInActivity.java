/*
 * A screen that shows the check-in layout and closes itself when the back image is tapped.
 */
package com.quaranex.quaranex.ui.user;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaranex.quaranex.R;

public class CheckInActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in);
        // Binding must follow setContentView, because img_back is looked up in that content.
        ButterKnife.bind(this);

    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }
}
