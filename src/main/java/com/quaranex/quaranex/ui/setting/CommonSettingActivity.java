/*
 * Shows the app's cache size and lets the user clear it. Unlike the other activities here, it
 * extends AppCompatActivity directly, so onCreate sets its own layout and binds its own views.
 * Tapping the linear view clears the cache through CacheUtils and CacheCleaner and refreshes the
 * size label. It then shows a popup over a window dimmed to 0.4 alpha, and closing the popup
 * restores full alpha.
 */
package com.quaranex.quaranex.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaranex.quaranex.R;

import app.common.AppNav;

import widget.CustomPopupWindow;


public class CommonSettingActivity extends AppCompatActivity {

    @BindView(R.id.cache)
    public TextView cache;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_setting);
        // Must follow setContentView and come before setClearCache, because cache stays null until
        // it is bound.
        ButterKnife.bind(this);
        setClearCache();
    }

    public final void setClearCache() {
        cache.setText(CacheUtils.getCacheSize(this));
    }

    @OnClick(R.id.linear)
    public void clearCache() {
        CacheUtils.clearCache(this);
        CacheCleaner.clear();
        cache.setText(CacheUtils.getCacheSize(this));

        CustomPopupWindow popup = new CustomPopupWindow(this,
                (int)getResources().getDimension(R.dimen._190dp),
                (int)getResources().getDimension(R.dimen._160dp));
        View view = LayoutInflater.from(this).inflate(R.layout.pop_clear_cache_item, null);
        popup.setContentView(view);
        AppNav.setWindowAlpha(this, 0.4f);
        popup.show(getWindow().getDecorView());
        View imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(v -> dismissPopup(popup, v));
        // Alpha is restored on every dismissal, not only when imgClose is tapped.
        popup.setOnDismissListener(this::resetWindowAlpha);
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    public static void dismissPopup(CustomPopupWindow popup, View v) {
        popup.dismiss();
    }

    private void resetWindowAlpha() {
        AppNav.setWindowAlpha(this, 1f);
    }
}
