package user;

import com.quaranex.quaranex.model.MemberModel;

import app.common.UserSession;

/**
 * The signed-in member's id, from the member info stored at sign-in.
 */
public class UserManager {

    /**
     * Returns "" when no member is signed in.
     */
    public static String getUserId() {
        MemberModel.Vip vip = UserSession.getVipInfo();
        return vip == null || vip.seqId == null ? "" : String.valueOf(vip.seqId);
    }
}
