// Stand-in for the app's backend: the store's endpoints (product details, specs, favourites, footprints,
// addresses, coupons, cart, search, product lists, order pricing and lists), answered from the Store.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Handlers.*;
import static backend.Store.str;

class StoreHandlers {
    static Store s;

    static void install(Store store, Map<String, Handler> h) {
        s = store;
        // product details: the product with its price range, specs, description and coupons; guests send no userId
        h.put("storeDetail", f -> {
            JsonObject p = s.find("products", "productId", f.get("productId"));
            if (p == null || "0".equals(str(p, "productIsOn"))) return o("productDetail", o());
            JsonArray desc = new JsonArray();
            if (p.has("desc")) desc.add(o("DescText", str(p, "desc")));
            return o("productDetail", o("product", product(p, f.get("userId")), "descList", desc, "atrrList", specs(p)),
                    "couponList", coupons(c -> applies(c, p)));
        });
        h.put("addBrowseRecords", f -> {
            String uid = str(me(f), "userId"), pid = need(f, "productId", "缺少商品");
            remove("footprints", b -> uid.equals(str(b, "userId")) && pid.equals(str(b, "productId")));
            s.add("footprints", o("id", s.newId(), "userId", uid, "productId", pid, "timeCreate", Store.now()));
            return o();
        });
        h.put("storeCollect", f -> {
            String uid = str(me(f), "userId"), pid = need(f, "productId", "缺少商品");
            if (favourite(uid, pid)) throw new Fail("1002", "已收藏");
            s.add("favourites", o("id", s.newId(), "userId", uid, "productId", pid, "timeCreate", Store.now()));
            return o();
        });
        h.put("storeCancleCollect", f -> {
            String uid = str(me(f), "userId"), pid = need(f, "productId", "缺少商品");
            if (!remove("favourites", c -> uid.equals(str(c, "userId")) && pid.equals(str(c, "productId")))) throw new Fail("1002", "未收藏");
            return o();
        });
        // favourites and footprints lists
        h.put("orderCollect", f -> {
            String uid = str(me(f), "userId");
            return o("myCollectionList", page(mine("favourites", uid, "productFavoriteTimeList"), f));
        });
        h.put("orderSingleDelete", h.get("storeCancleCollect"));
        h.put("orderDelete", f -> {
            String uid = str(me(f), "userId");
            remove("favourites", c -> uid.equals(str(c, "userId")));
            return o();
        });
        h.put("browseRecords", f -> o("productViewedList", page(mine("footprints", str(me(f), "userId"), "productViewedTimeList"), f)));
        h.put("browseDelete", f -> {
            String uid = str(me(f), "userId"), id = f.get("id");
            List<String> ids = empty(id) ? null : Arrays.asList(id.split(","));
            if (!remove("footprints", b -> uid.equals(str(b, "userId")) && (ids == null || ids.contains(str(b, "id")))) && ids != null)
                throw new Fail("1002", "记录不存在");
            return o();
        });
        // delivery addresses
        h.put("storeAddr", f -> {
            String uid = str(me(f), "userId");
            return o("deliveryAddressList", page(filter(s.list("addresses"), a -> uid.equals(str(a, "userId")), null, null), f));
        });
        // order pricing: best coupon, delivery fee, sale restrictions; start-kit tracks
        h.put("orderCoupon", f -> {
            String uid = str(me(f), "userId");
            JsonObject best = null;
            for (JsonObject c : usable(uid, f.get("cId"), true))
                if (best == null || dbl(c, "counponValue") > dbl(best, "counponValue")) best = c;
            return best == null ? o() : o("coupon", best);
        });
        h.put("deliveryFee", f -> {
            me(f);
            JsonObject rule = s.obj("delivery");
            double total = Double.parseDouble(need(f, "totalAmount", "缺少金额"));
            return o("deliveryFee", total >= rule.get("freeFrom").getAsDouble() ? "0" : str(rule, "fee"));
        });
        h.put("noSale", f -> {
            JsonObject city = s.find("locations", "id", f.get("cityId"));
            JsonArray flags = new JsonArray();
            boolean any = false;
            for (String pid : need(f, "productIdStr", "请选择商品").split(",")) {
                JsonObject p = s.find("products", "productId", pid);
                boolean limited = p != null && p.has("cities") && (city == null || !has(p, "cities", str(city, "name")));
                any |= limited;
                flags.add(o("productId", pid, "flag", limited));
            }
            return o("saleFlag", any, "flagList", flags);
        });
        h.put("addStartKitTrack", f -> {
            s.add("startkitTracks", o("startId", need(f, "startId", "缺少startId"), "userId", str(me(f), "userId"),
                    "startAct", f.get("startAct"), "startStatus", f.get("startStatus"), "timeCreate", Store.now()));
            return o();
        });
        // my orders: each with its lines; orderStatus is a comma list ("" all)
        h.put("orderList", f -> {
            String uid = str(me(f), "userId"), status = f.get("orderStatus");
            List<String> wanted = empty(status) ? null : Arrays.asList(status.split(","));
            List<JsonObject> out = filter(s.list("orders"), x -> uid.equals(str(x, "userId"))
                    && (wanted == null || wanted.contains(str(x, "orderStatus"))), null, null);
            out.sort(Comparator.comparing((JsonObject x) -> str(x, "timeCreate")).reversed());
            return o("productList", page(out, f));
        });
        // coupons: on offer (couponList), claimed (couponUsed), mine (couponUseList / couponOverdueList)
        h.put("couponList", f -> {
            JsonObject p = s.find("products", "productId", f.get("productId"));
            return o("receiveCouponList", page(filter(s.list("coupons"), c -> p == null || applies(c, p), null, null), f));
        });
        h.put("couponUsed", f -> {
            String uid = str(me(f), "userId");
            JsonObject c = s.find("coupons", "couponId", need(f, "couponId", "缺少优惠券"));
            if (c == null) throw new Fail("1002", "优惠券不存在");
            if (Store.now().compareTo(str(c, "timeExpireReceived")) > 0) throw new Fail("1002", "优惠券已过期");
            int held = filter(s.list("userCoupons"), u -> uid.equals(str(u, "userId")) && str(c, "couponId").equals(str(u, "couponId")), null, null).size();
            if (held >= Integer.parseInt(str(c, "pickNumber"))) throw new Fail("1002", "您已领取过该优惠券");
            s.add("userCoupons", o("id", s.newId(), "userId", uid, "couponId", str(c, "couponId"), "consumed", "-1", "timeCreate", Store.now()));
            return o();
        });
        // flag 1: my coupons (consumed -1 unused, 1 used); flag 3 / 2 with cId: the unused ones the order can / can't use
        h.put("couponUseList", f -> {
            String uid = str(me(f), "userId"), flag = f.get("flag");
            List<JsonObject> out;
            if ("1".equals(flag)) {
                out = new ArrayList<>();
                for (JsonObject u : s.list("userCoupons"))
                    if (uid.equals(str(u, "userId")) && str(u, "consumed").equals(f.get("consumed"))) {
                        JsonObject c = s.find("coupons", "couponId", str(u, "couponId"));
                        if ("1".equals(str(u, "consumed")) || Store.now().compareTo(str(c, "timeExpireReceived")) <= 0) out.add(c);
                    }
            } else {
                out = usable(uid, f.get("cId"), "3".equals(flag));
            }
            return o("couponList", page(out, f));
        });
        h.put("couponOverdueList", f -> {
            String uid = str(me(f), "userId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : s.list("userCoupons")) {
                JsonObject c = s.find("coupons", "couponId", str(u, "couponId"));
                if (uid.equals(str(u, "userId")) && "-1".equals(str(u, "consumed")) && Store.now().compareTo(str(c, "timeExpireReceived")) > 0) out.add(c);
            }
            return o("couponList", page(out, f));
        });
        h.put("couponDetail", f -> {
            JsonObject c = s.find("coupons", "couponId", need(f, "couponId", "缺少优惠券"));
            if (c == null) throw new Fail("1002", "优惠券不存在");
            return o("coupon", c.deepCopy());
        });
        h.put("couponGoodsList", f -> {
            JsonObject c = s.find("coupons", "couponId", need(f, "couponId", "缺少优惠券"));
            if (c == null) throw new Fail("1002", "优惠券不存在");
            List<JsonObject> out = filter(s.list("products"), p -> applies(c, p), f.get("productName"), "productName");
            sort(out, !empty(f.get("newProduct")) ? "4" : !empty(f.get("saleVolume")) ? "2" : !empty(f.get("priceSort")) ? "3" : "1",
                    "-1".equals(f.get("priceSort")));
            return o("productList", listed(page(out, f), null));
        });
        // cart: lines of a user (mine, or a sharer's)
        h.put("getShopList", f -> {
            me(f);
            String uid = need(f, "userId", "缺少用户");
            Map<String, JsonObject> stores = new java.util.LinkedHashMap<>();
            JsonArray lines = page(filter(s.list("carts"), c -> uid.equals(str(c, "userId")), null, null), f);
            for (int i = 0; i < lines.size(); i++) {
                JsonObject l = lines.get(i).getAsJsonObject(), p = s.find("products", "productId", str(l, "productId"));
                JsonObject shop = stores.computeIfAbsent(str(p, "storeName"), n -> o("storeName", n, "shoppingCartList", new JsonArray()));
                shop.getAsJsonArray("shoppingCartList").add(o("id", str(l, "id"), "quantity", str(l, "quantity"), "sourceType", str(l, "sourceType"),
                        "productId", str(l, "productId"), "productSubId", str(l, "productSubId"),
                        "productInfo", product(p, uid), "productattr", spec(p, str(l, "productSubId"))));
            }
            JsonArray out = new JsonArray();
            for (JsonObject shop : stores.values()) out.add(shop);
            return o("shoppingCartList", out);
        });
        h.put("addCart", f -> {
            String uid = str(me(f), "userId"), pid = need(f, "productId", "缺少商品"), sub = need(f, "productSubId", "请选择规格");
            JsonObject spec = s.find("productSpecs", "productSubId", sub);
            if (spec == null || !pid.equals(str(spec, "productId"))) throw new Fail("1002", "该规格不存在");
            int qty = Integer.parseInt(f.getOrDefault("quantity", "1"));
            JsonObject line = null;
            for (JsonObject c : s.list("carts")) if (uid.equals(str(c, "userId")) && sub.equals(str(c, "productSubId"))) line = c;
            if (line == null) {
                s.add("carts", o("id", s.newId(), "userId", uid, "productId", pid, "productSubId", sub, "quantity", String.valueOf(qty),
                        "sourceType", f.get("sourceType"), "shareUserId", f.get("shareUserId")));
            } else {
                line.addProperty("quantity", String.valueOf(Integer.parseInt(str(line, "quantity")) + qty));
            }
            return o();
        });
        // search, categories, product lists
        h.put("Search_history", f -> {
            String uid = str(me(f), "userId");
            List<JsonObject> mine = filter(s.list("searches"), x -> uid.equals(str(x, "userId")), null, null);
            java.util.Collections.reverse(mine);
            return o("hotSearchList", page(mine, f));
        });
        h.put("Search_hot", f -> o("hotSearchWordList", s.data.get("hotWords").deepCopy()));
        h.put("store_getSecond", f -> {
            String id = need(f, "categoryId", "缺少分类");
            return o("CategoryList", page(filter(s.list("categories"), c -> id.equals(str(c, "parentId")), null, null), f));
        });
        // sortType 1 general, 2 sales, 3 price (sort 2 high to low), 4 new; a search is kept in the user's history
        h.put("Goods_list", f -> {
            String cat = f.get("categoryId"), city = f.get("cityName"), kw = f.get("keyWord");
            JsonObject user = s.user(f.get("userId"));
            if (user != null && !empty(kw)) {
                String uid = str(user, "userId");
                remove("searches", x -> uid.equals(str(x, "userId")) && kw.equals(str(x, "keyWord")));
                s.add("searches", o("userId", uid, "keyWord", kw));
            }
            List<JsonObject> out = filter(s.list("products"), p -> !"0".equals(str(p, "productIsOn"))
                    && (empty(cat) || inCategory(p, cat)) && (empty(city) || !p.has("cities") || has(p, "cities", city)), kw, "productName");
            sort(out, f.getOrDefault("sortType", "1"), "2".equals(f.get("sort")));
            return o("productList", listed(page(out, f), user == null ? null : str(user, "userId")));
        });
    }

