// Stand-in for the app's backend: the endpoints the start, the login flows and the main screen call,
// answered from the Store. Names are the endpoint names without ".do".
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Store.str;

class Handlers {
    static Store s;

    static void install(Store store, Map<String, Handler> h) {
        s = store;
        // start page and IM
        h.put("getStartPageAdvert", f -> {
            JsonObject ad = s.obj("startAd");
            if (ad == null) return o();
            return o("adsInfo", o("materialUrl", str(ad, "materialUrl"), "targetUrl", str(ad, "targetUrl")),
                    "second", ad.get("second"));
        });
        h.put("initLiveSDK", f -> o("appId", s.obj("config").get("imAppId"), "accountType", s.obj("config").get("imAccountType")));
        h.put("getUserSig", f -> {
            JsonObject me = me(f);
            if (!str(me, "userId").equals(f.get("identifier"))) throw new Fail("1002", "账号不符");
            // The sig is a random string, not a UserSig signed with the IM app's secret key as the
            // IM service issues.
            return o("tenCentAccount", o("userSig", "sig-" + java.util.UUID.randomUUID()));
        });
        // logins, SMS codes, password
        h.put("hf_login_ap", f -> {
            JsonObject user = s.userByMobile(need(f, "mobile", "请输入手机号"));
            if (user == null) throw new Fail("1002", "该手机号未注册");
            if (!need(f, "passwd", "请输入密码").equalsIgnoreCase(str(user, "password"))) throw new Fail("1002", "用户名或密码错误");
            return loginAnswer(user);
        });
        h.put("is_Exist", f -> {
            JsonObject user = s.userByMobile(need(f, "mobile", "请输入手机号"));
            return user == null ? o() : o("userInfo", profile(user));
        });
        h.put("hf_sms", f -> { s.sendSms(need(f, "mobile", "请输入手机号")); return o(); });
        h.put("register_Code", h.get("hf_sms"));
        h.put("hf_wx_sms", f -> o("rmo", o("paramemap", o("code", s.sendSms(need(f, "mobile", "请输入手机号"))))));
        h.put("hf_login_sms", f -> {
            String mobile = need(f, "mobile", "请输入手机号");
            JsonObject user = s.userByMobile(mobile);
            if (user == null) throw new Fail("1002", "该手机号未注册");
            if (!s.codeMatches(mobile, f.get("code"))) throw new Fail("1002", "验证码错误");
            s.smsCodes.remove(mobile);
            return loginAnswer(user);
        });
        h.put("check_sms", f -> {
            String mobile = need(f, "mobile", "请输入手机号");
            if (!s.codeMatches(mobile, f.get("code"))) throw new Fail("1002", "验证码错误");
            s.verified.add(mobile);
            return o();
        });
        h.put("updatePassWord", f -> {
            String mobile = need(f, "mobile", "请输入手机号");
            JsonObject user = s.userByMobile(mobile);
            if (user == null) throw new Fail("1002", "该手机号未注册");
            if (!s.verified.contains(mobile)) throw new Fail("1002", "请先验证手机号");
            String password = need(f, "passWord", "请输入密码");
            if (!password.equals(f.get("repeatPassWord"))) throw new Fail("1002", "两次密码输入不相同");
            user.addProperty("password", password.toLowerCase());
            s.verified.remove(mobile);
            s.smsCodes.remove(mobile);
            return o();
        });
        // WeChat: bound openId logs in; with mobile (after hf_wx_sms) binds the openId to that account
        h.put("checkIsBindMobile", f -> {
            String openId = need(f, "openId", "缺少openId"), mobile = f.get("mobile");
            JsonObject user;
            if (empty(mobile)) {
                user = s.find("users", "openId", openId);
                if (user == null) throw new Fail("1005", "该微信未绑定手机号");
            } else {
                user = s.userByMobile(mobile);
                if (user == null) throw new Fail("1006", "该手机号未注册");
                if (!s.codeMatches(mobile, f.get("code"))) throw new Fail("1002", "验证码错误");
            }
            if (!isPartner(user)) throw new Fail("1008", "对不起您还不是伙伴,请联系客服!");
            if (!empty(mobile)) {
                s.smsCodes.remove(mobile);
                user.addProperty("openId", openId);
                if (empty(str(user, "nickName")) && !empty(f.get("nickName"))) user.addProperty("nickName", f.get("nickName"));
            }
            return loginAnswer(user);
        });
        // partner application: Is_Register's auditStatus -3 none, -2 rejected, -1 in review, 1 approved
        h.put("Is_Register", f -> {
            String mobile = need(f, "mobile", "请输入手机号");
            JsonObject apply = s.find("applications", "mobile", mobile);
            JsonObject user = s.userByMobile(mobile);
            JsonObject status = apply != null ? o("auditStatus", apply.get("auditStatus"), "id", str(apply, "id"))
                    : user != null && isPartner(user) ? o("auditStatus", 1, "id", str(user, "userId")) : o("auditStatus", -3);
            return o("PartnerUserApplyAuthStatus", status);
        });
        h.put("partnerUserApply", f -> {
            String mobile = need(f, "mobile", "请输入手机号");
            JsonObject record = empty(f.get("id")) ? null : s.find("applications", "id", f.get("id"));
            if (record == null) record = s.find("applications", "mobile", mobile);
            if (record == null) {
                record = o("id", s.newId());
                s.add("applications", record);
            }
            for (Map.Entry<String, String> e : f.entrySet())
                if (!e.getKey().equals("token") && !e.getKey().equals("id")) record.addProperty(e.getKey(), e.getValue());
            record.addProperty("auditStatus", -1);
            record.addProperty("timeCreate", Store.now());
            return o("id", str(record, "id"), "PartnerUserApplyAuthStatus", o("auditStatus", -1, "id", str(record, "id")));
        });
        h.put("getLocationList", f -> { s.list("locations"); return o("locationList", s.data.get("locations").deepCopy()); });
        h.put("upload", f -> {
            String data = f.get("file");
            if (data == null) throw new Fail("1002", "请选择文件");
            String original = f.getOrDefault("file.filename", "");
            String name = s.newId() + (original.contains(".") ? original.substring(original.lastIndexOf('.')) : "");
            s.files.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
            return o("filename", s.url(name), "fileTypeName", s.url(name));
        });
        // main screen
        h.put("questionHome", f -> s.obj("questionnaire").deepCopy());
        h.put("get_app_version", f -> {
            JsonObject versions = s.obj("appVersions");
            String type = f.getOrDefault("appType", "");
            return versions.has(type) ? o("appVersion", versions.get(type).deepCopy()) : o();
        });
        h.put("checkUser", f -> {
            JsonObject me = me(f);
            String uid = str(me, "userId");
            boolean related = !empty(f.get("friendId")) ? friends(uid, f.get("friendId"))
                    : members(s.find("groups", "groupId", f.get("groupId"))).contains(new JsonPrimitive(uid));
            return o("relationFlag", related);
        });
        h.put("getPortrait", f -> {
            JsonObject me = me(f);
            String id = need(f, "userId", "缺少userId");
            JsonObject user = s.user(id), doctor = s.find("doctors", "doctorUid", id);
            if (user == null && doctor != null) user = o("userId", id, "nickName", str(doctor, "name"), "photourl", str(doctor, "photoUrl"),
                    "mobile", str(doctor, "mobile"), "gender", str(doctor, "gender"), "areaName", str(doctor, "cityName"));
            if (user == null) throw new Fail("1002", "用户不存在");
            return o("tenCentImUserInfo", o("userId", str(user, "userId"), "nickName", str(user, "nickName"),
                    "photourl", str(user, "photourl"), "mobile", str(user, "mobile"), "gender", str(user, "gender"),
                    "areaName", str(user, "areaName"), "isFlag", friends(str(me, "userId"), str(user, "userId")) ? "1" : "0"));
        });
        h.put("joinGroup", f -> {
            JsonPrimitive uid = new JsonPrimitive(str(me(f), "userId"));
            for (JsonObject g : s.list("groups"))
                if (g.has("autoJoin") && g.get("autoJoin").getAsBoolean() && !members(g).contains(uid)) members(g).add(uid);
            return o();
        });
        // workbench
        h.put("getDoctorList", f -> {
            JsonObject me = me(f);
            String uid = empty(f.get("uid")) ? str(me, "userId") : f.get("uid");
            String key = f.get("nameOrMobile");
            List<JsonObject> doctors = filter(s.list("doctors"), d -> uid.equals(str(d, "partnerUid")) && !"1".equals(str(d, "status")) && (empty(f.get("actived")) || f.get("actived").equals(str(d, "actived")))
                    && (empty(key) || str(d, "name").contains(key) || str(d, "mobile").contains(key)), f.get("keyWord"), "name");
            doctors.sort(Comparator.comparingLong((JsonObject d) -> d.get("TimeCreate").getAsLong()).reversed());
            return o("list", page(doctors, f));
        });
        h.put("getDynamicTrack", f -> {
            me(f);
            JsonObject inviter = s.user(f.get("inviterUid"));
            List<JsonObject> track = new ArrayList<>();
            for (JsonObject d : s.list("doctors"))
                if (inviter != null && str(inviter, "userId").equals(str(d, "partnerUid")) && "1".equals(str(d, "actived")))
                    track.add(o("id", str(d, "doctorUid"), "name", str(d, "name"), "mobile", str(d, "mobile"),
                            "addLastTime", d.get("activedTime"), "addCount", str(d, "addCount"),
                            "userInfo", o("nickName", str(inviter, "nickName"), "name", str(inviter, "name"))));
            track.sort(Comparator.comparingLong((JsonObject t) -> t.get("addLastTime").getAsLong()).reversed());
            return o("userAddList", page(track, f));
        });
        h.put("doInvitationUser", f -> {
            JsonObject me = me(f);
            String mobile = need(f, "mobile", "缺少手机号");
            boolean doctor = !"1".equals(f.get("flag"));
            JsonObject who = doctor ? s.find("doctors", "mobile", mobile) : s.userByMobile(mobile);
            if (who == null && doctor) who = s.find("patients", "mobile", mobile); // flag 2 re-invites patients too
            if (who == null) {
                if (!doctor) throw new Fail("1002", "未找到该伙伴");
                who = o("doctorUid", s.newId(), "name", f.get("name"), "mobile", mobile, "partnerUid", str(me, "userId"),
                        "actived", "0", "addCount", "0", "TimeCreate", System.currentTimeMillis());
                who.addProperty("userId", str(who, "doctorUid"));
                s.add("doctors", who);
            }
            String count = doctor ? "addCount" : "AddCount";
            who.addProperty(count, String.valueOf(Integer.parseInt(empty(str(who, count)) ? "0" : str(who, count)) + 1));
            who.addProperty("addLastTime", System.currentTimeMillis());
            who.addProperty("invitationName", empty(f.get("invitationName")) ? str(me, "name") : f.get("invitationName"));
            return o("sCode", str(who, "sCode"));
        });
        h.put("company_info", f -> {
            JsonObject me = me(f);
            JsonObject provider = s.find("providers", "providerId", str(s.user(f.getOrDefault("userId", str(me, "userId"))), "providerId"));
            if (provider == null) throw new Fail("1002", "尚未加入公司");
            return o("serviceProvider", provider.deepCopy(),
                    "serviceProvicerContact", CompanyHandlers.contact(s, s.user(f.getOrDefault("userId", str(me, "userId")))));
        });
        h.put("getPharmaceutical", f -> {
            me(f);
            String pid = need(f, "providerId", "缺少公司");
            JsonObject provider = s.find("providers", "providerId", pid);
            List<JsonObject> out = new ArrayList<>();
            String dept = f.get("deptId"), userLevel = f.get("userLevel"), level = f.get("accountLevel");
            for (JsonObject u : filter(s.list("users"), x -> pid.equals(str(x, "providerId")) && !"1".equals(str(x, "status"))
                    && (empty(dept) || dept.equals(str(x, "deptId"))) && (empty(userLevel) || userLevel.equals(str(x, "userLevel")))
                    && (empty(level) || level.equals(str(x, "accountLevel"))), f.getOrDefault("name", f.get("keyWord")), "name"))
                out.add(o("id", str(u, "userId"), "UserId", str(u, "userId"), "NAME", str(u, "name"), "Gender", str(u, "gender"),
                        "mobile", str(u, "mobile"), "photourl", str(u, "photourl"), "provinceName", str(u, "provinceName"),
                        "cityName", str(u, "cityName"), "areaName", str(u, "areaName"), "AddCount", str(u, "AddCount"),
                        "addLastTime", str(u, "addLastTime"), "invitationName", str(u, "invitationName"),
                        "actived", empty(str(u, "actived")) ? "1" : str(u, "actived"), "status", empty(str(u, "status")) ? "0" : str(u, "status"),
                        "partnerFlag", "1", "accountLevel", str(u, "accountLevel"), "deptId", str(u, "deptId"),
                        "deptName", str(s.find("depts", "deptId", str(u, "deptId")), "deptName"),
                        "sCode", str(u, "uniqueCode"), "providerName", str(provider, "providerName"), "TimeCreate", u.get("TimeCreate")));
            return o("applyList", page(out, f));
        });
        // store
        h.put("privacyGet", f -> {
            JsonObject me = me(f);
            JsonObject user = empty(f.get("userId")) ? me : s.user(f.get("userId"));
            if (user == null) throw new Fail("1002", "用户不存在");
            JsonObject setting = setting(user);
            return o("userTypeSetting", setting, "UserType", setting);
        });
        h.put("store_getFirst", f -> o("CategoryList", page(filter(s.list("categories"), c -> "0".equals(str(c, "parentId")), null, null), f)));
        h.put("getAds", f -> {
            JsonObject ads = s.obj("ads");
            String id = f.getOrDefault("adsId", "");
            return o("adsMaterialsList", ads.has(id) ? ads.get(id).deepCopy() : new JsonArray());
        });
        h.put("Selected_goods", f -> {
            String label = f.get("labelId"), city = f.get("cityName");
            return o("productList", page(filter(s.list("products"), p -> (empty(label) || has(p, "labels", label))
                    && (empty(city) || !p.has("cities") || has(p, "cities", city)), f.get("keyWord"), "productName"), f));
        });
        // mine
        h.put("userinfos", f -> {
            JsonObject me = me(f);
            JsonObject user = empty(f.get("userId")) ? me : s.user(f.get("userId"));
            if (user == null) throw new Fail("1002", "用户不存在");
            return o("userInfo", profile(user));
        });
        h.put("getMyScore", f -> {
            JsonObject me = me(f);
            List<JsonObject> log = filter(s.list("scoreLogs"), l -> str(me, "userId").equals(str(l, "userId")), null, null);
            return o("totalScore", str(me, "totalScore"), "totalCount", String.valueOf(log.size()), "userScoreLogList", page(log, f));
        });
        h.put("getParterDoctorUser", f -> {
            JsonObject me = me(f);
            return o("parterDoctorUser", o("gender", str(me, "gender"), "age", str(me, "age"),
                    "providerName", str(s.find("providers", "providerId", str(me, "providerId")), "providerName")));
        });
        h.put("staff_account_info", f -> {
            JsonObject me = me(f);
            return o("userInfo", o("userId", str(me, "userId"), "moneyBalance", str(me, "moneyBalance"),
                    "currentMoney", str(me, "currentMoney"), "moneyTotal", str(me, "moneyTotal")));
        });
        // guide: contents to recommend, and the ones the user has shared
        h.put("getStartkitShareList", f -> o("startkitShareList", page(s.list("startkitShares"), f)));
        h.put("getStartkitList", f -> {
            String uid = str(me(f), "userId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : filter(s.list("startkits"), k -> uid.equals(str(k, "userId")), null, null)) {
                JsonObject share = s.find("startkitShares", "shareId", str(k, "shareId"));
                out.add(o("shareId", str(k, "shareId"), "startTitle", str(share, "title"), "timeCreate", k.get("timeCreate"),
                        "startkitShare", share == null ? null : o("startId", str(k, "startId"), "shareId", str(k, "shareId"),
                                "title", str(share, "title"), "coverLogo", str(share, "coverLogo"), "briefDesc", str(share, "briefDesc"))));
            }
            out.sort(Comparator.comparingLong((JsonObject k) -> k.get("timeCreate").getAsLong()).reversed());
            return o("startkitList", page(out, f));
        });
        // orders: created unpaid; nothing here ever marks one paid
        h.put("commitOrder", f -> {
            JsonObject me = me(f);
            String id = s.newId();
            JsonArray details = new JsonArray();
            for (String item : need(f, "productIdStr", "请选择商品").split(",")) {
                String[] p = item.split("-");
                JsonObject product = s.find("products", "productId", p[0]);
                if (product == null) throw new Fail("1002", "商品不存在");
                details.add(o("productId", p[0], "productSubId", p.length > 1 ? p[1] : "", "unitPrice", p.length > 2 ? p[2] : str(product, "minPriceMarket"),
                        "quantity", p.length > 3 ? p[3] : "1",
                        "productInfo", o("productId", p[0], "productName", str(product, "productName"), "productLogo", str(product, "productLogo"))));
            }
            // an order from the cart (shoppingFlag) takes its lines out of the cart
            if ("true".equals(f.get("shoppingFlag")))
                for (JsonElement d : details)
                    for (JsonObject c : s.list("carts"))
                        if (str(me, "userId").equals(str(c, "userId")) && str(d.getAsJsonObject(), "productSubId").equals(str(c, "productSubId")))
                            s.data.getAsJsonArray("carts").remove(c);
            JsonObject first = details.get(0).getAsJsonObject();
            JsonObject order = o("orderId", id, "orderVoId", "V" + id, "compoundOrderId", "V" + id, "userId", str(me, "userId"),
                    "productId", str(first, "productId"), "itemsCount", f.get("ItemsCount"), "totalAmount", f.get("TotalAmount"),
                    "deliveryFee", f.get("DeliveryFee"), "couponValue", "0", "mobile", f.get("Mobile"), "address", f.get("Address"),
                    "receiver", f.get("Receiver"), "customerMessage", f.get("CustomerMessage"), "orderStatus", "1",
                    "orderStatusShow", "待付款", "timeCreate", Store.now(), "orderdetailsList", details,
                    "orderVoName", str(first.getAsJsonObject("productInfo"), "productName"));
            s.add("orders", order);
            return o("order", o("orderVoId", "V" + id, "couponValue", "0"));
        });
        h.put("getOrderInfo", f -> o("order", order(f).deepCopy()));
        h.put("commitOrder2", f -> {
            JsonObject order = order(f);
            if (!empty(f.get("payType"))) order.addProperty("payType", f.get("payType"));
            return o("order", o("orderId", str(order, "orderId"), "orderVoId", str(order, "orderVoId"), "orderVoName", str(order, "orderVoName"),
                    "orderVoAmount", str(order, "totalAmount"), "orderStatus", str(order, "orderStatus")));
        });
        h.put("orderDetail", h.get("getOrderInfo"));
        // each area's endpoints, one file an area
        StoreHandlers.install(store, h);
        CompanyHandlers.install(store, h);
        LearnHandlers.install(store, h);
        MineHandlers.install(store, h);
        MessageHandlers.install(store, h);
        PatientHandlers.install(store, h);
        QaHandlers.install(store, h);
    }

