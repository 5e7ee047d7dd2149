/*
 * Room entity for one row of browse_record. Each field maps to the column named in its
 * @ColumnInfo, and Room reads and writes the row through the public getters and setters. Times,
 * dates and prices are kept as text. sts and goodsUuid are primitives, so they are never null in
 * the table.
 */
package app.browse.dao;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A goods page the user opened, kept on the device. sts 0 is a live row.
 */
@Entity(tableName = "browse_record")
public class BrowseRecord {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "uuid")
    private String uuid = "";

    @ColumnInfo(name = "create_time")
    private String createTime;

    @ColumnInfo(name = "create_by")
    private String createBy;

    @ColumnInfo(name = "update_by")
    private String updateBy;

    @ColumnInfo(name = "update_time")
    private String updateTime;

    /**
     * Status flag. The int default is 0, which the class comment calls a live row, so a new record
     * is live unless set otherwise.
     */
    @ColumnInfo(name = "sts")
    private int sts;

    /**
     * Id of the goods that was opened, stored as INTEGER NOT NULL. It reads 0 when never set.
     */
    @ColumnInfo(name = "goods_uuid")
    private long goodsUuid;

    @ColumnInfo(name = "goods_name")
    private String goodsName;

    /**
     * Price as text, exactly as given. Nothing here parses or rounds it.
     */
    @ColumnInfo(name = "goods_price")
    private String goodsPrice;

    @ColumnInfo(name = "img_url")
    private String imgUrl;

    /**
     * Browse day as its own text column. Nothing here derives it from createTime.
     */
    @ColumnInfo(name = "browse_date")
    private String browseDate;

    @NonNull
    public String getUuid() {
        return uuid;
    }

    public void setUuid(@NonNull String uuid) {
        this.uuid = uuid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getSts() {
        return sts;
    }

    public void setSts(int sts) {
        this.sts = sts;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBrowseDate() {
        return browseDate;
    }

    public void setBrowseDate(String browseDate) {
        this.browseDate = browseDate;
    }
}