    interface Pick { boolean ok(JsonObject o); }

    static boolean remove(String list, Pick p) {
        JsonArray all = s.data.getAsJsonArray(list);
        boolean removed = false;
        for (int i = all == null ? -1 : all.size() - 1; i >= 0; i--)
            if (p.ok(all.get(i).getAsJsonObject())) { all.remove(i); removed = true; }
        return removed;
    }

    static double dbl(JsonObject o, String key) { return Double.parseDouble(str(o, key)); }

    static boolean favourite(String uid, String pid) {
        for (JsonObject c : s.list("favourites")) if (str(c, "userId").equals(uid) && str(c, "productId").equals(pid)) return true;
        return false;
    }

    static List<JsonObject> specsOf(JsonObject p) {
        return filter(s.list("productSpecs"), x -> str(p, "productId").equals(str(x, "productId")), null, null);
    }

    static JsonArray specs(JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonObject x : specsOf(p)) out.add(spec(p, str(x, "productSubId")));
        return out;
    }

    /** A spec of the product, on sale, with the product's picture. */
    static JsonObject spec(JsonObject p, String subId) {
        JsonObject x = s.find("productSpecs", "productSubId", subId);
        if (x == null) return null;
        JsonObject out = x.deepCopy();
        if (!out.has("attrStatus")) out.addProperty("attrStatus", "1");
        out.addProperty("productLogo", str(p, "productLogo"));
        return out;
    }

    /** The product with the price range of its specs and whether the user keeps it as a favourite. */
    static JsonObject product(JsonObject p, String uid) {
        JsonObject out = p.deepCopy();
        double min = Double.MAX_VALUE, max = 0;
        for (JsonObject x : specsOf(p)) { min = Math.min(min, dbl(x, "priceDiscount")); max = Math.max(max, dbl(x, "priceDiscount")); }
        if (max > 0) {
            out.addProperty("minPriceDiscount", String.format("%.2f", min));
            out.addProperty("maxPriceDiscount", String.format("%.2f", max));
        }
        if (!out.has("productIsOn")) out.addProperty("productIsOn", "1");
        out.addProperty("isFavorite", uid != null && favourite(uid, str(p, "productId")) ? "1" : "0");
        return out;
    }

    static JsonArray listed(JsonArray page, String uid) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < page.size(); i++) out.add(product(page.get(i).getAsJsonObject(), uid));
        return out;
    }

    static boolean inCategory(JsonObject p, String cat) {
        JsonObject c = s.find("categories", "categoryId", str(p, "categoryId"));
        return cat.equals(str(p, "categoryId")) || c != null && cat.equals(str(c, "parentId"));
    }

    static void sort(List<JsonObject> out, String type, boolean desc) {
        Comparator<JsonObject> by = "2".equals(type) ? Comparator.comparingInt((JsonObject p) -> -Integer.parseInt(str(p, "sales")))
                : "3".equals(type) ? Comparator.comparingDouble((JsonObject p) -> dbl(p, "minPricePartner"))
                : "4".equals(type) ? Comparator.comparing((JsonObject p) -> str(p, "timeCreate")).reversed()
                : Comparator.comparing((JsonObject p) -> str(p, "productId"));
        out.sort("3".equals(type) && desc ? by.reversed() : by);
    }

    /** A coupon applies to every product, or to the products of its category (and its sub-categories). */
    static boolean applies(JsonObject c, JsonObject p) {
        return empty(str(c, "categoryId")) || inCategory(p, str(c, "categoryId"));
    }

    static JsonArray coupons(Pick p) {
        JsonArray out = new JsonArray();
        for (JsonObject c : s.list("coupons")) if (p.ok(c)) out.add(c.deepCopy());
        return out;
    }

    /** The user's unused, unexpired coupons that (fit = true) an order of cId lines "categoryId-productId-amount" can use, or (false) can't. */
    static List<JsonObject> usable(String uid, String cId, boolean fit) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.list("userCoupons")) {
            JsonObject c = s.find("coupons", "couponId", str(u, "couponId"));
            if (!uid.equals(str(u, "userId")) || !"-1".equals(str(u, "consumed")) || Store.now().compareTo(str(c, "timeExpireReceived")) > 0) continue;
            double sum = 0;
            for (String line : (cId == null ? "" : cId).split(",")) {
                String[] part = line.split("-");
                JsonObject p = part.length < 3 ? null : s.find("products", "productId", part[1]);
                if (p != null && applies(c, p)) sum += Double.parseDouble(part[2]);
            }
            if ((sum > 0 && sum >= dbl(c, "amountBench")) == fit && !out.contains(c)) out.add(c);
        }
        return out;
    }

    /** The user's records of a list (favourites, footprints) as days, newest first, each with its products (record id and time). */
    static List<JsonObject> mine(String list, String uid, String key) {
        List<JsonObject> records = filter(s.list(list), r -> uid.equals(str(r, "userId")) && s.find("products", "productId", str(r, "productId")) != null, null, null);
        records.sort(Comparator.comparing((JsonObject r) -> str(r, "timeCreate")).reversed());
        List<JsonObject> days = new ArrayList<>();
        for (JsonObject r : records) {
            String day = str(r, "timeCreate").substring(0, 10);
            JsonObject last = days.isEmpty() ? null : days.get(days.size() - 1);
            if (last == null || !day.equals(str(last, "timeCreate"))) days.add(last = o("timeCreate", day, key, new JsonArray()));
            JsonObject x = product(s.find("products", "productId", str(r, "productId")), uid);
            x.addProperty("id", str(r, "id"));
            x.addProperty("timeCreate", str(r, "timeCreate"));
            last.getAsJsonArray(key).add(x);
        }
        return days;
    }
}
