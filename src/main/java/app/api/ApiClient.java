/*
 * Wraps each backend endpoint in one method that builds a request through the shared HttpClient
 * builder and hands the server's reply to the caller's callback. Requests take four shapes. Form
 * posts use post() with addParams. JSON posts use postString(), sending a Gson serialization as
 * application/json in UTF-8. GET requests carry their values in the path or query, and multipart
 * uploads use addFile. Most calls read the login token from the default SPUtils store at call time
 * and send it unchanged as the Authorization header, so a token saved there later is used by the
 * next call without rebuilding this object. The callback type sets how the reply is delivered:
 * SingleDataCallback for one object, PageDataCallback for the search and list endpoints, and
 * ResultCallback where only success or failure is reported.
 */
package app.api;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.AddressModel;
import com.quaranex.quaranex.model.AuthenticationRes;
import com.quaranex.quaranex.model.CardCashFlowModel;
import com.quaranex.quaranex.model.CardInfoModel;
import com.quaranex.quaranex.model.CardListModel;
import com.quaranex.quaranex.model.ChangePasswordModel;
import com.quaranex.quaranex.model.DefaultAddressModel;
import com.quaranex.quaranex.model.DiscernAddressModel;
import com.quaranex.quaranex.model.GroupModel;
import com.quaranex.quaranex.model.ImageUrlModel;
import com.quaranex.quaranex.model.InvoiceDetailModel;
import com.quaranex.quaranex.model.InvoiceListItemModel;
import com.quaranex.quaranex.model.LoginParamModel;
import com.quaranex.quaranex.model.LoginResultModel;
import com.quaranex.quaranex.model.MemberModel;
import com.quaranex.quaranex.model.NullModel;
import com.quaranex.quaranex.model.QrCodeModel;
import com.quaranex.quaranex.model.RichAmountModel;
import com.quaranex.quaranex.model.RichCapitalBalanceModel;
import com.quaranex.quaranex.model.RichCapitalModel;
import com.quaranex.quaranex.model.RichCapitalRegisterModel;
import com.quaranex.quaranex.model.RichCapitalSearchSettleModel;
import com.quaranex.quaranex.model.RichCapitalSmsModel;
import com.quaranex.quaranex.model.RichCapitalValidateModel;
import com.quaranex.quaranex.model.RichExchangesModel;
import com.quaranex.quaranex.model.RichPreExchangeModel;
import com.quaranex.quaranex.model.RichRecycleModel;
import com.quaranex.quaranex.model.UploadFileModel;
import com.quaranex.quaranex.model.VersionModel;
import com.quaranex.quaranex.model.VipAuthModel;
import com.quaranex.quaranex.model.VipRichDetailModel;
import com.quaranex.quaranex.model.VipRichTypeModel;
import com.quaranex.quaranex.model.WithdrawalModel;
import com.quaranex.quaranex.model.groupbuy.CommissionDashboardModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyCapitalsModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyCommissionsModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyInfoModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyMessagesModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyPersonalizeModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyWithdrawsModel;
import com.quaranex.quaranex.model.groupbuy.MessageCategoriesModel;
import com.quaranex.quaranex.model.groupbuy.WechatOpenidModel;
import com.quaranex.quaranex.model.req.AddFeedBackReq;
import com.quaranex.quaranex.model.req.AuthenticationReq;
import com.quaranex.quaranex.model.req.BindCardKeysReq;
import com.quaranex.quaranex.model.req.CommentReq;
import com.quaranex.quaranex.model.req.DiscernAddressReq;
import com.quaranex.quaranex.model.req.InvoiceAddReq;
import com.quaranex.quaranex.model.req.OrderUpdateOrderReq;
import com.quaranex.quaranex.model.req.QueryCardProtectorReq;
import com.quaranex.quaranex.model.req.QueryFavoriteReq;
import com.quaranex.quaranex.model.req.QueryInvoicesReq;
import com.quaranex.quaranex.model.req.RichCapitalModifyBankReq;
import com.quaranex.quaranex.model.req.RichCapitalRegisterReq;
import com.quaranex.quaranex.model.req.RichCapitalSearchSettleReq;
import com.quaranex.quaranex.model.req.RichCapitalSettleReq;
import com.quaranex.quaranex.model.req.RichCapitalValidateReq;
import com.quaranex.quaranex.model.req.RichCommissionReq;
import com.quaranex.quaranex.model.req.RichExchangesReq;
import com.quaranex.quaranex.model.req.RichPreExchangeReq;
import com.quaranex.quaranex.model.req.VipPlatformRegReq;
import com.quaranex.quaranex.model.req.VipRichDetailReq;
import com.quaranex.quaranex.model.req.VipRichReq;
import com.quaranex.quaranex.model.req.groupbuy.GroupBuyRegisterReq;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyCapitalsReq;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyCommissionsReq;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyStationsReq;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyWithdrawsReq;
import com.quaranex.quaranex.model.req.groupbuy.QueryMessagesReq;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import http.HttpClient;
import callback.PageDataCallback;
import callback.ResultCallback;
import callback.SingleDataCallback;
import com.google.gson.Gson;

