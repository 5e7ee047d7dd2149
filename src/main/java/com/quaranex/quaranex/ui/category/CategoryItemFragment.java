/*
 * Shows one top-level category's children as a vertical list, with each row drawn by
 * CategoryItemAdapter. The category arrives through the constructor, which also stores it in the
 * fragment's arguments. onCreate reads it back from there, so a page the fragment manager rebuilds
 * through the empty constructor gets the same category. Views are bound in onCreateView and filled
 * in onViewCreated, which needs category to be set by then.
 */
package com.quaranex.quaranex.ui.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CategoryModel;
import com.quaranex.quaranex.ui.category.adapter.CategoryItemAdapter;

/**
 * One page of the category pager: the subcategories of one top-level category, each with its grid
 * of children.
 */
public class CategoryItemFragment extends Fragment {
    /**
     * Filled by ButterKnife.bind in onCreateView; null before that call.
     */
    @BindView(R.id.rv_category_item)
    public RecyclerView rvCategoryItem;
    /**
     * Set by the constructor and again from the arguments in onCreate. onViewCreated reads its
     * children.
     */
    public CategoryModel category;

    /**
     * Used by the fragment manager when it re-creates the page; the category comes back from the
     * arguments in onCreate.
     */
    public CategoryItemFragment() {
    }

    public CategoryItemFragment(CategoryModel category) {
        this.category = category;
        // Storing the category in the arguments lets it outlive re-creation of the fragment. This
        // requires CategoryModel to be Serializable.
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments replace whatever the constructor set, so new and rebuilt pages both take
        // the category from the same place. With no arguments, the field keeps its earlier value.
        if (getArguments() != null) {
            category = (CategoryModel) getArguments().getSerializable("category");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_item, container, false);
        // Binding must come before onViewCreated, which uses rvCategoryItem.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvCategoryItem.setLayoutManager(layoutManager);
        // The adapter receives category.children as it is, so category must be non-null here.
        rvCategoryItem.setAdapter(new CategoryItemAdapter(getContext(), category.children));
    }
}
