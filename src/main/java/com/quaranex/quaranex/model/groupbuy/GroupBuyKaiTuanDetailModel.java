package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

import java.util.List;

public class GroupBuyKaiTuanDetailModel extends BaseModel {
    public GroupBuyRuleDTO groupBuyRule;

    /**
     * Several counts here are primitive where GroupBuyLibraryModel uses Integer, so a missing
     * count reads 0 instead of null.
     */
    public static class GroupBuyRuleDTO  extends BaseModel {

        public String groupbuyTitle;//  string         标题
        public String groupbuyRuleno;//  string         编号
        public String groupbuyName;//  string          代购员
        public Integer groupbuyOrderqty;//  订单数
        public String publishTimeDesc;//  "string           排期时间"
        public int groupbuyItemqty;//  0                 商品数在列表返回
        public Long seqId;
        public String remark;//  string          简介
        public String groupbuyDesc;//  string           详情
        public int browserQty;//  0                订阅量在列表返回
        public int groupbuyerQty;//  0                代购员订阅量在列表返回
        public String introductions;//  string      达人寄语在列表返回
        /**
         * The boxed flags may be null. allowRemoveitem below is a primitive and reads true when
         * unset.
         */
        public Boolean allowSettleapprove;//        开团后是否需要审核才能结单处理 true 需要
        public Boolean allowManual;// 哪款结哪款
        public String deliveryType;//  "string          交付方式smhome,pickup,none"
        public String groupbuyType;//  "string              类型presell,inventory"
        public int groupbuySettledays;//  0               物流完结
        public int groupbuyDays;//  0                天数
        public String groupbuyStartdate;//  "string          开始时间"
        public String groupbuyEnddate;//  "string              结束时间"
        public String groupbuyStatus;//  "string                排期(p),进行中(g),关闭(c),失效(v)"
        public double maxGroupPrice;//  0                最大团购价
        public double minGroupPrice;//  0                最小团购价
        public boolean allowRemoveitem = true;//  true     允许删减 false不允许，为空默认允许

        public GroupBuyerDTO groupBuyer;
        public List<GroupBuyStylesDTO> groupBuyStyles;

        public static class GroupBuyerDTO  extends BaseModel {
            public String groupName;//  string           团名
            public String groupHeader;//  string               头像
            public ResourceUrlModel groupAvatarUrl;//  ResourceUrl 头像
            public ResourceUrlModel groupBuyQrCodeUrl;//   ResourceUrl      二维码
            public ResourceUrlModel groupThemeUrl;//   ResourceUrl       主题图
        }

        /**
         * styleId is a primitive long here but Integer in StyleItemsDTO below.
         */
        public static class GroupBuyStylesDTO   extends BaseModel {
            public long styleId;//  0                  款式ID
            public String styleCode;//  string                款号
            public String styleDesc;//  string               款式描述
            public String styleShortDesc;//  string        款式介绍
            public String styleIntroductions;//  string        导购语
            /**
             * purchaseMoq is a primitive here but an Integer on each item, so an item may leave it
             * null.
             */
            public int purchaseMoq;//  0               最小购买数
            public int groupbuyInvQty;//  0                 总库存数 开团时专有
            public String salesUnit;//  string               销售单位
            public int salesQty;//  0               销售数
            public double minGroupPrice;//  0                最小团购价
            public double maxGroupPrice;//  0                最大团购价
            public double commissionPrice;//  0                佣金价
            public double commissionRate;//  0                提成率
            public ResourceUrlModel styleResource;//菜单图片
            public List<StyleItemsDTO> styleItems;

        }
    }

    /**
     * Nested in the outer class, not in GroupBuyRuleDTO, and distinct from
     * GroupBuyDetailRecordModel.StyleItemsDTO. Qualify the name when both are in scope.
     */
    public static class StyleItemsDTO  extends BaseModel {
        public Integer seqId;//  0                key
        public Integer groupbuyRuleid;//  0                 开团ID
        public Integer categoryId;//  0                  分类ID
        public Integer styleId;//  0                款式ID
        public String styleCode;//  "string              款号"
        public Integer itemmasId;//  0                  产品ID
        public String itemSku;//  "string               产品SKU"
        public String itemSkuDesc;//  "string              产品描述"
        public String specsDesc;//  "string                型号"
        public double groupbuyPrice;//0                团购价
        public double commissionPrice;//0                佣金
        public int groupbuyItemqty;//   0                 商品数
        public int groupbuyInventoryQty;//0     库存
        public ResourceUrlModel resourceUrl;//object                "产品图"
        public Integer displayPriority;//  0                图片优先级
        public Integer purchaseMoq;//            最小购买数
        public double taxPrice;//            含税价格
    }
}
