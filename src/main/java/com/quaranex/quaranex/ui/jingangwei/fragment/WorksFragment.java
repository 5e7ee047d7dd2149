/*
 * Fills a RecyclerView with one of two fixed sets of three drawable images, chosen by a type
 * string carried in the fragment's arguments. newInstance stores the type in a Bundle,
 * onCreateView inflates the layout and binds worksRv, and onViewCreated then calls loadWorks to
 * choose a list and attach a WorksAdapter built on it. Binding must happen before loadWorks, since
 * that method writes to worksRv.
 */
package com.quaranex.quaranex.ui.jingangwei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.ui.jingangwei.adapter.WorksAdapter;

import java.util.Arrays;
import java.util.List;

public class WorksFragment  extends BaseFragment {


    /**
     * Use this factory so the type survives fragment re-creation; loadWorks reads it back under
     * the same key.
     */
    public static WorksFragment newInstance(String type){

        Bundle bundle = new Bundle();
        bundle.putString("jiangren_type_key", type);
        WorksFragment fragment = new WorksFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.rv_works)
    public RecyclerView worksRv;

    //type
    public String type;

    /**
     * Both lists are fixed-size, so the adapter shows exactly three items whichever list is
     * chosen.
     */
    public List<Integer> cdxImageIds = Arrays.asList(R.drawable.cdx_works_01, R.drawable.cdx_works_02, R.drawable.cdx_works_03);
    public List<Integer> defaultImageIds = Arrays.asList(R.drawable.item_iamge_01, R.drawable.item_iamge_02, R.drawable.item_iamge_03);

    //adapter
    public WorksAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.works_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadWorks();
    }

    public final void loadWorks(){

        Bundle bundle = getArguments();
        // Without arguments no adapter is set, so the list stays empty.
        if (bundle != null) {
            type = bundle.getString("jiangren_type_key");
            List<Integer> imageIds;
            // A null or unknown type gets the default images; only the exact string cdx selects
            // the other set.
            if("cdx".equals(type)){
                imageIds = cdxImageIds;
            }else {
                imageIds = defaultImageIds;
            }

            // Each call builds a fresh adapter and replaces the previous one.
            adapter = new WorksAdapter(R.layout.works_item, imageIds);
            worksRv.setAdapter(adapter);
        }
    }
}
