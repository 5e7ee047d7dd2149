/*
 * Payment request made only of string fields whose snake_case names match the sample keys above,
 * so Gson's default naming writes them as they stand.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

public class SandPayReq extends BaseModel {


    /**
     * version : 1.0
     * pay_extra : {"pay_type":"ALIPAY","trade_mode":"APP"}
     * product_code : GENERAL_PAYMENT
     * jump_scheme : sand_mer_scheme://paysdk
     * clear_cycle : 0
     * accsplit_flag : NO
     * order_amt : 1
     */

    public String version;
    /**
     * The sample shows pay_extra as an object, but here it is a String, so any structure must
     * already be encoded as text before it is set.
     */
    public String pay_extra;
    public String product_code;
    public String mer_no;
    public String sign;
    public String create_ip;
    public String notify_url;
    public String return_url;
    public String store_id;
    public String jump_scheme;
    public String mer_order_no;
    public String create_time;
    public String expire_time;
    public String clear_cycle;
    public String goods_name;
    public String accsplit_flag;
    /**
     * Kept as a string rather than a number, as in the sample.
     */
    public String order_amt;
    public String sign_type;
    public String mer_key;
}
