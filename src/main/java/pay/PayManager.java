package pay;

import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.model.WXPayModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a prepaid order from the server to WeChat pay. WeChat reports the result to the app's
 * WXPayEntryActivity; extData carries "orderType,orderNo" so that screen knows which order it was.
 */
public class PayManager {
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static volatile PayManager instance;

    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false when WeChat did not take the request (e.g. WeChat is not installed).
     */
    public boolean pay(WXPayModel model) {
        if (model == null) {
            return false;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(Application.getInstance(), WECHAT_APP_ID);
        api.registerApp(WECHAT_APP_ID);
        PayReq req = new PayReq();
        req.appId = WECHAT_APP_ID;
        req.partnerId = model.partnerid;
        req.prepayId = model.prepayid;
        req.nonceStr = model.noncestr;
        req.timeStamp = model.timestamp;
        req.packageValue = model.packag;
        req.sign = model.sign;
        req.extData = model.orderType + "," + model.orderNo;
        return api.sendReq(req);
    }
}
