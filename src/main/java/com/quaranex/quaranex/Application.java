/*
 * Sets up the whole process. MultiDex is installed before anything else; onCreate then runs
 * platform, third-party, networking and analytics initialisation in a fixed order and publishes
 * the instance statically for code that has no Context. initSdks builds the shared OkHttp client
 * and the app's HTTP client, and only starts consent-dependent SDKs when a stored policy flag
 * allows it.
 */
package com.quaranex.quaranex;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.SPUtils;

import http.HttpClient;
import http.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import app.common.ClipboardHelper;
import app.common.SdkInitializer;

import http.NetworkConfig;

import okhttp3.OkHttpClient;

import app.common.PlatformInit;

import app.common.ThirdPartySdk;

import app.common.AnalyticsInit;

public class Application extends android.app.Application {

    public static Application instance;

    public boolean agreedPolicy = false;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so that secondary dex files are loaded before onCreate or any
        // other class needs them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PlatformInit.init(this);
        instance = this;

        ThirdPartySdk.init(this);
        initSdks();
        AnalyticsInit.init(this);
    }

    public final void initSdks() {
        OkHttpClient.Builder client = new OkHttpClient.Builder();

        // The interceptor receives the token string stored at this moment; SPUtils yields an empty
        // string when no token is saved.
        client.addInterceptor(new TokenInterceptor(SPUtils.getInstance().getString("token")))
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS);
        NetworkConfig.init(client.build());

        HttpClient.getInstance().init(this, "https://shop-api.example/apiapi/token", "https://shop-api.example/api", "1.5.3", 28);

        // The consent flag under policy_key reads false if it was never saved; both SDK init and
        // clipboard access follow it.
        boolean agreedPolicy = SPUtils.getInstance().getBoolean("policy_key");
        if (agreedPolicy) {
            SdkInitializer.init(this);
        }
        ClipboardHelper.setEnabled(agreedPolicy);
    }
}
