/*
 * Shows locally stored browse records in a three-column grid, grouped under date headers.
 * setupViews creates the sections list, adapter and refresh listeners, then initData creates
 * seenKeys and requests the first batch. requestHistory queries BrowseRecordService with a record
 * offset and count. On a non-empty result, an offset of 0 clears the list and the known dates,
 * buildSections turns the records into header and item entries, and the offset moves forward by
 * the number of records. Tapping an item entry opens the goods detail for that record.
 */
package com.quaranex.quaranex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.adapter.BrowseSectionAdapter;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;

import section.BrowseSection;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.browse.dao.BrowseRecordItem;

import history.BrowseRecordService;


public class HistoryActivity extends AppCompatActivity {

    @BindView(R.id.browse_rv)
    public RecyclerView browseRv;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    public List<BrowseSection> sections;
    public BrowseSectionAdapter browseAdapter;
    /**
     * An offset in records, not a page number, starting at 0.
     */
    public int page = 0;
    /**
     * Dates that already have a header; kept across loads so a date that continues into the next
     * batch gets no second header.
     */
    public Set<String> seenKeys;

    // Adds a header entry before the first record of each section title not shown yet.
    public final List<BrowseSection> buildSections(List<BrowseRecordItem> records) {
        List<BrowseSection> items = new ArrayList<>();

        for (int i = 0; i < records.size(); i++) {
            BrowseRecordItem record = records.get(i);
            // Example: records dated A, A, B give header A, record, record, header B, record, so
            // five entries.
            if (!seenKeys.contains(record.getBrowseDate())) {
                items.add(new BrowseSection(true, record.getBrowseDate()));
                seenKeys.add(record.getBrowseDate());
            }
            items.add(new BrowseSection(false, record));
        }
        return items;
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);

        setupViews();
        initData();
    }

    public final void initData() {
        seenKeys = new HashSet<>();
        // seenKeys must be created before this request, since buildSections reads it when the
        // result arrives.
        requestHistory(page, 10);
    }

    public final void setupViews() {
        sections = new ArrayList<>();
        browseRv.setLayoutManager(new GridLayoutManager(this, 3));
        browseAdapter = new BrowseSectionAdapter(R.layout.browse_item, R.layout.browse_header, sections);
        browseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions index sections directly, so header entries count too; taps on headers
                // do nothing.
                BrowseSection section = sections.get(position);
                if (!section.isHeader()) {
                    BrowseRecordItem record = (BrowseRecordItem) section.getData();
                    Intent intent = new Intent(HistoryActivity.this, GoodsDetailActivity.class);
                    // The record's goods uuid is passed under the key "id".
                    intent.putExtra("id", record.getGoodsUuid());
                    startActivity(intent);
                }
            }
        });
        browseRv.setAdapter(browseAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Offset 0 makes the success handler clear the list and the known dates before
                // refilling.
                page = 0;
                requestHistory(page, 10);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                requestHistory(page, 10);
            }
        });
    }

    public final void requestHistory(int page, int limit) {
        BrowseRecordService.queryRecords(page, limit)
                .compose(RxUtils.applySchedulers())
                .subscribe(new SingleObserver<List<BrowseRecordItem>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(@io.reactivex.annotations.NonNull List<BrowseRecordItem> browseRecordItems) {
                        // An empty result leaves the list and offset unchanged, so a refresh that
                        // finds nothing keeps the rows already shown.
                        if (!browseRecordItems.isEmpty()) {
                            // Checks the field rather than the parameter, so any load run while
                            // the offset is 0 replaces the list.
                            if (HistoryActivity.this.page == 0) {
                                sections.clear();
                                seenKeys.clear();
                                browseAdapter.notifyDataSetChanged();
                            }
                            sections.addAll(buildSections(browseRecordItems));
                            browseAdapter.notifyDataSetChanged();
                            // The offset counts loaded records only, not the header entries.
                            HistoryActivity.this.page += browseRecordItems.size();
                        }
                        // Both indicators are stopped because either refresh or load-more may have
                        // started this load.
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Failures show nothing to the user; only the loading indicators are
                        // stopped.
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }
}
