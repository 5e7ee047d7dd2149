/*
 * Provides a reusable paged list fragment: subclasses supply the adapter through createAdapter and
 * do the fetching in loadData(page, action). onCreateView inflates a fixed layout, binds it,
 * resets page to 1, and wires the optional swipe-refresh layout, a vertical LinearLayoutManager
 * and a load-more scroll listener. Loads start from four places, each with its own action code:
 * becoming visible and resuming pass 1, pull-to-refresh passes 2, and scrolling near the end
 * passes 3. The triggers consult the shared fields loading, hasMore, items and page, and this
 * class itself never changes loading, hasMore or items.
 */
package com.quaranex.quaranex.ui.order;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Nullable
    @BindView(R.id.m_layout)
    public SwipeRefreshLayout mLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_no_data)
    public ImageView ivNoData;
    public LinearLayoutManager layoutManager;
    public Boolean loading = false;
    public int page = 1;
    public int pageSize = 10;
    public Boolean hasMore = false;
    public List<Object> items = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    /**
     * Read from the "status" fragment argument in onCreate; stays null when no arguments were
     * given.
     */
    public String status;
    /**
     * Set once the view hierarchy exists so setUserVisibleHint does not load before recyclerView
     * is bound.
     */
    public Boolean viewCreated = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getString("status");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, container, false);
        ButterKnife.bind(this, view);
        this.page = 1;
        setupRefreshLayout();
        this.adapter = createAdapter();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener());
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        viewCreated = true;

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes can arrive before onCreateView; the viewCreated check skips loading
        // then, and becoming visible always restarts from page 1.
        if (getUserVisibleHint() && viewCreated) {
            this.page = 1;
            loadData(this.page, 1);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the visibility path, resuming reloads the current page without resetting it.
        loadData(this.page, 1);

    }

    public void setupRefreshLayout() {
        // mLayout is bound optionally and may be absent from the layout, in which case
        // pull-to-refresh is not set up.
        if (mLayout == null) return;
        this.mLayout.setColorSchemeResources(R.color.mainColor, R.color.colorAccent);
        this.mLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
        this.mLayout.setSize(SwipeRefreshLayout.DEFAULT);
        // Starts in the refreshing state; stopping the spinner is left to the code that completes
        // the load.
        this.mLayout.setRefreshing(true);
        this.mLayout.setOnRefreshListener(this);

    }

    @Override
    public void onRefresh() {

        // A refresh while a load is in flight, or without a refresh layout, is ignored.
        if (this.mLayout == null || loading) return;
        this.page = 1;
        loadData(1, 2);
        this.mLayout.setRefreshing(true);
    }

    public abstract void loadData(int page, int action);

    public abstract RecyclerView.Adapter createAdapter();

    /** 滑动加载更多*/
    public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Load-more needs hasMore, a non-empty item list and no load in progress; hasMore
            // starts false, so nothing loads here until it is set.
            if (!hasMore || items.isEmpty() || loading) return;
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int itemCount =  layoutManager.getItemCount();
            // Fires when the last visible row is within two of the end while scrolling down, e.g.
            // 10 items and last visible position 8 gives 8 >= 8. page is incremented before the
            // call, so page 1 requests page 2.
            if (lastVisibleItemPosition >= itemCount - 2 && dy > 0) {
                loadData(++page, 3);
            }
        }
    }
}
