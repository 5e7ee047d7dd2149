/*
 * Shows a remote page for a benefit exchange or recycle in a WebView, and turns the page's
 * JavaScript callbacks into navigation. init reads the title type and URL from the intent, sets
 * the header, registers WebExchangeBridge under the name "App", and applies the settings before
 * loading the URL. When the page calls exchangeCallback or recoveryCallback, the bridge switches
 * to the UI thread, opens a list or account screen, shows a result toast and finishes this
 * activity. The lifecycle methods pass pause and resume on to the WebView and tear it down in
 * onDestroy.
 */
package com.quaranex.quaranex.ui.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

import app.common.ToastUtils2;

public class WealthExchangeWebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    public WebView webView;

    @BindView(R.id.exchange_title)
    public TextView exchangeTitle;

    /**
     * 标题类型，1为权益兑换，其他为权益回收
     */
    public String titleType;

    public WebSettings webSettings;

    public String exchangeTitleType = "1";

    @Override
    public int getLayoutId() {
        return R.layout.activity_wealth_exchange_webview;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    //WebView初始化
    public final void init(){
        Intent intent = getIntent();
        //标题类型，1为权益兑换，其他为权益回收
        titleType = intent.getStringExtra("titleType");
        //webView地址
        String url = intent.getStringExtra("url");
        // Only "1" gives the exchange title. Anything else, including null or the "2" sent by the
        // list screen, gives the recycle title.
        if (exchangeTitleType.equals(titleType)){
            exchangeTitle.setText("权益兑换");
        }else {
            exchangeTitle.setText("权益回收");
        }

        // The bridge is added before loadUrl so the page can call its @JavascriptInterface methods
        // as App.exchangeCallback and App.recoveryCallback.
        webView.addJavascriptInterface(new WebExchangeBridge(),"App");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webSettings = webView.getSettings();
        // JavaScript must be enabled for the page to reach the bridge at all.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(false);
        //禁止脚本自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        // LOAD_NO_CACHE makes each load fetch from the network instead of using cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        // File access from this WebView and from file URLs is turned off.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Wide viewport lets the page's own viewport settings control its layout width.
        webSettings.setUseWideViewPort(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        //运行加载url
        webView.loadUrl(url);
    }

    //WebView生命周期回调
    public WebViewClient webViewClient = new WebViewClient() {

        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          WebResourceRequest request) {
            // Requests are not intercepted; the default behaviour is kept.
            return super.shouldInterceptRequest(view, request);
        }

        // Returning true cancels every navigation the page starts, such as link taps, so the
        // WebView stays on the URL given to loadUrl.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //拦截所有跳转
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }
    };

    //供网页调用的回调接口
    public class WebExchangeBridge {
        //兑换回调
        @JavascriptInterface
        public void exchangeCallback(final String result) {
            // JavaScript interface methods run on a WebView background thread, so starting
            // activities and showing toasts is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    //跳转到已兑换页面
                    if ("1".equals(result)){
                        // Result "1" opens the list with status "20". Any other value, including
                        // null, opens the account info screen.
                        intent.setClass(WealthExchangeWebViewActivity.this, WealthExchangeListActivity.class);
                        intent.putExtra("exchangeStatus", "20");
                    }else {
                        //跳转到权益账户页面
                        intent.setClass(WealthExchangeWebViewActivity.this, WealthAccountInfoActivity.class);
                    }
                    startActivity(intent);
                    ToastUtils2.showToast(Application.getInstance(), "1".equals(result)?"兑换成功":"兑换失败");
                    finish();
                }
            });
        }
        //回收回调
        @JavascriptInterface
        public void recoveryCallback(final String result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    //跳转到已回收页面
                    if ("1".equals(result)){
                        // Result "1" opens the list with status "100", and any other value opens
                        // it with status "20". Both use the same list screen.
                        intent.putExtra("exchangeStatus", "100");
                    }else {
                        intent.putExtra("exchangeStatus", "20");
                    }
                    //跳转到权益列表
                    intent.setClass(WealthExchangeWebViewActivity.this, WealthExchangeListActivity.class);
                    // The new screen starts before finish, so this web view is closed behind it.
                    startActivity(intent);
                    ToastUtils2.showToast(Application.getInstance(), "1".equals(result)?"回收成功":"回收失败");
                    finish();
                }
            });
        }
    }

    //webview控制类
    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The alert is shown as a native dialog, and the JsResult is confirmed at once so the
            // script continues without waiting for the button. Returning true tells the WebView
            // that the alert was handled here.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message)
                    .setPositiveButton("确定",null);
            builder.setCancelable(false);
            AlertDialog dialog=builder.create();
            dialog.show();
            result.confirm();
            return true;
        }

    };

    @Override
    public void onDestroy() {
        // The WebView is removed from its parent first, then stopped, cleared and destroyed, so
        // destroy runs on a detached view.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing the pause on lets the WebView pause its own processing. onResume below resumes
        // it.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }
}
