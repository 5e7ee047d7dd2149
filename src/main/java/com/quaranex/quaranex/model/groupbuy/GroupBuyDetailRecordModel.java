/*
 * Holds the detail of one group-buy record in GroupbuyRecordDTO under groupbuyRecord. The record
 * nests images as GroupbuyThemeDTO, a list of communities, and a category tree in which
 * CategoriesDTO holds CategoryStylesDTO entries and each of those holds StyleItemsDTO entries.
 * Prices and counts appear at several levels, for example minGroupPrice and maxGroupPrice on both
 * the record and each style. No code here derives one level from another.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

import java.util.List;

public class GroupBuyDetailRecordModel extends BaseModel {

    /**
     * Null when the detail is absent, and every record field is reached through it.
     */
    public GroupbuyRecordDTO groupbuyRecord;

    public static class GroupbuyRecordDTO  extends BaseModel {
      public long seqId;
      public String groupbuyRecordno;
      public Long groupbuyLogstsid;
      public String groupbuyTitle;
      public String groupbuyName;
      public String groupbuyType;
      public Long groupbuyOwnerid;
      /**
       * Start and end dates are strings. The end is also given as groupbuyEnddateTime, a long that
       * reads 0 when unset.
       */
      public String groupbuyStartdate;
      public String groupbuyEnddate;//  string       结团时间
      public long groupbuyEnddateTime;//  结束时间
      public String groupbuyStatus;//  string       p排期（未开始），g进行中
      public String cancelReason;//  string       取消原因
      public String groupbuyExpressno;//  string       快递号
      public Long shutTime;//  取消时间
      public Long approveTime;//  审核时间
      public int groupbuyOrderqty;//  总订单数
      public int groupbuyItemqty;//  总产品数
      public int groupbuyDays;//  天数
      public String groupName;//  string       团名
      public int groupbuyMemberqty;//  会员数
      public int groupbuyBrowserqty;//浏览数
      public String groupNickname;//  string          团长昵称
      public String groupHeader;//  string       头像
      public String carrierName;//  string       物流公司
      public String groupbuyDesc;//  string       简介
      public Long groupbuyRuleid;// 规则ID
      public int groupbuyerQty;//  团长数量
      public Long publishTime;//  排期日期
      /**
       * Primitive boolean, so false when unset.
       */
      public boolean owner;

      /**
       * The three image fields share the GroupbuyThemeDTO type, each with size, type, display and
       * thumbnail values.
       */
      public GroupbuyThemeDTO groupbuyThemeUrl;
      public GroupbuyThemeDTO groupbuyAvatarUrl;
      public GroupbuyThemeDTO groupbuyQrcodeUrl;
      /**
       * Either list may be null, and iterating one without a check throws NullPointerException.
       */
      public List<GroupbuyCommunitiesDTO> groupbuyCommunities;

      public List<CategoriesDTO> categories;

      public String introductions;// 达人寄语


        public String publishTimeDesc;
        public double maxGroupPrice;
        public double minGroupPrice;
        public double commissionAmount;
        public String commissionStatus;
        public int summaryItemqty;
        public double totalOrderAmount;

    }


    public static class GroupbuyThemeDTO extends BaseModel {

        public String resourceSize;//  string       资源尺寸
        public String resourceType;//  string       资源类型
        public String displayUrl;//  string       资源地址
        public String thumbnailUrl;//  string       "图标"
    }

    public static class GroupbuyCommunitiesDTO extends BaseModel {
        public Integer seqId;
        public Integer groupbuyRecordid;//  开团ID
        public String communityName;//  string           社区名称
        public int itemQty;//  0               商品数
        public double communityLat;//  number       纬度
        public double communityLng;//  number       经度

        /**
         * Boxed Double, so null when no distance was given, unlike the primitive latitude and
         * longitude, which read 0.0.
         */
        public Double distance;//  number       "距离（公里数）"
    }



    public static class CategoriesDTO  extends BaseModel {
        public Integer categoryId;
        public String categoryName;
        public Integer styleQty;
        /**
         * styleQty is a boxed count kept apart from this list, and nothing checks it against
         * categoryStyles.size().
         */
        public List<CategoryStylesDTO> categoryStyles;
    }
    public static class CategoryStylesDTO   extends BaseModel {
        public int groupbuyItemqty;//  0                    产品数
        public String styleCode;//  string              款号
        public String styleDesc;//  string              款式描述
        public String styleLabel;//  string                标签
        public String styleType;//  string               款号类型
        public String styleShortDesc;//简介
        public String styleStatus;// string                款号状态
        public double minGroupPrice;
        public double maxGroupPrice;
        public GroupbuyThemeDTO styleResource;

        /**
         * carCount is an int that starts at 0, and nothing in this class changes it.
         */
        public int carCount;
        public List<StyleItemsDTO> styleItems;
    }
    public static class StyleItemsDTO   extends BaseModel {

        public Long groupbuyRecordid;//  开团ID
        public Integer categoryId;//  分类ID
        public Integer styleId;//  款式ID
        public String styleCode;//  string              款号
        public String itemSku;//  string               产品SKU
        public String itemSkuDesc;//  string              产品描述
        public String specsDesc;//  型号
        public double groupbuyPrice;//  0                团购价格
        public double commissionAmount;//  0                提成金额
        public GroupbuyThemeDTO resourceUrl;//  object               "产品图"
        public String itemStatus;//  string         产品状态
        public Integer displayPriority;
        public Integer purchaseMoq;//最小购买数
        public Integer itemmasId;
        public double taxPrice;

        public int groupbuyItemqty;//开团产品数
        /**
         * Like the other boxed ids here, seqId is null when unset, while groupbuyPrice,
         * commissionAmount and taxPrice read 0.0.
         */
        public Integer seqId;//key
    }
}
