/*
 * Health landing screen. onCreate creates the API client and loadData starts five independent
 * requests: categories, banners, recommended courses, recommended knowledge and brands. Each
 * successful callback hands its list to a show method, which builds the adapter and the navigation
 * on tap. A null or empty list leaves that section as it was. Responses may come back in any
 * order, and no method depends on another having run. showCategories fills the ViewPager2 with one
 * fragment per category and names the tabs. The two bound buttons open the full course and
 * knowledge screens.
 */
package com.quaranex.quaranex.ui.healthy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.HealthyBrandModel;
import com.quaranex.quaranex.model.HealthyCoursesModel;
import com.quaranex.quaranex.model.HealthyKnowledgesModel;
import com.quaranex.quaranex.model.HealthyModel;
import com.quaranex.quaranex.model.HomeBannerModel;
import com.quaranex.quaranex.model.req.QueryHealthyCoursesReq;
import com.quaranex.quaranex.model.req.QueryHealthyKnowledgesReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.common.GoodsListActivity;
import com.quaranex.quaranex.ui.healthy.adapter.HealthyBrandAdapter;
import com.quaranex.quaranex.ui.healthy.adapter.HealthyCoursesAdapter;
import com.quaranex.quaranex.ui.healthy.adapter.HealthyKnowledgesAdapter;
import com.quaranex.quaranex.ui.home.adapter.BannerImageAdapter;
import com.quaranex.quaranex.ui.live.PhotoUserActivity;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.RotateYTransformer;
import com.youth.banner.util.BannerUtils;

import app.api.ShopApi;

import callback.PageDataCallback;
import callback.SingleDataCallback;

import java.util.List;

