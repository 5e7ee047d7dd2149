/*
 * Stores and reads the signed-in member's data in shared preferences. The login token is saved
 * both as JSON and as a bare token string, and the member info is saved as JSON that getVipInfo
 * parses back. clearLoginInfo removes all three keys and the default address.
 */
package app.common;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.LoginResultModel;
import com.quaranex.quaranex.model.MemberModel;

public class UserSession {

    public static MemberModel.Vip getVipInfo() {
        String userInfoJson = SPUtils.getInstance().getString("user_info");
        if (userInfoJson != null) {
            return GsonUtils.fromJson(userInfoJson, MemberModel.Vip.class);
        }
        return  null;
    }

    /**
     * The signed-in member's id, or null when no member is stored.
     */
    public static String getUserId() {
        MemberModel.Vip vip = getVipInfo();
        // seqId is tested for null separately because String.valueOf on a null reference returns
        // the text "null", not null.
        return vip == null || vip.seqId == null ? null : String.valueOf(vip.seqId);
    }

    public static void saveLoginToken(LoginResultModel.VipLoginToken token){
        SPUtils.getInstance().put("login_info", GsonUtils.toJson(token));
        // Both keys are written on every save, so the JSON record and the bare token stay in step.
        SPUtils.getInstance().put("token", token.token);
    }

    public static void saveVipInfo(MemberModel.Vip model) {
        SPUtils.getInstance().put("user_info", GsonUtils.toJson(model));
    }

    public static void clearLoginInfo(){
        SPUtils.getInstance().remove("login_info");
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("user_info");
        // 清除地址登录信息
        AddressUtils.clearDefaultAddress();
    }
}
