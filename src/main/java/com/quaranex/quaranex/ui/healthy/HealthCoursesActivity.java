/*
 * Shows a paged, pull-to-refresh list of healthy courses and opens a detail screen for a tapped
 * course. onCreate builds the API client, wires the list adapter and the refresh listeners, then
 * fetches the first page. Each request sends the shared page counter. The response callback adds
 * results to the shared courses list, moves the counter forward and ends the refresh or load-more
 * animation, whether the call succeeds or fails. Refresh resets the counter to 1, so the next
 * response replaces the list instead of adding to it.
 */
package com.quaranex.quaranex.ui.healthy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.HealthyCoursesModel;
import com.quaranex.quaranex.model.req.QueryHealthyCoursesReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.healthy.adapter.HealthyCoursesListAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class HealthCoursesActivity extends BaseActivity {


    @BindView(R.id.rv_courses)
    public RecyclerView rvCourses;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    public HealthyCoursesListAdapter coursesAdapter;

    public List<HealthyCoursesModel> courses;

    public ShopApi api;
    /**
     * The 1-based number of the next page to fetch; only a successful, non-empty response moves it
     * forward.
     */
    public int page = 1;


    /**
     * Example: the first page returns 10 courses, so the list is cleared and filled with 10, and
     * page becomes 2. A later load-more asks for page 2; if that returns an empty list, page stays
     * at 2 and the next pull asks for it again.
     */
    public final void requestCourses() {
        QueryHealthyCoursesReq req = new QueryHealthyCoursesReq();
        req.page = page;
        api.searchHealthyCourses(req, new PageDataCallback<HealthyCoursesModel>(HealthyCoursesModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                smartRefreshLayout.finishLoadMore();
                // Both spinners are stopped because the request may have come from either a
                // refresh or a load-more.
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<HealthyCoursesModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    List<HealthyCoursesModel> createUser = result.getDatas();
                    if (createUser != null) {
                        // Page 1 means a first load or a pull-to-refresh, so the old rows are
                        // dropped before the new ones are added.
                        if (page == 1) {
                            courses.clear();
                            coursesAdapter.notifyDataSetChanged();
                        }
                        courses.addAll(createUser);
                        coursesAdapter.notifyDataSetChanged();

                        if (!createUser.isEmpty()) {
                            page++;
                        }
                    }
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    public final void initViews() {
        // The adapter holds this same list instance, so later clear and addAll calls on courses
        // appear after notifyDataSetChanged.
        courses = new ArrayList<>();
        coursesAdapter = new HealthyCoursesListAdapter(R.layout.item_healthy_courses_list, courses);
        rvCourses.setAdapter(coursesAdapter);
        coursesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes the shared courses list, which the adapter shows in the same
                // order.
                HealthyCoursesModel model = courses.get(position);
                Intent intent = new Intent();
                // The detail screen reads this extra under the key "seqId" to load the course.
                intent.putExtra("seqId",model.styleId);
                intent.setClass(HealthCoursesActivity.this, HealthCoursesDetailActivity.class);
                startActivity(intent);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestCourses();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestCourses();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new ShopApi(this);
        initViews();
        // initViews must run first because the response callback uses courses and coursesAdapter.
        requestCourses();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_courses;
    }
}