import app.common.ToastUtils2;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class HealthyActivity extends BaseActivity {
    /**
     * Created in onCreate before loadData uses it.
     */
    public ShopApi api;
    @BindView(R.id.banner_goods)
    public Banner bannerGoods;
    public int pageIndex = 1;
    public HealthyCoursesAdapter coursesAdapter;
    @BindView(R.id.rv_courses)
    public RecyclerView rvCourses;
    @BindView(R.id.rv_knowledge)
    public RecyclerView rvKnowledge;
    @BindView(R.id.rv_brand)
    public RecyclerView rvBrand;
    public HealthyKnowledgesAdapter knowledgesAdapter;
    public HealthyBrandAdapter brandAdapter;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager2)
    public ViewPager2 viewPager2;
    /**
     * Kept after attach so that the tabs stay linked to viewPager2's pages.
     */
    public TabLayoutMediator tabLayoutMediator;

    @Override
    public int getLayoutId() {
        return R.layout.healthy_page;
    }

    public final void showBanners(List<HomeBannerModel.BannersDTO> banners) {
        if (banners == null || banners.isEmpty()) {
            return;
        }
        BannerImageAdapter adapter = new BannerImageAdapter(banners);
        // Adds a lifecycle observer and a gallery effect, rounds the corners to 10dp, sets a
        // rotate-Y transformer, loops every 15000 ms, adds a circle indicator, and then starts the
        // banner.
        bannerGoods.setAdapter(adapter).addBannerLifecycleObserver(this).setBannerGalleryEffect(20, 6, 1.0f).setBannerRound2(BannerUtils.dp2px(10.0f))
                .addPageTransformer(new RotateYTransformer()).setLoopTime(15000).setIndicator(new CircleIndicator(this)).start();
        // Captured so that the listener below can build its intents.
        HealthyActivity activity = this;
        adapter.setOnBannerListener(new OnBannerListener<HomeBannerModel.BannersDTO>() {
            @Override
            public void OnBannerClick(HomeBannerModel.BannersDTO data, int position) {
                // "L" needs a login check first, "I" passes forwardActionId as "id" to the goods
                // detail screen, "P" opens HealthyFruitActivity, and any other forwardType does
                // nothing.
                if ("L".equals(data.forwardType)) {
                    boolean login = checkLogin(true);
                    if (login) {
                        startActivity(new Intent(activity, PhotoUserActivity.class));
                    }
                } else if ("I".equals(data.forwardType)) {
                    Intent intent = new Intent(activity, GoodsDetailActivity.class);
                    intent.putExtra("id", data.forwardActionId);
                    startActivity(intent);
                } else if ("P".equals(data.forwardType)) {
                    Intent intent = new Intent(activity, HealthyFruitActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    public final void showBrands(List<HealthyBrandModel> brands) {
        if (brands == null || brands.isEmpty()) {
            return;
        }
        brandAdapter = new HealthyBrandAdapter(R.layout.healthy_brand_item_view, brands);
        rvBrand.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tap position indexes the same list given to the adapter, so the two must
                // stay in step.
                HealthyBrandModel model = brands.get(position);
                Intent intent = new Intent(HealthyActivity.this, GoodsListActivity.class);
                // GoodsListActivity reads the brand id and name under these exact keys.
                intent.putExtra("healthy_brand_id_key", model.seqId);
                intent.putExtra("healthy_brand_name_key", model.brandNameCn);
                startActivity(intent);
            }
        });
    }

    public final void showCourses(List<HealthyCoursesModel> courses) {
        if (courses == null || courses.isEmpty()) {
            return;
        }
        coursesAdapter = new HealthyCoursesAdapter(R.layout.healthy_course_item_view, courses);
        rvCourses.setAdapter(coursesAdapter);
        coursesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                HealthyCoursesModel model = courses.get(position);
                Intent intent = new Intent();
                // The "seqId" extra carries styleId here, not a seqId field.
                intent.putExtra("seqId", model.styleId);
                intent.setClass(HealthyActivity.this, HealthCoursesDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    public final void showKnowledges(List<HealthyKnowledgesModel> knowledges) {
        if (knowledges == null || knowledges.isEmpty()) {
            return;
        }
        knowledgesAdapter = new HealthyKnowledgesAdapter(R.layout.healthy_knowledge_item_view, knowledges);
        rvKnowledge.setAdapter(knowledgesAdapter);
        knowledgesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                HealthyKnowledgesModel model = knowledges.get(position);
                Intent intent = new Intent();
                // Here "seqId" carries the knowledge item's own seqId.
                intent.putExtra("seqId", model.seqId);
                intent.setClass(HealthyActivity.this, HealthKnowledgeDetailActivity.class);
                startActivity(intent);
            }
        });
    }


    public final void loadData() {
        api.getHealthy(new SingleDataCallback<HealthyModel>(HealthyModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Only the category request reports failure to the user, with a toast of the
                // exception message; the other requests' onError just defers to the base callback.
                ToastUtils2.show(Application.getInstance(), e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<HealthyModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    // Success with no data is treated as nothing to show.
                    if (result.getData() == null) {
                        return;
                    }
                    if (result.getData().healthyCategorys != null) {
                        showCategories(result.getData().healthyCategorys);
                    }
                }
            }
        });
        api.getBanners("2", new SingleDataCallback<HomeBannerModel>(HomeBannerModel.class) {
            @Override
            public void onResponse(SingleDataResult<HomeBannerModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    HomeBannerModel model = result.getData();
                    if (model == null) {
                        return;
                    }
                    showBanners(model.banners);
                }
            }
        });
        QueryHealthyCoursesReq q_req = new QueryHealthyCoursesReq();
        // The same value, 1, is sent as recommendStyle for courses and as recommend for knowledge.
        int flag = 1;
        q_req.recommendStyle = flag;
        api.searchHealthyCourses(q_req, new PageDataCallback<HealthyCoursesModel>(HealthyCoursesModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(PageDataResult<HealthyCoursesModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    showCourses(result.getDatas());
                }
            }
        });
        QueryHealthyKnowledgesReq kq_req = new QueryHealthyKnowledgesReq();
        kq_req.recommend = flag;
        api.searchHealthyKnowledges(kq_req, new PageDataCallback<HealthyKnowledgesModel>(HealthyKnowledgesModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(PageDataResult<HealthyKnowledgesModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    showKnowledges(result.getDatas());
                }
            }
        });
        api.getHealthyBrands(new PageDataCallback<HealthyBrandModel>(HealthyBrandModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(PageDataResult<HealthyBrandModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    showBrands(result.getDatas());
                }
            }
        });
    }

    public final void showCategories(List<HealthyModel.HealthyCategorysDTO> categories) {
        if (categories == null || categories.isEmpty()) {
            return;
        }
        // Keeps ViewPager2's default, so category fragments are created only as their pages are
        // needed.
        viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // FragmentStateAdapter may call this again for a page it has discarded, so each
                // call builds a fresh fragment from the category.
                return HealthyFragment.newInstance(categories.get(position));
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });

        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(categories.get(position).categoryName);
            }
        });
        // Must come after setAdapter, because TabLayoutMediator.attach throws when the ViewPager2
        // has no adapter; it then makes one tab per category.
        tabLayoutMediator.attach();
    }

    @OnClick({R.id.btn_courses, R.id.btn_knowledge})
    public void onClickBtn(View view) {
        // Only these two ids are bound to this method, so any id other than btn_courses means the
        // knowledge button.
        if (view.getId() == R.id.btn_courses) {
            startActivity(new Intent(this, HealthCoursesActivity.class));
        } else {
            startActivity(new Intent(this, HealthKnowledgeActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client must exist before loadData issues its requests.
        api = new ShopApi(this);
        loadData();
    }
}
