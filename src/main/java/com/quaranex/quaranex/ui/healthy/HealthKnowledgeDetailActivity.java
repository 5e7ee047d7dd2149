/*
 * Loads one health knowledge entry by the id passed in the Intent and shows its title, a list of
 * linked goods and its HTML body in a WebView. onCreate reads seqId and calls loadDetail; on a
 * successful response the title is set, showGoods builds the goods list, and the content is
 * wrapped by AppNav.wrapHtml and loaded. The WebView clients and settings are applied in that same
 * branch, so only when the content is non-empty. onDestroy detaches and tears down the WebView
 * before the base class runs.
 */
package com.quaranex.quaranex.ui.healthy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.HealthyKnowledgeDetailModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.healthy.adapter.HealthyKnowledgeGoodsAdapter;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;

import app.api.ShopApi;

import app.common.AppNav;
import app.common.ToastUtils2;

import callback.SingleDataCallback;

import java.util.List;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class HealthKnowledgeDetailActivity extends BaseActivity {


    @BindView(R.id.rv_goods)
    public RecyclerView rvGoods;

    @BindView(R.id.knowledge_title)
    public TextView knowledgeTitle;

    @BindView(R.id.web_view)
    public WebView webView;

    public HealthyKnowledgeGoodsAdapter goodsAdapter;
    public ShopApi api;
    /**
     * Holds -1 when the Intent carried no "seqId" extra; that value is still sent in the request.
     */
    public Long seqId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new ShopApi(this);
        seqId = getIntent().getLongExtra("seqId", -1);
        loadDetail();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_health_knowledge_detail;
    }


    public final void loadDetail() {
        api.getHealthyKnowledgeDetail(seqId, new SingleDataCallback<HealthyKnowledgeDetailModel>(HealthyKnowledgeDetailModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // On a network error only a toast is shown; the title, goods and body stay empty.
                ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<HealthyKnowledgeDetailModel> response, int id) {
                super.onResponse(response, id);
                // A failed result, null data or null knowledge each leave the screen empty with no
                // message.
                if (response.isSuccess()) {
                    HealthyKnowledgeDetailModel data = response.getData();
                    if (data != null) {
                        if (data.knowledge != null) {
                            knowledgeTitle.setText(data.knowledge.knowledgeTitle);
                            // The goods list gets an adapter only when there is at least one item;
                            // otherwise rvGoods stays without one.
                            if (data.knowledge.itemstyles != null && !data.knowledge.itemstyles.isEmpty()) {
                                showGoods(data.knowledge.itemstyles);
                            }
                            if (!TextUtils.isEmpty(data.knowledge.knowledgeContent)) {
                                // With a null base URL the page has no origin of its own, so
                                // relative links in the content cannot resolve against a server.
                                String html = AppNav.wrapHtml(data.knowledge.knowledgeContent);
                                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                                // Clients and settings are reapplied on each successful load with
                                // content.
                                webView.setWebChromeClient(webChromeClient);
                                webView.setWebViewClient(webViewClient);
                                webSettings = webView.getSettings();
                                webSettings.setJavaScriptEnabled(true); // 允许JS代码,默认是False
                                webSettings.setAllowContentAccess(true);
                                // 是否允许通过js脚本自动打开窗口,默认是false
                                webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
                                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置 缓存模式
                                webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
                                webSettings.setAllowFileAccess(true); // 设置可以访问文件
                                webSettings.setUseWideViewPort(true); // 将图片调整到适合WebView的大小
                                webSettings.setDatabaseEnabled(true);// 开启 database storage API 功能
                                webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
                                webSettings.setSupportZoom(false); // 不支持缩放
                                webSettings.setBuiltInZoomControls(false);// 关闭内置缩放控件
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * The click listener captures itemstyles and indexes it by position, so it must be the same
     * list the adapter shows.
     */
    public final void showGoods(List<HealthyKnowledgeDetailModel.KnowledgeDTO.ItemstylesDTO> itemstyles) {
        if (itemstyles != null && !itemstyles.isEmpty()) {
            goodsAdapter = new HealthyKnowledgeGoodsAdapter(R.layout.list_healthy_knowledge_goods, itemstyles);
            rvGoods.setAdapter(goodsAdapter);
            goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    HealthyKnowledgeDetailModel.KnowledgeDTO.ItemstylesDTO dto = itemstyles.get(position);
                    Intent intent = new Intent(HealthKnowledgeDetailActivity.this, GoodsDetailActivity.class);
                    // The goods screen receives the item's seqId under the key "id", not "seqId".
                    intent.putExtra("id", dto.seqId);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Created with the activity, before onCreate, so it exists by the time loadDetail attaches it.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView from navigating when a link is followed, so the
            // loaded article stays on screen.
            return true;
        }


        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Delegates to the default, so no request is intercepted or replaced.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

    };

    public WebSettings webSettings;
    /**
     * Attached alongside webViewClient once content is loaded; only onJsAlert changes default
     * behaviour.
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {

        /**
         * 此处可以截获js中的alert信息并提示
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            // The alert is confirmed at once, so the script resumes without waiting for the dialog
            // to be dismissed.
            result.confirm();
            // Returning true tells the WebView the alert was handled, so it shows no dialog of its
            // own.
            return true;
        }

        // Has no @Override but matches WebChromeClient's signature, so it still overrides it and
        // ignores progress.
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    public void onDestroy() {
        if (null != webView) {
            ViewParent parent = webView.getParent();
            // The WebView is taken out of the view hierarchy before destroy is called on it.
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            // Turning off JavaScript and loading an empty page stops the old content's scripts
            // before the history and views are cleared.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        // The base class runs after the WebView is torn down, while the webView field is still
        // set.
        super.onDestroy();
    }
}
