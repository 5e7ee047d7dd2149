/*
 * Shows the detail page for one of two fixed maker profiles, chosen by the "jiangren_type_key"
 * intent extra. onCreate runs init first, which reads the key and fills the header views. It then
 * runs setupViewPager, which passes the same key to a works fragment and an introduction fragment
 * and shows them in a two-page ViewPager2 tied to a tab strip. The order matters because both
 * fragments are built from typeKey, and only init sets it.
 */
package com.quaranex.quaranex.ui.jingangwei;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.ui.jingangwei.fragment.IntroduceFragment;
import com.quaranex.quaranex.ui.jingangwei.fragment.WorksFragment;

import java.util.ArrayList;
import java.util.List;

public class JiangRenDetailActivity extends BaseActivity {
    /**
     * Header and pager views are assigned by JiangRenDetailActivity_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.jianren_img)
    public ShapeableImageView jianrenImg;
    @BindView(R.id.jianren_name)
    public TextView jianrenName;
    @BindView(R.id.jiangren_type)
    public TextView jiangrenType;
    @BindView(R.id.jiang_desc)
    public TextView jiangDesc;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager2)
    public ViewPager2 viewPager2;

    /**
     * Tab labels are looked up by pager position, so the array's length must match the number of
     * fragments added in setupViewPager.
     */
    public String[] tabTitles = new String[]{"作品", "介绍"};

    public List<BaseFragment> fragments;
    public WorksFragment worksFragment;
    public IntroduceFragment introduceFragment;
    public TabLayoutMediator tabLayoutMediator;

    /**
     * Holds "cdx" or "ww" when the screen is opened from the listing screens in this package, and
     * null when the extra is absent.
     */
    public String typeKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setupViewPager();
    }

    @Override
    public int getLayoutId() {
        return 2131427463;
    }

    public final void init() {
        Intent intent = getIntent();
        if (intent != null) {
            typeKey = intent.getStringExtra("jiangren_type_key");
        }
        // Any value other than "cdx", null included, falls through to the second profile.
        if ("cdx".equals(typeKey)) {
            jianrenImg.setBackgroundResource(2131166256);
            jianrenName.setText("林若溪");
            jiangrenType.setText("听钟系列");
            jiangDesc.setText("青年艺术家");
        } else {
            jianrenImg.setBackgroundResource(2131165932);
            jianrenName.setText("赵川");
            jiangrenType.setText("木言家具");
            jiangDesc.setText("家具品牌“木言”创始人、德国红点奖获得者");
        }
    }

    public final void setupViewPager() {
        fragments = new ArrayList<>();
        worksFragment = WorksFragment.newInstance(typeKey);
        introduceFragment = IntroduceFragment.newInstance(typeKey);

        fragments.add(worksFragment);
        fragments.add(introduceFragment);

        // Swiping is turned off, so pages change only when a tab is tapped.
        viewPager2.setUserInputEnabled(false);
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instances, so position 0 is the works page and position 1
                // is the introduction page.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitles[position]);
            }
        });
        // attach creates one tab per adapter item and keeps the selected tab and the current page
        // in step, so it must run after setAdapter.
        tabLayoutMediator.attach();
    }

}
