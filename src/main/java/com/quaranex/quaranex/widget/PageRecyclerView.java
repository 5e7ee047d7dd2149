package com.quaranex.quaranex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A horizontally paged grid: pages of rows x columns cells, filled row by row, swiped one page at
 * a time, with an optional PageIndicatorView showing the current page.
 */
public class PageRecyclerView extends RecyclerView {

    private int rows = 1;
    private int columns = 1;
    private int pageMargin;
    private int scrollOffset;
    private int currentPage;
    private PageIndicatorView indicator;

    public PageRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setPageSize(int rows, int columns) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        setLayoutManager(new GridLayoutManager(getContext(), this.rows, GridLayoutManager.HORIZONTAL, false));
    }

    /**
     * Space kept at both sides of every page, in pixels.
     */
    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    public void setIndicator(PageIndicatorView indicator) {
        this.indicator = indicator;
    }

    private int pageCount() {
        Adapter<?> adapter = getAdapter();
        return adapter == null ? 0 : adapter.getItemCount() / (rows * columns);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (getLayoutManager() == null) {
            setPageSize(rows, columns);
        }
        super.setAdapter(adapter);
        scrollOffset = 0;
        currentPage = 0;
        if (indicator != null) {
            indicator.initIndicator(pageCount());
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scrollOffset += dx;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && getWidth() > 0) {
            // A drag that ends between pages settles on the nearest one.
            int page = Math.round(scrollOffset / (float) getWidth());
            if (scrollOffset != page * getWidth()) {
                smoothScrollBy(page * getWidth() - scrollOffset, 0);
            } else {
                setCurrentPage(page);
            }
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (getWidth() <= 0 || Math.abs(velocityX) < getMinFlingVelocity()) {
            return super.fling(velocityX, velocityY);
        }
        // A fling turns exactly one page.
        int page = currentPage + (velocityX > 0 ? 1 : -1);
        page = Math.max(0, Math.min(page, pageCount() - 1));
        smoothScrollBy(page * getWidth() - scrollOffset, 0);
        return true;
    }

    private void setCurrentPage(int page) {
        if (page != currentPage) {
            currentPage = page;
            if (indicator != null) {
                indicator.setSelectedPage(page);
            }
        }
    }

    /**
     * Builds and binds the cells of the pages.
     */
    public interface PageAdapterCallback {

        RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        void onBindViewHolder(RecyclerView.ViewHolder holder, int position);
    }

    /**
     * Lays the data out page by page; the last page is padded with empty, hidden cells.
     */
    public class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<?> data;
        private final PageAdapterCallback callback;

        public PageAdapter(List<?> data, PageAdapterCallback callback) {
            this.data = data;
            this.callback = callback;
        }

        @Override
        public int getItemCount() {
            int pageSize = rows * columns;
            int pages = (data.size() + pageSize - 1) / pageSize;
            return pages * pageSize;
        }

        /**
         * The data index shown at an adapter position: the grid fills column by column, a page
         * is read row by row.
         */
        private int dataIndex(int position) {
            int pageSize = rows * columns;
            int page = position / pageSize;
            int index = position % pageSize;
            int row = index % rows;
            int column = index / rows;
            return page * pageSize + row * columns + column;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return callback.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int column = (position % (rows * columns)) / rows;
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // The layout manager knows the width already while the grid is being measured.
            params.width = Math.max(0, getLayoutManager().getWidth() - 2 * pageMargin) / columns;
            if (params instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) params;
                margins.leftMargin = column == 0 ? pageMargin : 0;
                margins.rightMargin = column == columns - 1 ? pageMargin : 0;
            }
            holder.itemView.setLayoutParams(params);
            int index = dataIndex(position);
            if (index < data.size()) {
                holder.itemView.setVisibility(View.VISIBLE);
                callback.onBindViewHolder(holder, index);
            } else {
                holder.itemView.setVisibility(View.INVISIBLE);
                holder.itemView.setOnClickListener(null);
            }
        }
    }
}
