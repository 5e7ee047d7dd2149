/*
 * Lists the photo materials of one live step and lets the user either preview them or pick some,
 * depending on the select mode held by SettingsManager. The step arrives serialized in the
 * arguments. onViewCreated registers the fragment as a settings listener, builds the adapter and
 * then loads the materials with the current sort type and order. The selection is kept in
 * selectedMaterials, and every change is reported to the hosting LiveDetailActivity. A sort change
 * reloads the list, and leaving select mode clears all check marks and the selection.
 */
package com.quaranex.quaranex.ui.live.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ShopApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.SingleDataCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.LiveDetailModel;
import com.quaranex.quaranex.model.LiveMaterialModel;
import com.quaranex.quaranex.model.req.QueryLiveMaterialsReq;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.live.LiveDetailActivity;
import com.quaranex.quaranex.ui.live.adapter.PhotoListAdapter;

import app.common.ToastUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import ui.popup.MaterialPreviewPopup;

import settings.SettingsListener;
import settings.SettingsManager;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class LivePhotoListFragment extends BaseFragment implements SettingsListener {
    @BindView(R.id.rvPhoto)
    public RecyclerView rvPhoto;
    public ShopApi dataClient;
    public LiveDetailModel.LivebrdDTO.LiveStepsDTO liveStep;
    public PhotoListAdapter adapter;
    public List<LiveMaterialModel.MaterialsDTO> materials;
    public MaterialPreviewPopup photoPopup;

    /**
     * sortField always ends up equal to one of the other two names, and its value is sent as the
     * request's sidx.
     */
    public String priorityField = "displayPriority", thumbsupField = "thumbsupQty", sortField ="displayPriority";
    /**
     * Holds the same objects as materials. The item click handler caps it at 9 entries, and any
     * reload empties it.
     */
    public List<LiveMaterialModel.MaterialsDTO> selectedMaterials = new ArrayList<>();

    public LivePhotoListFragment() {

    }

    public static LivePhotoListFragment newInstance(LiveDetailModel.LivebrdDTO.LiveStepsDTO liveStep) {
        LivePhotoListFragment fragment = new LivePhotoListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("liveStep", liveStep);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live_photo_list, container, false);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This removal pairs with the addListener call in onViewCreated, so that SettingsManager
        // stops calling back into a fragment whose view and adapter are gone.
        SettingsManager.getInstance().removeListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SettingsManager.getInstance().addListener(this);

        this.dataClient = new ShopApi(this.getContext());
        setupAdapter();
        readStepArgument();
    }

    /**
     * Refreshes the login flag of a preview that is still open, and reports the selection again so
     * that the activity's count matches this fragment after it resumes.
     */
    public void onResume() {
        super.onResume();
        if (photoPopup != null)
            photoPopup.setLoggedIn(checkLogin(false));
        pushSelectionToActivity();
    }

    public final void readStepArgument() {
        if (getArguments() != null) {
            // Materials are loaded only when arguments exist. With a null step, loadMaterials does
            // nothing.
            liveStep = (LiveDetailModel.LivebrdDTO.LiveStepsDTO) getArguments().getSerializable("liveStep");
            loadMaterials();
        }
    }

    public final void setupAdapter() {
        materials = new ArrayList<>();

        adapter = new PhotoListAdapter(R.layout.list_item_live_photo_view, materials);

        rvPhoto.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                if (materials.size() > position) {
                    LiveMaterialModel.MaterialsDTO material = materials.get(position);

                    // In select mode a tap flips the item's check mark instead of opening the
                    // preview.
                    if (SettingsManager.getInstance().isSelectMode()) {
                        material.isCheck = !material.isCheck;
                        if (material.isCheck) {
                            // Example: with 9 items already selected, tapping a tenth sets isCheck
                            // to true. Since 9 < 9 is false, the flag is reset and a toast is
                            // shown, and the row is still redrawn below.
                            if (selectedMaterials.size() < 9)
                                selectedMaterials.add(material);
                            else {
                                material.isCheck = false;
                                ToastUtils2.show(Application.getInstance(), "最多选择9张图片下载");
                            }
                        } else
                            selectedMaterials.remove(material);

                        baseQuickAdapter.notifyItemChanged(position);
                        pushSelectionToActivity();
                    } else {
                        // The preview receives the whole materials list and the tapped position,
                        // presumably so it can start at that item.
                        photoPopup = MaterialPreviewPopup.newBuilder()
                                .setDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // Closing the preview clears the field and reloads the
                                        // materials. A successful reload also empties the
                                        // selection.
                                        if (photoPopup != null)
                                            photoPopup.dismiss();
                                        photoPopup = null;
                                        loadMaterials();
                                    }
                                })
                                .setPosition(position)
                                .setMaterials(materials)
                                .setLoggedIn(checkLogin(false))
                                .setListener(new MaterialPreviewPopup.OnMaterialActionListener() {
                                    @Override
                                    public void onAction(LiveMaterialModel.MaterialsDTO material) {
                                        // A single material is forwarded to the activity as a
                                        // one-element list. The host must be a LiveDetailActivity,
                                        // or the cast throws.
                                        LiveDetailActivity activity = (LiveDetailActivity) getActivity();
                                        if (activity != null)
                                            activity.selectAllMaterials(Arrays.asList(material));
                                    }
                                })
                                .build(getContext());

                        photoPopup.showAtView(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    }
                }
            }

        });
    }

    public final void loadMaterials() {
        if (liveStep != null) {
            // Example: "Hot" sorts by thumbsupQty, while "time" and any other value, including
            // null, sort by displayPriority.
            String sort = SettingsManager.getInstance().getSortType();
            if ("Hot".equals(sort))
                sortField = thumbsupField;
            else if ("time".equals(sort))
                sortField = priorityField;
            else
                sortField = priorityField;

            QueryLiveMaterialsReq req = new QueryLiveMaterialsReq();
            req.liveId = liveStep.liveId;
            req.stepId = liveStep.seqId;
            req.sidx = sortField;
            // The sort order is passed through from the settings unchanged.
            req.sord = SettingsManager.getInstance().getSortOrder();

            dataClient.searchLiveMaterials(
                    req,
                    new SingleDataCallback<LiveMaterialModel>(LiveMaterialModel.class) {
                        @Override
                        public void onError(Call call, Exception exception, int id) {
                            super.onError(call, exception, id);
                            // A network failure shows the exception's message and leaves the
                            // current list as it is.
                            ToastUtils2.show(Application.getInstance(), exception.getMessage());
                        }

                        @Override
                        public void onResponse(SingleDataResult<LiveMaterialModel> results, int id) {
                            super.onResponse(results, id);
                            if (results.isSuccess()) {
                                LiveMaterialModel liveMaterialModel = results.getData();
                                // Null data keeps the current list. Non-null data clears both the
                                // list and the selection even when the new list is empty, and the
                                // empty selection is reported before the redraw.
                                if (liveMaterialModel != null && liveMaterialModel.materials != null) {
                                    materials.clear();
                                    selectedMaterials.clear();
                                    pushSelectionToActivity();
                                    adapter.notifyDataSetChanged();

                                    // An empty result leaves the list empty after the redraw
                                    // above.
                                    if (!liveMaterialModel.materials.isEmpty()) {
                                        materials.addAll(liveMaterialModel.materials);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else
                                ToastUtils2.show(Application.getInstance(), results.getMessage());
                        }
                    });
        }
    }

    /**
     * Nothing happens while the fragment is detached. Otherwise the activity receives the
     * selectedMaterials list object itself.
     */
    public final void pushSelectionToActivity() {
        LiveDetailActivity activity = (LiveDetailActivity) getActivity();
        if (activity != null)
            activity.updateSelectionCount(selectedMaterials);
    }

    @Override
    public void onSortChanged(String action) {
        // 切换排序方式
        loadMaterials();
    }

    @Override
    public void onSelectModeChanged(boolean selected) {
        // Only switching select mode off has an effect; switching it on keeps the current state.
        if (!selected) {

            // 进入预览模式，取消已选图片
            for (LiveMaterialModel.MaterialsDTO material : materials)
                material.isCheck = false;
            selectedMaterials.clear();

            pushSelectionToActivity();
            adapter.notifyDataSetChanged();
        }
    }
}
