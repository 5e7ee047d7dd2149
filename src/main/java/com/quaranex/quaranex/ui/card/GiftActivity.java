/*
 * Lets the user browse gifts by category. onCreate creates a ShopApi and requests the categories.
 * A successful reply with categories gets a leading "全部" entry and one GiftFragment page per
 * category, with each tab named by categoryName. The search button opens GiftSearchActivity
 * without a card id.
 */
package com.quaranex.quaranex.ui.card;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CardGiftCategoryModel;
import com.quaranex.quaranex.server.results.SingleDataResult;

import app.api.ShopApi;

import callback.SingleDataCallback;

import app.common.ToastUtils2;

import java.util.List;

import okhttp3.Call;

public class GiftActivity extends BaseActivity {
    public TabLayoutMediator tabMediator;
    public ShopApi giftApi;

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager2)
    public ViewPager2 viewPager2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift;
    }

    public final void loadCategories() {
        giftApi.getGiftCategories(new SingleDataCallback<CardGiftCategoryModel>(CardGiftCategoryModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<CardGiftCategoryModel> response, int id) {
                super.onResponse(response, id);

                // An unsuccessful reply, or one without data, leaves the pager without an adapter
                // and shows no message.
                if (response.isSuccess() && response.getData() != null) {
                    CardGiftCategoryModel model = response.getData();

                    if (null != model.giftCategory) {
                        setupCategories(model.giftCategory);
                    }
                }
            }
        });
    }

    public final void setupCategories(List<CardGiftCategoryModel.GiftCategoryDTO> categories) {
        // A null or empty list sets up nothing, so the extra first tab only appears when the
        // server returned at least one category.
        if (categories == null || categories.isEmpty()) {
            return;
        }

        // The entry is inserted at index 0 of the list the reply holds, and it has only a name:
        // ["A","B"] becomes ["全部","A","B"], three tabs, and page 0 gets this entry.
        CardGiftCategoryModel.GiftCategoryDTO dto = new CardGiftCategoryModel.GiftCategoryDTO();
        dto.categoryName = "全部";
        categories.add(0, dto);
        viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // A new GiftFragment is built each time the adapter asks for a position.
                return GiftFragment.newInstance(categories.get(position));
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });

        tabMediator = new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(categories.get(position).categoryName);
            }
        });
        tabMediator.attach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // giftApi must exist before loadCategories uses it.
        giftApi = new ShopApi(this);

        loadCategories();
    }

    @OnClick({R.id.searchBtn})
    public void search() {
        // No "cardId" extra is added here, unlike the intent started from the card list.
        startActivity(new Intent(this, GiftSearchActivity.class));
    }
}
