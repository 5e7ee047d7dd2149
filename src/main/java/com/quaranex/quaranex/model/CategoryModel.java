/*
 * Holds one category node, which can nest child categories through children. It also carries
 * display data: a resource URL map, an optional drawable resource id, a selection flag and an
 * attached CategoryGoodsAdapter.
 */
package com.quaranex.quaranex.model;

import androidx.annotation.DrawableRes;

import com.quaranex.quaranex.ui.category.adapter.CategoryGoodsAdapter;

import java.util.List;
import java.util.Map;

public class CategoryModel extends BaseModel {
    public String categoryCode;
    public String categoryDesc;
    public Long hscodeId;
    public Integer categoryLevel;
    public String remark;
    public Long seqId;
    public Long parentId;
    public List<CategoryModel> children;
    public Double taxRate;

    public Map<String,String> resourceUrl;

    public CategoryGoodsAdapter categoryGoodsAdapter;
    @DrawableRes
    public Integer resId;
    public Boolean enabled;
    public Integer displayPriority;
    public String resourceId;

    public Boolean hotCategory;


    /**
     * Starts false on every new instance from either constructor.
     */
    public boolean isSelected = false;

    public CategoryModel() {
    }

    /**
     * Sets only seqId, leaving the other object fields null.
     */
    public CategoryModel(Long seqId) {
        this.seqId = seqId;
    }

}
