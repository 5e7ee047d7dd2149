// Part of the stand-in for the shop API (not the real server): the handlers that do more than
// list, get, save or delete rows of one collection (sign-in, cart, orders, group buy...).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import shopserver.Routes.Ctx;
import shopserver.Routes.Fail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Shop {
    private Shop() {
    }

    // ---- seed preparation: goods get their SKUs, images and prices; orders their lines and totals ----

    static void prepare(Store st) {
        for (JsonObject g : st.all("goods")) goods(st, g);
        for (JsonObject o : st.all("orders")) {
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement e : o.remove("items").getAsJsonArray()) {
                JsonArray a = e.getAsJsonArray();
                JsonObject[] gm = sku(st, a.get(0).getAsString());
                lines.add(J.with(line(gm[0], gm[1], a.get(1).getAsInt()), "commentStatus", a.size() > 2 ? a.get(2).getAsString() : "10"));
            }
            fillOrder(st, o, Store.first(st.all("addresses"), "seqId", J.s(o, "receiverId")), lines);
        }
    }

    /** Seed goods list their SKUs as [sku, spec, price, listPrice, inventory]; this builds GoodsModel's fields. */
    private static void goods(Store st, JsonObject g) {
        long id = J.l(g, "seqId");
        JsonObject img = J.img(J.s(g, "img")), cat = Store.first(st.all("categories"), "seqId", J.s(g, "categoryId"));
        JsonObject mat = J.o("seqId", id * 10, "itemstyleId", id, "displayPriority", 1, "materialType", "IMG", "resourceId", "R" + id,
                "resourceUrl", J.pick(img, "displayUrl", "thumbnailUrl"));
        // a course's "video" leads its pictures; an SKU's sixth entry is its episode's video
        List<JsonObject> mats = new ArrayList<>(List.of(mat));
        if (g.has("video")) mats.add(0, J.o("seqId", id * 10 + 1, "itemstyleId", id, "displayPriority", 0, "materialType", "VOD", "resourceId", "V" + id,
                "resourceUrl", J.o("displayUrl", J.IMG + J.s(g, "video") + ".mp4", "thumbnailUrl", img.get("thumbnailUrl"))));
        J.with(g, "styleId", id, "resourceUrl", img, "styleResourceUrl", img, "itemstyleMaterials", mats, "itemstyleMaterial", mats,
                "categoryParentId", cat == null ? null : cat.get("parentId"), "categoryName", J.s(cat, "categoryDesc"));
        List<JsonObject> mas = new ArrayList<>();
        long inv = 0;
        for (JsonElement e : g.remove("skus").getAsJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            double p = a.get(2).getAsDouble(), tax = "CS".equals(J.s(g, "styleType")) ? J.money(p * J.d(g, "taxRate")) : 0;
            inv += a.get(4).getAsLong();
            JsonObject price = J.o("itemSku", a.get(0), "styleCode", g.get("styleCode"), "salesPrice", p, "netPrice", p, "listPrice", a.get(3),
                    "groupHeadPrice", J.money(p * 0.9), "costPrice", J.money(p * 0.6), "itemTxPrice", p, "taxPrice", tax, "currentEffect", true);
            mas.add(J.o("seqId", id * 100 + mas.size(), "styleId", id, "styleCode", g.get("styleCode"), "itemSku", a.get(0), "wmsSku", a.get(0), "itemSkuDesc", a.get(1),
                    "specsDesc", a.get(1), "inventory", a.get(4), "resourceUrl", a.size() > 5 ? J.o("resourceType", "V", "displayUrl", J.IMG + a.get(5).getAsString() + ".mp4",
                    "thumbnailUrl", img.get("thumbnailUrl")) : img, "itemprice", price));
        }
        JsonObject p0 = J.obj(mas.get(0), "itemprice");
        J.with(g, "itemmas", mas, "itemSku", mas.get(0).get("itemSku"), "siteInventoryQty", inv, "salesPrice", p0.get("salesPrice"),
                "netPrice", p0.get("netPrice"), "listPrice", p0.get("listPrice"), "groupHeadPrice", p0.get("groupHeadPrice"));
        if (!g.has("styleTags")) g.add("styleTags", new JsonArray());
    }

    /** {goods, itemmas entry} for an item SKU, or null. */
    static JsonObject[] sku(Store st, String sku) {
        for (JsonObject g : st.all("goods"))
            for (JsonObject m : J.objs(g, "itemmas")) if (J.same(J.s(m, "itemSku"), sku)) return new JsonObject[]{g, m};
        return null;
    }

    static JsonObject[] needSku(Ctx c, String sku) {
        JsonObject[] gm = sku(c.st(), sku);
        if (gm == null) throw new Fail("400", "商品不存在: " + sku);
        return gm;
    }

    /** A cart/order line (ShoppingCarGoods) for qty of one SKU at its current price. */
    static JsonObject line(JsonObject g, JsonObject m, int qty) {
        JsonObject p = J.obj(m, "itemprice");
        double tx = J.d(p, "itemTxPrice"), tax = J.d(p, "taxPrice");
        return J.o("styleId", g.get("styleId"), "styleCode", g.get("styleCode"), "itemSku", m.get("itemSku"), "styleType", g.get("styleType"),
                "styleDesc", g.get("styleShortdesc"), "itemSkuDesc", m.get("itemSkuDesc"), "specsDesc", m.get("specsDesc"),
                "styleImage", J.s(J.obj(g, "resourceUrl"), "displayUrl"), "itemOrgPrice", p.get("listPrice"), "netPrice", p.get("netPrice"),
                "itemPromprice", tx, "itemTxprice", tx, "itemDiscprice", 0, "taxRate", J.d(g, "taxRate"), "itemBoardtaxprice", tax,
                "itemBoardTaxAmount", J.money(tax * qty), "itemQty", qty, "warehouse", g.get("warehouse"), "storeCode", g.get("storeCode"),
                "storeName", g.get("storeName"), "yopinFlag", J.b(g, "yopinFlag"), "status", "10", "commentStatus", "10", "appendTime", J.now());
    }

    static long bump(JsonObject row, String field) {
        row.addProperty(field, J.l(row, field) + 1);
        return J.l(row, field);
    }

    /** Moves row.field from a status matching the regex to another, or fails. */
    static JsonObject move(JsonObject row, String field, String from, String to) {
        if (!String.valueOf(J.s(row, field)).matches(from)) throw new Fail("400", "当前状态不允许此操作");
        row.addProperty(field, to);
        return row;
    }

    static Object upsert(Ctx c, String coll, String key) {
        JsonObject row = Store.first(c.rows(coll), key, c.s(key));
        return row == null ? c.st().put(coll, Routes.fresh(c), c.me()) : J.merge(row, c.in());
    }

    private static double sum(List<JsonObject> rows, String field, String statusField, String statuses) {
        double s = 0;
        for (JsonObject r : rows) if (statuses == null || String.valueOf(J.s(r, statusField)).matches(statuses)) s += J.d(r, field);
        return J.money(s);
    }

    /** An amount the request sends under key, which must be positive and at most max. */
    private static double amount(Ctx c, String key, double max) {
        double amt = J.d(c.in(), key);
        if (amt <= 0) throw new Fail("400", "金额必须大于0");
        if (amt > J.money(max)) throw new Fail("400", "超出可用金额");
        return amt;
    }

    // ---- sign-in and member ----
    /** By the SMS code last sent to the mobile (a new mobile becomes a new member), or by a member's password. */
    static Object login(Ctx c) {
        String mobile = c.s("userCode"), code = c.s("msmCode"), pwd = c.s("password");
        if (J.empty(mobile)) throw new Fail("400", "请输入手机号");
        JsonObject m = Store.first(c.st().all("members"), "mobile", mobile);
        if (!J.empty(code)) {
            if (!code.equals(c.st().sms(mobile))) throw new Fail("400", "验证码错误");
            if (m == null) m = newMember(c.st(), mobile);
        } else if (J.empty(pwd) || m == null || !pwd.equals(J.s(m, "password"))) throw new Fail("400", "手机号或密码错误");
        return token(c.st(), m);
    }

    static Object loginWeChat(Ctx c) {
        JsonObject m = Store.first(c.st().all("members"), "wechatCode", c.v("code"));
        return token(c.st(), m != null ? m : J.with(newMember(c.st(), null), "wechatCode", c.v("code")));
    }

    private static JsonObject token(Store st, JsonObject m) {
        return J.o("vipLoginToken", J.o("token", st.newToken(m), "platform", "APP", "refreshToken", UUID.randomUUID().toString(),
                "vipCode", m.get("vipCode"), "mobileStatus", J.empty(J.s(m, "mobile")) ? 0 : 1));
    }

    private static JsonObject newMember(Store st, String mobile) {
        long id = st.next();
        return st.put("members", J.with(st.singles.getAsJsonObject("newMember").deepCopy(), "seqId", id, "vipCode", "V" + id, "mobile", mobile,
                "nickName", "会员" + (mobile == null ? id : mobile.substring(7))), null);
    }

    /** The member as MemberModel.Vip, without what only the stand-in keeps. */
    static JsonObject vip(JsonObject m) {
        JsonObject v = m.deepCopy();
        for (String k : List.of("password", "capital", "wechatCode", "pwdResetOk")) v.remove(k);
        return v;
    }

    private static JsonObject memberByMobile(Ctx c) {
        JsonObject m = Store.first(c.st().all("members"), "mobile", c.s("mobile"));
        if (m == null) throw new Fail("400", "该手机号未注册");
        return m;
    }

    /** appGetPwd: the SMS code must be the one last sent to the mobile; it then allows one appResetPwd. */
    static Object checkSms(Ctx c) {
        JsonObject m = memberByMobile(c);
        if (J.empty(c.s("mobileCode")) || !c.s("mobileCode").equals(c.st().sms(c.s("mobile")))) throw new Fail("400", "验证码错误");
        m.addProperty("pwdResetOk", true);
        return null;
    }

    static Object resetPwd(Ctx c) {
        JsonObject m = memberByMobile(c);
        if (!J.b(m, "pwdResetOk")) throw new Fail("400", "请先验证手机号");
        setPassword(m, c.s("pwd"));
        m.remove("pwdResetOk");
        return null;
    }

    static Object changePassword(Ctx c) {
        if (c.me().has("password") && !J.same(J.s(c.me(), "password"), c.s("OldPassword"))) throw new Fail("400", "原密码错误");
        setPassword(c.me(), c.s("NewPassword"));
        return null;
    }

    private static void setPassword(JsonObject m, String pwd) {
        if (pwd == null || pwd.length() < 6) throw new Fail("400", "密码至少6位");
        m.addProperty("password", pwd);
    }

    static Object updateVip(Ctx c) {
        JsonObject in = c.in().deepCopy();
        for (String k : List.of("password", "mobile", "vipCode", "levelId", "levelCode", "capital", "wechatCode")) in.remove(k);
        if (in.has("birthday") && J.num(J.s(in, "birthday")) == 0) in.remove("birthday");
        return J.merge(c.me(), in);
    }

    static Object setMobile(Ctx c) {
        String mobile = c.s("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail("400", "手机号格式不正确");
        JsonObject other = Store.first(c.st().all("members"), "mobile", mobile);
        if (other != null && other != c.me()) throw new Fail("400", "该手机号已被使用");
        c.me().addProperty("mobile", mobile);
        return null;
    }

    static Object verifyIdentity(Ctx c) {
        String id = c.s("idNumber");
        boolean ok = id != null && id.matches("\\d{17}[\\dXx]") && !J.empty(c.s("vipName"));
        if (ok) J.with(c.me(), "realNamed", true, "vipName", c.s("vipName"), "idNumber", id);
        return J.o("verificationResults", ok, "message", ok ? "认证成功" : "姓名或身份证号码不正确");
    }
    // ---- addresses, cards, gifts ----

    /** Saves a new address (isNew) or an edited one; one marked default (or the member's only one) makes the others non-default.
     *  The region names are those of the codes sent (the form sends codes only). */
    static Object saveAddress(Ctx c, JsonObject a, boolean isNew) {
        if (isNew && (J.empty(J.s(a, "contacts")) || J.empty(J.s(a, "mobile")))) throw new Fail("400", "请填写收货人和手机号");
        for (String k : List.of("provincial", "city", "district")) {
            JsonObject pv = Store.first(c.st().all("provs"), "provCode", J.s(a, k));
            if (pv != null) a.add(k + "Name", pv.get("provName"));
        }
        if (isNew) c.st().put("addresses", a, c.me());
        List<JsonObject> mine = c.rows("addresses");
        if (J.b(a, "defaulted") || mine.size() == 1) for (JsonObject x : mine) x.addProperty("defaulted", x == a);
        return a;
    }

    static JsonObject defaultAddress(Ctx c) {
        List<JsonObject> mine = c.rows("addresses");
        JsonObject d = Store.first(mine, "defaulted", "true");
        return d != null ? d : mine.isEmpty() ? null : mine.get(0);
    }

    /** Binds the unbound cards whose keys are sent (all or none). */
    static Object bindCard(Ctx c) {
        List<JsonObject> cards = new ArrayList<>();
        for (String k : J.split(c.s("cardKeys"))) {
            JsonObject card = Store.first(c.st().all("cards"), "cardKey", k);
            if (card == null) throw new Fail("400", "卡密无效: " + k);
            if (J.s(card, "vipId") != null) throw new Fail("400", "该卡已被绑定: " + k);
            cards.add(card);
        }
        if (cards.isEmpty()) throw new Fail("400", "请输入卡密");
        for (JsonObject card : cards) J.with(card, "vipId", c.me().get("seqId"), "bindingTime", J.now(), "cardStatus", "40");
        return J.o("bound", cards.size());
    }
    /** Gifts by category, by card (a cardId below 0 is none) or by words of their name. */
    static Object gifts(Ctx c) {
        JsonObject q = c.in().deepCopy();
        if (J.l(q, "param.cardId") < 0) q.remove("param.cardId");
        if (q.has("param.like.keywords")) q.add("param.like.styleShortdesc", q.remove("param.like.keywords"));
        return Store.page(Store.filter(c.st().all("gifts"), q), q);
    }

    /** applyGift records an application; verifyGiftApply answers whether one may still be made. */
    static Object gift(Ctx c, boolean apply) {
        JsonObject gift = c.need("gifts", Routes.last(c), "styleId", "seqId");
        if (Store.first(c.rows("giftApplies"), "giftId", J.s(gift, "styleId")) != null) throw new Fail("400", "已申请过该礼品");
        return apply ? c.st().put("giftApplies", J.o("giftId", gift.get("styleId"), "styleCode", gift.get("styleCode")), c.me()) : null;
    }

    // ---- catalogue ----

    /** A category code gives that category with its children; a group name ("tree", "cs"...) the list of its roots. */
    static Object category(Ctx c) {
        List<JsonObject> all = c.st().all("categories"), out = new ArrayList<>();
        JsonObject one = Store.first(all, "categoryCode", c.v("styleCode"));
        if (one != null) return tree(all, one);
        for (JsonObject r : group(all, c.v("styleCode"))) out.add(tree(all, r));
        return out;
    }

    private static List<JsonObject> group(List<JsonObject> categories, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : categories) if (J.split(J.s(r, "groups")).contains(name)) out.add(r);
        return out;
    }

    private static JsonObject tree(List<JsonObject> all, JsonObject node) {
        List<JsonObject> kids = new ArrayList<>();
        for (JsonObject r : Store.where(all, "parentId", J.s(node, "seqId"))) kids.add(tree(all, r));
        return J.with(node.deepCopy(), "children", kids);
    }

    /** row plus, under key, the goods its "styleCodes" list names. */
    static JsonObject withStyles(JsonObject row, String key, Store st) {
        List<JsonObject> gs = new ArrayList<>();
        for (String code : J.split(J.s(row, "styleCodes"))) {
            JsonObject g = Store.first(st.all("goods"), "styleCode", code);
            if (g != null) gs.add(g);
        }
        return J.with(row.deepCopy(), key, gs);
    }

    static Object specs(Ctx c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : J.objs(c.need("goods", c.v("styleId"), "styleId"), "itemmas")) {
            JsonObject p = J.obj(m, "itemprice"), u = J.obj(m, "resourceUrl");
            out.add(J.o("ITEM_SKU", m.get("itemSku"), "SPECS_DESC", m.get("specsDesc"), "NET_PRICE", p.get("netPrice"), "ITEM_TXPRICE", p.get("itemTxPrice"),
                    "SITE_INVENTORY_QTY", m.get("inventory"), "displayUrl", u.get("displayUrl"), "thumbnailUrl", u.get("thumbnailUrl"),
                    "itemStatus", J.l(m, "inventory") > 0 ? "40" : "20"));
        }
        return J.o("specs", out);
    }

    static Object ich(Ctx c) {
        List<JsonObject> cats = group(c.st().all("categories"), "ich"), commend = new ArrayList<>();
        for (JsonObject g : Store.where(c.st().all("goods"), "ichFlag", "true"))
            commend.add(J.o("styleId", g.get("styleId"), "netPrice", g.get("netPrice"), "categoryCode", g.get("styleCode"),
                    "categoryDesc", g.get("styleShortdesc"), "resourceMap", g.get("resourceUrl")));
        return J.o("banners", Store.where(c.st().all("banners"), "bannerModule", "ich"), "ichCates", cats, "ichChannel", cats, "commendItems", commend);
    }

    /** ancient/{categoryId}: its sub-categories, each as a channel with its goods, plus the artisans. */
    static Object ancient(Ctx c) {
        JsonObject root = c.need("categories", c.v("id"));
        List<JsonObject> kids = Store.where(c.st().all("categories"), "parentId", J.s(root, "seqId")), channels = new ArrayList<>();
        for (JsonObject k : kids) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject g : Store.where(c.st().all("goods"), "categoryId", J.s(k, "seqId"))) items.add(J.with(g.deepCopy(), "resourceMap", g.get("resourceUrl")));
            channels.add(J.with(k.deepCopy(), "items", items, "backgroundUrl", k.get("resourceUrl")));
        }
        return J.o("banners", Store.where(c.st().all("banners"), "bannerModule", J.s(root, "categoryCode")), "ichCates", kids,
                "ichChannel", channels, "artisan", c.st().all("artisans"));
    }

    /** Finds the mobile, the person and the province/city/district (names from provs) in a pasted address; the detail is what follows them. */
    static Object discern(Ctx c) {
        String t = c.s("param.text");
        if (J.empty(t)) throw new Fail("400", "请输入地址");
        Matcher m = Pattern.compile("1\\d{10}").matcher(t);
        String phone = m.find() ? m.group() : null, rest = phone == null ? t : t.replace(phone, " ");
        Matcher p = Pattern.compile("^\\s*([^\\s\\d,，]{2,4})[\\s,，]+(.*)$").matcher(rest);
        boolean named = p.find();
        String detail = (named ? p.group(2) : rest).trim();
        JsonObject out = J.o("text", t, "phonenum", phone, "person", named ? p.group(1) : null);
        for (JsonObject pv : c.st().all("provs")) {
            String k = new String[]{"", "province", "city", "county", ""}[(int) Math.min(4, J.l(pv, "provLevel"))];
            if (!k.isEmpty() && t.contains(J.s(pv, "provName"))) J.with(out, k, pv.get("provName"), k + "Code", pv.get("provCode"));
            if (!k.isEmpty()) detail = detail.replaceFirst("^\\s*" + Pattern.quote(J.s(pv, "provName")), "");
        }
        return J.with(out, "detail", detail.trim());
    }

    static Object parseLink(Ctx c) {
        JsonObject link = c.need("shareLinks", c.s("secret"), "secret"), g = c.need("goods", J.s(link, "styleCode"), "styleCode");
        return J.o("itemStyle", J.o("linkId", link.get("secret"), "itemStyle", J.o("styleDesc", g.get("styleShortdesc"), "seqId", g.get("seqId"),
                "styleResourceUrl", g.get("resourceUrl"), "itemmas", g.get("itemmas"))));
    }

    // ---- favourites, messages ----

    static JsonObject fav(Ctx c, String id, String type) {
        for (JsonObject f : c.rows("favorites"))
            if (J.same(J.s(f, "styleId"), id) && (J.empty(type) || type.equals(J.s(f, "favoriteType")))) return f;
        return null;
    }

    /** Favourites an item ("ITM", by styleId) or a group-buy record ("GPB", by its seqId); once only. */
    static Object addFav(Ctx c, String type, String id, String code) {
        JsonObject target = "ITM".equals(type) ? c.need("goods", id, "styleId") : c.need("groupRecords", id), f = fav(c, id, type);
        return f != null ? f : c.st().put("favorites", J.o("favoriteType", type, "styleId", J.l(target, "seqId"), "styleCode",
                J.empty(code) ? J.s(target, "styleCode") : code, "vipCode", c.me().get("vipCode"), "collectionTime", J.now()), c.me());
    }

    static Object favorites(Ctx c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : Store.filter(c.rows("favorites"), c.in())) {
            JsonObject g = "ITM".equals(J.s(f, "favoriteType")) ? Store.first(c.st().all("goods"), "styleId", J.s(f, "styleId")) : null;
            rows.add(J.with(f.deepCopy(), "appItemSearchModel", g, "favoriteCount", Store.where(c.st().all("favorites"), "styleId", J.s(f, "styleId")).size()));
        }
        return Store.page(rows, c.in());
    }

    static Object messageCategories(Ctx c) {
        Map<String, JsonObject> byType = new LinkedHashMap<>();
        int total = 0;
        for (JsonObject x : c.rows("messages")) {
            JsonObject u = byType.computeIfAbsent(J.s(x, "actionBiztype"), k -> J.o("vipId", c.me().get("seqId"), "actionBiztype", k,
                    "actionBiztypeDesc", x.get("actionBiztypeDesc"), "unreadQty", 0));
            if (!J.b(x, "readed")) total += bump(u, "unreadQty") > 0 ? 1 : 0;
        }
        return J.o("totalUnRead", total, "unreads", byType.values());
    }

    // ---- cart ----

    /** Adds qty of a SKU to the member's cart (appendItem) or sets its quantity, within the inventory. */
    static Object appendCart(Ctx c) {
        String sku = c.s("itemSku");
        int qty = (int) J.d(c.in(), "itemQty");
        JsonObject[] gm = needSku(c, sku);
        if (!J.empty(c.s("styleCode")) && !c.s("styleCode").equals(J.s(gm[0], "styleCode"))) throw new Fail("400", "商品不存在: " + c.s("styleCode"));
        if (qty <= 0) throw new Fail("400", "数量必须大于0");
        JsonObject l = Store.first(c.rows("cart"), "itemSku", sku);
        int total = (J.b(c.in(), "appendItem") && l != null ? (int) J.l(l, "itemQty") : 0) + qty;
        if (total > J.l(gm[1], "inventory")) throw new Fail("400", "库存不足");
        if (l == null) l = c.st().put("cart", line(gm[0], gm[1], total), c.me());
        if (!J.empty(c.s("linkUid"))) l.addProperty("linkUid", c.s("linkUid"));
        return J.with(l, "itemQty", total, "itemBoardTaxAmount", J.money(J.d(l, "itemBoardtaxprice") * total));
    }

    /** The member's cart lines, cross-border (styleType CS) under "CS", the rest under "GS", grouped by store; a line's
     *  status is its SKU's now: "40" on sale, "20" out of stock (the app lets only "40" lines be checked or counted). */
    static Object getCart(Ctx c) {
        JsonObject cart = J.o("CS", new JsonArray(), "GS", new JsonArray());
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        for (JsonObject l : c.rows("cart")) {
            String group = "CS".equals(J.s(l, "styleType")) ? "CS" : "GS";
            stores.computeIfAbsent(group + "/" + J.s(l, "storeCode"), k -> {
                JsonObject s = J.o("storeCode", l.get("storeCode"), "storeName", l.get("storeName"), "isCheck", false, "cartItems", new JsonArray());
                cart.getAsJsonArray(group).add(s);
                return s;
            }).getAsJsonArray("cartItems").add(J.with(l, "status", J.l(needSku(c, J.s(l, "itemSku"))[1], "inventory") > 0 ? "40" : "20"));
        }
        return J.o("cart", cart);
    }

    /** Removes the member's lines of coll with those SKUs (all when skus is null), of one group-buy record when given. */
    static Object removeSkus(Ctx c, String coll, List<String> skus, String recordId) {
        int before = c.st().all(coll).size();
        c.st().all(coll).removeIf(l -> c.st().visible(coll, l, c.me()) && (skus == null || skus.contains(J.s(l, "itemSku")))
                && (recordId == null || J.same(J.s(l, "recordId"), recordId)));
        return J.o("removed", before - c.st().all(coll).size());
    }

    /** Freight by the seed's rule: free from "freeFrom" on, else "fee". */
    static double freight(Store st, double amount) {
        JsonObject f = st.singles.getAsJsonObject("freight");
        return amount <= 0 || amount >= J.d(f, "freeFrom") ? 0 : J.d(f, "fee");
    }

    /** {goods, cross-border tax, freight, total} of the request's cartItems [{itemSku, itemQty}]. */
    private static double[] totals(Ctx c) {
        double cargo = 0, tax = 0;
        for (JsonObject it : J.objs(c.in(), "cartItems")) {
            JsonObject l = line(needSku(c, J.s(it, "itemSku"))[0], needSku(c, J.s(it, "itemSku"))[1], (int) J.d(it, "itemQty"));
            cargo += J.d(l, "itemTxprice") * J.d(l, "itemQty");
            tax += J.d(l, "itemBoardTaxAmount");
        }
        double freight = freight(c.st(), cargo);
        return new double[]{J.money(cargo), J.money(tax), freight, J.money(cargo + tax + freight)};
    }

    static Object summary(Ctx c) {
        double[] t = totals(c);
        return J.o("totalCargoAmount", t[0], "totalTaxAmount", t[1], "freightAmt", t[2], "totalAmt", t[3], "summaryAmt", t[3], "totalCashAmount", t[3], "totalCardAmount", 0);
    }

    /** Card tenders (tradeNo = the member's card numbers, "a,b") pay what their balances cover, card by card; cash the rest. */
    static Object deduct(Ctx c) {
        double due = totals(c)[3], left = due;
        List<JsonObject> tenders = new ArrayList<>();
        for (JsonObject td : J.objs(c.in(), "tenderDetails")) {
            double before = left;
            List<JsonObject> cards = cards(c, td);
            for (JsonObject card : cards) left = J.money(left - Math.min(left, J.d(card, "balanceAmount")));
            tenders.add(J.o("tenderCode", td.get("tenderCode"), "tenderRate", 0, "tenderFee", 0, "paymentAmt", J.money(before - left), "cards", cards));
        }
        return J.o("deductAmount", J.money(due - left), "cashAmount", left, "tenders", tenders);
    }

    /** The member's cards a tender names in its tradeNo (one card number, or several as "a,b"). */
    private static List<JsonObject> cards(Ctx c, JsonObject tender) {
        List<JsonObject> out = new ArrayList<>();
        for (String no : J.split(J.s(tender, "tradeNo"))) {
            JsonObject card = Store.first(c.rows("cards"), "cardNo", no);
            if (card != null) out.add(card);
        }
        return out;
    }

    // ---- orders ----

    /** Totals, pictures and delivery fields of an order (OrderListItem and ObdOrderListItem share them). */
    static JsonObject fillOrder(Store st, JsonObject o, JsonObject addr, List<JsonObject> lines) {
        double cargo = 0, tax = 0;
        int qty = 0;
        for (JsonObject l : lines) {
            long id = st.next();
            J.with(l, "orderItemid", id, "obdDetailid", id);
            cargo += J.d(l, "itemTxprice") * J.l(l, "itemQty");
            tax += J.d(l, "itemBoardTaxAmount");
            qty += (int) J.l(l, "itemQty");
        }
        // group orders pay no freight (their cart has none)
        double freight = J.empty(J.s(o, "groupbuyRecordNo")) ? freight(st, cargo) : 0, total = J.money(cargo + tax + freight);
        List<JsonObject> pics = lines.stream().map(l -> J.img(J.s(l, "styleImage"))).toList();
        J.with(o, "orderId", o.get("seqId"), "suborderQty", qty, "totalObdqty", qty, "suborderOrgamt", J.money(cargo), "suborderTxamt", J.money(cargo),
                "suborderBoardtax", J.money(tax), "totalTaxAmount", J.money(tax), "totalItemAmount", J.money(cargo), "totalFreightamt", freight,
                "suborderPaymentamt", total, "totalAmount", total, "paymentAmount", total, "obdTime", o.get("orderTime"), "suborderNo", o.get("subOrderno"),
                "logsttsCompany", o.get("carrierName"), "orderCarts", lines, "resourceMaps", pics, "resourceUrls", pics);
        return shipTo(o, addr);
    }

    /** The address with its region before it, in one line; building and room go as their own fields (the screens add 号楼 and 室). */
    private static String fullAddress(JsonObject a) {
        StringBuilder full = new StringBuilder();
        for (String k : List.of("provincialName", "cityName", "districtName", "address")) if (!J.empty(J.s(a, k))) full.append(J.s(a, k));
        return full.toString();
    }

    private static JsonObject shipTo(JsonObject o, JsonObject a) {
        if (a == null) return o;
        J.with(o, "receiverId", a.get("seqId"), "receiveAddress", a.deepCopy(), "consignee", a.get("contacts"), "mobile", a.get("mobile"),
                "cellphone", a.get("mobile"), "address", fullAddress(a));
        for (String k : List.of("buildingno", "roomno", "provincial", "city", "district", "provincialName", "cityName", "districtName")) o.add(k, J.el(a.get(k)));
        return o;
    }

    /**
     * The order as the order lists and detail read its status: paid "20" (awaiting shipment), shipped "30". The row keeps
     * the shipment's status, as the shipment lists read it: "10" with its obdNo paid, "20" shipped, "40" received.
     */
    static JsonObject asOrder(JsonObject o) {
        String s = String.valueOf(J.s(o, "status"));
        return !o.has("obdNo") || !s.matches("10|20") ? o : J.with(o.deepCopy(), "status", "10".equals(s) ? "20" : "30");
    }

    /** The order as ObdOrderDetailModel.ObdDTO: its lines as obdItems, its address the part after the region (the screens put the region before it). */
    static JsonObject obd(JsonObject o) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject l : J.objs(o, "orderCarts"))
            items.add(J.with(l.deepCopy(), "seqId", l.get("orderItemid"), "obdQty", l.get("itemQty"), "orderQty", l.get("itemQty"),
                    "itemPrice", l.get("itemTxprice"), "itemAmount", J.money(J.d(l, "itemTxprice") * J.l(l, "itemQty")), "itemSubTotal",
                    J.money(J.d(l, "itemTxprice") * J.l(l, "itemQty")), "itemTaxAmount", l.get("itemBoardTaxAmount"), "resourceUrl", J.img(J.s(l, "styleImage"))));
        JsonObject a = J.obj(o, "receiveAddress");
        return J.with(o.deepCopy(), "obdItems", items, "address", a == null ? o.get("address") : a.get("address"));
    }

    /** Creates an unpaid order (status "10") from the SKUs sent, and takes them out of the (group) cart; a group order at the group prices. */
    static Object saveOrder(Ctx c) {
        String rec = c.s("groupbuyRecordNo");
        JsonObject r = J.empty(rec) ? null : c.need("groupRecords", rec, "groupbuyRecordno", "seqId");
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject it : J.objs(c.in(), "cartItems")) {
            JsonObject[] gm = needSku(c, J.s(it, "itemSku"));
            JsonObject l = J.with(line(gm[0], gm[1], Math.max(1, (int) J.d(it, "itemQty"))), "linkUid", it.get("linkUid"));
            JsonElement group = J.obj(gm[1], "itemprice").get("groupHeadPrice");
            lines.add(r == null ? l : J.with(l, "itemPromprice", group, "itemTxprice", group, "groupbuyPrice", group));
        }
        if (lines.isEmpty()) throw new Fail("400", "请选择要结算的商品");
        JsonObject addr = J.l(c.in(), "receiverId") > 0 ? c.need("addresses", c.s("receiverId")) : null;
        long id = c.st().next();
        JsonObject o = J.merge(J.o("seqId", id), J.pick(c.in(), "orderFrom", "orderType", "deliveryMethod", "remark", "crossBorder", "transUid", "groupbuyRecordNo", "communityId"));
        J.with(o, "orderNo", "SO" + id, "subOrderno", "SO" + id + "-1", "status", "10", "orderTime", J.now(), "vipName", c.me().get("nickName"));
        c.st().put("orders", fillOrder(c.st(), o, addr, lines), c.me());
        removeSkus(c, r == null ? "cart" : "groupCart", lines.stream().map(l -> J.s(l, "itemSku")).toList(), r == null ? null : J.s(r, "seqId"));
        if (r != null) groupOrder(c, o, r);
        return J.o("orderNo", o.get("orderNo"));
    }

    /** A group-buy order also shows in the record's order lists; a pickup group's order names the community chosen, and the building and room it ships to. */
    private static void groupOrder(Ctx c, JsonObject o, JsonObject r) {
        J.merge(o, J.pick(Store.first(communities(c.st(), r), "seqId", J.s(o, "communityId")), "communityName", "communityAddress"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject l : J.objs(o, "orderCarts"))
            items.add(J.o("seqId", l.get("orderItemid"), "itemSku", l.get("itemSku"), "itemskuDesc", l.get("itemSkuDesc"), "specsDesc", l.get("specsDesc"),
                    "itemQty", l.get("itemQty"), "itemTxamt", J.money(J.d(l, "itemTxprice") * J.l(l, "itemQty")), "resourceUrl", J.img(J.s(l, "styleImage")),
                    "suborderNo", o.get("subOrderno"), "vipId", c.me().get("seqId")));
        c.st().put("groupOrders", J.o("orderNo", o.get("orderNo"), "obdOrderid", o.get("seqId"), "groupbuyRecordid", r.get("seqId"), "groupbuyOwnerid",
                r.get("groupbuyOwnerid"), "groupbuyName", r.get("groupbuyName"), "groupbuyType", r.get("groupbuyType"), "groupbuyStatus", r.get("groupbuyStatus"),
                "orderStatus", "10", "vipId", c.me().get("seqId"), "vipName", o.get("vipName"), "orderTime", o.get("orderTime"), "paymentAmount",
                o.get("paymentAmount"), "commissionAmount", J.money(J.d(o, "paymentAmount") * 0.05), "suborderQty", o.get("suborderQty"),
                "consignee", o.get("consignee"), "mobile", o.get("mobile"), "address", o.get("address"), "orderItems", items, "communityId", o.get("communityId"),
                "communityName", o.get("communityName"), "communityAddress", o.get("communityAddress"), "buildingno", o.get("buildingno"), "roomno", o.get("roomno"),
                "suborderId", o.get("seqId"), "subOrderno", o.get("subOrderno")), null);
        bump(r, "groupbuyOrderqty");
        // the order itself names its group buy (result and detail screens show it)
        J.with(o, "groupbuyRecordid", r.get("seqId"), "groupbuyName", r.get("groupbuyName"), "groupbuyType", r.get("groupbuyType"),
                "groupbuyStatus", r.get("groupbuyStatus"), "groupHeader", r.get("groupHeader"), "groupName", r.get("groupName"),
                "groupId", r.get("groupbuyOwnerid"), "groupAvatar", r.get("groupbuyAvatarUrl"), "followGroupno", J.s(r, "groupbuyOrderqty"));
    }

    static Object updateOrder(Ctx c) {
        JsonObject o = move(c.need("orders", c.v("orderId"), "seqId", "orderNo"), "status", "10", "10");
        if (!J.empty(c.s("remark1"))) o.addProperty("remark", c.s("remark1"));
        return J.l(c.in(), "receiveId") > 0 ? shipTo(o, c.need("addresses", c.s("receiveId"))) : o;
    }

    static Object dashboard(Ctx c) {
        int unpaid = 0, toShip = 0, toReceive = 0, toComment = 0, afterSales = 0;
        for (JsonObject o : c.rows("orders")) {
            String s = J.s(o, "status");
            if ("10".equals(s) && o.has("obdNo")) toShip++;
            else if ("10".equals(s)) unpaid++;
            if ("20".equals(s)) toReceive++;
            if ("40".equals(s)) for (JsonObject l : J.objs(o, "orderCarts")) if (!"40".equals(J.s(l, "commentStatus"))) toComment++;
        }
        for (JsonObject a : c.rows("afterSales")) if (!String.valueOf(J.s(a, "status")).matches("0|100")) afterSales++;
        return J.o("orderDashbord", J.o("paymentQty", unpaid, "obdQty", toShip, "receiverQty", toReceive, "commentQty", toComment, "aftersalesQty", afterSales));
    }

    /** Confirms receipt of a shipped order ("20" -> "40"); the member gets the amount paid as bonus points. */
    static Object receive(Ctx c) {
        JsonObject o = move(c.need("orders", c.v("orderNo"), "obdNo", "orderNo"), "status", "20", "40");
        long bonus = (long) J.d(o, "paymentAmount");
        c.me().addProperty("bonus", J.l(c.me(), "bonus") + bonus);
        return J.o("bonus", bonus);
    }

    /**
     * Payment is asked for and recorded (order.payments). The member's cards pay from their balances; an order they
     * cover whole is paid (it gets its shipment number obdNo). What is left goes to the cashier, which pays nothing.
     */
    static Object pay(Ctx c) {
        JsonObject o = move(c.need("orders", c.v("orderNo"), "orderNo", "subOrderno", "seqId"), "status", "10", "10");
        if (o.has("obdNo")) throw new Fail("400", "订单已支付");
        String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16), ts = String.valueOf(J.now() / 1000);
        // Card tenders (tradeNo = the member's card numbers) pay what their balances cover; only cash left needs the cashier.
        double left = J.d(o, "paymentAmount");
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject td : J.objs(c.in(), "tenderDetails")) cards.addAll(cards(c, td));
        for (JsonObject card : cards) left = J.money(left - Math.min(left, J.d(card, "balanceAmount")));
        if (left <= 0) {
            double due = J.d(o, "paymentAmount");
            for (JsonObject card : cards) {
                double take = Math.min(due, J.d(card, "balanceAmount"));
                card.addProperty("balanceAmount", J.money(J.d(card, "balanceAmount") - take));
                due = J.money(due - take);
            }
            o.addProperty("obdNo", "OBD" + J.s(o, "seqId"));
        }
        if (!o.has("payments")) o.add("payments", new JsonArray());
        o.getAsJsonArray("payments").add(J.o("time", J.now(), "seqId", c.in().get("seqId"), "tenderDetails", c.in().get("tenderDetails"), "result", left > 0 ? "UNPAID" : "CARDS"));
        // Here prepayid is built locally from the order's seqId and the timestamp, and sign is the
        // hex hash code of the nonce and timestamp joined together. WeChat Pay's app payment works
        // differently: the prepay id must be one that WeChat Pay's order API issued, and the sign
        // must be computed over the payment fields with the merchant key. These two values
        // therefore do not come from WeChat Pay.
        return J.o("orderNo", o.get("orderNo"), "orderType", o.get("orderType"), "noncestr", nonce, "prepayid", "wx" + J.s(o, "seqId") + ts,
                "partnerid", "stand-in", "timestamp", ts, "packag", "Sign=WXPay", "sign", Integer.toHexString((nonce + ts).hashCode()),
                "sandReq", left <= 0 ? null : J.o("mer_order_no", o.get("orderNo"), "order_amt", J.s(o, "paymentAmount"), "create_time", ts, "version", "10",
                        "goods_name", J.s(J.objs(o, "orderCarts").get(0), "styleDesc"), "sign_type", "MD5"));
    }

    /** The back office ships a paid order ("10" with its obdNo -> "20") by a carrier under an express number. */
    static JsonObject ship(Store st, String orderNo, String carrier, String expressNo) {
        JsonObject o = Store.first(st.all("orders"), "orderNo", orderNo);
        if (o == null || !o.has("obdNo")) throw new Fail("400", "订单未支付");
        move(o, "status", "10", "20");
        return J.with(o, "carrierName", carrier, "logsttsCompany", carrier, "expressNo", expressNo);
    }

    /** {order, line} of the member's order line with that orderItemid (= obdDetailid), or a "404" failure. */
    private static JsonObject[] orderLine(Ctx c, String id) {
        for (JsonObject o : c.rows("orders"))
            for (JsonObject l : J.objs(o, "orderCarts")) if (J.same(J.s(l, "orderItemid"), id)) return new JsonObject[]{o, l};
        throw new Fail("404", "订单商品不存在");
    }

    static Object budgetAfterSales(Ctx c) {
        JsonObject l = orderLine(c, c.v("orderId"))[1];
        return J.with(J.pick(l, "itemSku", "itemSkuDesc", "specsDesc", "styleCode", "storeCode"), "refundQty", l.get("itemQty"),
                "refundAmount", J.money(J.d(l, "itemTxprice") * J.l(l, "itemQty") + J.d(l, "itemBoardTaxAmount")));
    }

    static Object requestAfterSales(Ctx c) {
        JsonObject[] ol = orderLine(c, c.s("obdDetailid"));
        JsonObject o = ol[0], l = ol[1];
        int qty = c.in().has("requestQty") ? (int) J.d(c.in(), "requestQty") : (int) J.l(l, "itemQty");
        if (qty <= 0 || qty > J.l(l, "itemQty")) throw new Fail("400", "申请数量不正确");
        if (l.has("returnOrdid")) throw new Fail("400", "该商品已申请售后");
        double price = J.d(l, "itemTxprice"), amt = J.money(price * qty);
        JsonObject row = J.with(J.pick(c.in(), "requestType", "requestDesc", "remark", "itemStatus", "groupbuyRecordid"),
                "requestNo", "AS" + c.st().next(), "requestTime", J.now(), "status", "10", "requestQty", qty, "requestAmt", amt, "refundAmt", amt,
                "refundQty", qty, "orderNo", o.get("orderNo"), "obdNo", o.get("obdNo"), "obdDetailid", l.get("obdDetailid"), "itemSku", l.get("itemSku"),
                "itemSkuDesc", l.get("itemSkuDesc"), "specsDesc", l.get("specsDesc"), "styleCode", l.get("styleCode"), "styleDesc", l.get("styleDesc"),
                "itemPrice", price, "itemAmount", amt, "storeName", l.get("storeName"), "itemRes", J.img(J.s(l, "styleImage")),
                "vipName", c.me().get("nickName"), "consignee", o.get("consignee"), "mobile", o.get("mobile"), "address", o.get("address"),
                "orderTime", o.get("orderTime"), "orderQty", l.get("itemQty"), "attachments", J.split(c.s("tempAttachments")).stream().map(J::img).toList());
        c.st().put("afterSales", row, c.me());
        J.with(l, "returnFlag", true, "returnOrdid", row.get("seqId"));
        return J.o("seqId", row.get("seqId"));
    }

    /** Express tracking of the member's order with that express/obd number, built from the order's status. */
    static Object track(Ctx c, String no) {
        JsonObject o = null;
        for (JsonObject x : c.rows("orders")) if (no.equals(J.s(x, "expressNo")) || no.equals(J.s(x, "obdNo"))) o = x;
        String s = String.valueOf(J.s(o, "status"));
        List<JsonObject> steps = new ArrayList<>();
        if (o != null && o.has("obdNo")) {
            long t = J.l(o, "orderTime");
            if ("40".equals(s)) steps.add(step(t + 172_800_000L, "已签收，签收人：" + J.s(o, "consignee")));
            if (s.matches("20|40")) steps.add(step(t + 86_400_000L, J.s(o, "carrierName") + " 已揽收，运单号 " + J.s(o, "expressNo")));
            steps.add(step(t + 3_600_000L, "商家正在备货"));
        }
        return J.o("nu", no, "com", o == null ? null : o.get("carrierName"), "status", "200", "message", steps.isEmpty() ? "暂无物流信息" : "ok",
                "state", "40".equals(s) ? "3" : "0", "ischeck", "40".equals(s) ? "1" : "0", "condition", "F00", "data", steps);
    }

    private static JsonObject step(long t, String text) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
        return J.o("time", time, "ftime", time, "context", text);
    }

    /** The member's received order lines not yet commented. */
    static Object toComment(Ctx c) {
        List<JsonObject> out = new ArrayList<>();
        // Group-buy orders (groupFilter) are reviewed in the group-buy section, the others in the shop.
        for (JsonObject o : Store.where(byGroupFilter(c, c.rows("orders")), "status", "40"))
            for (JsonObject l : J.objs(o, "orderCarts"))
                if (!"40".equals(J.s(l, "commentStatus")))
                    out.add(J.with(J.pick(l, "itemSku", "itemSkuDesc", "specsDesc", "itemQty", "storeCode", "storeName", "obdDetailid"),
                            "seqId", l.get("orderItemid"), "obdNo", o.get("obdNo"), "obdId", o.get("seqId"), "itemPrice", l.get("itemTxprice"),
                            "itemPaymentamt", J.money(J.d(l, "itemTxprice") * J.l(l, "itemQty")), "resourceMap", J.img(J.s(l, "styleImage")),
                            "expressNo", o.get("expressNo"), "carrierName", o.get("carrierName")));
        return J.o("comments", out);
    }

    static Object comment(Ctx c) {
        JsonObject l = orderLine(c, c.s("orderItemid"))[1];
        if ("40".equals(J.s(l, "commentStatus"))) throw new Fail("400", "该商品已评价");
        if (J.empty(c.s("commentContent"))) throw new Fail("400", "请填写评价内容");
        List<JsonObject> stars = J.objs(c.in(), "itemcommentStarModels");
        l.addProperty("commentStatus", "40");
        return c.st().put("comments", J.o("styleCode", l.get("styleCode"), "itemSku", l.get("itemSku"), "orderItemid", l.get("orderItemid"),
                "commentContent", c.s("commentContent"), "commentStar", stars.isEmpty() ? 5 : (int) J.d(stars.get(0), "commentStar"), "commentType", "10",
                "commentTime", J.now(), "resourceIds", c.s("resouceIds"), "vipId", c.me().get("seqId"), "vipName", c.me().get("nickName"),
                "avator", J.s(J.obj(c.me(), "headPortraitUrl"), "displayUrl"), "status", "10", "itemcommentStarModels", stars,
                "itemcommentResourceModels", List.of()), null);
    }

    // ---- rich capital and commissions ----

    /** The member's capital account (balance, bank card...), first copied from the seed's template; its withdrawn cash (recycle) is their commissions withdrawn (status "50"). */
    static JsonObject capital(Ctx c) {
        if (!c.me().has("capital")) c.me().add("capital", c.st().singles.getAsJsonObject("capital").deepCopy());
        return J.with(c.me().getAsJsonObject("capital"), "recycle", sum(c.rows("commissionList"), "commissionAmount", "status", "50"));
    }
    static Object capitalRegister(Ctx c) {
        if (J.empty(c.s("smsCode")) || !c.s("smsCode").equals(c.st().sms(c.s("mobile")))) throw new Fail("400", "验证码错误");
        JsonObject cap = capital(c);
        cap.add("capital", J.pick(c.in(), "bankCardNo", "bankName", "idNo", "mobile", "vipName"));
        cap.addProperty("capitalNo", "CAP" + c.st().next());
        // an account opened here starts empty
        if (!cap.has("balance")) cap.addProperty("balance", 0);
        return J.pick(cap, "capitalNo");
    }

    static Object validateSettle(Ctx c) {
        double amt = amount(c, "settleAmount", Double.MAX_VALUE), bal = J.d(capital(c), "balance");
        return J.o("totalSettle", amt, "overAmt", amt > bal, "msg", amt > bal ? "超出可结算金额" : "可结算");
    }

    /** settle / preexchange / withDrawGroupBuy: a new "10" (applied) row of coll for the amount, within what is available. */
    static Object apply(Ctx c, String coll, String key, double available, String prefix, String... fields) {
        double amt = amount(c, key, available);
        long id = c.st().next();
        JsonObject row = J.o("seqId", id, fields[0], prefix + id, fields[1], amt, fields[2], "10", fields[3], J.now(), "vipName", c.me().get("vipName"),
                "vipCode", c.me().get("vipCode"), "mobile", c.me().get("mobile"));
        return c.st().put(coll, J.merge(row, J.pick(c.in(), "groupName", "transUid")), c.me());
    }

    static Object settle(Ctx c) {
        JsonObject cap = capital(c), row = (JsonObject) apply(c, "settles", "settleAmount", J.d(cap, "balance"), "ST", "settleDocno", "settleAmt", "settleStatus", "settleTime");
        cap.addProperty("balance", J.money(J.d(cap, "balance") - J.d(row, "settleAmt")));
        return row;
    }

    static Object preExchange(Ctx c) {
        JsonObject row = (JsonObject) apply(c, "exchanges", "exchangeAmt", J.d(capital(c), "redeem"), "EX", "exchangeDocno", "exchangeAmt", "exchangeStatus", "exchangeTime");
        return J.o("exchangeUrl", "http://127.0.0.1/exchange/" + J.s(row, "exchangeDocno"));
    }

    /** Withdraws up to the commission not yet withdrawn (withdrawals not voided, status "0"). */
    static Object withdraw(Ctx c) {
        return apply(c, "withdraws", "withdrawAmt", withdrawable(c), "WD", "withdrawDocno", "withdrawAmt", "withdrawStatus", "withdrawTime");
    }

    static double withdrawable(Ctx c) {
        return J.money(sum(c.rows("commissions"), "commissionAmount", null, null) - sum(c.rows("withdraws"), "withdrawAmt", "withdrawStatus", "(?!0$).*"));
    }

    static Object richAmount(Ctx c) {
        List<JsonObject> rows = c.rows("commissionList");
        JsonObject out = J.o("amountAll", String.format("%.2f", sum(rows, "commissionAmount", null, null)),
                "balance", String.format("%.2f", sum(rows, "commissionAmount", "status", "40")));
        for (String s : List.of("10", "20", "40", "50")) out.addProperty("amount" + s, String.format("%.2f", sum(rows, "commissionAmount", "status", s)));
        return out;
    }

    static Object commissionDashboard(Ctx c) {
        List<JsonObject> w = c.rows("withdraws");
        return J.o("dashboard", J.o("totalCommissionAmount", sum(c.rows("commissions"), "commissionAmount", null, null),
                "totalWithdrawAmount", sum(w, "withdrawAmt", "withdrawStatus", "100"), "totalApprovingAmount", sum(w, "withdrawAmt", "withdrawStatus", "10"),
                "totalWithdrawingAmount", withdrawable(c)));
    }

    // ---- group buy ----

    static JsonObject head(Ctx c, String vipId) {
        return Store.first(c.st().all("groupHeads"), "vipId", J.empty(vipId) ? J.s(c.me(), "seqId") : vipId);
    }

    /** Applies (again) to be a group head: status "10" until someone approves, which nothing here does. */
    static Object registerHead(Ctx c) {
        if (J.empty(c.s("groupName")) || J.empty(c.s("groupHeader"))) throw new Fail("400", "请填写团名和团长姓名");
        JsonObject h = head(c, null);
        if (h == null) h = c.st().put("groupHeads", J.o("vipId", c.me().get("seqId"), "groupNo", "G" + c.st().next(), "groupbuyIntroduces", List.of()), null);
        return J.with(J.merge(h, c.in()), "groupStatus", "10", "groupApplyTime", J.now(), "groupAvatarUrl", J.img(J.s(c.in(), "groupAvatar")));
    }

    static Object removeMaterial(Ctx c) {
        JsonObject h = c.need("groupHeads", J.s(c.me(), "seqId"), "vipId");
        JsonArray list = h.getAsJsonArray("groupbuyIntroduces");
        if (list == null || !list.remove(Store.first(J.objs(h, "groupbuyIntroduces"), "seqId", c.v("id")))) throw new Fail("404", "素材不存在");
        return null;
    }

    static JsonObject myRecord(Ctx c, String id) {
        JsonObject r = c.need("groupRecords", id);
        if (!J.same(J.s(r, "groupbuyOwnerid"), J.s(c.me(), "seqId"))) throw new Fail("403", "只有团长可以操作");
        return r;
    }

    /** Opens (or, with a seqId, edits) a group-buy record from a rule and the chosen SKUs. */
    static Object openGroup(Ctx c) {
        JsonObject rule = c.need("groupRules", c.s("groupbuyRuleid")), h = head(c, null);
        if (h == null) throw new Fail("400", "请先申请成为团长");
        List<String> codes = new ArrayList<>();
        for (JsonObject it : J.objs(c.in(), "groupbuyItems")) {
            String code = J.s(needSku(c, J.s(it, "itemSku"))[0], "styleCode");
            if (!codes.contains(code)) codes.add(code);
        }
        JsonObject r = J.l(c.in(), "seqId") > 0 ? myRecord(c, c.s("seqId")) : c.st().put("groupRecords", new JsonObject(), null);
        J.merge(r, J.pick(rule, "groupbuyName", "groupbuyTitle", "groupbuyType", "groupbuyDesc", "minGroupPrice", "maxGroupPrice", "styleCodes", "resourceUrls"));
        J.merge(r, J.pick(c.in(), "groupbuyStartdate", "groupbuyEnddate", "groupbuyDays", "pickupStations", "groupbuyItems"));
        J.with(r, "groupbuyRuleid", rule.get("seqId"), "groupbuyRecordno", "GB" + J.s(r, "seqId"), "groupbuyOwnerid", c.me().get("seqId"), "owner", true,
                "groupbuyStatus", J.empty(c.s("groupbuyStatus")) ? "10" : c.s("groupbuyStatus"), "publishTime", J.now(),
                "groupName", h.get("groupName"), "groupHeader", h.get("groupHeader"), "styleResource", J.objs(rule, "resourceUrls").stream().findFirst().orElse(null));
        if (!codes.isEmpty()) r.addProperty("styleCodes", String.join(",", codes));
        return J.o("recordId", r.get("seqId"));
    }

    /** The goods a rule or record names in "styleCodes", as styles whose SKUs sell at the group price (the SKU's group-head price). */
    private static List<JsonObject> styles(Store st, JsonObject row) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : J.objs(withStyles(row, "goods", st), "goods")) {
            List<JsonObject> items = new ArrayList<>();
            double min = Double.MAX_VALUE, max = 0;
            for (JsonObject m : J.objs(g, "itemmas")) {
                double p = J.d(J.obj(m, "itemprice"), "groupHeadPrice");
                min = Math.min(min, p);
                max = Math.max(max, p);
                items.add(J.o("seqId", m.get("seqId"), "itemmasId", m.get("seqId"), "categoryId", g.get("categoryId"), "styleId", g.get("styleId"),
                        "styleCode", g.get("styleCode"), "itemSku", m.get("itemSku"), "itemSkuDesc", m.get("itemSkuDesc"), "specsDesc", m.get("specsDesc"),
                        "groupbuyPrice", p, "commissionAmount", J.money(p * 0.05), "commissionPrice", J.money(p * 0.05), "resourceUrl", m.get("resourceUrl"),
                        "itemStatus", "40", "purchaseMoq", 1, "groupbuyInventoryQty", m.get("inventory"), "taxPrice", J.obj(m, "itemprice").get("taxPrice")));
            }
            out.add(J.o("categoryId", g.get("categoryId"), "categoryName", g.get("categoryName"), "styleId", g.get("styleId"), "styleCode", g.get("styleCode"),
                    "styleDesc", g.get("styleShortdesc"), "styleShortDesc", g.get("styleShortdesc"), "styleType", g.get("styleType"), "styleStatus", "40",
                    "salesUnit", g.get("salesUnit"), "salesQty", g.get("salesQty"), "purchaseMoq", 1, "groupbuyInvQty", g.get("siteInventoryQty"),
                    "minGroupPrice", min, "maxGroupPrice", max, "commissionRate", 0.05, "styleResource", g.get("resourceUrl"), "styleItems", items));
        }
        return out;
    }

    /** A rule with its styles and, as the group buyer, the member's group-head profile. */
    static Object rule(Ctx c) {
        JsonObject r = c.need("groupRules", c.v("styleId")), h = head(c, null);
        return J.o("groupBuyRule", J.with(r.deepCopy(), "groupBuyStyles", styles(c.st(), r),
                "groupBuyer", J.pick(h, "groupName", "groupHeader", "groupAvatarUrl", "groupBuyQrCodeUrl", "groupThemeUrl")));
    }

    /** A record with its styles grouped by category; the view is remembered in the member's browsing history. */
    static Object record(Ctx c) {
        JsonObject r = c.need("groupRecords", c.v("recordId"));
        bump(r, "groupbuyBrowserqty");
        c.st().remove("browsers", "seqId", J.s(r, "seqId"), c.me());
        c.st().put("browsers", r.deepCopy(), c.me());
        Map<String, JsonObject> cats = new LinkedHashMap<>();
        for (JsonObject s : styles(c.st(), r)) {
            JsonObject cat = cats.computeIfAbsent(J.s(s, "categoryId"), k -> J.o("categoryId", s.get("categoryId"), "categoryName", s.get("categoryName"),
                    "styleQty", 0, "categoryStyles", new JsonArray()));
            bump(cat, "styleQty");
            cat.getAsJsonArray("categoryStyles").add(s);
        }
        JsonObject out = J.with(r.deepCopy(), "categories", cats.values(), "owner", J.same(J.s(r, "groupbuyOwnerid"), J.s(c.me(), "seqId")));
        if (!out.has("groupbuyCommunities")) out.add("groupbuyCommunities", J.el(communities(c.st(), r)));
        return J.o("groupbuyRecord", out);
    }

    /** A record's communities: the pickup stations it was opened with, each with the quantity its group orders bought there. */
    private static List<JsonObject> communities(Store st, JsonObject r) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : J.split(J.s(r, "pickupStations"))) {
            JsonObject s = Store.first(st.all("stations"), "seqId", id);
            if (s == null) continue;
            long qty = Store.where(Store.where(st.all("groupOrders"), "groupbuyRecordid", J.s(r, "seqId")), "communityId", id).stream().mapToLong(o -> J.l(o, "suborderQty")).sum();
            out.add(J.o("seqId", s.get("seqId"), "groupbuyRecordid", r.get("seqId"), "communityName", s.get("dvlLabel"), "communityAddress", fullAddress(s),
                    "communityLat", s.get("lat"), "communityLng", s.get("lng"), "itemQty", qty));
        }
        return out;
    }

    /** Adds to / sets / removes (qty 0) a SKU of the record's goods in the member's group-buy cart, at the group price. */
    static Object appendGroupCart(Ctx c) {
        JsonObject r = cartRecord(c);
        JsonObject[] gm = needSku(c, c.s("itemSku"));
        if (!J.split(J.s(r, "styleCodes")).contains(J.s(gm[0], "styleCode"))) throw new Fail("400", "该团购不包含此商品");
        List<JsonObject> found = Store.where(Store.where(c.rows("groupCart"), "recordId", J.s(r, "seqId")), "itemSku", c.s("itemSku"));
        int qty = (int) J.d(c.in(), "itemQty") + (J.b(c.in(), "appendItem") && !found.isEmpty() ? (int) J.l(found.get(0), "itemQty") : 0);
        if (qty <= 0) return removeSkus(c, "groupCart", List.of(c.s("itemSku")), J.s(r, "seqId"));
        double price = J.d(J.obj(gm[1], "itemprice"), "groupHeadPrice");
        JsonObject l = found.isEmpty() ? c.st().put("groupCart", J.with(line(gm[0], gm[1], qty), "recordId", r.get("seqId"), "groupbuyPrice", price,
                "itemTxprice", price, "expired", false, "crossBorder", "CS".equals(J.s(gm[0], "styleType"))), c.me()) : found.get(0);
        return J.with(l, "itemQty", qty, "itemBoardTaxAmount", J.money(J.d(l, "itemBoardtaxprice") * qty));
    }

    /** The record a group-cart path names: the app sends its record number (groupbuyRecordno), or its seqId. */
    static JsonObject cartRecord(Ctx c) {
        return c.need("groupRecords", c.v("recordId"), "groupbuyRecordno", "seqId");
    }

    static Object groupCart(Ctx c) {
        List<JsonObject> items = Store.where(c.rows("groupCart"), "recordId", J.s(cartRecord(c), "seqId"));
        double cargo = 0, tax = 0;
        for (JsonObject l : items) {
            cargo += J.d(l, "groupbuyPrice") * J.l(l, "itemQty");
            tax += J.d(l, "itemBoardTaxAmount");
        }
        return J.o("summaryCargoAmount", J.money(cargo), "summaryTaxAmount", J.money(tax), "summaryAmount", J.money(cargo + tax), "cartItems", items);
    }

    /**
     * Group-buy records: keywords over their names, favorited (the member's "GPB" favourites), filterOwner (the
     * member's own), and with lng/lat each row's distance in metres from its leader's place, which distance bounds filter.
     */
    static Object groupRecords(Ctx c) {
        String kw = c.s("param.keywords"), lng = c.s("param.lng"), lat = c.s("param.lat");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : c.rows("groupRecords")) {
            if (!J.empty(kw) && List.of("groupbuyName", "groupbuyTitle", "groupName", "groupHeader").stream()
                    .noneMatch(f -> String.valueOf(J.s(r, f)).contains(kw))) continue;
            if (J.b(c.in(), "param.favorited") && fav(c, J.s(r, "seqId"), "GPB") == null) continue;
            if (J.b(c.in(), "param.filterOwner") && !J.same(J.s(r, "groupbuyOwnerid"), J.s(c.me(), "seqId"))) continue;
            JsonObject row = r.deepCopy(), h = Store.first(c.st().all("groupHeads"), "vipId", J.s(r, "groupbuyOwnerid"));
            if (!J.empty(lng) && !J.empty(lat) && h != null) {
                double dLat = Math.toRadians(J.d(h, "groupLat") - Double.parseDouble(lat)), dLng = Math.toRadians(J.d(h, "groupLng") - Double.parseDouble(lng));
                double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(Double.parseDouble(lat))) * Math.cos(Math.toRadians(J.d(h, "groupLat"))) * Math.pow(Math.sin(dLng / 2), 2);
                row.addProperty("distance", Math.round(12_742_000 * Math.asin(Math.sqrt(a))));
            }
            rows.add(row);
        }
        return Store.page(Store.filter(rows, c.in()), c.in());
    }

    /** The member's orders as the order lists ask: groupFilter true keeps the group-buy orders, false the others. */
    static List<JsonObject> byGroupFilter(Ctx c, List<JsonObject> orders) {
        if (!c.in().has("param.groupFilter")) return orders;
        boolean group = J.b(c.in(), "param.groupFilter");
        return orders.stream().filter(o -> !J.empty(J.s(o, "groupbuyRecordNo")) == group).toList();
    }

    static Object groupOrderItems(Ctx c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : Store.filter(c.rows("groupOrders"), c.in())) rows.addAll(J.objs(o, "orderItems"));
        return Store.page(rows, c.in());
    }

    /** After-sales requests of the groups the member leads (their buyers' requests). */
    static List<JsonObject> groupAfterSales(Ctx c) {
        return Store.where(c.st().all("afterSales"), "groupbuyOwnerid", J.s(c.me(), "seqId"));
    }

    /**
     * A record's orders carry the record's present status, and an order's own where it has one; in clear mode only the
     * orders not yet written off; with filterOwner only the member's own (the buyer's "my orders").
     */
    static Object recordOrders(Ctx c) {
        List<JsonObject> rows = new ArrayList<>();
        boolean own = J.b(c.in(), "param.filterOwner");
        for (JsonObject o : c.rows("groupOrders")) {
            if (own && !J.same(J.s(o, "vipId"), J.s(c.me(), "seqId"))) continue;
            JsonObject order = o.has("subOrderno") ? Store.first(c.st().all("orders"), "subOrderno", J.s(o, "subOrderno")) : null;
            if (order != null) o.addProperty("orderStatus", J.s(order, "status"));
            JsonObject r = Store.first(c.st().all("groupRecords"), "seqId", J.s(o, "groupbuyRecordid"));
            if (J.b(c.in(), "param.clearMode") && "100".equals(J.s(o, "groupOrderStatus"))) continue;
            rows.add(r == null ? o : J.with(o, "groupbuyStatus", r.get("groupbuyStatus")));
        }
        return Store.page(Store.filter(rows, c.in()), c.in());
    }

    /**
     * budgetCommissions / clearGroupBuyItem over the group orders in clearValues: whole records (clearType "G"), orders
     * holding the items (clearType "I"), all the leader's orders (clearType "A", of the groupbuyType sent), or orders by
     * seqId or orderNo. A received record (50) whose orders are all written off moves to written off (60).
     */
    static Object clearItems(Ctx c, boolean apply) {
        List<String> values = J.split(c.s("clearValues"));
        String type = c.s("clearType");
        List<JsonObject> hit = new ArrayList<>();
        for (JsonObject o : c.rows("groupOrders")) {
            boolean named = "G".equals(type) ? values.contains(J.s(o, "groupbuyRecordid"))
                    : "A".equals(type) ? J.same(J.s(o, "groupbuyOwnerid"), J.s(c.me(), "seqId"))
                            && (J.empty(c.s("groupbuyType")) || c.s("groupbuyType").equals(J.s(o, "groupbuyType")))
                    : "I".equals(type) ? J.objs(o, "orderItems").stream().anyMatch(i -> values.contains(J.s(i, "seqId")))
                    : values.contains(J.s(o, "seqId")) || values.contains(J.s(o, "orderNo"));
            if (named && !"100".equals(J.s(o, "groupOrderStatus"))) hit.add(o);
        }
        if (apply && hit.isEmpty()) throw new Fail("400", "没有可核销的订单");
        if (apply) {
            for (JsonObject o : hit) J.with(o, "groupOrderStatus", "100", "clearQty", o.get("suborderQty"));
            for (JsonObject o : hit) {
                JsonObject r = Store.first(c.st().all("groupRecords"), "seqId", J.s(o, "groupbuyRecordid"));
                boolean all = Store.where(c.rows("groupOrders"), "groupbuyRecordid", J.s(o, "groupbuyRecordid")).stream()
                        .allMatch(x -> "100".equals(J.s(x, "groupOrderStatus")));
                if (r != null && all && "50".equals(J.s(r, "groupbuyStatus"))) r.addProperty("groupbuyStatus", "60");
            }
        }
        return J.o("summaryQty", (long) sum(hit, "suborderQty", null, null), "summaryCommission", sum(hit, "commissionAmount", null, null));
    }

    static Object overview(Ctx c) {
        List<JsonObject> orders = c.rows("groupOrders");
        return J.o("overview", J.o("totalOrderQty", orders.size(), "totalOrderAmount", sum(orders, "paymentAmount", null, null),
                "totalCommissionAmount", sum(orders, "commissionAmount", null, null), "totalMemberQty", c.rows("groupMembers").size(),
                "totalRefundAmount", sum(Store.where(c.rows("afterSales"), "groupbuyRecordid", null), "refundAmt", null, null)));
    }

    static Object overviewMembers(Ctx c) {
        return J.o("overview", J.o("totalMemberQty", c.rows("groupMembers").size(), "totalMemberBrowserQty", c.st().all("browsers").size(),
                "totalBrowserQty", (long) sum(c.rows("groupRecords"), "groupbuyBrowserqty", null, null)));
    }
}