    // ---- helpers ----

    interface Test { boolean ok(JsonObject o); }

    static JsonObject me(Map<String, String> f) throws Fail {
        String token = f.get("token");
        if (empty(token)) throw new Fail("1003", "请先登录");
        JsonObject user = s.user(s.tokens.get(token));
        if (user == null) throw new Fail("1004", "登录已失效，请重新登录");
        return user;
    }

    static String need(Map<String, String> f, String key, String message) throws Fail {
        String v = f.get(key);
        if (empty(v)) throw new Fail("1002", message);
        return v;
    }

    static boolean empty(String v) { return v == null || v.isEmpty() || v.equals("null"); }

    static boolean isPartner(JsonObject user) { return str(user, "typeFlag") != null && str(user, "typeFlag").contains("0"); }

    static boolean has(JsonObject o, String key, String value) { return o.getAsJsonArray(key).contains(new JsonPrimitive(value)); }

    static JsonArray members(JsonObject group) { return group == null ? new JsonArray() : group.getAsJsonArray("members"); }

    static boolean friends(String a, String b) {
        for (JsonObject p : s.list("friends"))
            if (a.equals(str(p, "userId")) && b.equals(str(p, "friendId")) || b.equals(str(p, "userId")) && a.equals(str(p, "friendId")))
                return true;
        return false;
    }

