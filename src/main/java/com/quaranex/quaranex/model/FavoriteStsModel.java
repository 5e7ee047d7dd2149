/*
 * Holds one nullable Boolean, so isFavorite can be true, false or null.
 */
package com.quaranex.quaranex.model;

public class FavoriteStsModel  extends BaseModel {

    public Boolean isFavorite;
}
