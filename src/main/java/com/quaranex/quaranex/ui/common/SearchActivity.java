/*
 * Runs the search screen, which has three parts. A text box opens the goods list on an IME search
 * or send action, or on the Enter key. A wrapping list shows hot keywords fetched from the server.
 * A row of past search words is read from SharedPreferences through SPUtils. Setup order matters:
 * the hot-list callback uses hotList, hotAdapter and api, so all three are set before the first
 * request, and history is rebuilt on every onResume. Every search path ends in openGoodsList,
 * which passes on the keyword and, when the activity was started with it, the ichFlag extra.
 */
package com.quaranex.quaranex.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.adapter.SearchHotAdapter;
import com.quaranex.quaranex.model.HotSearchModel;
import com.quaranex.quaranex.model.req.BasePageReq;
import com.quaranex.quaranex.server.results.PageDataResult;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.common.AppNav;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 搜索界面
 *
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.qmfl_history)
    public QMUIFloatLayout qmuiflHistory;
    @BindView(2131231749)
    public RecyclerView hotRv;
    public SearchHotAdapter hotAdapter;
    public List<HotSearchModel> hotList;
    public ShopApi api;
    /**
     * Read from the starting intent's "ichFlag" extra and false when that extra is absent;
     * openGoodsList forwards it only when true.
     */
    public boolean ichFlag;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and uses etSearch, so the view field must already be set by
        // then.
        initSearchInput();
        api = new ShopApi(this);
        // Must run before loadHotSearches, because the response callback clears and refills
        // hotList and notifies hotAdapter.
        initHotList();
        loadHotSearches();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so words saved while the goods list was open appear when the user
        // comes back here.
        loadSearchHistory();
    }

    /**
     * 加载所有热门搜索词
     */
    public final void loadHotSearches() {
        BasePageReq param = new BasePageReq();
        // Page 1 with a limit of 999 asks for the hot words in a single page rather than paging
        // through them.
        param.page = 1;
        param.limit = 999;
        api.searchHotSearchKeys(param, new PageDataCallback<HotSearchModel>(HotSearchModel.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(PageDataResult<HotSearchModel> response, int id) {
                super.onResponse(response, id);
                // On success the list is rebuilt in place. It is cleared, then the fixed "优品卡"
                // entry is re-added so it stays at position 0, then the server results are
                // appended. On error the previous contents remain.
                if (response.isSuccess()) {
                    hotList.clear();
                    hotAdapter.notifyDataSetChanged();
                    HotSearchModel youPinHot = new HotSearchModel();
                    youPinHot.isYouPin = true;
                    youPinHot.keywords = "优品卡";
                    hotList.add(youPinHot);
                    hotList.addAll(response.getDatas());
                    hotAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 初始化搜索框
     */
    public final void initSearchInput() {
        Intent starter = getIntent();
        if (starter != null) {
            ichFlag = starter.getBooleanExtra("ichFlag", false);
        }
        AppNav.setSizedHint(etSearch, "商品名、品牌、分类", 14);
        // 注册键盘回车事件
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions usually arrive with a null event, hence the null check before
                // reading the key code; a hardware Enter key matches through the event instead.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 搜索，结束当前界面
                    String search = etSearch.getText().toString().trim();
                    // Input that is empty or only spaces does nothing and the screen stays open.
                    // Otherwise the goods list is started and this screen finishes.
                    if (!TextUtils.isEmpty(search)) {
                        startSearch(SearchActivity.this, search);
                        finish();
                    }
                }
                // Returns true for every action, including ones that searched nothing, so the
                // editor action is always consumed here.
                return true;
            }
        });
    }

    public final void initHotList() {
        // Seeds the list with the fixed "优品卡" entry, so it shows before the server reply arrives.
        hotList = new ArrayList<>();
        HotSearchModel youPinHot = new HotSearchModel();
        youPinHot.isYouPin = true;
        youPinHot.keywords = "优品卡";
        hotList.add(youPinHot);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setFlexWrap(1);
        flexboxLayoutManager.setAlignItems(2);
        flexboxLayoutManager.setJustifyContent(0);
        hotRv.setLayoutManager(flexboxLayoutManager);
        // The adapter is built on hotList itself, so clicked positions index straight into that
        // list.
        hotAdapter = new SearchHotAdapter(R.layout.item_search_hot_word, hotList);
        hotRv.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Entry 0 searches for "优品卡" like any other keyword. Unlike the keyboard path,
                // this screen is not finished.
                startSearch(SearchActivity.this, hotList.get(position).keywords);
            }
        });
    }

    /**
     * 读取之前搜索记录
     */
    public final void loadSearchHistory() {
        // Clears first, so repeated resumes do not stack duplicate labels.
        qmuiflHistory.removeAllViews();
        // Read with no default, so it is null when nothing has been saved, and then no labels are
        // built.
        Set<String> searchHistory = SPUtils.getInstance().getStringSet("search_history");
        if (searchHistory != null) {
            for (String s : searchHistory) {
                TextView label = new TextView(this);
                label.setBackground(getDrawable(R.drawable.bg_search_item));
                label.setPadding(6, 6, 6, 6);
                label.setTextColor(ColorUtils.string2Int("#ff333333"));
                label.setTextSize(13);
                label.setText(s);
                // Every label shares the activity as its click listener; onClick reads the label's
                // text as the keyword.
                label.setOnClickListener(this);
                qmuiflHistory.addView(label);
            }
        }
    }

    /**
     * 取消(退出界面)
     */
    @OnClick(R.id.tv_cancel)
    public void cancel() {
        // Behaves exactly like the back key.
        onBackPressed();
    }

    /**
     * 清除搜索记录
     */
    @OnClick(2131231901)
    public void clearHistory() {
        // Removes the stored key and the shown labels together; the hot list is untouched.
        SPUtils.getInstance().remove("search_history");
        qmuiflHistory.removeAllViews();
    }

    /**
     * 刷新搜索词
     */
    @OnClick(2131232791)
    public void searchChange() {
        // Re-requests the hot words; the list is replaced only if the request succeeds.
        loadHotSearches();
    }

    /**
     * 跳转商品列表
     *
     * @param searchKey 搜索词
     */
    public final void openGoodsList(String searchKey) {
        Intent intent = new Intent(this, GoodsListActivity.class);
        // An empty or null key leaves out the "keyword" extra, so the goods list receives no extra
        // rather than "".
        if (!TextUtils.isEmpty(searchKey)) {
            intent.putExtra("keyword", searchKey);
        }
        // The flag is added only when true, so the receiver sees the extra absent rather than
        // false.
        if(ichFlag){
            intent.putExtra("ichFlag", ichFlag);
        }
        startActivity(intent);
    }

    /**
     * 搜索
     *
     * @param searchKey 搜索词
     */
    public static void startSearch(SearchActivity act, String searchKey) {
        // Delegates to openGoodsList and does not finish the activity.
        act.openGoodsList(searchKey);
    }

    /**
     * 缓存搜索词
     *
     * @param s 搜索词
     */
    public static void saveSearchHistory(String s) {
        // A copy of the stored set (or an empty one): the set SharedPreferences returns must not be
        // changed in place, or the put sees no change and nothing is written to disk. Adding a word
        // that is already there leaves the set unchanged.
        Set<String> searchHistory = new LinkedHashSet<>(SPUtils.getInstance().getStringSet("search_history", new LinkedHashSet<>()));
        searchHistory.add(s);
        // Written under the same "search_history" key that loadSearchHistory reads and
        // clearHistory removes.
        SPUtils.getInstance().put("search_history", searchHistory);
    }

    @Override
    public void onClick(View v) {
        // Only TextView clicks, which here are the history labels, are handled; the label's shown
        // text becomes the search word.
        if (v instanceof TextView) {
            openGoodsList(((TextView) v).getText().toString());
        }
    }
}
