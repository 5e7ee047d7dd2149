/*
 * Groups live material entries under one time label string.
 */
package com.quaranex.quaranex.model;

import java.util.List;

public class PhotoListTimeDto extends BaseModel {
    public String time;
    public List<LiveMaterialModel.MaterialsDTO> materialsList;
}