import okhttp3.MediaType;

/**
 * Holds no per-request state; every method builds a fresh request from its arguments, so the
 * methods may be called in any order and repeatedly.
 */
public class ApiClient {

    /**
     * Read only as the argument to tag(context) on the requests that call it; no other method here
     * uses it.
     */
    public Context context;
    /**
     * Obtained once from HttpClient.getInstance() in the constructor; every method starts its
     * request builder from this field.
     */
    public HttpClient httpClient;

    public ApiClient(Context context) {
        this.context = context;
        this.httpClient = HttpClient.getInstance();
    }

    /**
     * Sends the file as a multipart part named "file" with the caller's type string passed to
     * addFile beside it, and parses the reply as an UploadFileModel. There is no empty-token
     * check, so when no token is stored SPUtils returns "" and that empty value is still sent as
     * the header.
     */
    public void uploadVipFile(String type, File file, SingleDataCallback<UploadFileModel> callback) {
        httpClient.post("/appapi/vip/uploadFile").addFile("file", type, file).addHeader("Authorization", SPUtils.getInstance().getString("token")).tag(context).build().execute(callback);
    }

    /**
     * Same multipart shape as uploadVipFile, but it posts to the personal-centre upload endpoint
     * and parses the reply as an ImageUrlModel.
     */
    public void uploadImage(String type, File file, SingleDataCallback<ImageUrlModel> callback) {
        httpClient.post("/appapi/personalCenter/uploadFile").addFile("file", type, file).addHeader("Authorization", SPUtils.getInstance().getString("token")).tag(context).build().execute(callback);
    }

    /**
     * Serializes the whole property map with Gson, so each map key becomes one top-level field of
     * the JSON body; a map holding key "a" with value 1 is sent as {"a":1}.
     */
    public void updateVip(Map<String, Object> properties, ResultCallback callback) {
        httpClient.postString("/appapi/personalCenter/updateVip").content(new Gson().toJson(properties)).mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("Authorization", SPUtils.getInstance().getString("token")).tag(context).build().execute(callback);
    }

    /**
     * Sends the number as a single form field named "mobile". Unlike most calls here it attaches
     * no context tag.
     */
    public void setMobile(String mobile, ResultCallback callback) {
        httpClient.post("/appapi/vip/setMobile").addParams("mobile", mobile).addHeader("Authorization", SPUtils.getInstance().getString("token")).build().execute(callback);
    }

    /**
     * Reads the token once into a local so that the value checked and the value sent are the same
     * string, then posts with no body and parses the reply as a VipAuthModel.
     */
    public void getVipAuth(SingleDataCallback<VipAuthModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        // TextUtils.isEmpty treats both null and "" as missing. In that case no request is built
        // and the callback is never invoked, so a caller must not wait on it when no token is
        // stored.
        if (!TextUtils.isEmpty(token)) {
            httpClient.post("/appapi/personalCenter/vipAuth").tag(context).addHeader("Authorization", token).build().execute(callback);
        }
    }

    /**
     * Appends the WeChat code directly to the path, so code "abc" gives
     * /appapi/login/loginByWeChat/abc. No Authorization header or context tag is attached.
     */
    public void loginByWeChat(String code, SingleDataCallback<LoginResultModel> callback) {
        httpClient.post("/appapi/login/loginByWeChat/" + code).build().execute(callback);
    }

    /**
     * Posts with no body and parses the member profile into a MemberModel. It is sent without a
     * context tag and without the empty-token guard used by getVipAuth.
     */
    public void getVipMember(SingleDataCallback<MemberModel> callback) {
        httpClient.post("/appapi/personalCenter/appFindVip").addHeader("Authorization", SPUtils.getInstance().getString("token")).build().execute(callback);
    }

