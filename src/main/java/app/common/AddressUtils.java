/*
 * Turns a flat list of region records, each pointing at its parent by code, into a nested tree. It
 * also keeps one default address as JSON in shared preferences under a single key.
 * buildTreeFromProvs converts Prov records with toCityList and passes them to buildTree. The three
 * default-address methods share that key, and clearDefaultAddress is also called when UserSession
 * clears login data.
 */
package app.common;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.AddressModel;
import com.quaranex.quaranex.model.MyCustomCityData;
import com.quaranex.quaranex.model.ProvModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressUtils {

    /**
     * Groups every item under its parent id, then gives each item its own group as children,
     * linking nodes in place so the returned roots reach all descendants. An item whose id is no
     * one's parent gets a null list, not an empty one. Example: A(id 1, pid null) and B(id 2, pid
     * 1) give the map {null:[A], 1:[B]}; A gets [B], B gets null, and only A is returned.
     */
    public static List<MyCustomCityData> buildTree(List<MyCustomCityData> list) {
        List<MyCustomCityData> res = new ArrayList<>();
        Map<String, List<MyCustomCityData>> childrenMap = new HashMap<>();

        for (MyCustomCityData item : list) {
            String pid = item.getPid();
            List<MyCustomCityData> children = childrenMap.get(pid);
            if (children == null) {
                children = new ArrayList<>();
                children.add(item);
                childrenMap.put(pid, children);
            }else{
                children.add(item);
            }
            res.add(item);
        }

        for (MyCustomCityData item : list) {
            List<MyCustomCityData> children = childrenMap.get(item.getId());
            item.setList(children);
        }
        List<MyCustomCityData> filterRes = new ArrayList<>();
        for (MyCustomCityData item : res) {
            // Only a null parent id marks a root, so an item with an empty-string parent code or a
            // parent absent from the list is left out of the result.
            if(item.getPid() == null){
                filterRes.add(item);
            }
        }
        return filterRes;
    }

    public static List<MyCustomCityData> buildTreeFromProvs(List<ProvModel.Prov> provs){
        List<MyCustomCityData> list = toCityList(provs);
        return buildTree(list);
    }

    public static List<MyCustomCityData> toCityList(List<ProvModel.Prov> list){
        List<MyCustomCityData> res = new ArrayList<>();
        for (ProvModel.Prov item : list) {
            res.add(new MyCustomCityData(item.provCode,item.provName,item.parentCode));
        }
        return res;
    }

    public static String getDefaultAddress(){
        // Returns the stored JSON text rather than a parsed model, so the caller has to parse it.
        return SPUtils.getInstance().getString("address_default");
    }

    public static void saveDefaultAddress(AddressModel addressModel){
        SPUtils.getInstance().put("address_default", GsonUtils.toJson(addressModel));
    }

    public static void clearDefaultAddress(){
        SPUtils.getInstance().remove("address_default");
    }
}
