/*
 * Lets the user search for and pick a place near a location, then either returns it to the caller
 * or opens the add-village screen. A location result, a keyword edit, pull-to-refresh, load-more
 * and a district chosen in the wheel picker all lead to loadPlaces. Those triggers share the page
 * counter, the keywords, cityName, location and a request sequence number. The location listener
 * is registered in onCreate and removed in onDestroy. The district list is fetched on demand with
 * the cityCode taken from the first result of a page-1 search, then cached for later picker
 * openings.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import location.ImSessionManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.ProvModel;
import com.quaranex.quaranex.model.groupbuy.PlaceAroundModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryPlaceAroundReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyVillageAdapter;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;

import app.api.ShopApi;

import callback.PageDataCallback;
import callback.SingleDataCallback;

import java.util.ArrayList;
import java.util.List;

import app.common.ToastUtils2;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class GroupBuySelectVillageActivity extends BaseActivity implements ImSessionManager.LocationListener {

    /**
     * Created in onCreate before initViews wires any listener that can call loadPlaces; used by
     * both the place search and the district lookup.
     */
    public ShopApi placeApi;
    /**
     * Next page to request. Every new-search trigger resets it to 1, and only a non-empty reply to
     * the latest request moves it past the page that was asked for.
     */
    public int page = 1;
    /**
     * Bumped on each loadPlaces call and captured by its callback, so a reply is applied only if
     * no newer search started after it.
     */
    private int requestSeq;

    @BindView(R.id.villageRv)
    public RecyclerView villageRv;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.editText)
    public EditText editText;
    @BindView(R.id.city)
    public AppCompatTextView city;

    public List<PlaceAroundModel> placeAroundList;
    public GroupBuyVillageAdapter adapter;
    /**
     * The centre of the search, not always the device position: picking a district overwrites its
     * longitude and latitude. It stays null until a result with a non-empty province arrives.
     */
    public AMapLocation location;
    public String keywords;
    public String cityName;
    public String district;
    /**
     * Set from the first place of a page-1 reply. onClickCity needs it before it can ask the
     * server for the district list.
     */
    public String cityCode;
    /**
     * Read from the launching intent; true means the picked place goes back to the caller as a
     * result, false means the add-village screen is opened with it.
     */
    public boolean isLauncher;
    /**
     * Districts for cityCode, kept after the first successful lookup so later clicks open the
     * picker without another request.
     */
    public List<ProvModel.Prov> provList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_groupbuy_address_select;
    }

    @Override
    public void onPermissionsGranted() {
        ImSessionManager.getInstance().startLocation();
    }

    public final void initViews() {
        placeAroundList = new ArrayList<>();
        adapter = new GroupBuyVillageAdapter(R.layout.groupbuy_village_item, placeAroundList);
        villageRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Guards against a click position that no longer matches the list after a reload.
                if (position < placeAroundList.size()) {
                    PlaceAroundModel placeAroundModel = placeAroundList.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("placeAround", placeAroundModel);

                    // Sent as province, city and district joined by single spaces, and only once a
                    // location has been received.
                    if (location != null) {
                        intent.putExtra("provinceCity", location.getProvince() + " " + location.getCity() + " " + location.getDistrict());
                    }

                    // Both branches finish this screen, so the user never comes back to it.
                    if (isLauncher) {
                        intent.setClass(GroupBuySelectVillageActivity.this, GroupBuyEditActivity.class);
                        setResult(Activity.RESULT_OK, intent);
                    } else {
                        intent.setClass(GroupBuySelectVillageActivity.this, GroupBuyAddVillageActivity.class);
                        startActivity(intent);
                    }

                    finish();
                }
            }
        });


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page 1; the reply for page 1 clears the list before
                // appending.
                GroupBuySelectVillageActivity.this.page = 1;
                loadPlaces();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current page value, which already points past the last
                // non-empty page received.
                loadPlaces();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new page-1 search; with fast typing, the sequence check in
                // loadPlaces drops the replies of all but the last search.
                keywords = s.toString();
                page = 1;
                loadPlaces();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        placeApi = new ShopApi(this);
        // The listener is registered before location is started, so this activity is already
        // listening when startLocation is called.
        ImSessionManager.getInstance().addLocationListener(this);
        // 检查并请求权限
        if (hasPermissions(permissions[2])) {
            // 已经获得授权
            ImSessionManager.getInstance().startLocation();
        } else {
            // 没有获得授权，请求权限
            requestPermissions(permissions[2]);
        }

        Intent intent = getIntent();
        isLauncher = intent.getBooleanExtra("isLauncher", false);
        initViews();
    }

    @Override
    public void onLocationResult(AMapLocation location) {
        // Without a province the old location is kept and no search starts.
        if (location == null || TextUtils.isEmpty(location.getProvince())) {
            city.setText("请选择城市");
        } else {
            this.location = location;
            // The location is stored even without a city, so the search still runs around its
            // coordinates, but cityName keeps any earlier value.
            if (TextUtils.isEmpty(location.getCity())) {
                city.setText("请选择城市");
            } else {
                cityName = location.getCity();
                // The city name goes in the provinces view and the district in the city view;
                // district also sets the picker's default row.
                provinces.setText(cityName);
                city.setText(location.getDistrict());
                district = location.getDistrict();
            }

            // Each usable location result restarts the search from page 1.
            page = 1;
            loadPlaces();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImSessionManager.getInstance().removeLocationListener(this);
    }

    @BindView(R.id.provinces)
    public AppCompatTextView provinces;

    @OnClick({R.id.provinces, R.id.city})
    public void onClickCity() {
        // Since && binds tighter than ||, the picker is shown at once when the cached list is
        // non-empty or when cityCode is empty. In the second case with no list, showCityPicker
        // returns without showing anything.
        if (provList != null && !provList.isEmpty() || TextUtils.isEmpty(cityCode)) {
            showCityPicker();
        } else {
            // Errors are left to the base callback; a failed or empty reply leaves provList unset,
            // so the next click asks again.
            placeApi.searchProvinces(cityCode, new SingleDataCallback<ProvModel>(ProvModel.class) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                }

                @Override
                public void onResponse(SingleDataResult<ProvModel> response, int id) {
                    super.onResponse(response, id);
                    if (response.isSuccess()) {
                        ProvModel provModel = response.getData();
                        if (provModel != null) {
                            provList = provModel.provs;
                            showCityPicker();
                        }
                    }
                }
            });
        }
    }


    public final void showCityPicker() {
        if (provList == null || provList.isEmpty()) {
            return;
        }
        // Starts on the district whose provName equals the current district, else on row 0. A null
        // district matches nothing.
        int index = 0;
        for (int i = 0; i < provList.size(); i++) {
            if (provList.get(i).provName.equals(district)) {
                index = i;
                break;
            }
        }
        OptionPicker builder = new OptionPicker(this);
        builder.setBodyWidth(300);
        builder.setData(provList);
        builder.setDefaultPosition(index);

        OptionWheelLayout optionWheelLayout = builder.getWheelLayout();

        optionWheelLayout.setIndicatorEnabled(false);
        optionWheelLayout.setTextColor(ContextCompat.getColor(GroupBuySelectVillageActivity.this, R.color.warmGrey1));
        optionWheelLayout.setSelectedTextColor(ContextCompat.getColor(GroupBuySelectVillageActivity.this, R.color.black_divide));
        // Font sizes are given in pixels: 15 times scaledDensity, so at a scaled density of 2.0
        // unselected rows use 30 px and selected rows 34 px.
        optionWheelLayout.setTextSize(15 * city.getResources().getDisplayMetrics().scaledDensity);
        optionWheelLayout.setSelectedTextSize(17 * city.getResources().getDisplayMetrics().scaledDensity);
        optionWheelLayout.setSelectedTextBold(true);
        optionWheelLayout.setCurtainEnabled(false);
        optionWheelLayout.setCurtainCorner(1);
        // Converts 5 dp to pixels with the display density.
        optionWheelLayout.setCurtainRadius(5 * city.getResources().getDisplayMetrics().density);

        // While the wheel scrolls, the picker title shows the row under the cursor.
        optionWheelLayout.setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, Object item) {
                TextView vb = builder.getTitleView();
                vb.setText(builder.getWheelView().formatItem(index));
            }
        });

        builder.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int index, Object item) {
                // Only district and the search centre change; cityName and the provinces text keep
                // the located city.
                ProvModel.Prov prov = provList.get(index);
                district = prov.provName;
                city.setText(district);
                // With no location yet, the picked district's coordinates are not used, so the
                // search runs without a location.
                if (location != null) {
                    location.setLongitude(prov.lng);
                    location.setLatitude(prov.lat);
                }

                page = 1;
                loadPlaces();
            }
        });

        builder.show();
    }

    /**
     * 搜索周边地点
     */
    public final void loadPlaces() {
        QueryPlaceAroundReq req = new QueryPlaceAroundReq();
        if (location != null) {
            // Longitude first, then latitude, joined by a comma.
            req.location = location.getLongitude() + "," + location.getLatitude();
        }
        req.offset = 10;
        req.page = page;
        // Copies of the page and sequence at send time, because the fields can change before the
        // reply arrives.
        final int reqPage = page;
        final int seq = ++requestSeq;
        req.keywords = keywords;
        req.city = cityName;
        placeApi.searchPlacesAround(req, new PageDataCallback<PlaceAroundModel>(PlaceAroundModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are not filtered by sequence, so any failed request stops both
                // indicators and shows its message.
                super.onError(call, e, id);
                ToastUtils2.showMessage(Application.getInstance(), e.getLocalizedMessage());
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<PlaceAroundModel> response, int id) {
                super.onResponse(response, id);
                // A newer search has started since this one was sent; its reply will update the
                // list.
                if (seq != requestSeq) {
                    return;
                }
                if (response.isSuccess()) {
                    List<PlaceAroundModel> places = response.getDatas();
                    if (places != null) {
                        // Only a page-1 reply clears the list, and only it sets cityCode, taken
                        // from its first place.
                        if (reqPage == 1) {
                            placeAroundList.clear();
                            adapter.notifyDataSetChanged();
                            if (!places.isEmpty()) {
                                cityCode = places.get(0).cityCode;
                            }
                        }
                        placeAroundList.addAll(places);
                        adapter.notifyDataSetChanged();

                        // For example, a non-empty reply for page 3 sets page to 4. An empty reply
                        // leaves page unchanged, so the next load-more asks for the same page
                        // again.
                        if (!places.isEmpty()) {
                            page = reqPage + 1;
                        }
                    }
                } else {
                    ToastUtils2.showMessage(Application.getInstance(), response.getMessage());
                }

                // Both finish calls run on every reply to the latest request, so whichever
                // indicator started the load stops.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }
}
