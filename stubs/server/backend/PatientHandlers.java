// Stand-in for the app's backend: patients, doctors and partner staff (list, add, edit, delete, look-ups).
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Handlers.empty;
import static backend.Handlers.filter;
import static backend.Handlers.me;
import static backend.Handlers.need;
import static backend.Handlers.o;
import static backend.Handlers.page;
import static backend.Store.str;

class PatientHandlers {
    static Store s;

    static void install(Store store, Map<String, Handler> h) {
        s = store;
        // patients: doctorUid is the doctor (or partner) who keeps them, partnerUid the partner behind it
        h.put("getPatient", f -> {
            me(f);
            String owner = need(f, "doctorUid", "缺少医生");
            return o("patientList", page(newest(filter(s.list("patients"), p -> owner.equals(str(p, "doctorUid")), f.get("patientName"), "name")), all(f)));
        });
        h.put("getAllPatient", f -> {
            String uid = empty(f.get("userId")) ? str(me(f), "userId") : f.get("userId");
            return o("patientList", page(newest(filter(s.list("patients"), p -> uid.equals(str(p, "doctorUid")) || uid.equals(str(p, "partnerUid"))
                    || uid.equals(str(s.find("doctors", "doctorUid", str(p, "doctorUid")), "partnerUid")), null, null)), f));
        });
        h.put("getDisease", f -> o("diseasesList", page(s.list("diseases"), f)));
        h.put("getUser", f -> {
            String mobile = need(f, "mobile", "请输入手机号");
            JsonObject who = s.find("patients", "mobile", mobile);
            if (who == null) who = s.find("doctors", "mobile", mobile);
            if (who == null) who = s.userByMobile(mobile);
            if (who == null) return o();
            JsonObject u = o("userId", str(who, "userId"), "name", str(who, "name"), "mobile", mobile, "gender", str(who, "gender"),
                    "birthday", str(who, "birthday"));
            region(u, who);
            return o("userInfo", u);
        });
        h.put("getUserDisease", f -> {
            JsonObject p = s.find("patients", "mobile", need(f, "mobile", "请输入手机号"));
            JsonArray out = new JsonArray();
            if (p != null && !empty(str(p, "diseaseIds")))
                for (String id : str(p, "diseaseIds").split(",")) out.add(o("DiseaseID", id));
            return o("userDiseasesList", out);
        });
        h.put("addPatient", f -> {
            JsonObject me = me(f);
            String owner = need(f, "doctorUid", "缺少医生"), mobile = need(f, "mobile", "请输入手机号码");
            need(f, "name", "请输入姓名");
            for (JsonObject p : s.list("patients"))
                if (mobile.equals(str(p, "mobile")) && owner.equals(str(p, "doctorUid"))) throw new Fail("1002", "该患者已添加");
            JsonObject known = s.find("patients", "mobile", mobile);
            JsonObject p = o("userId", known != null ? str(known, "userId") : s.newId(), "doctorUid", owner,
                    "partnerUid", f.getOrDefault("partnerUid", str(me, "userId")), "actived", known != null ? str(known, "actived") : "0",
                    "headUrl", str(known, "headUrl"), "addCount", "1", "addLastTime", String.valueOf(System.currentTimeMillis()),
                    "invitationName", str(me, "name"), "sCode", "U" + s.newId(), "inviterUid", str(me, "userId"), "createTime", System.currentTimeMillis());
            p.addProperty("patientId", str(p, "userId"));
            write(p, f);
            s.add("patients", p);
            return o();
        });
        h.put("changePatient", f -> {
            me(f);
            JsonObject p = s.find("patients", "userId", need(f, "userId", "缺少患者"));
            if (p == null) throw new Fail("1002", "患者不存在");
            if ("1".equals(str(p, "actived"))) throw new Fail("1002", "用户已激活账号，无法修改信息");
            for (JsonObject same : s.list("patients")) if (str(p, "userId").equals(str(same, "userId"))) write(same, f);
            return o();
        });
        h.put("deletePatient", f -> {
            String uid = str(me(f), "userId"), id = need(f, "userId", "缺少患者");
            JsonArray all = s.data.getAsJsonArray("patients");
            for (int i = 0; i < all.size(); i++) {
                JsonObject p = all.get(i).getAsJsonObject();
                if (id.equals(str(p, "userId")) && (uid.equals(str(p, "doctorUid")) || uid.equals(str(p, "partnerUid")))) {
                    all.remove(i);
                    return o();
                }
            }
            throw new Fail("1002", "患者不存在");
        });
        h.put("isActived", f -> {
            me(f);
            JsonObject p = s.find("patients", "userId", need(f, "userId", "缺少患者"));
            if (p == null) p = s.find("doctors", "doctorUid", f.get("userId"));
            if (p == null) throw new Fail("1002", "用户不存在");
            return o("actived", str(p, "actived"));
        });
        // doctors
        h.put("getHospital", f -> {
            // an id "0" (全国) leaves that level open
            String province = f.get("provinceId"), city = f.get("cityId"), area = f.get("areaId");
            return o("hospitalList", page(filter(s.list("hospitals"), x -> (empty(province) || "0".equals(province) || province.equals(str(x, "provinceId")))
                    && (empty(city) || "0".equals(city) || city.equals(str(x, "cityId")))
                    && (empty(area) || "0".equals(area) || "0".equals(str(x, "areaId")) || area.equals(str(x, "areaId"))),
                    f.get("keyWord"), "hospitalName"), all(f)));
        });
        h.put("getDoctorDetail", f -> {
            me(f);
            JsonObject d = s.find("doctors", "doctorUid", need(f, "doctorUid", "缺少医生"));
            if (d == null) throw new Fail("1002", "医生不存在");
            JsonObject out = d.deepCopy();
            out.addProperty("id", str(d, "doctorUid"));
            JsonObject hospital = s.find("hospitals", "hospitalId", str(d, "hospitalId"));
            if (empty(str(d, "liveProvinceId")) && hospital != null) { // a seeded doctor is placed at the hospital
                out.addProperty("liveProvinceId", str(hospital, "provinceId"));
                out.addProperty("liveCityId", str(hospital, "cityId"));
                out.addProperty("liveAreaId", str(hospital, "areaId"));
            }
            return o("doctor", out);
        });
        h.put("addDoctor", f -> {
            JsonObject me = me(f);
            String mobile = need(f, "mobile", "请输入正确手机号码");
            need(f, "name", "请输入姓名");
            if (s.find("doctors", "mobile", mobile) != null) throw new Fail("1002", "该医生已存在");
            String id = s.newId();
            JsonObject d = o("doctorUid", id, "userId", id, "partnerUid", f.getOrDefault("partnerUid", str(me, "userId")), "actived", "0",
                    "addCount", "1", "addLastTime", String.valueOf(System.currentTimeMillis()), "sCode", "D" + id, "uniqueCode", "D" + id,
                    "invitationName", str(me, "name"), "TimeCreate", System.currentTimeMillis());
            doctor(d, f);
            s.add("doctors", d);
            return o();
        });
        h.put("changeDoctor", f -> {
            JsonObject me = me(f);
            JsonObject d = s.find("doctors", "doctorUid", f.getOrDefault("userId", f.get("id")));
            if (d == null || !str(me, "userId").equals(str(d, "partnerUid"))) throw new Fail("1002", "医生不存在");
            doctor(d, f);
            return o();
        });
        // partner staff of the signed-in user's company (getStaff_infos1 and editStaff: CompanyHandlers): addPharmaceutical makes the account, isJoin puts it in the company
        h.put("addPharmaceutical", f -> {
            me(f);
            String mobile = need(f, "mobile", "请输入正确手机号");
            JsonObject u = s.userByMobile(mobile);
            if (u != null && !empty(str(u, "providerId"))) throw new Fail("1002", "该手机号已是伙伴");
            if (u == null) {
                u = o("userId", s.newId(), "mobile", mobile, "typeFlag", "0", "accountLevel", "3", "AddCount", "1", "TimeCreate", System.currentTimeMillis());
                u.addProperty("uniqueCode", "P" + str(u, "userId"));
                s.add("users", u);
            }
            staff(u, f);
            return o("sCode", str(u, "uniqueCode"));
        });
        h.put("isJoin", f -> {
            JsonObject me = s.user(f.get("loginUserId"));
            if (me == null) me = me(f);
            JsonObject u = s.find("users", "uniqueCode", need(f, "sCode", "缺少邀请码"));
            if (u == null || !str(u, "mobile").equals(f.get("mobile"))) throw new Fail("1002", "邀请码无效");
            u.addProperty("providerId", str(me, "providerId"));
            u.addProperty("invitationName", str(me, "name"));
            u.addProperty("addLastTime", String.valueOf(System.currentTimeMillis()));
            staff(u, f);
            return o();
        });
    }