    /**
     * A GET guarded like getVipAuth that parses into GroupBuyPersonalizeModel, whose nested
     * PersonalizeDTO type is what savePersonalize accepts.
     */
    public void getPersonalize(SingleDataCallback<GroupBuyPersonalizeModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            httpClient.get("/appapi/personalCenter/personalize").tag(context).addHeader("Authorization", token).build().execute(callback);
        }
    }

    /**
     * Sends the DTO as the JSON body. Like getVipAuth, nothing is sent and the callback never runs
     * when the stored token is empty.
     */
    public void savePersonalize(GroupBuyPersonalizeModel.PersonalizeDTO model, ResultCallback callback) {
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            httpClient.postString("/appapi/personalCenter/savePersonalize").tag(context).addHeader("Authorization", token).content(new Gson().toJson(model)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
        }
    }

    /**
     * Builds the body from a raw map whose key is the literal string "param.vipId". Gson writes it
     * as one flat field, so vipId 42 becomes {"param.vipId":42}, not a nested object.
     */
    public void findGroupBuyByVipId(long vipId, SingleDataCallback<GroupBuyInfoModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        Map params = new HashMap();
        // Zero counts as a valid id. Any negative value, such as -1, leaves the map empty, so the
        // body becomes {} and the request matches what findGroupBuy sends.
        if (vipId > -1) {
            params.put("param.vipId", vipId);
        }
        // This method has no empty-token check, so the request goes out even when the stored token
        // is "".
        httpClient.postString("/appapi/groupBuy/findByVipId").tag(context).addHeader("Authorization", token).content(new Gson().toJson(params)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
    }

    /**
     * Sends an empty JSON object {} to the same endpoint with the same headers and tag, so it
     * behaves exactly like findGroupBuyByVipId(-1, callback).
     */
    public void findGroupBuy(SingleDataCallback<GroupBuyInfoModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        Map params = new HashMap();
        httpClient.postString("/appapi/groupBuy/findByVipId").tag(context).addHeader("Authorization", token).content(new Gson().toJson(params)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
    }

    /**
     * Serializes the AddressModel, the same type that searchGroupBuyStations returns, as the JSON
     * body. The request is skipped when no token is stored.
     */
    public void savePickupStation(AddressModel dto, ResultCallback callback) {
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            httpClient.postString("/appapi/groupBuy/savePickupStation").tag(context).addHeader("Authorization", token).content(new Gson().toJson(dto)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
        }
    }

    /**
     * A GET with no body and no empty-token guard; the reply is parsed into a QrCodeModel.
     */
    public void getQrCode(SingleDataCallback<QrCodeModel> callback) {
        httpClient.get("/appapi/personalCenter/qrcode").addHeader("Authorization", SPUtils.getInstance().getString("token")).tag(context).build().execute(callback);
    }

    /**
     * Puts the WeChat code into the path of a GET, so code "xyz" gives
     * /appapi/groupBuy/accessWechat/xyz. Unlike loginByWeChat, this call is only made when a token
     * is stored and it carries that token.
     */
    public void getWechatOpenid(String code, SingleDataCallback<WechatOpenidModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            httpClient.get("/appapi/groupBuy/accessWechat/" + code).tag(context).addHeader("Authorization", token).build().execute(callback);
        }
    }

    /**
     * Sends the registration request object as JSON. It is guarded by the same empty-token check
     * as getVipAuth, so the callback never fires without a token.
     */
    public void registerGroupBuy(GroupBuyRegisterReq req, ResultCallback callback) {
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            httpClient.postString("/appapi/groupBuy/register").tag(context).addHeader("Authorization", token).content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
        }
    }

    /**
     * Sends the group head info object as the JSON body of the update, again only when a token is
     * stored.
     */
    public void updateGroupApply(GroupBuyInfoModel.GroupHeadInfoDto info, ResultCallback callback) {
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            httpClient.postString("/appapi/groupBuy/updateGroupApply").tag(context).addHeader("Authorization", token).content(new Gson().toJson(info)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
        }
    }

    /**
     * Builds a three-field JSON body. For amount 12.5, transUid "T1" and groupName "G", Gson
     * writes the fields withdrawAmt 12.5, transUid "T1" and groupName "G", in HashMap iteration
     * order.
     */
    public void withdrawGroupBuy(double amount, String transUid, String groupName, ResultCallback callback) {
        Map params = new HashMap();
        params.put("withdrawAmt", amount);
        params.put("transUid", transUid);
        params.put("groupName", groupName);
        String token = SPUtils.getInstance().getString("token");
        // The map is built before the token check, so when the token is empty it is discarded,
        // nothing is sent and the callback never runs.
        if (!TextUtils.isEmpty(token)) {
            httpClient.postString("/appapi/grpcms/withDrawGroupBuy").tag(context).addHeader("Authorization", token).content(new Gson().toJson(params)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
        }
    }

    /**
     * Sends no Authorization header and no body. The trailing path segment "AD" is fixed here and
     * is not taken from the caller.
     */
    public void checkAppVersion(SingleDataCallback<VersionModel> callback) {
        httpClient.post("/appapi/appversion/findCurrentVersion/AD").tag(context).build().execute(callback);
    }

    /**
     * A guarded GET with no parameters whose reply is parsed into a CommissionDashboardModel.
     */
    public void getCommissionDashboard(SingleDataCallback<CommissionDashboardModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            httpClient.get("/appapi/grpcms/dashboard").tag(context).addHeader("Authorization", token).build().execute(callback);
        }
    }

    /**
     * A paged search: the query object is serialized as the JSON body and the reply goes to a
     * PageDataCallback of GroupBuyCommissionsModel. The request is skipped when no token is
     * stored.
     */
    public void searchGroupBuyCommissions(QueryGroupBuyCommissionsReq req, PageDataCallback<GroupBuyCommissionsModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            httpClient.postString("/appapi/grpcms/searchCommissions").tag(context).addHeader("Authorization", token).content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
        }
    }

    /**
     * Same guarded paged pattern as searchGroupBuyCommissions, sent to the VIP capitals endpoint
     * with items typed as GroupBuyCapitalsModel.
     */
    public void searchGroupBuyCapitals(QueryGroupBuyCapitalsReq req, PageDataCallback<GroupBuyCapitalsModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            httpClient.postString("/appapi/grpcms/searchVipCapitals").tag(context).addHeader("Authorization", token).content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
        }
    }

    /**
     * Same guarded paged pattern again, sent to the VIP withdraws endpoint with items typed as
     * GroupBuyWithdrawsModel.
     */
    public void searchGroupBuyWithdraws(QueryGroupBuyWithdrawsReq req, PageDataCallback<GroupBuyWithdrawsModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            httpClient.postString("/appapi/grpcms/searchVipWithdraws").tag(context).addHeader("Authorization", token).content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
        }
    }

    /**
     * Returns stations as AddressModel items, the same type that savePickupStation serializes. The
     * request is skipped without a token.
     */
    public void searchGroupBuyStations(QueryGroupBuyStationsReq req, PageDataCallback<AddressModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            httpClient.postString("/appapi/groupBuy/searchGroupBuyStations").tag(context).addHeader("Authorization", token).content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
        }
    }

    /**
     * Deletes with a GET whose last path segment is the id, for example id 5 gives
     * /appapi/groupBuy/deletePickupStation/5. String concatenation turns a null Long into the
     * segment "null".
     */
    public void deletePickupStation(Long id, ResultCallback callback) {
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            httpClient.get("/appapi/groupBuy/deletePickupStation/" + id).tag(context).addHeader("Authorization", token).build().execute(callback);
        }
    }

    /**
     * Same guarded GET-with-id-in-path pattern as deletePickupStation, sent to the group material
     * removal route.
     */
    public void removeGroupMaterial(Long id, ResultCallback callback) {
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            httpClient.get("/appapi/groupBuy/removeGroupMaterial/" + id).tag(context).addHeader("Authorization", token).build().execute(callback);
        }
    }

    /**
     * A guarded paged search for messages; the query object becomes the JSON body and items are
     * typed as GroupBuyMessagesModel.
     */
    public void searchMessages(QueryMessagesReq req, PageDataCallback<GroupBuyMessagesModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            httpClient.postString("/appapi/msg/searchMessages").tag(context).addHeader("Authorization", token).content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
        }
    }

    /**
     * A guarded GET with no parameters whose reply is parsed into a MessageCategoriesModel.
     */
    public void getMessageCategories(SingleDataCallback<MessageCategoriesModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            httpClient.get("/appapi/msg/messageCategories").tag(context).addHeader("Authorization", token).build().execute(callback);
        }
    }

    /**
     * Unlike the group-buy deletions, the invoice calls use POST with the id in the path and no
     * body. They send the token without checking whether it is empty.
     */
    public void getInvoice(Long id, SingleDataCallback<InvoiceDetailModel> callback) {
        httpClient.post("/appapi/personalCenter/findInvoice/" + id).tag(context).addHeader("Authorization", SPUtils.getInstance().getString("token")).build().execute(callback);
    }

    /**
     * A POST with the card id as the last path segment and no body; the reply is parsed into a
     * CardCashFlowModel.
     */
    public void getCardCashFlow(Long id, SingleDataCallback<CardCashFlowModel> callback) {
        httpClient.post("/appapi/personalCenter/cardCashFlow/" + id).tag(context).addHeader("Authorization", SPUtils.getInstance().getString("token")).build().execute(callback);
    }

    /**
     * A POST with the invoice id in the path; the ResultCallback reports only success or failure.
     */
    public void deleteInvoice(Long id, ResultCallback callback) {
        httpClient.post("/appapi/personalCenter/deleteInvoice/" + id).tag(context).addHeader("Authorization", SPUtils.getInstance().getString("token")).build().execute(callback);
    }

    /**
     * Carries no parameters or body, only the Authorization header and the context tag.
     */
    public void cancelIdentity(ResultCallback callback) {
        httpClient.post("/appapi/personalCenter/cancelIdentity").tag(context).addHeader("Authorization", SPUtils.getInstance().getString("token")).build().execute(callback);
    }

    /**
     * Like cancelIdentity, this is a bodiless POST whose only request data is the Authorization
     * header.
     */
    public void removeVip(ResultCallback callback) {
        httpClient.post("/appapi/vip/removeVip").addHeader("Authorization", SPUtils.getInstance().getString("token")).tag(context).build().execute(callback);
    }

    /**
     * Serializes the BindCardKeysReq as the JSON body. There is no empty-token guard.
     */
    public void bindCard(BindCardKeysReq req, ResultCallback callback) {
        httpClient.postString("/appapi/personalCenter/bindCard").tag(context).addHeader("Authorization", SPUtils.getInstance().getString("token")).content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
    }

    /**
     * Sends the recognition request as JSON and parses the reply into a DiscernAddressModel.
     */
    public void discernAddress(DiscernAddressReq req, SingleDataCallback<DiscernAddressModel> callback) {
        httpClient.postString("/appapi/amap/discernAddress").addHeader("Authorization", SPUtils.getInstance().getString("token")).content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).tag(context).build().execute(callback);
    }

    /**
     * A guarded POST with the message sequence id in the path, so seqId 7 gives
     * /appapi/msg/readMessage/7. A null Long produces the segment "null".
     */
    public void markMessageRead(Long seqId, ResultCallback callback) {
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            httpClient.post("/appapi/msg/readMessage/" + seqId).tag(context).addHeader("Authorization", token).build().execute(callback);
        }
    }

    /**
     * Sends the platform registration request as JSON, only when a token is stored.
     */
    public void registerPlatformAccount(VipPlatformRegReq req, ResultCallback callback) {
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            httpClient.postString("/appapi/vip/platformAccount").tag(context).addHeader("Authorization", token).content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
        }
    }

    /**
     * A form post of the mobile number and the SMS code, which goes under the field name
     * mobileCode. No Authorization header or context tag is attached.
     */
    public void recoverPassword(String mobile, String code, ResultCallback callback) {
        httpClient.post("/appapi/login/appGetPwd").addParams("mobile", mobile).addParams("mobileCode", code).build().execute(callback);
    }

    /**
     * A form post with fields pwd and mobile. Like recoverPassword, it sends no Authorization
     * header and no context tag.
     */
    public void resetPassword(String pwd, String mobile, ResultCallback callback) {
        httpClient.post("/appapi/login/appResetPwd").addParams("pwd", pwd).addParams("mobile", mobile).build().execute(callback);
    }

    /**
     * Puts the id into the path of a bodiless POST; it has no empty-token guard.
     */
    public void verifyGiftApply(String id, ResultCallback callback) {
        httpClient.post("/appapi/personalCenter/verifyGiftApply/" + id).addHeader("Authorization", SPUtils.getInstance().getString("token")).tag(context).build().execute(callback);
    }

    /**
     * Same shape as verifyGiftApply, with the gift id as the last path segment.
     */
    public void applyGift(String giftId, ResultCallback callback) {
        httpClient.post("/appapi/personalCenter/applyGift/" + giftId).addHeader("Authorization", SPUtils.getInstance().getString("token")).tag(context).build().execute(callback);
    }

    /**
     * A POST with the address id in the path and no body. It attaches no context tag.
     */
    public void setDefaultAddress(Long id, ResultCallback callback) {
        httpClient.post("/appapi/personalCenter/setDefaultAddress/" + id).addHeader("Authorization", SPUtils.getInstance().getString("token")).build().execute(callback);
    }

    /**
     * A POST to the deletedDlvyAddress route with the id in the path. Like setDefaultAddress, it
     * attaches no context tag.
     */
    public void deleteDeliveryAddress(Long id, ResultCallback callback) {
        httpClient.post("/appapi/personalCenter/deletedDlvyAddress/" + id).addHeader("Authorization", SPUtils.getInstance().getString("token")).build().execute(callback);
    }

    /**
     * Puts the model's seqId in the path and the whole model, seqId included, in the JSON body. A
     * null seqId yields the path segment "null".
     */
    public void updateDeliveryAddress(AddressModel model, ResultCallback callback) {
        httpClient.postString("/appapi/personalCenter/updateDlvyAddress/" + model.seqId).content(new Gson().toJson(model)).mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("Authorization", SPUtils.getInstance().getString("token")).build().execute(callback);
    }

    /**
     * Sends the same JSON body as updateDeliveryAddress, but to a path with no id segment.
     */
    public void saveDeliveryAddress(AddressModel model, ResultCallback callback) {
        httpClient.postString("/appapi/personalCenter/saveDlvyAddress").content(new Gson().toJson(model)).mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("Authorization", SPUtils.getInstance().getString("token")).build().execute(callback);
    }

    /**
     * Serializes the detail query as JSON and delivers VipRichDetailModel items through a
     * PageDataCallback.
     */
    public void searchVipRichDetails(VipRichDetailReq request, PageDataCallback<VipRichDetailModel> callback) {
        httpClient.postString("/appapi/vip/rc02ListDetail").content(new Gson().toJson(request)).mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("Authorization", SPUtils.getInstance().getString("token")).tag(context).build().execute(callback);
    }

    /**
     * A paged member search whose items are parsed as GroupModel.
     */
    public void searchRichMembers(VipRichReq request, PageDataCallback<GroupModel> callback) {
        httpClient.postString("/appapi/vip/searchRichMembers").content(new Gson().toJson(request)).mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("Authorization", SPUtils.getInstance().getString("token")).tag(context).build().execute(callback);
    }

    /**
     * Assembles an AddFeedBackReq from the arguments before serializing it, so callers pass plain
     * strings rather than a request object.
     */
    public void addFeedback(String type, String content, String attached, ResultCallback callback) {
        AddFeedBackReq req = new AddFeedBackReq();
        req.feedbackType = type;
        req.feedbackContent = content;
        // A null or empty attachment leaves the field as a fresh AddFeedBackReq holds it, instead
        // of overwriting it with "".
        if (!TextUtils.isEmpty(attached)) {
            req.attached = attached;
        }
        // Every feedback goes out with status "10", a value fixed here and not taken from the
        // caller.
        req.status = "10";
        httpClient.postString("/appapi/vip/saveFeedBack").content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("Authorization", SPUtils.getInstance().getString("token")).tag(context).build().execute(callback);
    }

    /**
     * Takes no query from the caller; it always asks for the same single page and delivers
     * AddressModel items. It attaches no context tag.
     */
    public void searchDeliveryAddresses(PageDataCallback<AddressModel> callback) {
        // Uses literal keys in a raw map, so Gson sends page 1, limit 100, param.sort "desc" and
        // param.orderBy "createTime" as flat fields. Only the first 100 addresses, ordered by
        // createTime descending, are requested.
        HashMap params = new HashMap();
        params.put("page", 1);
        params.put("limit", 100);
        params.put("param.sort", "desc");
        params.put("param.orderBy", "createTime");
        httpClient.postString("/appapi/personalCenter/appSearchDlvyAddress").content(new Gson().toJson(params)).mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("Authorization", SPUtils.getInstance().getString("token")).build().execute(callback);
    }

    /**
     * Takes a raw PageDataCallback, so the item type is decided by the callback the caller passes.
     */
    public void searchFavorites(QueryFavoriteReq request, PageDataCallback callback) {
        httpClient.postString("/appapi/vipFavorite/searchFavorite").content(new Gson().toJson(request)).mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("Authorization", SPUtils.getInstance().getString("token")).tag(context).build().execute(callback);
    }

    /**
     * A bodiless POST whose reply is parsed into a VipRichTypeModel.
     */
    public void getVipRichTypes(SingleDataCallback<VipRichTypeModel> callback) {
        httpClient.post("/appapi/viprichCommission/viprichTypeCombo").addHeader("Authorization", SPUtils.getInstance().getString("token")).tag(context).build().execute(callback);
    }

    /**
     * A bodiless POST whose reply is parsed into a DefaultAddressModel.
     */
    public void getDefaultAddress(SingleDataCallback<DefaultAddressModel> callback) {
        httpClient.post("/appapi/personalCenter/defaultAddress").addHeader("Authorization", SPUtils.getInstance().getString("token")).tag(context).build().execute(callback);
    }

    /**
     * Serializes the QueryCardProtectorReq as JSON and delivers CardListModel items through a
     * PageDataCallback.
     */
    public void searchCardProtectors(QueryCardProtectorReq request, PageDataCallback<CardListModel> callback) {
        httpClient.postString("/appapi/personalCenter/cardProtector").tag(context).addHeader("Authorization", SPUtils.getInstance().getString("token")).content(new Gson().toJson(request)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
    }

    /**
     * A bodiless POST whose reply is parsed into a RichAmountModel.
     */
    public void getRichAmount(SingleDataCallback<RichAmountModel> callback) {
        httpClient.post("/appapi/viprichCommission/richAmount").addHeader("Authorization", SPUtils.getInstance().getString("token")).tag(context).build().execute(callback);
    }

    /**
     * A bodiless POST to the capital balance route whose reply is parsed into a
     * RichCapitalBalanceModel.
     */
    public void getRichBalance(SingleDataCallback<RichCapitalBalanceModel> callback) {
        httpClient.post("/appapi/capital/balance").tag(context).addHeader("Authorization", SPUtils.getInstance().getString("token")).build().execute(callback);
    }

    public void getCardInfo(String cardKey, String cardType, SingleDataCallback<CardInfoModel> callback) {
        // String.format places both values into the query string as given, so cardKey "K1" and
        // cardType "2" give /appapi/personalCenter/cardInfo?cardKey=K1&cardType=2.
        String url = String.format("/appapi/personalCenter/cardInfo?cardKey=%s&cardType=%s", cardKey, cardType);
        httpClient.get(url).tag(context).addHeader("Authorization", SPUtils.getInstance().getString("token")).build().execute(callback);
    }

    /**
     * A bodiless POST whose reply is parsed into a RichCapitalModel.
     */
    public void getRichCapital(SingleDataCallback<RichCapitalModel> callback) {
        httpClient.post("/appapi/capital/richCapital").tag(context).addHeader("Authorization", SPUtils.getInstance().getString("token")).build().execute(callback);
    }

    /**
     * Appends the mobile number as the only query parameter of a GET and parses the reply into a
     * RichCapitalSmsModel.
     */
    public void getRichCapitalSms(String mobile, SingleDataCallback<RichCapitalSmsModel> callback) {
        httpClient.get("/appapi/capital/sms?mobile=" + mobile).tag(context).addHeader("Authorization", SPUtils.getInstance().getString("token")).build().execute(callback);
    }

    /**
     * Sends the registration request as JSON and returns a typed RichCapitalRegisterModel instead
     * of a plain result.
     */
    public void registerRichCapital(RichCapitalRegisterReq req, SingleDataCallback<RichCapitalRegisterModel> callback) {
        httpClient.postString("/appapi/capital/register").tag(context).addHeader("Authorization", SPUtils.getInstance().getString("token")).content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
    }

    /**
     * Copies the arguments into an AuthenticationReq through its setters: cardNo goes to idNumber,
     * name to vipName and seqId to seqId. The request is sent as JSON without a context tag.
     */
    public void verifyIdentity(String cardNo, String name, Long seqId, final SingleDataCallback<AuthenticationRes> callback) {
        AuthenticationReq req = new AuthenticationReq();
        req.setSeqId(seqId);
        req.setIdNumber(cardNo);
        req.setVipName(name);
        httpClient.postString("/appapi/vip/verifyIdenAuthentication").content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("Authorization", SPUtils.getInstance().getString("token")).build().execute(callback);
    }

    /**
     * Sends the validation request as JSON and parses the reply into a RichCapitalValidateModel.
     */
    public void validateRichCapital(RichCapitalValidateReq req, SingleDataCallback<RichCapitalValidateModel> callback) {
        httpClient.postString("/appapi/capital/validate").tag(context).addHeader("Authorization", SPUtils.getInstance().getString("token")).content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
    }

    /**
     * Sends the pre-exchange request as JSON and parses the reply into a RichPreExchangeModel.
     */
    public void preExchange(RichPreExchangeReq req, SingleDataCallback<RichPreExchangeModel> callback) {
        httpClient.postString("/appapi/capital/preexchange").tag(context).addHeader("Authorization", SPUtils.getInstance().getString("token")).content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
    }

    /**
     * Sends the settlement request as JSON; the ResultCallback reports only success or failure.
     */
    public void settleRichCapital(RichCapitalSettleReq req, ResultCallback callback) {
        httpClient.postString("/appapi/capital/settle").tag(context).addHeader("Authorization", SPUtils.getInstance().getString("token")).content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
    }

    /**
     * Sends the bank change request as JSON through the same builder chain as settleRichCapital.
     */
    public void modifyBank(RichCapitalModifyBankReq req, ResultCallback callback) {
        httpClient.postString("/appapi/capital/modifyBank").tag(context).addHeader("Authorization", SPUtils.getInstance().getString("token")).content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
    }

    /**
     * A paged search of settlements; items are parsed as RichCapitalSearchSettleModel.
     */
    public void searchSettles(RichCapitalSearchSettleReq req, PageDataCallback<RichCapitalSearchSettleModel> callback) {
        httpClient.postString("/appapi/capital/searchSettles").tag(context).addHeader("Authorization", SPUtils.getInstance().getString("token")).content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
    }

    /**
     * Because capitalSeqId is a primitive long, the path always ends in a number, for example 9
     * gives /appapi/capital/recycle/9.
     */
    public void recycleRichCapital(long capitalSeqId, SingleDataCallback<RichRecycleModel> callback) {
        httpClient.post("/appapi/capital/recycle/" + capitalSeqId).tag(context).addHeader("Authorization", SPUtils.getInstance().getString("token")).build().execute(callback);
    }

    /**
     * Serializes the commission query as JSON; items come back as WithdrawalModel through a
     * PageDataCallback.
     */
    public void listCommissions(RichCommissionReq req, PageDataCallback<WithdrawalModel> callback) {
        httpClient.postString("/appapi/viprichCommission/list").content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("Authorization", SPUtils.getInstance().getString("token")).tag(context).build().execute(callback);
    }

    /**
     * A paged search of exchanges; items are parsed as RichExchangesModel.
     */
    public void searchExchanges(RichExchangesReq req, PageDataCallback<RichExchangesModel> callback) {
        httpClient.postString("/appapi/capital/searchExchanges").tag(context).addHeader("Authorization", SPUtils.getInstance().getString("token")).content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
    }

    /**
     * Puts the orderId in the path and the update request in the JSON body. It attaches no context
     * tag.
     */
    public void updateOrder(String orderId, OrderUpdateOrderReq orderReq, ResultCallback callback) {
        httpClient.postString("/appapi/order/updateOrder/" + orderId).content(new Gson().toJson(orderReq)).mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("Authorization", SPUtils.getInstance().getString("token")).build().execute(callback);
    }

    /**
     * Wraps the passwords in a ChangePasswordModel: the first argument becomes oldPassword and the
     * second newPassword. It is posted as JSON to the account/ChangePassword path.
     */
    public void changePassword(String secret, String secretNew, ResultCallback resultCallback) {
        ChangePasswordModel model = new ChangePasswordModel();
        model.setNewPassword(secretNew);
        model.setOldPassword(secret);
        httpClient.postString("account/ChangePassword").content(new Gson().toJson(model)).mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("Authorization", SPUtils.getInstance().getString("token")).tag(this.context).build().execute(resultCallback);
    }

    /**
     * Serializes the InvoiceAddReq as the JSON body of a save request.
     */
    public void saveInvoice(InvoiceAddReq req, ResultCallback callback) {
        httpClient.postString("/appapi/personalCenter/saveInvoice").tag(context).content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("Authorization", SPUtils.getInstance().getString("token")).build().execute(callback);
    }

    /**
     * Uses the same body type as saveInvoice but sends it to the update route. Which invoice
     * changes depends only on what req contains, since no id is added to the path.
     */
    public void updateInvoice(InvoiceAddReq req, ResultCallback callback) {
        httpClient.postString("/appapi/personalCenter/updateInvoice").tag(context).content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("Authorization", SPUtils.getInstance().getString("token")).build().execute(callback);
    }

    /**
     * Sends the invoice query as JSON and delivers InvoiceListItemModel items through a
     * PageDataCallback.
     */
    public void searchInvoices(QueryInvoicesReq req, PageDataCallback<InvoiceListItemModel> callback) {
        httpClient.postString("/appapi/personalCenter/appSearchInvoices").tag(context).content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("Authorization", SPUtils.getInstance().getString("token")).build().execute(callback);
    }

    /**
     * Sends the comment request as JSON; only success or failure is reported back.
     */
    public void createComment(CommentReq req, ResultCallback callback) {
        httpClient.postString("/appapi/itemcomment/create").content(new Gson().toJson(req)).mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("Authorization", SPUtils.getInstance().getString("token")).tag(context).build().execute(callback);
    }

    /**
     * Fills the path template with the fixed segment "APP" and the mobile number, giving
     * /sms/verifyCode/APP/ followed by the number. It is a GET with no token and no tag.
     */
    public void sendVerifyCode(String mobile, ResultCallback callback) {
        httpClient.get(String.format("/sms/verifyCode/%s/%s", "APP", mobile)).build().execute(callback);
    }

    /**
     * Copies mobile into userCode, code into msmCode and password into password. Gson's default
     * settings leave out any of these fields that are null. No Authorization header is sent.
     */
    public void loginByMobile(String mobile, String code, String password, SingleDataCallback<LoginResultModel> callback) {
        LoginParamModel model = new LoginParamModel();
        model.userCode = mobile;
        model.msmCode = code;
        model.password = password;
        httpClient.postString("/appapi/login/loginMobile").content(new Gson().toJson(model)).mediaType(MediaType.parse("application/json; charset=utf-8")).tag(context).build().execute(callback);
    }

    /**
     * Sends the current token with no body. This method does not clear the token stored in
     * SPUtils.
     */
    public void logout(SingleDataCallback<NullModel> callback) {
        httpClient.post("/appapi/login/logout").addHeader("Authorization", SPUtils.getInstance().getString("token")).build().execute(callback);
    }
}
