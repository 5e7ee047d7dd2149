package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

import java.util.List;

//  代购草帽信息
public class GroupBuyInfoModel extends BaseModel {
    public GroupHeadInfoDto groupHeadInfo;

    // 团信息
    public static class GroupHeadInfoDto extends BaseModel {
        public Long seqId;//  主键ID
        public String groupNo;//  string             代购员编号
        public String groupName;//  "string             代购员姓名",
        public String groupOpenid;//  string
        public String identity;//  "string             身份证号",
        public String groupIdNo;//  string             证件编号
        public String groupHeader;//  string             代购员身份 区分
        public String groupTheme;// 代购员主题
        /**
         * The raw avatar, theme and QR code values sit beside the ResourceUrlModel forms further
         * down. They are separate fields.
         */
        public String groupAvatar;// 群头像
        public String groupBuyQrCode;// 群二维码
        public String groupStatus;// 状态
        public String groupSign;// 邀请码
        public Long groupApplyTime;// 申请时间
        public Long processTime;// 审核时间
        public String approveBy;//  string             审核操作人
        public String rejectReason;// 驳回原因
        public Long createTime;//  createTime
        public String locationDesc;//  string             位置描述
        /**
         * Boxed Double, so a missing position is null rather than 0.0, which would be a real
         * coordinate.
         */
        public Double groupLat;// 位置纬度
        public Double groupLng;// 位置经度
        public String groupIntroduce;// 介绍
        /**
         * A plain list of image values. groupbuyIntroduces below carries images with order and
         * resource objects.
         */
        public List<String> groupIntroduceImg;// 介绍图片
        public String mobile;
        public String richLevel;

        public ResourceUrlModel groupAvatarUrl;
        public ResourceUrlModel groupThemeUrl;
        public ResourceUrlModel groupBuyQrCodeUrl;

        public double commissionAmount;// 总提成金额
        public int todayOrderQty;// 当前团今日订单数
        public double todayOrderAmount;// 当前团之日导购处理订单金额
        public int todayMemberQty;// 当前团今日申请会员数量
        public int groupbuyerQty;// 当前团购员数量

        public int groupbuyOrderQty;// 团购订单数
        public int groupbuyRecordQty;// 团购单数

        public List<GroupBuyIntroducesDto> groupbuyIntroduces;

    }
    public static class GroupBuyIntroducesDto extends BaseModel {
        public Long seqId;
        public Long groupBuyApplyId;// ID
        /**
         * Primitive, so entries with no priority all read 0 and tie.
         */
        public int displayPriority;// 照片所在位置
        public String resourceId;// "string             图片编号",
       public ResourceUrlModel materialUrl;// "object             页面资源对象",
    }
}
