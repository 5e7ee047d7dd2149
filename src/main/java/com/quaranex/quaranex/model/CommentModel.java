/*
 * Holds a list of order lines. Each CommentsDTO gives the shipped item, store, carrier and express
 * number, group-buy details and media links.
 */
package com.quaranex.quaranex.model;

import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;

import java.util.List;

public class CommentModel extends BaseModel {


    public List<CommentsDTO> comments;


    public static class CommentsDTO extends BaseModel{


        public long seqId;

        /**
         * obdDetailid, obdId, suborderId and groupbuyRecordid are primitive long, so a missing id
         * reads as 0 rather than null.
         */
        public long obdDetailid;

        public String obdNo;

        public long obdId;

        public String itemSku;
        public String itemSkuDesc;
        public double taxAmount;

        public double itemPrice;

        public String specsDesc;
        public long suborderId;

        public String storeCode;
        public String storeName;
        public String carrierName;
        public String expressNo;


        public boolean exchanged;

        public boolean clearItem;

        public String groupbuyType;


        public long groupbuyOrdertime;

        public String groupbuyName;

        public long groupbuyRecordid;

        public double itemPaymentamt;

        public int itemQty;

        public String groupbuyStatus;

        public String followGroupno;

        public ResourceUrlModel resourceMap;
        public String groupName;
        public ResourceUrlModel groupAvatarUrl;
        public String groupHeader;

        /**
         * A plain string, separate from the ResourceUrlModel held in resourceMap.
         */
        public String itemResources;


    }

}