    static JsonObject order(Map<String, String> f) throws Fail {
        JsonObject me = me(f);
        String id = f.getOrDefault("compoundOrderId", f.get("orderId"));
        JsonObject order = s.find("orders", "orderVoId", id);
        if (order == null) order = s.find("orders", "orderId", id);
        if (order == null || !str(me, "userId").equals(str(order, "userId"))) throw new Fail("1002", "订单不存在");
        return order;
    }

    /** Records passing the test whose field contains the keyword (when one is given). */
    static List<JsonObject> filter(List<JsonObject> all, Test test, String keyword, String field) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all)
            if (test.ok(o) && (empty(keyword) || field != null && str(o, field) != null && str(o, field).contains(keyword))) out.add(o);
        return out;
    }

    /** One page (curPage/page/pageNo, 1-based; pageSize, default 10) of copies of the records. */
    static JsonArray page(List<JsonObject> all, Map<String, String> f) {
        int size = num(f, 10, "pageSize", "rows"), page = num(f, 1, "curPage", "page", "pageNo", "pageNum");
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) out.add(all.get(i).deepCopy());
        return out;
    }

    static int num(Map<String, String> f, int fallback, String... keys) {
        for (String k : keys) {
            try {
                if (!empty(f.get(k))) return Math.max(1, Integer.parseInt(f.get(k).trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return fallback;
    }

    static JsonObject setting(JsonObject user) {
        JsonObject setting = user.has("settings") ? user.getAsJsonObject("settings").deepCopy() : new JsonObject();
        setting.addProperty("uniqueCode", str(user, "uniqueCode"));
        return setting;
    }

    static JsonObject profile(JsonObject user) {
        JsonObject p = user.deepCopy();
        for (String secret : new String[]{"password", "openId", "settings", "moneyBalance", "currentMoney", "moneyTotal"}) p.remove(secret);
        p.add("userTypeSetting", setting(user));
        return p;
    }

    static JsonObject loginAnswer(JsonObject user) {
        JsonObject config = s.obj("config");
        long now = System.currentTimeMillis();
        JsonObject setting = setting(user);
        return o("typeFlag", str(user, "typeFlag"), "accountLevel", str(user, "accountLevel"),
                "token", o("token", s.login(user), "timeCreate", Store.time(now), "timeExpire", Store.time(now + 30L * 24 * 3600 * 1000)),
                "AppID", str(config, "AppID"), "AppSecret", str(config, "AppSecret"),
                "userinfo", profile(user), "userInfo", profile(user), "userTypeSetting", setting);
    }

    /** A JSON object from key/value pairs (String, Number, Boolean or JsonElement values; nulls left out). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }
}
