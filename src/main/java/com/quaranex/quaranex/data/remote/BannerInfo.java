/*
 * Banner entry that holds its image as either a URL string or an int resource, plus an int link
 * type and a string link value.
 */
package com.quaranex.quaranex.data.remote;

import com.quaranex.quaranex.model.BaseModel;

public class BannerInfo extends BaseModel{

    public String imgUrl;
    public int imgRes;
    public int linkType;
    public String linkValue;



    public BannerInfo(){}
    public BannerInfo(int imgRes){
        this.imgRes = imgRes;
    }
    /**
     * Each constructor sets only one image field, so the other one stays null or 0.
     */
    public BannerInfo(String imgUrl){
        this.imgUrl = imgUrl;
    }



}
