/*
 * Holds a list of personalization entries. Each PersonalizeDTO has a code, a description and two
 * boxed Boolean states that may be null.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

import java.util.List;

//  个性化设置
public class GroupBuyPersonalizeModel extends BaseModel {

    public List<PersonalizeDTO> personalize;

    public static class PersonalizeDTO  extends BaseModel {

        public Boolean biztypeStatus;//    boolean []
        public String biztypeCode;//    string
        public Boolean bizstatus;//    boolean
        public String biztypeDesc;//    string
    }


}
