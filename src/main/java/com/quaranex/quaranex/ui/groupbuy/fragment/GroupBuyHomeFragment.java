/*
 * Shows a paged list of group-buy records filtered by a type, plus up to three nearby records and
 * a place name taken from the device location. onViewCreated creates the API client, builds both
 * adapters through initViews, loads page 1, and starts location tracking either at once or after a
 * permission request. Location results reach onLocationResult only while the fragment is resumed.
 * Each result is stored in currentLocation and sends the place-name query and the nearby-records
 * query. Pull-to-refresh and a type change reset paging to page 1, while load-more asks for
 * groupBuyPage, which advances only after a non-empty page comes back.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import location.ImSessionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyNearbyRecordsModel;
import com.quaranex.quaranex.model.groupbuy.HomeGroupBuyModel;
import com.quaranex.quaranex.model.groupbuy.PlaceAroundModel;
import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyRecordReq;
import com.quaranex.quaranex.model.req.groupbuy.QueryNearbyGroupRecords;
import com.quaranex.quaranex.model.req.groupbuy.QueryPlaceAroundReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuySearchActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.HomeGroupDetailActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.VillageGroupBuyActivity;
import com.quaranex.quaranex.ui.groupbuy.adapter.HomeGroupBuyAdapter;
import com.quaranex.quaranex.ui.groupbuy.adapter.HomeLocationAdapter;

import app.api.ShopApi;

import app.common.ToastUtils2;

import callback.PageDataCallback;
import callback.SingleDataCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import permission.PermissionCallback;
import permission.PermissionUtil;

import share.wechat.WeChatShare;

public class GroupBuyHomeFragment extends BaseFragment implements ImSessionManager.LocationListener {


    @BindView(R.id.location)
    public AppCompatTextView location;

    @BindView(R.id.locationRv)
    public RecyclerView locationRv;

    @BindView(R.id.groupBuyRv)
    public RecyclerView groupBuyRv;

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Created in onViewCreated, so it is null before then; every load method dereferences it and
     * must not run earlier.
     */
    public ShopApi apiClient;

    /**
     * Stays null until the first non-null location result arrives; click handlers and
     * loadNearbyRecords check it, but loadPlaceAround reads it directly and is only called right
     * after it is set.
     */
    public AMapLocation currentLocation;

    public HomeLocationAdapter locationAdapter;
    /**
     * Backing list shared with locationAdapter; its contents are replaced in place so the adapter
     * keeps seeing the same list object.
     */
    public List<GroupBuyNearbyRecordsModel.NearbyItemsDTO> nearbyItems;

    public HomeGroupBuyAdapter groupBuyAdapter;
    /**
     * Backing list shared with groupBuyAdapter; both click listeners index into it by adapter
     * position.
     */
    public List<HomeGroupBuyModel> homeGroupList;
    /**
     * 第几页
     */
    public int groupBuyPage = 1;
    /**
     * 开团类型参数
     */
    public String groupbuyType = "EXP";


    public static GroupBuyHomeFragment newInstance() {
        return new GroupBuyHomeFragment();
    }

    /**
     * 查询团购记录
     */
    public final void loadGroupBuyRecords(final int page) {
        // The response handler reads the page argument, so a reply is placed by the page it
        // asked for even when several requests are in flight.
        QueryGroupBuyRecordReq req = new QueryGroupBuyRecordReq();
        req.groupbuyType = groupbuyType;
        req.page = page;
        req.filterDate = true;
        // Each page asks for at most 10 records.
        req.limit = 10;
        apiClient.searchGroupBuyRecords(req, new PageDataCallback<HomeGroupBuyModel>(HomeGroupBuyModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());

                // Both indicators are finished whichever gesture started the request, so the one
                // that is spinning always stops on failure.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();

            }

            @Override
            public void onResponse(PageDataResult<HomeGroupBuyModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    List<HomeGroupBuyModel> datas = response.getDatas();
                    // A null list leaves the shown records and groupBuyPage unchanged.
                    if (datas != null) {
                        // Page 1 replaces the list rather than appending, which is how refresh and
                        // a type change discard the old records.
                        if (page == 1) {
                            homeGroupList.clear();
                            groupBuyAdapter.notifyDataSetChanged();
                        }

                        homeGroupList.addAll(datas);
                        groupBuyAdapter.notifyDataSetChanged();
                        if (!datas.isEmpty()) {
                            groupBuyPage = page + 1;
                        }
                    }
                } else {
                    ToastUtils2.showToast(Application.getInstance(), response.getMessage());
                }

                // Reached on both the success and failure branches, so the indicators stop even
                // when the server reports an error.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }


    /**
     * 搜索当前位置附近的位置
     */
    public final void loadPlaceAround() {
        QueryPlaceAroundReq req = new QueryPlaceAroundReq();
        // Longitude comes before latitude in this string, the same order used for the "location"
        // extras passed to other screens.
        req.location = currentLocation.getLongitude() + "," + currentLocation.getLatitude();
        req.page = 1;
        req.offset = 1;
        apiClient.searchPlacesAround(req, new PageDataCallback<PlaceAroundModel>(PlaceAroundModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are silent, and the label keeps whatever text it had before.
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(PageDataResult<PlaceAroundModel> response, int id) {
                super.onResponse(response, id);
                List<PlaceAroundModel> datas = response.getDatas();
                // Only the first returned place is used, and only its stationName.
                if (response.isSuccess() && datas != null && !datas.isEmpty()) {
                    location.setText(datas.get(0).stationName);
                }
            }
        });
    }


    /**
     * 查询附近团购记录
     */
    public final void loadNearbyRecords() {
        QueryNearbyGroupRecords req = new QueryNearbyGroupRecords();
        req.page = 1;
        // At most three nearby records are requested.
        req.limit = 3;
        req.distance = 300;
        req.filterDate = true;

        // When called from the permission-denied path there is no location yet, so the request
        // goes out without lat and lng.
        if (currentLocation != null) {
            req.lat = String.valueOf(currentLocation.getLatitude());
            req.lng = String.valueOf(currentLocation.getLongitude());
        }
        apiClient.searchNearbyGroupRecords(req, new SingleDataCallback<GroupBuyNearbyRecordsModel>(GroupBuyNearbyRecordsModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<GroupBuyNearbyRecordsModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    GroupBuyNearbyRecordsModel data = response.getData();
                    if (data != null) {
                        // Clearing and then adding replaces the nearby list wholesale on each
                        // successful reply.
                        nearbyItems.clear();
                        nearbyItems.addAll(data.nearbyItems);

                        locationAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Must run after ButterKnife has bound the views and before any load, because the response
     * handlers use the lists and adapters created here.
     */
    public final void initViews() {

        nearbyItems = new ArrayList<>();
        locationAdapter = new HomeLocationAdapter(R.layout.item_home_location, nearbyItems);
        locationRv.setAdapter(locationAdapter);


        homeGroupList = new ArrayList<>();
        groupBuyAdapter = new HomeGroupBuyAdapter(R.layout.item_home_group_layout, homeGroupList,
                true, HomeGroupBuyAdapter.TYPE_ICON_END);
        groupBuyRv.setAdapter(groupBuyAdapter);
        groupBuyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions outside the current list are ignored, so a click is dropped if the
                // list has changed underneath it.
                if (position < homeGroupList.size()) {
                    HomeGroupBuyModel groupBuyModel = homeGroupList.get(position);
                    Intent intent = new Intent();
                    intent.setClass(getContext(), HomeGroupDetailActivity.class);
                    // Without a known location the detail screen receives no "location" extra at
                    // all.
                    if (currentLocation != null) {
                        String location = currentLocation.getLongitude() + "," + currentLocation.getLatitude();
                        intent.putExtra("location", location);
                    }
                    intent.putExtra("seqId", groupBuyModel.seqId);
                    startActivity(intent);
                }
            }
        });

        groupBuyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (position < homeGroupList.size()) {
                    switch (view.getId()) {
                        // Only this child view is handled; sharing uses the first resource's
                        // thumbnail and does nothing when the record has no resource URLs.
                        case R.id.tv_handle_status:
                            HomeGroupBuyModel groupBuyModel = homeGroupList.get(position);
                            if (groupBuyModel != null) {
                                List<ResourceUrlModel> resourceUrls = groupBuyModel.resourceUrls;
                                if (resourceUrls != null && !resourceUrls.isEmpty()) {
                                    ResourceUrlModel model = resourceUrls.get(0);
                                    WeChatShare.getInstance().showShareMiniProgramPopup(getActivity(), groupBuyModel.seqId,
                                            groupBuyModel.groupNickname, groupBuyModel.groupbuyName, model.thumbnailUrl);
                                }
                            }
                            break;
                    }
                }
            }
        });


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response clear the list before adding the new records.
                groupBuyPage = 1;
                loadGroupBuyRecords(groupBuyPage);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page recorded by the last non-empty response.
                loadGroupBuyRecords(groupBuyPage);
            }
        });

    }

    @Override
    public void onLocationResult(AMapLocation aMapLocation) {
        // Null results are ignored and the previous location is kept; each non-null result sends
        // two requests.
        if (aMapLocation != null) {
            currentLocation = aMapLocation;
            loadPlaceAround();
            loadNearbyRecords();
        }
    }

    @OnClick({
            R.id.backIv,
            R.id.searchLayout,
            R.id.villageGroupBuy,
    })
    public void onClickTop(View view) {
        int id = view.getId();
        if (R.id.backIv == id) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (R.id.searchLayout == id) {
            Intent intent = new Intent();
            intent.setClass(getContext(), GroupBuySearchActivity.class);
            startActivity(intent);
        } else {
            //nearby
            Intent intent = new Intent();
            intent.setClass(getContext(), VillageGroupBuyActivity.class);
            if (currentLocation != null) {
                String location = currentLocation.getLongitude() + "," + currentLocation.getLatitude();
                intent.putExtra("location", location);
            }
            startActivity(intent);
        }
    }


    @OnCheckedChanged({
            R.id.radioAll,
            R.id.radioSlp,
            R.id.radioExp,
    })
    public void onRadioTypeCheck(CompoundButton button, boolean checked) {
        // The listener also fires when a button becomes unchecked, so acting only on the checked
        // one sends one load per switch.
        if (checked) {
            int id = button.getId();
            if (R.id.radioAll == id) {
                groupbuyType = "";
            } else if (R.id.radioSlp == id) {
                groupbuyType = "SLP";
            } else if (R.id.radioExp == id) {
                groupbuyType = "EXP";
            }
            // A new type starts again from page 1, so the response replaces the list.
            groupBuyPage = 1;
            loadGroupBuyRecords(groupBuyPage);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_group_buy, container, false);
        // Binding here fills the view fields that initViews and the load callbacks later use.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come before initViews and the first load, since every request goes through this
        // client.
        apiClient = new ShopApi(getContext());
        initViews();
        // The record list loads at once and does not wait for a location.
        loadGroupBuyRecords(groupBuyPage);
        if (hasPermissions(permissions[2], permissions[3])) {
            ImSessionManager.getInstance().startLocation();
        } else {
            PermissionUtil.with(this).permission(permissions[2], permissions[3]).request(new PermissionCallback() {
                @Override
                public void onDenied(List<String> permission, boolean quick) {
                    // When quick is true, the denied permissions are passed on to open the
                    // permission settings page.
                    if (quick) {
                        // 跳转到权限设置页
                        PermissionUtil.startPermissionActivity(getContext(), permission);
                    }
                    // After a denial, nearby records are still loaded, only without coordinates.
                    loadNearbyRecords();
                    ToastUtils2.showToast(Application.getInstance(), "乐购星需要使用您的相关权限，" +
                            "以便为您提供更好的使用体验！");
                }

                @Override
                public void onGranted(List<String> permission, boolean all) {
                    // A partial grant starts no location tracking.
                    if (!all) {
                        return;
                    }
                    ImSessionManager.getInstance().startLocation();

                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while the fragment is resumed and removed in onPause, so results
        // arriving while paused never reach this fragment.
        ImSessionManager.getInstance().addLocationListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ImSessionManager.getInstance().removeLocationListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
