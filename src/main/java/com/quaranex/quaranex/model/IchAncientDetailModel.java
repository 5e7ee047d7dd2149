/*
 * Wraps a single artisan typed as IchAncientModel.ArtisanDTO, so both models share one shape.
 */
package com.quaranex.quaranex.model;

@SuppressWarnings("all")

public class IchAncientDetailModel extends BaseModel {
    public IchAncientModel.ArtisanDTO artisan;
}
