/*
 * Maps a parsed link onto a nested item style: a link id, then a style with description, sequence
 * id, image URLs and a list of items, each carrying a price block.
 */
package com.quaranex.quaranex.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ParseLinkModel extends BaseModel {


   /**
    * Gson reads the JSON key itemStyle into this field, and the nested class has its own
    * itemStyle, so the style itself sits at itemStyle.itemStyle.
    */
   @SerializedName("itemStyle")
    public ItemStyleRoot itemStyle;

    public static class ItemStyleRoot extends BaseModel {
        public String linkId;
        public ItemStyleDTO itemStyle;

        public static class ItemStyleDTO extends BaseModel {
            public String styleDesc;
            public Long seqId;
            public StyleResourceUrlDTO styleResourceUrl;
            public List<ItemmasDTO> itemmas;

            public static class StyleResourceUrlDTO extends BaseModel {
                public String displayUrl;
                public String resourceType;
                public String thumbnailUrl;
            }

            public static class ItemmasDTO extends BaseModel {
                public ItempriceDTO itemprice;

                public static class ItempriceDTO extends BaseModel {
                    /**
                     * Boxed Double prices stay null when absent, so unboxing an unset one throws.
                     */
                    public Double costPrice;
                    public Boolean currentEffect;
                    public Double itemTxPrice;
                    public Double listPrice;
                    public Double netPrice;
                    public Double richPrice;
                    public Double taxPrice;
                }
            }
        }
    }
}
