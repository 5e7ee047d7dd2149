// Part of the stand-in for the shop API (not the real server): the one router table mapping
// METHOD + path pattern to its handler, and the envelope every answer goes out in.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static shopserver.Routes.Kind.ACT;
import static shopserver.Routes.Kind.ANY;
import static shopserver.Routes.Kind.OBJ;
import static shopserver.Routes.Kind.PAGE;

final class Routes {
    /** Envelope kinds: OBJ data = object, PAGE data = {rows,page,total,records,totalQty}, ACT = ApiResponse, ANY = object or list. */
    enum Kind { OBJ, PAGE, ACT, ANY }

    interface H {
        Object run(Ctx c);
    }

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    record Route(Set<String> methods, Pattern re, List<String> vars, Kind kind, boolean auth, H h) {
    }

    record Reply(int http, String code, String json) {
    }

    /** What a handler sees: path variables, the body (JSON or form) with query parameters, the signed-in member. */
    record Ctx(Store st, Map<String, String> vars, JsonObject in, JsonObject me) {
        String v(String k) {
            return vars.get(k);
        }

        String s(String k) {
            return J.s(in, k);
        }

        List<JsonObject> rows(String coll) {
            return st.rows(coll, me);
        }

        /** The row of coll whose first matching field equals value, or a "404" failure. */
        JsonObject need(String coll, String value, String... fields) {
            for (String f : fields.length == 0 ? new String[]{"seqId"} : fields) {
                JsonObject r = Store.first(rows(coll), f, value);
                if (r != null) return r;
            }
            throw new Fail("404", "记录不存在");
        }
    }

    private static final boolean A = true, O = false;
    private final List<Route> routes = new ArrayList<>();
    private final Store st;

