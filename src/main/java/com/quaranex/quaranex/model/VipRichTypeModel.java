/*
 * Lists key and value string pairs, suited to a type combo choice.
 */
package com.quaranex.quaranex.model;

import java.util.List;

public class VipRichTypeModel extends BaseModel {

    public List<RichTypeComboDTO> richTypeCombo;

    public static class RichTypeComboDTO extends BaseModel {
        public String key;
        public String value;
    }
}