    /** The whole list when no page is asked for. */
    static Map<String, String> all(Map<String, String> f) {
        Map<String, String> g = new java.util.HashMap<>(f);
        if (empty(g.get("pageSize"))) g.put("pageSize", "1000");
        return g;
    }

    static List<JsonObject> newest(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(Comparator.comparingLong((JsonObject p) -> p.get("createTime").getAsLong()).reversed());
        return out;
    }

    static void write(JsonObject p, Map<String, String> f) {
        for (String k : new String[]{"name", "mobile", "gender", "diseaseIds", "liveProvinceId", "liveCityId", "liveAreaId", "birthday"})
            if (f.containsKey(k)) p.addProperty(k, f.get(k));
        p.addProperty("userName", str(p, "name"));
        String note = f.getOrDefault("descwords", f.get("descWords"));
        if (note != null) p.addProperty("descwords", note);
        regionNames(p);
        StringBuilder names = new StringBuilder();
        if (!empty(str(p, "diseaseIds")))
            for (String id : str(p, "diseaseIds").split(",")) {
                JsonObject d = s.find("diseases", "diseaseId", id);
                if (d != null) names.append(names.length() > 0 ? "," : "").append(str(d, "diseaseName"));
            }
        p.addProperty("diseaseNames", names.toString());
    }

