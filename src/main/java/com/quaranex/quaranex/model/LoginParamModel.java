/*
 * Three string fields for a login call, with no validation or trimming done here.
 */
package com.quaranex.quaranex.model;

@SuppressWarnings("all")
public class LoginParamModel extends BaseModel {

    public String userCode;		//手机号
    public String msmCode;		//如果是国内用户，这个字段是传验证码, 如果是国外用户，这个字段是密码
    public String password;		//密码
}
