/*
 * Shows the materials of one live step as groups keyed by upload time, and lets the user either
 * preview a material in a popup or, in selection mode, pick up to nine of them. onViewCreated
 * builds the API client and the adapter, then reads the step argument, which starts loadMaterials;
 * its callback regroups the server's list, resets the selection and sorts the groups. The fragment
 * listens to SettingsManager, so sort or selection-mode changes reload or clear state, and each
 * selection change is pushed to the hosting LiveDetailActivity. photoList is shared with the
 * adapter and is only changed in place.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import app.api.ShopApi;

import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.LiveDetailModel;
import com.quaranex.quaranex.model.LiveMaterialModel;
import com.quaranex.quaranex.model.PhotoListTimeDto;
import com.quaranex.quaranex.model.req.QueryLiveMaterialsReq;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.live.LiveDetailActivity;
import com.quaranex.quaranex.ui.live.adapter.PhotoTimeListAdapter;

import callback.SingleDataCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import ui.popup.MaterialPreviewPopup;

import settings.SettingsListener;
import settings.SettingsManager;

import app.common.DateUtils;
import app.common.ToastUtils2;

public class LivePhotoListTimeFragment extends BaseFragment implements SettingsListener, PhotoTimeListAdapter.OnPhotoClickListener {

    /**
     * Server field names and directions sent as sidx and sord; sortField and sortOrder hold the
     * pair that loadMaterials picks from the settings sort type.
     */
    public String priorityField = "displayPriority";
    public String thumbsupField = "thumbsupQty";
    public String descOrder = "desc";
    public String ascOrder = "asc";
    public String sortField = priorityField;
    public String sortOrder = ascOrder;
    @BindView(R.id.rv_photo)
    public RecyclerView rvPhoto;
    public ShopApi materialApi;
    public PhotoTimeListAdapter adapter;
    public List<PhotoListTimeDto> photoList;
    public MaterialPreviewPopup popup;
    /**
     * Materials the user has checked, in click order; onChildClick caps it at nine, and it is
     * emptied on each non-empty reload and when selection mode ends.
     */
    public List<LiveMaterialModel.MaterialsDTO> selectedMaterials = new ArrayList<>();
    /**
     * Step whose materials are shown; null until readArguments runs, and loadMaterials does
     * nothing while it stays null.
     */
    public LiveDetailModel.LivebrdDTO.LiveStepsDTO liveStep;

    public LivePhotoListTimeFragment() {}

    /**
     * Stores the step as a Serializable under "liveStep", so the system can recreate the fragment
     * with the same step through the no-argument constructor.
     */
    public static LivePhotoListTimeFragment newInstance(LiveDetailModel.LivebrdDTO.LiveStepsDTO liveSteps) {
        LivePhotoListTimeFragment fragment = new LivePhotoListTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("liveStep", liveSteps);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Restores the step and starts the first load; it needs materialApi and the adapter to exist
     * already, which onViewCreated ensures by calling this last.
     */
    public final void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.liveStep = (LiveDetailModel.LivebrdDTO.LiveStepsDTO) arguments.getSerializable("liveStep");
            loadMaterials();
        }
    }

    public final void initAdapter() {
        photoList = new ArrayList<>();
        adapter = new PhotoTimeListAdapter(R.layout.item_photo_time_fragment, photoList, this);
        rvPhoto.setAdapter(adapter);
    }

    /**
     * Maps the settings sort type to request fields: "Hot" asks for thumbsupQty descending, "time"
     * for displayPriority descending, and anything else, null included, for displayPriority
     * ascending.
     */
    public final void loadMaterials() {
        if (liveStep == null) return;
        String sort = SettingsManager.getInstance().getSortType();
        if ("Hot".equals(sort)) {
            sortField = thumbsupField;
            sortOrder = descOrder;
        } else if ("time".equals(sort)) {
            sortField = priorityField;
            sortOrder = descOrder;
        } else {
            sortField = priorityField;
            sortOrder = ascOrder;
        }
        QueryLiveMaterialsReq req = new QueryLiveMaterialsReq();
        req.liveId = liveStep.liveId;
        req.stepId = liveStep.seqId;
        req.sidx = sortField;
        req.sord = sortOrder;
        // The server order decides the order of materials inside each time group and which group
        // is met first; sortPhotos later reorders only the groups.
        materialApi.searchLiveMaterials(req, new SingleDataCallback<LiveMaterialModel>(LiveMaterialModel.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<LiveMaterialModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    LiveMaterialModel liveMaterialModel = result.getData();
                    // An empty or missing list, like a failed request, leaves the groups and
                    // selection already on screen untouched.
                    if (liveMaterialModel != null && liveMaterialModel.materials != null && !liveMaterialModel.materials.isEmpty()) {
                        // Group materials by upload time, keeping first-seen order
                        Map<String, List<LiveMaterialModel.MaterialsDTO>> timeMap = new HashMap<>();
                        List<PhotoListTimeDto> tmpPhotoList = new ArrayList<>();
                        for (LiveMaterialModel.MaterialsDTO material : liveMaterialModel.materials) {
                            // Grouping is to the second: for materials A, B, C where A and C
                            // format to the same second, two groups result, [A, C] then [B].
                            String currentDate = DateUtils.formatDate(new Date(material.uploadTime), "yyyy-MM-dd HH:mm:ss");
                            List<LiveMaterialModel.MaterialsDTO> items = timeMap.get(currentDate);
                            if (items == null) {
                                items = new ArrayList<>();
                                timeMap.put(currentDate, items);
                                PhotoListTimeDto photoListDto = new PhotoListTimeDto();
                                photoListDto.time = currentDate;
                                photoListDto.materialsList = items;
                                tmpPhotoList.add(photoListDto);
                            }
                            items.add(material);
                        }
                        // The reload replaces every material object, so the old selection is
                        // dropped with them.
                        selectedMaterials.clear();
                        notifyActivitySelection();
                        photoList.clear();
                        adapter.notifyDataSetChanged();
                        photoList.addAll(tmpPhotoList);
                        // Sorting after addAll replaces the groups' first-seen server order with
                        // time order before the adapter redraws.
                        sortPhotos();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils2.show(Application.getInstance(), result.getMessage());
                }
            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_list_time, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Pairs with addListener in onViewCreated so a destroyed view stops receiving sort and
     * selection-mode callbacks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SettingsManager.getInstance().removeListener(this);
    }

    /**
     * Refreshes an open preview's login state, which may have changed while the fragment was
     * paused, and re-sends this page's selection to the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (popup != null) {
            popup.setLoggedIn(checkLogin(false));
        }
        notifyActivitySelection();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SettingsManager.getInstance().addListener(this);
        materialApi = new ShopApi(getContext());
        initAdapter();
        readArguments();
    }

    /**
     * The cast requires the host to be LiveDetailActivity; a detached fragment, with a null
     * activity, skips the update.
     */
    public final void notifyActivitySelection() {
        LiveDetailActivity activity = (LiveDetailActivity) getActivity();
        if (activity != null) {
            activity.updateSelectionCount(selectedMaterials);
        }
    }

    /**
     * Any sort change triggers a full reload, which also drops the current selection.
     */
    @Override
    public void onSortChanged(String sortField) {
        loadMaterials();
    }

    /**
     * Group keys use the fixed-width "yyyy-MM-dd HH:mm:ss" pattern, so comparing them as strings
     * gives chronological order; a settings time order of "desc" puts the newest group first,
     * anything else the oldest.
     */
    public final void sortPhotos() {
        if (SettingsManager.getInstance().getTimeOrder().equals(descOrder)) {
            Collections.sort(photoList, new Comparator<PhotoListTimeDto>() {
                @Override
                public int compare(PhotoListTimeDto o1, PhotoListTimeDto o2) {
                    return o2.time.compareTo(o1.time);
                }
            });
        } else {
            Collections.sort(photoList, new Comparator<PhotoListTimeDto>() {
                @Override
                public int compare(PhotoListTimeDto o1, PhotoListTimeDto o2) {
                    return o1.time.compareTo(o2.time);
                }
            });
        }
    }

    /**
     * Only leaving selection mode does work: the check flag of every material in every group is
     * reset and the selection emptied, so entering the mode again starts from nothing.
     */
    @Override
    public void onSelectModeChanged(boolean SELECTION) {
        if (!SELECTION) {
            for (PhotoListTimeDto item : photoList) {
                for (LiveMaterialModel.MaterialsDTO material : item.materialsList) {
                    material.isCheck = false;
                }
            }
            selectedMaterials.clear();
            notifyActivitySelection();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * position picks the time group and childPos the material inside it; out-of-range indexes are
     * ignored.
     */
    @Override
    public void onChildClick(int position, int childPos) {
        if (photoList.size() <= position) return;
        PhotoListTimeDto item = photoList.get(position);
        if (item.materialsList.size() <= childPos) return;
        LiveMaterialModel.MaterialsDTO material = item.materialsList.get(childPos);
        if (SettingsManager.getInstance().isSelectMode()) {
            material.isCheck = !material.isCheck;
            if (material.isCheck) {
                // Checking a tenth material is undone at once and a toast shown instead, so
                // selectedMaterials never holds more than nine.
                if (selectedMaterials.size() < 9) {
                    selectedMaterials.add(material);
                } else {
                    material.isCheck = false;
                    ToastUtils2.show(Application.getInstance(), "最多选择9张图片下载");
                }
            } else {
                selectedMaterials.remove(material);
            }
            adapter.notifyItemChanged(position);
            notifyActivitySelection();
        } else {
            // Outside selection mode a preview opens at the tapped material within its group's
            // list; it is kept in popup so onResume can update its login state.
            popup = MaterialPreviewPopup.newBuilder()
                    .setDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (popup != null) {
                                popup.dismiss();
                            }
                            popup = null;
                            // Closing the preview reloads the step from the server, which also
                            // clears the selection.
                            loadMaterials();
                        }
                    })
                    .setPosition(childPos)
                    .setMaterials(item.materialsList)
                    .setLoggedIn(checkLogin(false))
                    .setListener(new MaterialPreviewPopup.OnMaterialActionListener() {
                        @Override
                        public void onAction(LiveMaterialModel.MaterialsDTO materialsDTO) {
                            LiveDetailActivity activity = (LiveDetailActivity) getActivity();
                            if (activity != null) {
                                // The popup's action hands only the one previewed material to the
                                // activity, wrapped as a one-element list.
                                activity.selectAllMaterials(Arrays.asList(materialsDTO));
                            }
                        }

                    })
                    .build(getContext());
            popup.showAtView(getActivity().getWindow().getDecorView(), Gravity.CENTER,
                    0, 0);
        }
    }
}