    Routes(Store st) {
        this.st = st;
        // sign-in and member
        add("GET /sms/verifyCode/{app}/{mobile}", ACT, O, c -> c.v("mobile").matches("1\\d{10}") ? J.o("sent", c.st.makeSms(c.v("mobile")) != null) : fail("400", "手机号格式不正确"));
        add("POST /appapi/login/loginMobile", OBJ, O, Shop::login);
        add("POST /appapi/login/loginByWeChat/{code}", OBJ, O, Shop::loginWeChat);
        add("POST /appapi/login/appGetPwd", ACT, O, Shop::checkSms);
        add("POST /appapi/login/appResetPwd", ACT, O, Shop::resetPwd);
        add("POST /appapi/login/logout", OBJ, A, c -> J.o("loggedOut", c.st.dropTokens(c.me)));
        add("POST account/ChangePassword", ACT, A, Shop::changePassword);
        add("POST /appapi/personalCenter/appFindVip", OBJ, A, c -> J.o("vip", Shop.vip(c.me)));
        add("POST /appapi/personalCenter/vipAuth", OBJ, A, c -> J.pick(c.me, "actAdmin", "liveAuth", "richLevel", "richLevelName"));
        add("POST /appapi/personalCenter/updateVip", ACT, A, Shop::updateVip);
        add("POST /appapi/personalCenter/cancelIdentity", ACT, A, c -> J.merge(c.me, J.o("realNamed", false, "idNumber", "")));
        // No QR picture is drawn here; the address only names this server's /img/ path, which
        // answers any name with a one-colour placeholder PNG rather than a scannable code.
        add("GET /appapi/personalCenter/qrcode", OBJ, A, c -> J.o("url", J.IMG + "qr/" + J.s(c.me, "vipCode") + ".png"));
        H upload = c -> {
            // The upload keeps only the file name from the multipart header; the uploaded bytes
            // are dropped. Both returned addresses point at this server's /img/ path, which serves
            // a placeholder, so the member never gets back the image they sent.
            String id = "RES" + c.st.next(), url = J.IMG + "upload/" + id + "-" + c.s("fileName");
            return J.o("displayUrl", url, "thumbnailUrl", url, "resourceId", id);
        };
        // the member centre's upload is the member's new avatar
        add("POST /appapi/personalCenter/uploadFile", OBJ, A, c -> {
            Object image = upload.run(c);
            J.with(c.me, "headPortraitUrl", image);
            return image;
        });
        add("POST /appapi/vip/uploadFile", OBJ, A, upload);
        add("POST /appapi/vip/setMobile", ACT, A, Shop::setMobile);
        add("POST /appapi/vip/removeVip", ACT, A, c -> {
            c.st.dropTokens(c.me);
            return c.st.all("members").remove(c.me) ? null : fail("404", "会员不存在");
        });
        add("POST /appapi/vip/verifyIdenAuthentication", OBJ, A, Shop::verifyIdentity);
        add("POST /appapi/vip/platformAccount", ACT, A, c -> J.merge(c.me, J.o("thirdAccount", c.s("platformRefid"), "platformType", c.s("platformType"))));
        add("POST /appapi/vip/saveFeedBack", ACT, A, save("feedback"));
        add("POST /appapi/businessContact/create", ACT, A, save("businessContacts"));
        add("GET /appapi/personalCenter/personalize", OBJ, A, list("personalize", "personalize"));
        add("POST /appapi/personalCenter/savePersonalize", ACT, A, c -> Shop.upsert(c, "personalize", "biztypeCode"));
        // addresses, invoices, cards, gifts
        add("POST /appapi/personalCenter/appSearchDlvyAddress", PAGE, A, page("addresses"));
        add("POST /appapi/personalCenter/saveDlvyAddress", ACT, A, c -> Shop.saveAddress(c, fresh(c), true));
        add("POST /appapi/personalCenter/updateDlvyAddress/{seqId}", ACT, A, c -> Shop.saveAddress(c, J.merge(c.need("addresses", c.v("seqId")), c.in), false));
        add("POST /appapi/personalCenter/deletedDlvyAddress/{id}", ACT, A, del("addresses"));
        add("POST /appapi/personalCenter/setDefaultAddress/{id}", ACT, A, c -> Shop.saveAddress(c, J.merge(c.need("addresses", c.v("id")), J.o("defaulted", true)), false));
        add("POST /appapi/personalCenter/defaultAddress", OBJ, A, c -> J.o("addr", Shop.defaultAddress(c)));
        add("POST /appapi/personalCenter/appSearchInvoices", PAGE, A, page("invoices"));
        add("POST /appapi/personalCenter/saveInvoice", ACT, A, save("invoices"));
        add("POST /appapi/personalCenter/updateInvoice", ACT, A, c -> J.merge(c.need("invoices", c.s("seqId")), c.in));
        add("POST /appapi/personalCenter/deleteInvoice/{id}", ACT, A, del("invoices"));
        add("POST /appapi/personalCenter/findInvoice/{id}", OBJ, A, get("invoices", "vipInvoice"));
        add("POST /appapi/personalCenter/cardProtector", PAGE, A, page("cards"));
        add("POST /appapi/personalCenter/bindCard", ACT, A, Shop::bindCard);
        add("GET /appapi/personalCenter/cardInfo", OBJ, A, c -> J.o("card", need(Store.filter(c.st.all("cards"), J.o("param.cardKey", c.s("cardKey"), "param.cardType", c.s("cardType"))))));
        add("POST /appapi/personalCenter/cardCashFlow/{id}", OBJ, A, c -> J.o("cashFlows", Store.where(c.rows("cashFlows"), "cardId", J.s(c.need("cards", c.v("id")), "seqId"))));
        add("GET|POST /appapi/giftCategory", OBJ, O, list("giftCategories", "giftCategory"));
        add("POST /appapi/giftCenter", PAGE, O, Shop::gifts);
        add("POST /appapi/personalCenter/applyGift/{giftId}", ACT, A, c -> Shop.gift(c, true));
        add("POST /appapi/personalCenter/verifyGiftApply/{id}", ACT, A, c -> Shop.gift(c, false));
        // catalogue
        add("GET /appapi/category/{styleCode}", ANY, O, Shop::category);
        add("POST /appapi/banners", OBJ, O, list("banners", "banners"));
        add("GET /appapi/item/holidayItems", OBJ, O, c -> Shop.withStyles(c.st.singles.getAsJsonObject("holiday"), "items", c.st));
        // the app asks for cross-border goods (styleType "CS") by styleType "1"; health courses (goods marked
        // healthyCourse) are listed by the health pages only
        add("POST /appapi/item/list", PAGE, O, c -> {
            if (c.in != null && "1".equals(J.s(c.in, "param.styleType"))) c.in.addProperty("param.styleType", "CS");
            return Store.page(Store.filter(c.rows("goods").stream().filter(g -> !J.b(g, "healthyCourse")).toList(), c.in), c.in);
        });
        add("POST /appapi/item/searchItemsByNewFlag", PAGE, O, c -> Store.page(Store.filter(Store.where(c.rows("goods"), "newFlag", "true"), c.in), c.in));
        add("GET /appapi/item/find/itemstyle/{styleId}", OBJ, O, c -> c.need("goods", c.v("styleId"), "styleId"));
        add("GET /appapi/item/find/spec/{styleId}", OBJ, A, Shop::specs);
        add("GET /appapi/item/find/introduction/{styleId}", OBJ, O, c -> {
            JsonObject g = c.need("goods", c.v("styleId"), "styleId");
            return J.o("richIntrod", "<p>" + J.s(g, "styleDesc") + "</p>", "introds", List.of(J.o("styleId", g.get("styleId"), "seqId", g.get("seqId"), "introduction", g.get("styleDesc"))));
        });
        add("GET /appapi/item/browser/{styleId}", OBJ, O, c -> J.o("browserCount", Shop.bump(c.need("goods", c.v("styleId"), "styleId"), "browserCount")));
        add("GET /appapi/item/gsgx/index/sku", OBJ, O, c -> J.pick(c.need("goods", J.s(c.need("categories", "gsgx", "categoryCode"), "seqId"), "categoryParentId"), "styleId"));
        add("POST /appapi/item/searchItemComments", PAGE, A, page("comments"));
        add("POST /appapi/hotSearchKey", PAGE, O, page("hotSearch"));
        add("GET /appapi/healthy", OBJ, O, list("healthyCategorys", "healthyCategorys"));
        add("GET /appapi/healthy/brand", PAGE, O, page("healthyBrands"));
        add("POST /appapi/healthy/courses", PAGE, O, c -> Store.page(Store.filter(Store.where(c.rows("goods"), "healthyCourse", "true"), c.in), c.in));
        add("POST /appapi/knowledges", PAGE, O, page("knowledges"));
        add("GET /appapi/knowledge/{id}", OBJ, O, c -> J.o("knowledge", Shop.withStyles(c.need("knowledges", c.v("id")), "itemstyles", c.st)));
        add("GET /appapi/ich", OBJ, O, Shop::ich);
        add("GET /appapi/ancient/{id}", OBJ, O, Shop::ancient);
        add("POST /appapi/artisan", PAGE, O, page("artisans"));
        add("GET /appapi/artisan/{id}", OBJ, O, get("artisans", "artisan"));
        add("POST /appapi/appversion/findCurrentVersion/{platform}", OBJ, O, c -> J.o("version", c.rows("versions").stream()
                .filter(v -> c.v("platform").equals(J.s(v, "platform"))).max(Comparator.comparingLong(v -> J.l(v, "buildNo")))
                .orElseThrow(() -> new Fail("404", "记录不存在"))));
        add("POST /appapi/prov/searchCascadeProvincials", OBJ, O, list("provs", "provs"));
        add("POST /appapi/amap/discernAddress", OBJ, A, Shop::discern);
        add("POST /appapi/amap/placeAround", PAGE, A, c -> Store.page(Store.filter(c.rows("places"), J.o("param.like.stationName", c.s("keywords"))), c.in));
        add("POST /appapi/shareLink", OBJ, A, c -> J.pick(c.st.put("shareLinks", J.o("secret", "真汇品口令 L" + c.st.next(), "styleCode",
                c.need("goods", c.s("styleCode"), "styleCode").get("styleCode"), "parentLinkId", c.s("parentLinkId")), c.me), "secret"));
        add("POST /appapi/parseLink", OBJ, A, Shop::parseLink);
        // favourites, messages, live
        add("POST /appapi/vipFavorite/checkitem/isfavorite/{styleId}", OBJ, A, c -> J.o("isFavorite", Shop.fav(c, c.v("styleId"), c.s("param.favoriteType")) != null));
        add("POST /appapi/vipFavorite/deleteFavorite/{styleId}", ACT, A, c -> c.st.all("favorites").remove(Shop.fav(c, c.v("styleId"), c.s("param.favoriteType"))) ? null : fail("404", "未收藏"));
        add("POST /appapi/vipFavorite/saveFavorite", ACT, A, c -> Shop.addFav(c, "ITM", c.s("styleId"), c.s("styleCode")));
        add("POST /appapi/vipFavorite/saveGroupBuyFavorite", ACT, A, c -> Shop.addFav(c, "GPB", c.s("favoriteId"), c.s("favoriteCode")));
        add("POST /appapi/vipFavorite/searchFavorite", PAGE, A, Shop::favorites);
        add("GET /appapi/msg/messageCategories", OBJ, A, Shop::messageCategories);
        add("POST /appapi/msg/readMessage/{seqId}", ACT, A, c -> J.merge(c.need("messages", c.v("seqId")), J.o("readed", true)));
        add("POST /appapi/msg/searchMessages", PAGE, A, page("messages"));
        // param.liveIndex: words of the topic, subtitle or description
        add("POST /appapi/live/searchLiveBroadcasts", PAGE, O, c -> Store.page(Store.filter(c.rows("lives"), c.in).stream().filter(r -> J.empty(c.s("param.liveIndex"))
                || (J.s(r, "liveTopic") + " " + J.s(r, "liveSubtopic") + " " + J.s(r, "liveDesc")).contains(c.s("param.liveIndex"))).toList(), c.in));
        add("GET /appapi/live/searchLiveCategory", OBJ, O, list("liveCategories", "categoies"));
        add("POST /appapi/live/searchLiveMaterials", OBJ, O, list("liveMaterials", "materials"));
        add("GET /appapi/live/{liveId}", OBJ, O, get("lives", "livebrd"));
        // an album without a password gets one made
        add("GET /appapi/live/liveSecret/{liveId}", OBJ, A, c -> {
            JsonObject live = c.need("lives", c.v("liveId"));
            if (J.empty(J.s(live, "liveSecret"))) live.addProperty("liveSecret", String.valueOf(100000 + c.st.next() % 900000));
            return J.o("secret", J.s(live, "liveSecret"));
        });
        add("GET /appapi/live/browserLiveBroadcast/{liveId}", ACT, O, c -> J.o("browserQty", Shop.bump(c.need("lives", c.v("liveId")), "browserQty")));
        // the app sends the photo's (material's) seqId; "1" = liked
        add("GET /appapi/live/thumbup/{liveId}", OBJ, A, c -> {
            JsonObject m = c.need("liveMaterials", c.v("liveId"));
            if (!J.b(m, "thumbsup")) J.with(m, "thumbsup", true, "thumbsupQty", J.l(m, "thumbsupQty") + 1);
            return J.o("thumbupQty", J.l(m, "thumbsupQty"), "thumbup", "1");
        });
        // cart, orders, payment, after-sales, comments
        add("POST /appapi/appendCart", ACT, A, Shop::appendCart);
        add("GET /appapi/getCart", OBJ, A, Shop::getCart);
        add("POST /appapi/removeItems", ACT, A, c -> Shop.removeSkus(c, "cart", J.split(c.s("removeItems")), null));
        add("POST /appapi/clearCart", ACT, A, c -> Shop.removeSkus(c, "cart", null, null));
        add("POST /appapi/summaryCart", OBJ, A, Shop::summary);
        add("POST /appapi/freightFee", OBJ, A, c -> J.o("freightFeeModel", J.o("freightFee", Shop.freight(c.st, J.d(c.in, "totalPaymentamt")), "totalPaymentamt", J.d(c.in, "totalPaymentamt"))));
        add("POST /appapi/saveOrder", OBJ, A, Shop::saveOrder);
        add("POST /appapi/order/searchOrders", OBJ, A, c -> J.o("orders", Store.filter(Shop.byGroupFilter(c, c.rows("orders")).stream().map(Shop::asOrder).toList(), c.in)));
        add("POST /appapi/order/searchObdOrders", OBJ, A, c -> J.o("orders", Store.filter(Shop.byGroupFilter(c, Store.where(c.rows("orders"), "obdNo", null)), c.in)));
        add("GET /appapi/order/{orderNo}", OBJ, A, c -> J.o("orders", Shop.asOrder(c.need("orders", c.v("orderNo"), "orderNo", "seqId", "subOrderno"))));
        add("GET /appapi/obdOrder/{orderNo}", OBJ, A, c -> J.o("obd", Shop.obd(c.need("orders", c.v("orderNo"), "orderNo", "obdNo"))));
        add("GET /appapi/cancelOrder/{orderNo}", ACT, A, c -> Shop.move(c.need("orders", c.v("orderNo"), "orderNo", "subOrderno"), "status", "10", "0"));
        add("POST /appapi/order/updateOrder/{orderId}", ACT, A, Shop::updateOrder);
        add("GET /appapi/order/dashboard", OBJ, A, Shop::dashboard);
        add("GET /appapi/order/deliveryOrder/{orderNo}", OBJ, A, Shop::receive);
        add("POST /appapi/paymentOrder/{orderNo}", OBJ, A, Shop::pay);
        add("POST /appapi/paymentCards", OBJ, A, c -> J.o("cards", Store.filter(c.rows("cards"), J.o("param.cardType", c.s("cardType"), "param.cardStatus", "40"))));
        add("POST /appapi/paymentDeduct", OBJ, A, Shop::deduct);
        add("GET|POST /appapi/order/budgetAfterSales/{orderId}", OBJ, A, Shop::budgetAfterSales);
        add("POST /appapi/order/requestAfterSales", OBJ, A, Shop::requestAfterSales);
        add("POST /appapi/order/searchAfterSales", PAGE, A, page("afterSales"));
        add("POST /appapi/order/searchGroupBuyAfterOrders", PAGE, A, c -> Store.page(Store.filter(J.b(c.in, "param.filterOwner") ? Shop.groupAfterSales(c) : c.rows("afterSales"), c.in), c.in));
        // the member's own request, or a buyer's request on a group the member leads (their after-sales list opens it)
        add("GET /appapi/order/findAfterSales/{id}", OBJ, A, c -> {
            JsonObject led = Store.first(Shop.groupAfterSales(c), "seqId", c.v("id"));
            return J.o("afterSales", led != null ? led : c.need("afterSales", c.v("id")));
        });
        add("POST /appapi/order/confirmAfterOrder/{id}", ACT, A, c -> J.with(Shop.move(need(Store.where(Shop.groupAfterSales(c), "seqId", c.v("id"))), "status", "10", "20"), "confirmTime", J.now()));
        add("GET /appapi/express/queryBillTrack/{deliveryId}/{billno}", OBJ, A, c -> Shop.track(c, c.v("billno")));
        add("GET /appapi/express/queryGroupBuyBillTrack/{deliveryId}", OBJ, A, c -> Shop.track(c, c.v("deliveryId")));
        add("POST /appapi/itemcomment/create", ACT, A, Shop::comment);
        add("POST /appapi/itemcomment/list", OBJ, A, Shop::toComment);
        // rich capital and commissions
        add("POST /appapi/capital/balance", OBJ, A, c -> J.pick(Shop.capital(c), "recycle", "redeem", "balance"));
        add("POST /appapi/capital/richCapital", OBJ, A, c -> J.pick(Shop.capital(c), "cashValues", "capital"));
        add("POST /appapi/capital/modifyBank", ACT, A, c -> J.merge(J.obj(Shop.capital(c), "capital"), J.pick(c.in, "bankName", "bankCardNo")));
        add("POST /appapi/capital/register", OBJ, A, Shop::capitalRegister);
        add("GET /appapi/capital/sms", OBJ, A, c -> {
            c.st.makeSms(J.empty(c.s("mobile")) ? J.s(c.me, "mobile") : c.s("mobile"));
            return J.o("smsSerialNo", "SN" + c.st.next());
        });
        add("POST /appapi/capital/validate", OBJ, A, Shop::validateSettle);
        add("POST /appapi/capital/settle", ACT, A, Shop::settle);
        add("POST /appapi/capital/searchSettles", PAGE, A, page("settles"));
        add("POST /appapi/capital/preexchange", OBJ, A, Shop::preExchange);
        add("POST /appapi/capital/searchExchanges", PAGE, A, page("exchanges"));
        add("POST /appapi/capital/recycle/{capitalSeqId}", OBJ, A, c -> J.o("recycleUrl", "http://127.0.0.1/recycle/" + J.s(J.merge(c.need("exchanges", c.v("capitalSeqId")), J.o("recycleStatus", "10", "recycleTime", J.now())), "exchangeDocno")));
        add("POST /appapi/viprichCommission/list", PAGE, A, page("commissionList"));
        add("POST /appapi/viprichCommission/richAmount", OBJ, A, Shop::richAmount);
        add("POST /appapi/viprichCommission/viprichTypeCombo", OBJ, A, list("richTypes", "richTypeCombo"));
        add("POST /appapi/vip/rc02ListDetail", PAGE, A, page("richDetails"));
        add("POST /appapi/vip/searchRichMembers", PAGE, A, page("richMembers"));
        // group buy
        add("GET /appapi/groupBuy/accessWechat/{code}", OBJ, A, c -> J.o("openId", "openid-" + c.v("code")));
        // A member who never applied is a plain member ("MB") without an application ("-1"), with the member's mobile.
        add("POST /appapi/groupBuy/findByVipId", OBJ, A, c -> {
            JsonObject head = Shop.head(c, c.s("param.vipId"));
            JsonObject m = J.empty(c.s("param.vipId")) ? c.me : Store.first(c.st.all("members"), "seqId", c.s("param.vipId"));
            return J.o("groupHeadInfo", head != null ? head : J.o("identity", "MB", "groupStatus", "-1", "mobile", J.s(m, "mobile")));
        });
        add("POST /appapi/groupBuy/register", ACT, A, Shop::registerHead);
        add("POST /appapi/groupBuy/updateGroupApply", ACT, A, c -> J.merge(c.need("groupHeads", J.s(c.me, "seqId"), "vipId"), c.in));
        add("GET /appapi/groupBuy/removeGroupMaterial/{id}", ACT, A, Shop::removeMaterial);
        add("GET /appapi/groupBuy/deletePickupStation/{id}", ACT, A, del("stations"));
        add("POST /appapi/groupBuy/savePickupStation", ACT, A, c -> J.l(c.in, "seqId") > 0 ? J.merge(c.need("stations", c.s("seqId")), c.in) : c.st.put("stations", fresh(c), c.me));
        add("POST /appapi/groupBuy/searchGroupBuyStations", PAGE, A, page("stations"));
        add("POST /appapi/groupBuy/searchGroupBuyRules", PAGE, O, page("groupRules"));
        add("GET|POST /appapi/groupBuy/findGroupBuyRule/{styleId}", OBJ, A, Shop::rule);
        add("POST /appapi/groupBuy/saveGroupBuyRecord", OBJ, A, Shop::openGroup);
        add("POST /appapi/groupBuy/overviewGroupBuy", OBJ, A, Shop::overview);
        add("POST /appapi/groupBuy/overviewItemProducts", PAGE, A, page("groupSales"));
        add("GET /appapi/groupBuy/overviewMembers", OBJ, A, Shop::overviewMembers);
        add("POST /appapi/groupBuy/searchMembers", PAGE, A, page("groupMembers"));
        add("GET /appapi/grpcms/dashboard", OBJ, A, Shop::commissionDashboard);
        add("POST /appapi/grpcms/searchCommissions", PAGE, A, page("commissions"));
        add("POST /appapi/grpcms/searchVipCapitals", PAGE, A, page("capitals"));
        add("POST /appapi/grpcms/searchVipWithdraws", PAGE, A, page("withdraws"));
        add("POST /appapi/grpcms/withDrawGroupBuy", ACT, A, Shop::withdraw);
        add("POST /appapi/grprecd/searchGroupBuyRecords", PAGE, A, Shop::groupRecords);
        add("POST /appapi/grprecd/{recordId}", OBJ, A, Shop::record);
        add("GET|POST /appapi/grprecd/checkRecordStatus/{recordId}", OBJ, A, c -> J.pick(c.need("groupRecords", c.v("recordId")), "groupbuyStatus"));
        add("POST /appapi/grprecd/closeGroupBuy/{recordId}", ACT, A, c -> J.merge(Shop.myRecord(c, c.v("recordId")), J.o("groupbuyStatus", "90", "cancelReason", c.s("param.cancelReason"), "shutTime", J.now())));
        add("GET /appapi/grprecd/clusterGroupBuy/{recordId}", ACT, A, c -> Shop.move(Shop.myRecord(c, c.v("recordId")), "groupbuyStatus", "10", "40"));
        add("GET /appapi/grprecd/settleGroupBuy/{recordId}", ACT, A, c -> Shop.move(Shop.myRecord(c, c.v("recordId")), "groupbuyStatus", "50|60", "100"));
        add("POST /appapi/grprecd/deliveryGroupBuy", ACT, A, c -> J.split(c.s("recordIds")).stream().map(id -> Shop.move(Shop.myRecord(c, id), "groupbuyStatus", "45", "50")).toList());
        add("POST /appapi/grprecd/searchGroupBuyRecordOrders", PAGE, A, Shop::recordOrders);
        add("POST /appapi/grprecd/searchGroupBuyOrderItems", PAGE, A, Shop::groupOrderItems);
        add("POST /appapi/grprecd/searchItemComments", PAGE, A, page("groupComments"));
        add("POST /appapi/grprecd/searchNearbyGroupRecords", OBJ, A, list("groupRecords", "nearbyItems"));
        add("POST /appapi/grprecd/budgetCommissions", OBJ, A, c -> Shop.clearItems(c, false));
        add("POST /appapi/grprecd/clearGroupBuyItem", ACT, A, c -> Shop.clearItems(c, true));
        add("POST /appapi/appendGroupbuyCart/{recordId}", ACT, A, Shop::appendGroupCart);
        add("POST /appapi/getGroupbuyCart/{recordId}", OBJ, A, Shop::groupCart);
        add("POST /appapi/removeGroupbuyItems/{recordId}", ACT, A, c -> Shop.removeSkus(c, "groupCart", J.split(c.s("removeItems")), J.s(Shop.cartRecord(c), "seqId")));
        // "GPB" (the app's only call) clears all of the member's group-buy browsing history
        add("GET|POST /appapi/vipbrw/clearVipBrowser/{itemId}", ACT, A, c -> "GPB".equals(c.v("itemId"))
                ? c.st.all("browsers").removeIf(r -> c.st.visible("browsers", r, c.me)) : del("browsers").run(c));
        add("POST /appapi/vipbrw/searchVipGroupBuyBrowsers", PAGE, A, page("browsers"));
        // literal paths before patterns: "order/dashboard" wins over "order/{orderNo}"
        routes.sort(Comparator.comparingInt(r -> r.vars().size()));
    }

