/*
 * Wraps the app's shop, order, after-sales, group-buy, live and content endpoints as calls whose
 * results reach the caller only through the callback passed in. Control runs from a public method,
 * which assembles a path and an optional JSON body, through the request builder of the shared
 * HttpClient, to execute, which hands the response to the callback type named in the method's
 * signature. The state shared across calls is the client, the Context used as the tag, and the
 * token. The token is read from SPUtils anew on each call, so a sign-in or sign-out takes effect
 * on the next request without rebuilding this object. No method here depends on an earlier one.
 * Callers that need one response in a later request, such as an order number, must chain the calls
 * through their callbacks.
 */
package app.api;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.AfterSalesDetailModel;
import com.quaranex.quaranex.model.AfterSalesListModel;
import com.quaranex.quaranex.model.AfterSalesModel;
import com.quaranex.quaranex.model.BillTrackModel;
import com.quaranex.quaranex.model.BudgetAfterSalesModel;
import com.quaranex.quaranex.model.CardGiftCategoryModel;
import com.quaranex.quaranex.model.CardPaymentModel;
import com.quaranex.quaranex.model.CategoryModel;
import com.quaranex.quaranex.model.CommentListModel;
import com.quaranex.quaranex.model.CommentModel;
import com.quaranex.quaranex.model.DeliveryModel;
import com.quaranex.quaranex.model.FavoriteStsModel;
import com.quaranex.quaranex.model.FreightFeeModel;
import com.quaranex.quaranex.model.GiftListModel;
import com.quaranex.quaranex.model.GoodsBrowserCountModel;
import com.quaranex.quaranex.model.GoodsIntroductionModel;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.model.GoodsSpecsModel;
import com.quaranex.quaranex.model.HealthyBrandModel;
import com.quaranex.quaranex.model.HealthyCoursesModel;
import com.quaranex.quaranex.model.HealthyKnowledgeDetailModel;
import com.quaranex.quaranex.model.HealthyKnowledgesModel;
import com.quaranex.quaranex.model.HealthyModel;
import com.quaranex.quaranex.model.HolidayItemsModel;
import com.quaranex.quaranex.model.HomeBannerModel;
import com.quaranex.quaranex.model.HotSearchModel;
import com.quaranex.quaranex.model.IchAncientDetailModel;
import com.quaranex.quaranex.model.IchAncientModel;
import com.quaranex.quaranex.model.IchModel;
import com.quaranex.quaranex.model.LiveActivityModel;
import com.quaranex.quaranex.model.LiveCategoryModel;
import com.quaranex.quaranex.model.LiveDetailModel;
import com.quaranex.quaranex.model.LiveMaterialModel;
import com.quaranex.quaranex.model.LiveSecretModel;
import com.quaranex.quaranex.model.ObdOrderDetailModel;
import com.quaranex.quaranex.model.ObdOrderListModel;
import com.quaranex.quaranex.model.OrderDataModel;
import com.quaranex.quaranex.model.OrderDetailModel;
import com.quaranex.quaranex.model.OrderListModel;
import com.quaranex.quaranex.model.OrderNoModel;
import com.quaranex.quaranex.model.ParseLinkModel;
import com.quaranex.quaranex.model.PayInfoBody;
import com.quaranex.quaranex.model.PaymentDeductModel;
import com.quaranex.quaranex.model.ProvModel;
import com.quaranex.quaranex.model.SaveOrderModel;
import com.quaranex.quaranex.model.ShareLinkModel;
import com.quaranex.quaranex.model.ShoppingCarListModel;
import com.quaranex.quaranex.model.SingleStyle;
import com.quaranex.quaranex.model.SummaryAmtModel;
import com.quaranex.quaranex.model.ThumbsUpModel;
import com.quaranex.quaranex.model.WXPayModel;
import com.quaranex.quaranex.model.groupbuy.CommissionsBudgetModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyAfterOrderModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyCarGoodsModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDataGoodsModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDataSurveyModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDataUserModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDetailEvaluateModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDetailRecordModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyKaiTuanDetailModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyLibraryModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyMemberModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyNearbyRecordsModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOpenModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOrderRecordModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyRecordStatusModel;
import com.quaranex.quaranex.model.groupbuy.HomeGroupBuyModel;
import com.quaranex.quaranex.model.groupbuy.PlaceAroundModel;
import com.quaranex.quaranex.model.req.AddBusinessReq;
import com.quaranex.quaranex.model.req.AddFavoriteReq;
import com.quaranex.quaranex.model.req.ApplyRefundReq;
import com.quaranex.quaranex.model.req.BasePageReq;
import com.quaranex.quaranex.model.req.CardPaymentReq;
import com.quaranex.quaranex.model.req.FreightFeeReq;
import com.quaranex.quaranex.model.req.ObdOrderListReq;
import com.quaranex.quaranex.model.req.ParseLinkReq;
import com.quaranex.quaranex.model.req.PaymentDeductReq;
import com.quaranex.quaranex.model.req.QueryAfterOrdersReq;
import com.quaranex.quaranex.model.req.QueryCardGiftCenterReq;
import com.quaranex.quaranex.model.req.QueryHealthyCoursesReq;
import com.quaranex.quaranex.model.req.QueryHealthyKnowledgesReq;
import com.quaranex.quaranex.model.req.QueryLiveListReq;
import com.quaranex.quaranex.model.req.QueryLiveMaterialsReq;
import com.quaranex.quaranex.model.req.ShareLinkReq;
import com.quaranex.quaranex.model.req.SummaryCartReq;
import com.quaranex.quaranex.model.req.groupbuy.GroupBuyAppendCartReq;
import com.quaranex.quaranex.model.req.groupbuy.GroupBuyCarRemoveItemsReq;
import com.quaranex.quaranex.model.req.groupbuy.GroupBuyClearItemReq;
import com.quaranex.quaranex.model.req.groupbuy.GroupBuyCommentsReq;
import com.quaranex.quaranex.model.req.groupbuy.GroupBuyFavoriteReq;
import com.quaranex.quaranex.model.req.groupbuy.OpenGroupBuyReq;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyDataGoodsReq;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyMembersReq;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyOrderGoodsReq;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyRecordOrdersReq;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyRecordReq;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyRulesReq;
import com.quaranex.quaranex.model.req.groupbuy.QueryNearbyGroupRecords;
import com.quaranex.quaranex.model.req.groupbuy.QueryPlaceAroundReq;

