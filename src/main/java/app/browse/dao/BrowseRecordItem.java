/*
 * Plain holder for the six values the history list shows per row. These are a subset of
 * BrowseRecord's columns, without the audit fields and sts. It has no Room annotations, so its
 * callers must fill it themselves.
 */
package app.browse.dao;

/**
 * One browse history row as the history list shows it.
 */
public class BrowseRecordItem {

    private String uuid;

    /**
     * Primitive, so an unset goods id reads as 0 rather than null.
     */
    private long goodsUuid;

    private String goodsName;

    private String goodsPrice;

    private String browseDate;

    private String imgUrl;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getGoodsUuid() {
        return goodsUuid;
    }

    public void setGoodsUuid(long goodsUuid) {
        this.goodsUuid = goodsUuid;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getBrowseDate() {
        return browseDate;
    }

    public void setBrowseDate(String browseDate) {
        this.browseDate = browseDate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