    // ---- generic handlers over one collection ----

    static H page(String coll) {
        return c -> Store.page(Store.filter(c.rows(coll), c.in), c.in);
    }

    static H list(String coll, String key) {
        return c -> J.o(key, Store.filter(c.rows(coll), c.in));
    }

    /** The row whose seqId is the last path variable, wrapped as {key: row}. */
    static H get(String coll, String key) {
        return c -> J.o(key, c.need(coll, last(c)));
    }

    static H save(String coll) {
        return c -> c.st.put(coll, fresh(c), c.me);
    }

    static H del(String coll) {
        return c -> c.st.remove(coll, "seqId", last(c), c.me) ? null : fail("404", "记录不存在");
    }

    static JsonObject fresh(Ctx c) {
        JsonObject row = c.in.deepCopy();
        row.remove("seqId");
        return row;
    }

    static String last(Ctx c) {
        String v = null;
        for (String x : c.vars.values()) v = x;
        return v;
    }

    static JsonObject need(List<JsonObject> rows) {
        return rows.isEmpty() ? (JsonObject) fail("404", "记录不存在") : rows.get(0);
    }

    static Object fail(String code, String msg) {
        throw new Fail(code, msg);
    }

    // ---- dispatch ----

    private void add(String spec, Kind kind, boolean auth, H h) {
        String[] mp = spec.split(" ", 2);
        List<String> vars = new ArrayList<>();
        StringBuilder re = new StringBuilder();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(mp[1]);
        int at = 0;
        while (m.find()) {
            re.append(Pattern.quote(mp[1].substring(at, m.start()))).append("([^/]+)");
            vars.add(m.group(1));
            at = m.end();
        }
        re.append(Pattern.quote(mp[1].substring(at)));
        routes.add(new Route(Set.of(mp[0].split("\\|")), Pattern.compile(re.toString()), vars, kind, auth, h));
    }