import http.HttpClient;

import callback.BillTrackCallback;
import callback.ListenerCallback;
import callback.PageDataCallback;
import callback.ResultCallback;
import callback.SingleDataCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import okhttp3.MediaType;

import request.GetRequest;
import request.PostRequest;

/**
 * Every method builds one request for a fixed /appapi path, tags it with the Context given to the
 * constructor and hands the response to the callback; none returns a value. Every POST body is
 * serialized with a new Gson and sent as JSON with a UTF-8 media type. Methods treat the
 * token in four ways: they add the Authorization header only when it is non-empty, add it
 * unconditionally, skip the request when it is empty, or send no header at all.
 */
public class ShopApi {

    /**
     * Source of every request builder used below. It is set once in the constructor and, being
     * final, never reassigned.
     */
    public final HttpClient client;
    /**
     * Passed to tag() on every request built here, so all requests from one ShopApi carry the same
     * tag object. The reference is held for as long as this instance lives.
     */
    public final Context context;

    /**
     * Only stores the Context and picks up the client instance. No request is sent until one of
     * the methods below is called.
     */
    public ShopApi(Context context) {
        this.context = context;
        client = HttpClient.getInstance();
    }

    /**
     * Builds the request first and attaches the header only when a token is stored. A caller with
     * no stored token therefore sends no Authorization header at all rather than an empty one. For
     * styleId 15 the path is /appapi/item/find/itemstyle/15.
     */
    public void getGoodsStyle(long styleId, SingleDataCallback<GoodsModel> callback) {
        GetRequest request = client
                .get("/appapi/item/find/itemstyle/" + styleId)
                .tag(context);
        // SPUtils.getString returns an empty string when the key was never saved.
        // TextUtils.isEmpty treats that the same as null, so both cases skip the header.
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            request.addHeader("Authorization", token);
        }
        // build() runs only after the optional header step, so a header added above is part of the
        // built request.
        request.build().execute(callback);
    }

    /**
     * Same optional-header pattern as getGoodsStyle, with no parameters and a fixed path.
     */
    public void getSingleStyleSku(SingleDataCallback<SingleStyle> callback) {
        GetRequest request = client
                .get("/appapi/item/gsgx/index/sku")
                .tag(context);
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            request.addHeader("Authorization", token);
        }
        request.build().execute(callback);
    }

    /**
     * Unlike getGoodsStyle, this attaches the header whether or not a token is stored, passing
     * whatever SPUtils returns.
     */
    public void getGoodsSpecs(long styleId, SingleDataCallback<GoodsSpecsModel> callback) {
        client
                .get("/appapi/item/find/spec/" + styleId)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取商品介绍
     */
    public void getGoodsIntroduction(long styleId, SingleDataCallback<GoodsIntroductionModel> callback) {
        // Sends no Authorization header, unlike getGoodsStyle and getGoodsSpecs, which take the
        // same styleId.
        client
                .get("/appapi/item/find/introduction/" + styleId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取开团玩法
     */
    public void getGroupBuyRule(Long styleId, SingleDataCallback<GroupBuyKaiTuanDetailModel> listener) {
        // Uses client.fetch rather than get. styleId is a boxed Long, so a null id is concatenated
        // as the text null into the path.
        client
                .fetch("/appapi/groupBuy/findGroupBuyRule/" + styleId)
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .build()
                .execute(listener);
    }

    /**
     * 商品收藏
     */
    public void saveFavorite(long styleId, String favoriteType, ResultCallback callback) {

        // The favoriteType argument is written through setStyleCode, and styleId through
        // setStyleId. Gson then serializes the request object's fields as the JSON body.
        AddFavoriteReq req = new AddFavoriteReq();
        req.setStyleId(styleId);
        req.setStyleCode(favoriteType);

        // Header attached unconditionally. The response carries no model, only the outcome
        // delivered to the ResultCallback.
        client
                .post("/appapi/vipFavorite/saveFavorite")
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 取消收藏
     */
    public void deleteFavorite(String favoriteType, long styleId, ResultCallback callback) {
        // Note the argument order (favoriteType, then styleId), which is the reverse of
        // saveFavorite. The key holds a literal dot, and Gson writes map keys verbatim. Type "1"
        // therefore gives the body {"param.favoriteType":"1"}, not a nested param object.
        Map<String, Object> params = new HashMap<>();
        params.put("param.favoriteType", favoriteType);
        // The styleId travels in the path while the type travels in the body. Removing either
        // changes which favorite the request addresses.
        client
                .post("/appapi/vipFavorite/deleteFavorite/" + styleId)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .tag(context)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

    /**
     * Same body shape and argument order as deleteFavorite, posted to the isfavorite path. The
     * status comes back as a FavoriteStsModel through a SingleDataCallback.
     */
    public void checkFavorite(String favoriteType, long stylyeId, SingleDataCallback<FavoriteStsModel> callback) {

        Map<String, Object> params = new HashMap<>();
        params.put("param.favoriteType", favoriteType);
        client.post("/appapi/vipFavorite/checkitem/isfavorite/" + stylyeId)
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

    /**
     * GET with no header and no parameters. The result is a single HealthyModel.
     */
    public void getHealthy(SingleDataCallback<HealthyModel> listener) {
        client.get("/appapi/healthy").tag(context).build().execute(listener);
    }

    /**
     * Serializes the caller's request object as is, so any paging or filter fields come from that
     * object. Results arrive through a PageDataCallback.
     */
    public void searchHealthyCourses(QueryHealthyCoursesReq req, PageDataCallback<HealthyCoursesModel> listener) {
        client.post("/appapi/healthy/courses")
                .tag(context)
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(listener);
    }

    /**
     * Same pattern as searchHealthyCourses, but the path is /appapi/knowledges rather than a path
     * under /appapi/healthy.
     */
    public void searchHealthyKnowledges(QueryHealthyKnowledgesReq req, PageDataCallback<HealthyKnowledgesModel> listener) {
        client.post("/appapi/knowledges")
                .tag(context)
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(listener);
    }

    /**
     * GET with no header and no parameters. The result is a single IchModel.
     */
    public void getIch(SingleDataCallback<IchModel> listener) {
        client.get("/appapi/ich").tag(context).build().execute(listener);
    }

    /**
     * The id goes into the path as text: 8 gives /appapi/ancient/8, and a null id gives
     * /appapi/ancient/null. No token is sent.
     */
    public void getIchAncient(Long id, SingleDataCallback<IchAncientModel> listener) {
        client.get("/appapi/ancient/" + id).tag(context).build().execute(listener);
    }

    /**
     * Same id-in-path pattern as getIchAncient, with no token. The detail comes back as
     * HealthyKnowledgeDetailModel.
     */
    public void getHealthyKnowledgeDetail(Long id, SingleDataCallback<HealthyKnowledgeDetailModel> listener) {
        client.get("/appapi/knowledge/" + id).tag(context).build().execute(listener);
    }

    /**
     * Same id-in-path pattern with no token. The detail is parsed as IchAncientDetailModel.
     */
    public void getArtisan(Long id, SingleDataCallback<IchAncientDetailModel> listener) {
        client.get("/appapi/artisan/" + id).tag(context).build().execute(listener);
    }

    /**
     * Pages through results using a BasePageReq body. Each page item is the nested
     * IchAncientModel.ArtisanDTO type rather than a top-level model.
     */
    public void searchArtisans(BasePageReq req, PageDataCallback<IchAncientModel.ArtisanDTO> listener) {
        client.post("/appapi/artisan")
                .tag(context)
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(listener);
    }

    /**
     * A plain GET whose result is delivered to a PageDataCallback, even though no paging body is
     * sent. Paging is therefore whatever the server returns by default.
     */
    public void getHealthyBrands(PageDataCallback<HealthyBrandModel> listener) {
        client.get("/appapi/healthy/brand")
                .tag(context)
                .build()
                .execute(listener);
    }

    /**
     * String.format with %s renders both parts as text. deliveryId 42 and billno AB123 give
     * /appapi/express/queryBillTrack/42/AB123.
     */
    public void queryBillTrack(long deliveryId, String billno, BillTrackCallback<BillTrackModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        // Header attached unconditionally, even when the stored token is empty.
        client.get(String.format("/appapi/express/queryBillTrack/%s/%s", deliveryId, billno))
                .addHeader("Authorization", token)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Wraps the module name in a one-key map. A null bannerModule is dropped by Gson's default
     * null handling, which leaves {} as the body.
     */
    public void getBanners(String bannerModule, SingleDataCallback<HomeBannerModel> callback) {

        Map<String, Object> params = new HashMap<>();
        params.put("param.bannerModule", bannerModule);

        // No Authorization header is sent, so banners are requested the same way with or without a
        // token.
        client.post("/appapi/banners")
                .tag(context)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

    /**
     * Posts the caller's map unchanged, so the caller owns every key, including paging. No token
     * is sent.
     */
    public void searchItemsByNewFlag(Map<String, Object> params, PageDataCallback<GoodsModel> callback) {
        client.post("/appapi/item/searchItemsByNewFlag")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * page and limit stay Integers, so Gson writes them as JSON numbers. page 1 and limit 10 give
     * "page":1 and "limit":10, in HashMap iteration order.
     */
    public void searchAfterSales(int page, int limit, PageDataCallback<AfterSalesListModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);

        String token = SPUtils.getInstance().getString("token");
        client.post("/appapi/order/searchAfterSales")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", token)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The order number goes into the path verbatim, and the header is sent unconditionally.
     */
    public void getObdOrderDetail(String orderNo, SingleDataCallback<ObdOrderDetailModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        client.get("/appapi/obdOrder/" + orderNo)
                .addHeader("Authorization", token)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The caller's SummaryCartReq becomes the body. The computed totals come back as a
     * SummaryAmtModel.
     */
    public void summarizeCart(SummaryCartReq req, SingleDataCallback<SummaryAmtModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        client.post("/appapi/summaryCart")
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", token)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Cancellation is sent as a GET with the order number in the path. Only the outcome reaches
     * the ResultCallback.
     */
    public void cancelOrder(String orderNo, ResultCallback callback) {
        String token = SPUtils.getInstance().getString("token");
        client.get("/appapi/cancelOrder/" + orderNo)
                .addHeader("Authorization", token)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Delivers its result through a BillTrackCallback, the same callback family as queryBillTrack,
     * with DeliveryModel as the payload type.
     */
    public void getDeliveryOrder(String orderNo, BillTrackCallback<DeliveryModel> callback) {
        client.get("/appapi/order/deliveryOrder/" + orderNo)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .tag(context).build().execute(callback);
    }

    /**
     * The primitive long id is appended directly, so 0 gives /appapi/order/findAfterSales/0. There
     * is no null case here.
     */
    public void getAfterSalesDetail(long id, SingleDataCallback<AfterSalesDetailModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        client.get("/appapi/order/findAfterSales/" + id)
                .addHeader("Authorization", token)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * orderNo selects the order in the path and PayInfoBody becomes the JSON body. The response is
     * parsed as WXPayModel for the caller to act on.
     */
    public void payOrder(String orderNo, PayInfoBody payInfoBody, SingleDataCallback<WXPayModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        client.post("/appapi/paymentOrder/" + orderNo)
                .content(new Gson().toJson(payInfoBody))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", token)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The ApplyRefundReq is serialized whole. Its result comes through a BillTrackCallback typed
     * with AfterSalesModel.
     */
    public void requestAfterSales(ApplyRefundReq req, BillTrackCallback<AfterSalesModel> callback) {
        client.post("/appapi/order/requestAfterSales")
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Uses client.fetch with a boxed id, so null becomes the text null in the path.
     */
    public void getBudgetAfterSales(Long orderId, SingleDataCallback<BudgetAfterSalesModel> callback) {

        client.fetch("/appapi/order/budgetAfterSales/" + orderId)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .tag(context)
                .build()
                .execute(callback);
    }

    public void confirmAfterOrder(Long afterOrderId, ResultCallback callback) {
        // The map is never filled, so the body is exactly {} and the after-sales id rides only in
        // the path.
        Map<String, Object> params = new HashMap<>();
        client.post("/appapi/order/confirmAfterOrder/" + afterOrderId)
                .tag(context)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .build()
                .execute(callback);
    }

    /**
     * Paged search whose filter and paging come entirely from the QueryAfterOrdersReq. The header
     * is always attached.
     */
    public void searchGroupBuyAfterOrders(QueryAfterOrdersReq req, PageDataCallback<GroupBuyAfterOrderModel> callback) {
        client.post("/appapi/order/searchGroupBuyAfterOrders")
                .tag(context)
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .build()
                .execute(callback);
    }

    public void searchOrders(String status, boolean groupFlag, SingleDataCallback<OrderListModel> callback) {

        // status is sent as a string and groupFlag as a JSON boolean. Status "2" with groupFlag
        // true gives {"param.s.status":"2","param.groupFilter":true}, in either key order.
        Map<String, Object> params = new HashMap<>();
        params.put("param.s.status", status);
        params.put("param.groupFilter", groupFlag);
        String token = SPUtils.getInstance().getString("token");
        client.post("/appapi/order/searchOrders")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", token)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getFreightFee(double totalPaymentamt, SingleDataCallback<FreightFeeModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        // The amount is written straight into the public field. Gson serializes a double such as
        // 99.5 as the JSON number 99.5.
        FreightFeeReq req = new FreightFeeReq();
        req.totalPaymentamt = totalPaymentamt;

        client.post("/appapi/freightFee")
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", token)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The caller-built ObdOrderListReq is posted as is. The list comes back as one
     * ObdOrderListModel, not a paged callback.
     */
    public void searchObdOrders(ObdOrderListReq req, SingleDataCallback<ObdOrderListModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        client.post("/appapi/order/searchObdOrders")
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", token)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void listItemComments(boolean groupFlag, SingleDataCallback<CommentModel> callback) {

        String token = SPUtils.getInstance().getString("token");
        // Returns before building any request when no token is stored. The callback is then never
        // invoked, so callers must not wait on it for a signed-out user.
        if (TextUtils.isEmpty(token)) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // groupFlag is written as a JSON boolean, e.g. {"param.groupFilter":false}.
        params.put("param.groupFilter", groupFlag);
        client.post("/appapi/itemcomment/list")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", token)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void createShareLink(String parentId, String styleCode, SingleDataCallback<ShareLinkModel> callback) {
        // parentId fills parentLinkId and styleCode fills styleCode. A null parentId is left out
        // of the JSON by Gson's default handling of null fields.
        ShareLinkReq req = new ShareLinkReq();
        req.parentLinkId = parentId;
        req.styleCode = styleCode;

        client.post("/appapi/shareLink")
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .tag(context)
                .build()
                .execute(callback);
    }

    public void parseLink(String secret, SingleDataCallback<ParseLinkModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        // Same early return as listItemComments: with no stored token nothing is sent and the
        // callback never fires.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        ParseLinkReq req = new ParseLinkReq();
        // The secret string is placed in the request object's secret field and sent as the whole
        // body.
        req.secret = secret;

        client.post("/appapi/parseLink").content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", token)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void saveOrder(SaveOrderModel model, SingleDataCallback<OrderNoModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        // Posts the full SaveOrderModel. The server's reply is parsed as OrderNoModel.
        client.post("/appapi/saveOrder")
                .content(new Gson().toJson(model))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", token)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getCart(SingleDataCallback<ShoppingCarListModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        // GET with the header always attached. The whole cart comes back as one
        // ShoppingCarListModel.
        client.get("/appapi/getCart")
                .addHeader("Authorization", token)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void removeItems(String ids, ResultCallback callback) {
        String token = SPUtils.getInstance().getString("token");
        Map<String, Object> params = new HashMap<>();
        // String.valueOf leaves a String unchanged, except that a null ids argument becomes the
        // text null. The key is therefore always present in the body.
        params.put("removeItems", String.valueOf(ids));
        client.post("/appapi/removeItems")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", token)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void clearCart(ResultCallback callback) {
        String token = SPUtils.getInstance().getString("token");
        // The map stays empty, so clearCart sends {} and relies only on the token to select the
        // cart.
        Map<String, Object> params = new HashMap<>();
        client.post("/appapi/clearCart")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", token)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void appendCart(double alreadyPromorig, double alreadySoldqty, String remnantIds, String styleType,
                           String styleCode, double titemqty, double promorig, String cartIds, boolean isCombo,
                           ResultCallback callback) {

        // The server keys differ from the parameter names. alreadyPromorig goes to itemPromprice,
        // alreadySoldqty to itemQty, remnantIds to itemSku, titemqty to itemTxprice, promorig to
        // orgPrice, cartIds to linkUid and isCombo to appendItem. Keep this mapping when renaming
        // parameters.
        Map<String, Object> hashMap = new HashMap<>();
        // Each double is turned into text with String.valueOf, so 12.5 becomes "12.5" and a whole
        // 3 becomes "3.0". The value is sent as a JSON string, not a number.
        hashMap.put("itemPromprice", String.valueOf(alreadyPromorig));
        hashMap.put("itemQty", String.valueOf(alreadySoldqty));
        hashMap.put("itemSku", remnantIds);
        hashMap.put("styleType", styleType);
        hashMap.put("styleCode", styleCode);
        hashMap.put("itemTxprice", String.valueOf(titemqty));
        hashMap.put("orgPrice", String.valueOf(promorig));
        hashMap.put("linkUid", cartIds);
        // appendItem is the only value left as a JSON boolean. Null strings among the other
        // entries are omitted by Gson.
        hashMap.put("appendItem", isCombo);
        String token = SPUtils.getInstance().getString("token");
        client.post("/appapi/appendCart")
                .content(new Gson().toJson(hashMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", token)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void queryGroupBuyBillTrack(long deliveryId, BillTrackCallback<BillTrackModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        // The delivery id alone forms the path. There is no bill number, unlike queryBillTrack.
        client.get("/appapi/express/queryGroupBuyBillTrack/" + deliveryId)
                .addHeader("Authorization", token)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void searchItemsByBrand(String brand, int brandId, int page, int limit, PageDataCallback<GoodsModel> callback) {
        Map<String, Object> params = new HashMap<>();
        // Paging values are sent as strings here, unlike searchAfterSales: page 2 and limit 20
        // give "2" and "20".
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        // A match on this one fixed brand string sends it as param.itemIndex together with
        // param.styleType "1". Any other brand, including null, goes to param.like.brandNameCn,
        // where Gson drops a null value.
        if ("\u5c71\u91ce\u7231\u5b50".equals(brand)) {
            params.put("param.itemIndex", brand);
            params.put("param.styleType", "1");
        } else {
            params.put("param.like.brandNameCn", brand);
        }
        // Always added, whatever the branch above: brandId is sent as a string under the key
        // categoryId.
        params.put("categoryId", String.valueOf(brandId));

        // Same endpoint as listItems, with no token attached.
        client.post("/appapi/item/list")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getOrderDashboard(boolean groupFlag, SingleDataCallback<OrderDataModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        // The boolean is appended as text, so groupFlag false yields
        // /appapi/order/dashboard?groupFlag=false.
        client.get("/appapi/order/dashboard?groupFlag=" + groupFlag)
                .addHeader("Authorization", token)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Same /appapi/item/list endpoint as searchItemsByBrand, but the caller supplies the whole
     * map.
     */
    public void listItems(Map<String, Object> params, PageDataCallback<GoodsModel> callback) {

        client.post("/appapi/item/list")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getOrderDetail(String orderNo, SingleDataCallback<OrderDetailModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        // The order number goes into the path and the header is always sent. The detail arrives as
        // OrderDetailModel.
        client.get("/appapi/order/" + orderNo)
                .addHeader("Authorization", token)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getGoodsBrowserCount(long styleId, SingleDataCallback<GoodsBrowserCountModel> callback) {
        // Same optional-header pattern as getGoodsStyle, so the count request works with or
        // without a stored token.
        GetRequest request = client.get("/appapi/item/browser/" + styleId)
                .tag(context);
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            request.addHeader("Authorization", token);
        }
        request.build().execute(callback);
    }

    /**
     * Unlike searchItemsByBrand, page and limit stay numbers here. styleCode goes under
     * param.c.styleCode, and the header is attached unconditionally.
     */
    public void searchItemComments(int page, int limit, String styleCode, PageDataCallback<CommentListModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("param.c.styleCode", styleCode);
        client.post("/appapi/item/searchItemComments")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Identical request to getCategoryCallback. The two differ only in the callback type handed to
     * execute.
     */
    public void getCategory(String styleCode, SingleDataCallback<CategoryModel> callback) {
        client.get("/appapi/category/" + styleCode)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Lets callers that hold a ListenerCallback use the same category request as getCategory.
     */
    public void getCategoryCallback(String styleCode, ListenerCallback<CategoryModel> callback) {
        client.get("/appapi/category/" + styleCode)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Paged hot-search keys driven by the caller's BasePageReq, with no token.
     */
    public void searchHotSearchKeys(BasePageReq req, PageDataCallback<HotSearchModel> callback) {

        client.post("/appapi/hotSearchKey")
                .tag(context)
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

    /**
     * GET with no token. The result is delivered through a BillTrackCallback typed with
     * HolidayItemsModel.
     */
    public void getHolidayItems(BillTrackCallback<HolidayItemsModel> callback) {
        client.get("/appapi/item/holidayItems")
                .tag(context)
                .build().execute(callback);
    }

    public void overviewGroupBuy(String timeFilter, SingleDataCallback<GroupBuyDataSurveyModel> listener) {

        Map<String, Object> params = new HashMap<>();
        // The filter text goes under param.timeFilter. A null value is dropped, leaving {} as the
        // body.
        params.put("param.timeFilter", timeFilter);
        client.post("/appapi/groupBuy/overviewGroupBuy")
                .tag(context)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .build()
                .execute(listener);
    }

    /**
     * GET with no parameters and the header always attached.
     */
    public void overviewMembers(SingleDataCallback<GroupBuyDataUserModel> listener) {
        client.get("/appapi/groupBuy/overviewMembers")
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .build()
                .execute(listener);
    }

    /**
     * Paged product overview driven entirely by the QueryGroupBuyDataGoodsReq, with the header
     * always sent.
     */
    public void overviewItemProducts(QueryGroupBuyDataGoodsReq req, PageDataCallback<GroupBuyDataGoodsModel> listener) {
        client.post("/appapi/groupBuy/overviewItemProducts")
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(listener);
    }

    public void getGiftCategories(SingleDataCallback<CardGiftCategoryModel> callback) {
        // Uses client.fetch with no header, so categories are requested the same way for signed-in
        // and signed-out users.
        client.fetch("/appapi/giftCategory")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getGiftCenter(QueryCardGiftCenterReq req, PageDataCallback<GiftListModel> callback) {

        // Paged gift list driven by the request object, with no token.
        client.post("/appapi/giftCenter")
                .tag(context)
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

    public void payByCard(CardPaymentReq req, SingleDataCallback<CardPaymentModel> listener) {
        // Posts the CardPaymentReq with the header always attached. The outcome is parsed as
        // CardPaymentModel.
        client.post("/appapi/paymentCards")
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(listener);
    }

    public void createBusinessContact(AddBusinessReq req, ResultCallback callback) {
        // Serializes the AddBusinessReq whole. Only the outcome reaches the ResultCallback.
        client.post("/appapi/businessContact/create")
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getGroupBuyRecord(Long recordId, Map<String, String> params, SingleDataCallback<GroupBuyDetailRecordModel> listener) {

        // The caller's String map is posted as a flat JSON object of strings; an empty map sends
        // {}. Gson turns a null map into the text null. recordId goes in the path.
        client.post("/appapi/grprecd/" + recordId)
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(listener);

    }

    public void getRecordStatus(long recordId, BillTrackCallback<GroupBuyRecordStatusModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        // Uses client.fetch with the id in the path. The status comes back through a
        // BillTrackCallback.
        client.fetch("/appapi/grprecd/checkRecordStatus/" + recordId)
                .addHeader("Authorization", token)
                .tag(context).build()
                .execute(callback);

    }

    /**
     * 商圈附近列表
     *
     * @param req      req
     * @param listener listener
     */
    public void searchPlacesAround(QueryPlaceAroundReq req, PageDataCallback<PlaceAroundModel> listener) {

        // The request object, presumably carrying location and paging, is posted whole, and the
        // header is always attached.
        client.post("/appapi/amap/placeAround")
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(listener);

    }

    /**
     * 查询省市联动数据
     *
     * @param parentCode parentCode
     * @param listener   listener
     */
    public void searchProvinces(String parentCode, SingleDataCallback<ProvModel> listener) {

        Map<String, Object> data = new HashMap<>();
        // A null parentCode is dropped by Gson, so the body becomes {}. Otherwise it is
        // {"param.parentCode":"<code>"}.
        data.put("param.parentCode", parentCode);
        client.post("/appapi/prov/searchCascadeProvincials")
                .tag(context)
                .content(new Gson().toJson(data))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(listener);

    }

    /**
     * 拼团加入购物车
     */
    public void appendGroupBuyCart(String recordId, GroupBuyAppendCartReq req, ResultCallback listener) {

        // recordId is a String here and is appended verbatim to the path. The item details travel
        // in the GroupBuyAppendCartReq body.
        client.post("/appapi/appendGroupbuyCart/" + recordId)
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(listener);

    }

    /**
     * 移除购物车中的商品
     *
     * @param req      req
     * @param listener listener
     */
    public void clearGroupBuyItem(GroupBuyClearItemReq req, ResultCallback listener) {
        // The record is identified by the request body, not the path, unlike removeGroupBuyItems.
        client.post("/appapi/grprecd/clearGroupBuyItem")
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(listener);
    }

    /**
     * 更多拼团记录
     */
    public void searchGroupBuyRecords(QueryGroupBuyRecordReq req, PageDataCallback<HomeGroupBuyModel> listener) {

        // Paged and filtered by the request object. Each page item is a HomeGroupBuyModel.
        client.post("/appapi/grprecd/searchGroupBuyRecords")
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(listener);
    }

    public void searchGroupBuyRecordOrders(QueryGroupBuyRecordOrdersReq req, PageDataCallback<GroupBuyOrderRecordModel> listener) {
        // Same paged pattern, with page items parsed as GroupBuyOrderRecordModel.
        client.post("/appapi/grprecd/searchGroupBuyRecordOrders")
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(listener);
    }

    public void clusterGroupBuy(Long recordId, ResultCallback listener) {

        // A state-changing call sent as a GET with the record id in the path. Only the outcome is
        // reported.
        client.get("/appapi/grprecd/clusterGroupBuy/" + recordId)
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .build()
                .execute(listener);
    }

    public void browseLiveBroadcast(Long liveId, ResultCallback callback) {

        // GET with no Authorization header, so it is sent the same way whether or not the user is
        // signed in.
        client.get("/appapi/live/browserLiveBroadcast/" + liveId)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getLiveDetail(Long liveId, SingleDataCallback<LiveDetailModel> callback) {
        // Live detail by id with no token. A null liveId yields /appapi/live/null.
        client.get("/appapi/live/" + liveId)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void thumbUpLive(Long liveId, SingleDataCallback<ThumbsUpModel> callback) {
        // Unlike browseLiveBroadcast, this attaches the token. The updated count comes back as
        // ThumbsUpModel.
        client.get("/appapi/live/thumbup/" + liveId)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .tag(context)
                .build()
                .execute(callback);
    }

    public void searchLiveCategories(SingleDataCallback<LiveCategoryModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        // Same optional-header pattern as getGoodsStyle, applied to a GetRequest with no
        // parameters.
        GetRequest request = client.get("/appapi/live/searchLiveCategory")
                .tag(context);
        if (!TextUtils.isEmpty(token)) {
            request.addHeader("Authorization", token);
        }
        request.build().execute(callback);
    }

    public void searchLiveMaterials(QueryLiveMaterialsReq req, SingleDataCallback<LiveMaterialModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        // The body and media type are set before the optional header is added. build() follows
        // both, so the header, when present, is included.
        PostRequest request = client.post("/appapi/live/searchLiveMaterials")
                .tag(context)
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"));
        if (!TextUtils.isEmpty(token)) {
            request.addHeader("Authorization", token);
        }
        request.build()
                .execute(callback);
    }

    public void searchLiveBroadcasts(QueryLiveListReq req, PageDataCallback<LiveActivityModel> callback) {
        String token = SPUtils.getInstance().getString("token");
        // Same optional-header POST pattern as searchLiveMaterials, delivering paged
        // LiveActivityModel results.
        PostRequest request = client.post("/appapi/live/searchLiveBroadcasts")
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(context);
        if (!TextUtils.isEmpty(token)) {
            request.addHeader("Authorization", token);
        }
        request.build()
                .execute(callback);
    }

    public void deductPayment(PaymentDeductReq req, SingleDataCallback<PaymentDeductModel> callback) {
        // Posts the PaymentDeductReq with the header always attached. The result is a
        // PaymentDeductModel.
        client.post("/appapi/paymentDeduct")
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

    public void getLiveSecret(Long liveId, SingleDataCallback<LiveSecretModel> callback) {
        // The live id goes into the path and the header is always sent. The result is parsed as
        // LiveSecretModel.
        client.get("/appapi/live/liveSecret/" + liveId)
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .build()
                .execute(callback);
    }

    public void budgetCommissions(GroupBuyClearItemReq req, SingleDataCallback<CommissionsBudgetModel> listener) {
        // Reuses the GroupBuyClearItemReq request type as its body. The budget comes back as
        // CommissionsBudgetModel.
        client.post("/appapi/grprecd/budgetCommissions")
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(listener);
    }

    /**
     * 移除购物车中的商品
     */
    public void removeGroupBuyItems(String recordId, GroupBuyCarRemoveItemsReq req, ResultCallback listener) {

        // recordId selects the cart in the path while the items to remove travel in the body.
        client.post("/appapi/removeGroupbuyItems/" + recordId)
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(listener);
    }

    public void closeGroupBuy(Long recordId, String reasonCode, ResultCallback callback) {

        Map<String, Object> params = new HashMap<>();
        // The reason code goes under param.cancelReason. A null code is dropped, which leaves {}
        // as the body.
        params.put("param.cancelReason", reasonCode);

        client.post("/appapi/grprecd/closeGroupBuy/" + recordId)
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);

    }

    public void settleGroupBuy(Long recordId, ResultCallback callback) {
        // A state-changing GET with the record id in the path. Only the outcome is reported.
        client.get("/appapi/grprecd/settleGroupBuy/" + recordId)
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .build()
                .execute(callback);

    }

    public void searchNearbyGroupRecords(QueryNearbyGroupRecords req, SingleDataCallback<GroupBuyNearbyRecordsModel> callback) {

        // Returns one GroupBuyNearbyRecordsModel rather than a paged result, even though it posts
        // a query object.
        client.post("/appapi/grprecd/searchNearbyGroupRecords")
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

    public void clearVipBrowser(String itemId, ResultCallback callback) {

        // Uses client.fetch with itemId appended verbatim to the path.
        client.fetch("/appapi/vipbrw/clearVipBrowser/" + itemId)
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .build()
                .execute(callback);

    }

    public void searchVipGroupBuyBrowsers(BasePageReq req, PageDataCallback<HomeGroupBuyModel> callback) {

        // Paged by BasePageReq, with the header always attached.
        client.post("/appapi/vipbrw/searchVipGroupBuyBrowsers")
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);

    }

    public void searchGroupBuyRules(QueryGroupBuyRulesReq req, PageDataCallback<GroupBuyLibraryModel> callback) {

        // Sends no token, unlike the other group-buy searches around it.
        client.post("/appapi/groupBuy/searchGroupBuyRules")
                .tag(context)
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);

    }

    public void saveGroupBuyRecord(OpenGroupBuyReq req, SingleDataCallback<GroupBuyOpenModel> callback) {
        // Posts the OpenGroupBuyReq. The created record comes back as GroupBuyOpenModel.
        client.post("/appapi/groupBuy/saveGroupBuyRecord")
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

    public void searchGroupBuyMembers(QueryGroupBuyMembersReq req, PageDataCallback<GroupBuyMemberModel> callback) {
        // Paged member search driven by the request object, with the header always sent.
        client.post("/appapi/groupBuy/searchMembers")
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

    public void saveGroupBuyFavorite(GroupBuyFavoriteReq req, ResultCallback callback) {
        // Separate endpoint from saveFavorite, with its body built by the caller as a
        // GroupBuyFavoriteReq.
        client.post("/appapi/vipFavorite/saveGroupBuyFavorite")
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

    public void searchGroupBuyItemComments(GroupBuyCommentsReq req, PageDataCallback<GroupBuyDetailEvaluateModel> callback) {
        // Group-buy comments come from a grprecd path rather than the
        // /appapi/item/searchItemComments path used by searchItemComments.
        client.post("/appapi/grprecd/searchItemComments")
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

    public void getGroupBuyCart(boolean filterExpired, String recordId, SingleDataCallback<GroupBuyCarGoodsModel> callback) {

        String token = SPUtils.getInstance().getString("token");
        // Skips without a token, like listItemComments, but wraps the request in the if instead of
        // returning early. When skipped, the callback is never invoked.
        if (!TextUtils.isEmpty(token)) {

            Map<String, Object> markerParams = new HashMap<>();
            // The flag is written as a JSON boolean, e.g. {"param.filterExpired":true}.
            markerParams.put("param.filterExpired", filterExpired);

            client.post("/appapi/getGroupbuyCart/" + recordId)
                    .tag(context)
                    .addHeader("Authorization", token)
                    .content(new Gson().toJson(markerParams))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(callback);

        }

    }

    /**
     * 我的开团商品
     */
    public void searchGroupBuyOrderItems(QueryGroupBuyOrderGoodsReq req,
                                         PageDataCallback<GroupBuyOrderRecordModel.OrderItemsDTO> callback) {
        // Paged results whose items are the nested OrderItemsDTO type of GroupBuyOrderRecordModel.
        client.post("/appapi/grprecd/searchGroupBuyOrderItems")
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

    public void deliverGroupBuy(List<Long> recordIds, ResultCallback callback) {

        Map<String, Object> params = new HashMap<>();
        // Gson writes the list as a JSON array: ids 3 and 7 give {"recordIds":[3,7]}, and an empty
        // list gives {"recordIds":[]}.
        params.put("recordIds", recordIds);

        // Several records are handled in one request, identified only by the body. The path
        // carries no id.
        client.post("/appapi/grprecd/deliveryGroupBuy")
                .tag(context)
                .addHeader("Authorization", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);

    }

}
