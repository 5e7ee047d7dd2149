/*
 * Search entry screen for group buys. It keeps typed keywords in a shared-preferences string set
 * and shows them as tappable chips. A search or a chip tap opens the result screen, passing the
 * keyword only when it is not empty, and finishes this screen. History is redrawn on every
 * onResume, and clearing it removes both the stored set and the chips.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

import java.util.LinkedHashSet;
import java.util.Set;

public class GroupBuySearchActivity extends BaseActivity {
    @BindView(R.id.qmuifl_history)
    public QMUIFloatLayout qmuiflHistory;

    @BindView(R.id.et_search)
    public EditText etSearch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_search;
    }

    private void onHistoryItemClick(String keyword, View view) {
        openSearchResult(keyword);
    }

    /**
     * Being a set, the history absorbs duplicates, so searching the same word twice stores it
     * once.
     */
    public void saveHistory(String content) {
        // Copy first: the set returned by SharedPreferences must not be modified in place.
        Set<String> history = new LinkedHashSet<>(SPUtils.getInstance().getStringSet("search_group_buy_history", new LinkedHashSet<>()));
        history.add(content);
        SPUtils.getInstance().put("search_group_buy_history", history);
    }

    public final void openSearchResult(String content) {
        Intent intent = new Intent(GroupBuySearchActivity.this, GroupBuySearchResultActivity.class);
        // An empty search still opens the result screen, just without a keyword extra.
        if (!TextUtils.isEmpty(content)) {
            intent.putExtra("keyword", content);
        }
        startActivity(intent);
        // Finishing removes this screen from the back stack, so leaving the results does not
        // return here.
        finish();
    }

    public final void loadHistory() {
        // Cleared first because this runs on every resume; without it the chips would pile up.
        qmuiflHistory.removeAllViews();
        Set<String> history = SPUtils.getInstance().getStringSet("search_group_buy_history");
        if (history != null) {
            for (String content : history) {
                TextView tvHistoryItem = new TextView(this);
                tvHistoryItem.setBackground(getDrawable(R.drawable.shape_round_f6));
                tvHistoryItem.setPadding(6, 6, 6 ,6);
                tvHistoryItem.setTextColor(ColorUtils.string2Int("#ff333333"));
                tvHistoryItem.setTextSize(13);
                tvHistoryItem.setText(content);
                // Each chip captures its own keyword, so a tap searches exactly that text.
                tvHistoryItem.setOnClickListener(v -> onHistoryItemClick(content, v));
                qmuiflHistory.addView(tvHistoryItem);
            }
        }
    }

    @OnClick(R.id.btn_clear_history)
    public void clearHistory() {
        SPUtils.getInstance().remove("search_group_buy_history");
        qmuiflHistory.removeAllViews();
    }

    @OnClick(R.id.btn_search)
    public void onClickSearch() {
        String content = etSearch.getText().toString();
        // Empty input is not saved to history, but the search still runs.
        if (!TextUtils.isEmpty(content)) {
            saveHistory(content);
        }
        openSearchResult(content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate rebuilds the chips from the stored set each time
        // the screen comes back to the foreground.
        loadHistory();
    }
}
