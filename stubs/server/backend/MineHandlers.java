// Stand-in for the app's backend: the mine tab and settings endpoints (password and mobile change, privacy,
// address book, profile fields, managed people, added patients, company services), answered from the Store.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Handlers.*;
import static backend.Store.str;

class MineHandlers {
    static void install(Store s, Map<String, Handler> h) {
        h.put("hf_sms_comm", f -> { s.sendSms(need(f, "mobile", "请输入手机号")); return o(); });
        // password change (newPassWord) or mobile change (newMobile + the SMS code sent to it); both need the password
        h.put("changeInfo", f -> {
            JsonObject me = me(f);
            if (!need(f, "password", "请输入密码").equalsIgnoreCase(str(me, "password"))) throw new Fail("1002", "密码错误");
            String newMobile = f.get("newMobile");
            if (!empty(newMobile)) {
                if (!s.codeMatches(newMobile, f.get("code"))) throw new Fail("1002", "验证码错误");
                if (s.userByMobile(newMobile) != null) throw new Fail("1002", "该手机号已注册");
                s.smsCodes.remove(newMobile);
                me.addProperty("mobile", newMobile);
            } else {
                me.addProperty("password", need(f, "newPassWord", "请输入新密码").toLowerCase());
            }
            return o();
        });
        h.put("privacySet", f -> {
            JsonObject me = me(f);
            if (!me.has("settings")) me.add("settings", new JsonObject());
            for (String k : new String[]{"privacyIncome", "privacyRules", "privacyPrice"})
                if (!empty(f.get(k))) me.getAsJsonObject("settings").addProperty(k, f.get(k));
            JsonObject setting = setting(me);
            return o("userTypeSetting", setting, "UserType", setting);
        });
        h.put("saveUserinfos", f -> {
            JsonObject me = me(f);
            for (String k : new String[]{"nickName", "gender", "photourl", "pName", "cName", "aName"})
                if (!empty(f.get(k))) me.addProperty(k, f.get(k));
            if (!empty(f.get("pName"))) me.addProperty("provinceName", f.get("pName")); // the work area the company page shows
            if (!empty(f.get("cName"))) me.addProperty("cityName", f.get("cName"));
            return o();
        });
        // address book: one default at most
        h.put("addrManage", f -> {
            String uid = str(me(f), "userId");
            List<JsonObject> mine = filter(s.list("addresses"), a -> uid.equals(str(a, "userId")), null, null);
            mine.sort((a, b) -> str(b, "beDefault").compareTo(str(a, "beDefault")));
            return o("deliveryAddressList", page(mine, Map.of("pageSize", "1000")));
        });
        h.put("addrSave", f -> {
            JsonObject a = o("deliveryAddrId", s.newId(), "userId", str(me(f), "userId"));
            s.add("addresses", a);
            return saveAddress(s, a, f);
        });
        h.put("addrUpData", f -> saveAddress(s, address(s, f), f));
        h.put("addrDelete", f -> {
            s.data.getAsJsonArray("addresses").remove(address(s, f));
            return o();
        });
        h.put("getCompanyService", f -> o("serviceList", page(s.list("companyServices"), Map.of("pageSize", "1000"))));
        // the doctors the partner invited, with the fields the people list shows
        h.put("getPeople", f -> {
            String uid = str(me(f), "userId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : filter(s.list("doctors"), d -> uid.equals(str(d, "partnerUid")), null, null))
                out.add(o("userId", str(d, "doctorUid"), "NAME", str(d, "name"), "Mobile", str(d, "mobile"), "photoUrl", str(d, "photoUrl")));
            return o("list", page(out, f));
        });
        // patients registered through my invitation / patients I added for doctors
        h.put("getPatientListByDoctorUid", f -> {
            String uid = str(me(f), "userId");
            return o("list", page(filter(s.list("patients"), p -> uid.equals(str(p, "inviterUid")), null, null), f));
        });
        h.put("getPatientListByUid", f -> {
            me(f);
            String uid = need(f, "partnerUid", "缺少partnerUid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : filter(s.list("patients"), p -> uid.equals(str(p, "partnerUid")) && !uid.equals(str(p, "doctorUid")), null, null)) {
                JsonObject row = p.deepCopy();
                row.addProperty("patientName", str(p, "userName"));
                if (!row.has("addLastTime")) row.addProperty("addLastTime", Store.time(p.get("createTime").getAsLong()));
                row.addProperty("doctorName", str(s.find("doctors", "doctorUid", str(p, "doctorUid")), "name"));
                out.add(row);
            }
            return o("list", page(out, f));
        });
    }

    static JsonObject address(Store s, Map<String, String> f) throws Fail {
        JsonObject a = s.find("addresses", "deliveryAddrId", need(f, "deliveryAddrId", "缺少地址"));
        if (a == null || !str(me(f), "userId").equals(str(a, "userId"))) throw new Fail("1002", "地址不存在");
        return a;
    }

    static JsonObject saveAddress(Store s, JsonObject a, Map<String, String> f) {
        for (String k : new String[]{"provinceId", "cityId", "areaId", "address", "receiver", "mobile", "beDefault"})
            if (!empty(f.get(k))) a.addProperty(k, f.get(k));
        if (!a.has("beDefault")) a.addProperty("beDefault", "0");
        a.addProperty("proName", str(s.find("locations", "id", str(a, "provinceId")), "name"));
        a.addProperty("cityName", str(s.find("locations", "id", str(a, "cityId")), "name"));
        a.addProperty("areaName", str(s.find("locations", "id", str(a, "areaId")), "name"));
        if ("1".equals(str(a, "beDefault")))
            for (JsonObject other : s.list("addresses"))
                if (other != a && str(a, "userId").equals(str(other, "userId"))) other.addProperty("beDefault", "0");
        return o();
    }
}
