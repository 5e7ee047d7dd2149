/*
 * Holds a list of ObdOrderListItem summaries, each with order numbers, consignee and region
 * fields, totals, group-buy labels and image records. Each item also has the same getFullAddress
 * helper as the detail model.
 */
package com.quaranex.quaranex.model;

import android.text.TextUtils;

import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class ObdOrderListModel extends BaseModel {

    /**
     * Starts as an empty ArrayList, so a fresh instance iterates over zero items; it is still a
     * public field and can be replaced, even with null.
     */
    public List<ObdOrderListItem> orders = new ArrayList<>();

    public static class ObdOrderListItem extends BaseModel {
        /**
         * resourceUrls stays null unless assigned, unlike orders.
         */
        public List<  ResourceUrlModel> resourceUrls;
        public long seqId;
        public double totalFreightamt;
        public double totalAmount;
        public boolean crossBorder;
        public String cellphone;
        public String warehouse;
        public String expressNo;
        public String kjOrderStatus; //journeyr 外部国际物流信息, international 国际段信息，domestic 国内段信息空
        public long logstsId;
        public String district;
        public long obdTime;
        public String address;
        public String city;
        /**
         * vipId and suborderId are boxed Integer here, whereas the detail model uses primitive
         * long for the same names.
         */
        public Integer vipId;
        public String cityName;
        public double paymentAmount;
        public String buildingno;
        public String storeCode;
        public String storeName;
        public String mobile;
        public String logsttsCompany;
        public String communityAddress;
        public String purchaser;
        public String groupHeader;
        public int totalObdqty;
        public String consignee;
        public String remark;
        public String singImage;
        public String bizStatus;
        public String zip;
        public String vipCode;
        public String status;
        public String followGroupno; //跟团团号 .空则不展示跟团
        public String obdNo;
        public String groupbuyName;
        public String groupbuyType;   //参与的拼团类型 01自提建团 02自提跟团  11配送 建团  12 配送跟团
        public ResourceUrlModel groupAvatar;
        public String groupName;
        public Integer suborderId;
        public String orderNo;
        public String communityName;
        public String provincial;
        public String provincialName;
        public String districtName;
        public String roomno;
        public String vipIdCard;
        public String suborderNo;

        /**
         * Builds the same string as ObdOrderDetailModel's method: null or empty parts become ""
         * and the two-space separators are always kept, so with only provincialName "P" and
         * address "A" set the result is P, six spaces, A.
         */
        public String getFullAddress() {
            return ((TextUtils.isEmpty(provincialName) ? "" : provincialName) + "  "
                    + (TextUtils.isEmpty(cityName) ? "" : cityName) + "  "
                    + (TextUtils.isEmpty(districtName) ? "" : districtName) + "  "
                    + (!TextUtils.isEmpty(address) ? address : ""));
        }
    }
}
