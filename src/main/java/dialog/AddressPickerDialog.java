/*
 * Walks down the region tree one level per dialog. show() clears the picked path and loads the top
 * level, and each tap appends the tapped region and loads its children by its code. finish() turns
 * the picked path into wheel-picker entities for the listener. The network callback and the click
 * handler share the picked list, and its size serves both as the current depth (0 province, 1
 * city, 2 county) and as the index into defaults.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.quaranex.quaranex.model.ProvModel;
import com.quaranex.quaranex.server.results.SingleDataResult;

import java.util.ArrayList;
import java.util.List;

import app.api.ShopApi;
import callback.SingleDataCallback;
import listener.OnAddressSelectedListener;

/**
 * Picks province, city and county one after the other from the server's region list
 * (ShopApi.searchProvinces, provinces under parent code "0"). A level with no regions ends the
 * pick early.
 */
public class AddressPickerDialog {

    private final Activity activity;
    private final ShopApi api;
    /**
     * Preferred codes by depth: index 0 province, 1 city, 2 county. While empty, each level opens
     * at its first row.
     */
    private final List<String> defaults = new ArrayList<>();
    /**
     * Regions tapped so far, in depth order. It holds at most 3, because the third tap calls
     * finish instead of loading.
     */
    private final List<ProvModel.Prov> picked = new ArrayList<>();
    private OnAddressSelectedListener listener;
    /**
     * The dialog of the level now shown; the tap that leaves that level dismisses it.
     */
    private AlertDialog dialog;

    public AddressPickerDialog(Activity activity) {
        this.activity = activity;
        this.api = new ShopApi(activity);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The codes of the region shown first at each level.
     */
    public void setDefaultValue(String provinceCode, String cityCode, String countyCode) {
        // Clearing first keeps each code at its depth index when this is called again.
        defaults.clear();
        defaults.add(provinceCode);
        defaults.add(cityCode);
        defaults.add(countyCode);
    }

    public void show() {
        // Without this, a second show() would append to the previous pick and break the depth
        // count.
        picked.clear();
        // "0" is the parent code of the provinces.
        load("0");
    }

    private void load(String parentCode) {
        api.searchProvinces(parentCode, new SingleDataCallback<ProvModel>(ProvModel.class) {
            @Override
            public void onResponse(SingleDataResult<ProvModel> response, int id) {
                // A failed response, missing data or a null list are all treated like an empty
                // list.
                List<ProvModel.Prov> regions = response.isSuccess() && response.getData() != null
                        ? response.getData().provs : null;
                if (regions == null || regions.isEmpty()) {
                    finish();
                } else {
                    showLevel(regions);
                }
            }
        });
    }

    private void showLevel(List<ProvModel.Prov> regions) {
        // The answer can arrive after the activity started closing; the pick then stops here
        // without telling the listener.
        if (activity.isFinishing()) {
            return;
        }
        List<String> names = new ArrayList<>();
        int selection = 0;
        for (ProvModel.Prov region : regions) {
            // The default for this depth sits at index picked.size(). For example, after a
            // province is picked, size is 1, so the row is matched against defaults.get(1), the
            // city code. Each region adds one name, so names.size() is also the region's index.
            if (picked.size() < defaults.size() && region.provCode != null && region.provCode.equals(defaults.get(picked.size()))) {
                selection = names.size();
            }
            names.add(region.provideText());
        }
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        list.setSelection(selection);
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            picked.add(regions.get(position));
            // The third tap completes province, city and county. Otherwise the tapped region's
            // code becomes the parent of the next level.
            if (picked.size() == 3) {
                finish();
            } else {
                load(regions.get(position).provCode);
            }
        });
        dialog = new AlertDialog.Builder(activity).setView(list).show();
    }

    private void finish() {
        // With no listener, or an empty top level, nothing is reported.
        if (listener == null || picked.isEmpty()) {
            return;
        }
        ProvinceEntity province = new ProvinceEntity();
        province.setCode(picked.get(0).provCode);
        province.setName(picked.get(0).provName);
        // These stay null when the pick ended early; a province without cities gives (province,
        // null, null).
        CityEntity city = null;
        CountyEntity county = null;
        if (picked.size() > 1) {
            city = new CityEntity();
            city.setCode(picked.get(1).provCode);
            city.setName(picked.get(1).provName);
        }
        if (picked.size() > 2) {
            county = new CountyEntity();
            county.setCode(picked.get(2).provCode);
            county.setName(picked.get(2).provName);
        }
        listener.onAddressSelected(province, city, county);
    }
}
