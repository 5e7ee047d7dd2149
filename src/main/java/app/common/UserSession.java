package app.common;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.x_2;
import com.quaranex.quaranex.model.LoginResultModel;
import com.quaranex.quaranex.model.MemberModel;

public class UserSession {

    /**
     * Returns null when nothing is stored under "user_info".
     */
    public static MemberModel.Vip getVipInfo() {
        String userInfoJson = x_2.c().h("user_info");
        if (userInfoJson != null) {
            MemberModel.Vip model = GsonUtils.fromJson(userInfoJson, MemberModel.Vip.class);
            return model;
        }
        return  null;
    }

    /**
     * Stores the token object as JSON and the raw token string under separate keys; clearLoginInfo
     * removes both.
     */
    public static void saveLoginToken(LoginResultModel.VipLoginToken token){
        x_2.c().o("login_info", GsonUtils.toJson(token));
        x_2.c().o("token", token.token);
    }

    public static void saveVipInfo(MemberModel.Vip model) {
        x_2.c().o("user_info", GsonUtils.toJson(model));
    }

    /**
     * Removes the default address together with the login keys.
     */
    public static void clearLoginInfo(){
        x_2.c().u("login_info");
        x_2.c().u("token");
        x_2.c().u("user_info");
        // 清除地址登录信息
        AddressUtils.clearDefaultAddress();
    }
}