    static void doctor(JsonObject d, Map<String, String> f) {
        for (String k : new String[]{"name", "hospitalId", "hospitalName", "liveProvinceId", "liveCityId", "liveAreaId", "birthday", "gender",
                "certificateNo", "cardNo", "doctorLevel", "descWords"})
            if (f.containsKey(k)) d.addProperty(k, f.get(k));
        if (empty(str(d, "mobile"))) d.addProperty("mobile", f.get("mobile"));
        if (!d.has("nickName") || f.containsKey("name")) d.addProperty("nickName", str(d, "name"));
        if (!empty(f.get("descwords"))) d.addProperty("descwords", f.get("descwords"));
        regionNames(d);
    }

    static void staff(JsonObject u, Map<String, String> f) {
        for (String k : new String[]{"name", "gender", "deptId"}) if (!empty(f.get(k))) u.addProperty(k, f.get(k));
        if (!empty(f.get("name"))) { u.addProperty("nickName", f.get("name")); u.addProperty("userName", f.get("name")); }
        for (String k : new String[]{"province", "city", "area"})
            if (!empty(f.get(k + "Id"))) {
                u.addProperty(k + "Id", f.get(k + "Id"));
                u.addProperty(k + "Name", name(f.get(k + "Id")));
            }
    }

    /** provinceName, cityName, areaName from the live*Id fields. */
    static void regionNames(JsonObject o) {
        o.addProperty("provinceName", name(str(o, "liveProvinceId")));
        o.addProperty("cityName", name(str(o, "liveCityId")));
        o.addProperty("areaName", name(str(o, "liveAreaId")));
    }

    static void region(JsonObject to, JsonObject from) {
        for (String k : new String[]{"liveProvinceId", "liveCityId", "liveAreaId", "provinceName", "cityName", "areaName"})
            if (str(from, k) != null) to.addProperty(k, str(from, k));
    }

    static String name(String id) { return str(s.find("locations", "id", id), "name"); }
}
