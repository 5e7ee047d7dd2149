/*
 * Wraps one ObdDTO with order numbers, consignee and region fields, amounts, group-buy details and
 * a list of ObdItemsDTO lines. Its only method, getFullAddress, joins the region names and the
 * street address into one display string. Ids such as vipId and suborderId are primitive long and
 * read 0 when unset, while groupId and groupbuyRecordid are boxed Long and read null.
 */
package com.quaranex.quaranex.model;

import android.text.TextUtils;

import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;

import java.util.List;

@SuppressWarnings("all")
public class ObdOrderDetailModel extends BaseModel {

    public ObdDTO obd;

    public static class ObdDTO extends BaseModel {

        public long seqId;
        public String zip;
        public String bizStatus;
        public String singImage;
        public long logstsId;
        public String logsttsCompany;
        public String status;
        public String vipName;
        public String expressNo;
        public String vipCode;
        public long vipId;
        public String city;
        public String vipIdCard;
        public String suborderNo;
        public long suborderId;
        public String district;
        public String groupHeader;
        public String buildingno;
        public String cityName;
        public String districtName;
        public double totalItemAmount;
        public String provincial;
        public String groupbuyStatus;
        public double totalFreightamt;
        public String orderNo;
        public String followGroupno;
        public String communityAddress;
        public String communityName;
        public String kjOrderStatus;
        public long obdTime;
        public double totalAmount;
        public String consignee;
        public String provincialName;
        public String roomno;
        public String warehouse;
        public String remark;
        public boolean crossBorder;
        public String obdNo;
        public String mobile;
        public String cellphone;
        public Long groupId;
        public int totalObdqty;
        public String purchaser;
        public String address;
        public Long groupbuyRecordid;   //参与的拼团信息记录ID
        public String groupbuyName;   //拼团名称
        public String groupbuyType;   //参与的拼团类型
        public ResourceUrlModel avatarUrl;
        public ResourceUrlModel groupAvatar;
        public List<ObdItemsDTO> obdItems;
        public double totalTaxAmount;
        public double paymentAmount;

        /**
         * Each of the four parts becomes an empty string when TextUtils.isEmpty finds it null or
         * empty, yet two spaces follow each of the first three regardless, so the separators
         * always appear. Example: provincialName "P", cityName null, districtName "D" and address
         * "A" give "P" plus two spaces, "", two spaces, "D", two spaces, "A", which is P, four
         * spaces, D, two spaces, A. With all four empty the result is six spaces, never null.
         */
        public String getFullAddress() {
            return ((TextUtils.isEmpty(provincialName) ? "" : provincialName) + "  "
                    + (TextUtils.isEmpty(cityName) ? "" : cityName) + "  "
                    + (TextUtils.isEmpty(districtName) ? "" : districtName) + "  "
                    + (!TextUtils.isEmpty(address) ? address : ""));
        }

        public static class ObdItemsDTO extends BaseModel {

            /**
             * orderQty and obdOrderId are boxed Integer and can be null, unlike obdQty and the
             * other primitive counts beside them.
             */
            public Integer orderQty;
            public Integer obdOrderId;
            public double freightAmt;
            public int obdQty;   //(result obdQty 已出库数量）
            public double itemTaxAmount;
            public double itemPrice;
            public String itemSku;
            public String itemSkuDesc;
            public boolean clearItem;
            public String specsDesc;
            public double itemSubTotal;
            public double itemAmount;
            public double itemVolume;
            public String salesUnit;
            public String brandCode;
            public String styleDesc;  //名称
            public boolean exchanged;  //true-换货
            public String categoryCode;
            public long orderItemid;
            public int refundStatus; //0可退货，1不可退货
            public boolean returnFlag;
            public long seqId;
            public long returnOrdid;
            public String commentStatus;  //F已评论
            public double itemWeight;
            public ResourceUrlModel resourceUrl;
        }
    }
}