    Reply dispatch(String method, String path, String query, String body, Map<String, String> headers) {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.re().matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.methods().contains(method)) continue;
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < r.vars().size(); i++) vars.put(r.vars().get(i), m.group(i + 1));
            JsonObject me = st.member(headers.get("authorization"));
            if (r.auth() && me == null) return reply("401", "请先登录", null);
            try {
                Object data = r.h().run(new Ctx(st, vars, input(body, query, headers.get("content-type")), me));
                JsonElement out = J.el(data);
                if ((r.kind() == OBJ || r.kind() == PAGE) && !out.isJsonObject()) out = new JsonObject();
                return reply("200", "", r.kind() == ACT && !(data instanceof JsonObject) ? null : out);
            } catch (Fail f) {
                return reply(f.code, f.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return reply("500", "stand-in server error: " + e, null);
            }
        }
        return pathKnown ? new Reply(405, "405", envelope("405", "method not allowed", null)) : new Reply(404, "404", envelope("404", "no such path", null));
    }

    private static Reply reply(String code, String msg, JsonElement data) {
        return new Reply(200, code, envelope(code, msg, data));
    }

    static String envelope(String code, String msg, JsonElement data) {
        return J.o("statusCode", code, "errMsg", msg, "data", data).toString();
    }

    /** The request's fields: a JSON object body, or form/multipart fields, plus query parameters. */
    private static JsonObject input(String body, String query, String type) {
        JsonObject in = new JsonObject();
        String b = body.trim();
        if (b.startsWith("{")) {
            in = JsonParser.parseString(b).getAsJsonObject();
        } else if (type != null && type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(body);
            in.addProperty("fileName", m.find() ? m.group(1) : "upload.bin");
        } else {
            form(in, b);
        }
        form(in, query);
        return in;
    }

    private static void form(JsonObject in, String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            String k = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
            if (!k.isEmpty() && !in.has(k)) in.addProperty(k, kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }
}
