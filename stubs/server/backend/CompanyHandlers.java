// Stand-in for the app's backend: company management (departments, partners by level, invitation records,
// doctors' totals, employees, settlements, money records, bank cards, withdrawals).
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static backend.Handlers.empty;
import static backend.Handlers.filter;
import static backend.Handlers.me;
import static backend.Handlers.need;
import static backend.Handlers.o;
import static backend.Handlers.page;
import static backend.Store.str;

class CompanyHandlers {
    static final String[] POSITIONS = {"负责人", "管理人员", "行政人员", "员工"};

    static void install(Store s, Map<String, Handler> h) {
        // departments
        h.put("getCompanyDeptList", f -> {
            me(f);
            String pid = need(f, "providerId", "缺少公司");
            List<JsonObject> depts = filter(s.list("depts"), d -> pid.equals(str(d, "providerId")), null, null);
            return o("list", page(depts, f), "total", depts.size());
        });
        h.put("addDept", f -> {
            me(f);
            String pid = need(f, "providerId", "缺少公司"), name = need(f, "deptName", "请输入部门名称");
            if (s.find("providers", "providerId", pid) == null) throw new Fail("1002", "公司不存在");
            for (JsonObject d : s.list("depts"))
                if (pid.equals(str(d, "providerId")) && name.equals(str(d, "deptName"))) throw new Fail("1002", "部门已存在");
            s.add("depts", o("deptId", s.newId(), "deptName", name, "providerId", pid));
            return o();
        });
        h.put("deleteDept", f -> {
            me(f);
            JsonObject dept = dept(s, f);
            s.data.getAsJsonArray("depts").remove(dept);
            for (JsonObject u : s.list("users"))
                if (str(dept, "deptId").equals(str(u, "deptId"))) { u.remove("deptId"); u.remove("userLevel"); }
            return o();
        });
        h.put("addDeptUser", f -> {
            me(f);
            JsonObject dept = dept(s, f);
            for (JsonObject u : users(s, f)) { u.addProperty("deptId", str(dept, "deptId")); u.remove("userLevel"); }
            return o();
        });
        h.put("romoveDeptUser", f -> {
            me(f);
            String deptId = str(dept(s, f), "deptId");
            for (JsonObject u : users(s, f)) {
                if (!deptId.equals(str(u, "deptId"))) throw new Fail("1002", "该伙伴不在此部门");
                u.remove("deptId");
                u.remove("userLevel");
            }
            return o();
        });
        // flag 1: the company level (accountLevel 1..4); flag 2: the level in the department (userLevel 1 负责人, 2 管理人员, 3 成员)
        h.put("setPartnerManager", f -> {
            me(f);
            String flag = need(f, "flag", "缺少类型");
            String key = "1".equals(flag) ? "accountLevel" : "userLevel";
            String level = need(f, key, "请选择级别");
            for (JsonObject u : users(s, f)) u.addProperty(key, "3".equals(level) && "userLevel".equals(key) ? "" : level);
            return o();
        });
        // partners and doctors: flag 1 a partner, 2 a doctor; a disabled one has status "1"
        h.put("forbidUser", f -> {
            me(f);
            String id = need(f, "userId", "缺少用户");
            JsonObject who = "2".equals(f.get("flag")) ? s.find("doctors", "doctorUid", id) : s.user(id);
            if (who == null) throw new Fail("1002", "用户不存在");
            who.addProperty("status", "1");
            return o();
        });
        // invitations sent by inviterUid: flag 1 partners, 2 doctors
        h.put("getAddRecord", f -> {
            me(f);
            String inviter = need(f, "inviterUid", "缺少邀请人");
            boolean partners = "1".equals(f.get("flag"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : s.list(partners ? "users" : "doctors"))
                if (inviter.equals(str(x, partners ? "inviterUid" : "partnerUid")))
                    out.add(o("id", str(x, "userId"), "userId", str(x, "userId"), "name", str(x, "name"), "mobile", str(x, "mobile"),
                            "actived", empty(str(x, "actived")) ? "1" : str(x, "actived"),
                            "addCount", str(x, partners ? "AddCount" : "addCount"),
                            "addLastTime", empty(str(x, "addLastTime")) ? null : Store.time(Long.parseLong(str(x, "addLastTime"))),
                            "invitationName", str(x, "invitationName"), "sCode", str(x, partners ? "uniqueCode" : "sCode")));
            return o("list", page(out, f));
        });
        // doctors
        h.put("getDoctorActivedNumByPartnerUid", f -> {
            String uid = empty(f.get("userId")) ? str(me(f), "userId") : f.get("userId");
            int total = 0, actived = 0;
            for (JsonObject d : s.list("doctors"))
                if (uid.equals(str(d, "partnerUid")) && !"1".equals(str(d, "status"))) { total++; if ("1".equals(str(d, "actived"))) actived++; }
            return o("resultMap", o("totalNum", total, "activedNum", actived, "unActivedNum", total - actived));
        });
        // employees: the company's partner accounts
        h.put("staff_list", f -> {
            me(f);
            String pid = need(f, "providerId", "缺少公司");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : filter(s.list("users"), u -> pid.equals(str(u, "providerId")), f.get("keyWord"), "name"))
                out.add(contact(s, u));
            return o("provicerContactList", page(out, f));
        });
        h.put("getProviderQR", h.get("staff_list"));
        h.put("getStaff_infos1", f -> {
            me(f);
            JsonObject u = s.user(need(f, "userId", "缺少用户"));
            if (u == null) throw new Fail("1002", "用户不存在");
            return o("serviceProvicerContact", contact(s, u));
        });
        h.put("editStaff", f -> {
            JsonObject me = me(f);
            JsonObject u = s.user(need(f, "id", "缺少员工"));
            if (u == null || !str(me, "providerId").equals(str(u, "providerId"))) throw new Fail("1002", "员工不存在");
            edit(s, u, f);
            return o();
        });
        h.put("staff_delete", f -> {
            me(f);
            JsonObject u = s.user(need(f, "userId", "缺少员工"));
            if (u == null || empty(str(u, "providerId"))) throw new Fail("1002", "员工不存在");
            for (String k : new String[]{"providerId", "deptId", "userLevel"}) u.remove(k);
            return o();
        });
        h.put("servicesList", f -> o("serviceList", page(s.list("services"), Map.of("pageSize", "100"))));
        h.put("addStaff", f -> {
            me(f);
            String pid = need(f, "providerID", "缺少公司"), mobile = need(f, "mobile", "请输入手机号");
            if (s.find("providers", "providerId", pid) == null) throw new Fail("1002", "公司不存在");
            JsonObject u = s.userByMobile(mobile);
            if (u != null && !empty(str(u, "providerId"))) throw new Fail("1002", "该手机号已是公司员工");
            if (u == null) {
                u = o("userId", s.newId(), "mobile", mobile, "typeFlag", "0", "TimeCreate", System.currentTimeMillis());
                s.add("users", u);
            }
            u.addProperty("providerId", pid);
            u.addProperty("companyAccount", f.getOrDefault("companyAccount", "0"));
            edit(s, u, f);
            return o();
        });
        // money: settlements to come (type 1 this month, 2 last month), money records, cards, withdrawals
        h.put("staff_settle", f -> {
            me(f);
            String uid = need(f, "userId", "缺少用户");
            int back = "2".equals(f.get("type")) ? 1 : 0;
            List<JsonObject> out = new ArrayList<>();
            double sum = 0;
            for (JsonObject x : s.list("settlements"))
                if (uid.equals(str(x, "userId")) && back == x.get("monthsAgo").getAsInt()) {
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.MONTH, -back);
                    c.set(Calendar.DAY_OF_MONTH, Math.min(x.get("day").getAsInt(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    out.add(o("id", str(x, "id"), "changeDesc", str(x, "changeDesc"), "moneyChange", str(x, "moneyChange"),
                            "timeCreate", String.valueOf(c.getTimeInMillis())));
                    sum += Double.parseDouble(str(x, "moneyChange"));
                }
            return o("userMoneyToSettleList", page(out, f), "sumMoney", String.format("%.2f", sum));
        });
        h.put("company_account_info", f -> {
            me(f);
            JsonObject p = s.find("providers", "providerId", need(f, "providerId", "缺少公司"));
            if (p == null) throw new Fail("1002", "公司不存在");
            return o("serviceProviderInfo", o("moneyBalance", str(p, "moneyBalance")));
        });
        h.put("company_income", f -> {
            me(f);
            String pid = need(f, "providerId", "缺少公司");
            return o("serviceProviderMoneyLogList", page(logs(s, "providerId", pid), f));
        });
        h.put("staff_income", f -> {
            String uid = empty(f.get("userId")) ? str(me(f), "userId") : f.get("userId");
            return o("serviceProviderMoneyLogList", page(logs(s, "userId", uid), f));
        });
        h.put("myBank", f -> {
            String uid = str(me(f), "userId");
            return o("userMoneyBankList", page(filter(s.list("banks"), b -> uid.equals(str(b, "userId")), null, null), Map.of("pageSize", "100")));
        });
        h.put("addBank", f -> {
            String uid = str(me(f), "userId");
            s.add("banks", bank(o("id", s.newId(), "userId", uid), f));
            return o();
        });
        h.put("changeBank", f -> {
            String uid = str(me(f), "userId");
            JsonObject b = s.find("banks", "id", need(f, "id", "缺少银行卡"));
            if (b == null || !uid.equals(str(b, "userId"))) throw new Fail("1002", "银行卡不存在");
            bank(b, f);
            return o();
        });
        h.put("outMoney", f -> {
            JsonObject me = me(f);
            String account = need(f, "bankAccount", "请选择银行卡");
            if (filter(s.list("banks"), b -> str(me, "userId").equals(str(b, "userId")) && account.equals(str(b, "accountNo")), null, null).isEmpty())
                throw new Fail("1002", "银行卡不存在");
            double amount, balance = Double.parseDouble(empty(str(me, "moneyBalance")) ? "0" : str(me, "moneyBalance"));
            try {
                amount = Double.parseDouble(need(f, "withDrawAmount", "请输入提现金额"));
            } catch (NumberFormatException e) {
                throw new Fail("1002", "提现金额有误");
            }
            if (amount <= 0) throw new Fail("1002", "提现金额有误");
            if (amount > balance) throw new Fail("1002", "余额不足");
            me.addProperty("moneyBalance", String.format("%.2f", balance - amount));
            s.add("moneyLogs", o("userId", str(me, "userId"), "moneyChange", String.format("-%.2f", amount), "orderType", "30",
                    "changeDesc", "提现至" + f.get("bankName"), "timeCreate", Store.now()));
            return o();
        });
    }

    static JsonObject dept(Store s, Map<String, String> f) throws Fail {
        JsonObject dept = s.find("depts", "deptId", need(f, "deptId", "缺少部门"));
        if (dept == null) throw new Fail("1002", "部门不存在");
        return dept;
    }

    /** The users named by the comma-joined userId. */
    static List<JsonObject> users(Store s, Map<String, String> f) throws Fail {
        List<JsonObject> out = new ArrayList<>();
        for (String id : need(f, "userId", "请选择伙伴").split(",")) {
            JsonObject u = s.user(id.trim());
            if (u == null) throw new Fail("1002", "用户不存在");
            out.add(u);
        }
        return out;
    }

    static JsonObject contact(Store s, JsonObject u) {
        JsonObject dept = s.find("depts", "deptId", str(u, "deptId"));
        JsonObject provider = s.find("providers", "providerId", str(u, "providerId"));
        String level = str(u, "accountLevel");
        String position = level != null && level.matches("[1-4]") ? POSITIONS[Integer.parseInt(level) - 1] : "";
        return o("id", str(u, "userId"), "userId", str(u, "userId"), "name", str(u, "name"), "mobile", str(u, "mobile"),
                "photourl", str(u, "photourl"), "gender", str(u, "gender"), "uniqueCode", str(u, "uniqueCode"),
                "provinceId", str(u, "liveProvinceId"), "cityId", str(u, "liveCityId"), "areaId", str(u, "liveAreaId"), "areaID", str(u, "liveAreaId"),
                "provinceName", str(u, "provinceName"), "cityName", str(u, "cityName"), "areaName", str(u, "areaName"),
                "deptId", str(u, "deptId"), "deptName", str(dept, "deptName"), "accountLevel", level, "companyPosition", position,
                "companyAccount", str(u, "companyAccount"), "companyLevel", str(provider, "companyLevel"),
                "providerId", str(u, "providerId"), "providerName", str(provider, "providerName"));
    }

    /** Name, level and place of an employee; the place names come from the region list. */
    static void edit(Store s, JsonObject u, Map<String, String> f) throws Fail {
        String name = need(f, "name", "请输入姓名");
        u.addProperty("name", name);
        if (empty(str(u, "nickName"))) u.addProperty("nickName", name);
        if (!empty(f.get("accountLevel"))) u.addProperty("accountLevel", f.get("accountLevel"));
        for (String k : new String[]{"province", "city"}) {
            JsonObject place = s.find("locations", "id", f.get(k + "Id"));
            if (place == null) continue;
            u.addProperty("live" + Character.toUpperCase(k.charAt(0)) + k.substring(1) + "Id", str(place, "id"));
            u.addProperty(k + "Name", str(place, "name"));
        }
    }

    static JsonObject bank(JsonObject b, Map<String, String> f) throws Fail {
        b.addProperty("userName", need(f, "userName", "请输入持卡人姓名"));
        b.addProperty("accountNo", need(f, "accountNo", "请输入卡号"));
        b.addProperty("bankTitle", need(f, "bankTitle", "请输入开户银行"));
        return b;
    }

    /** Money records of a company or a user, newest first. */
    static List<JsonObject> logs(Store s, String key, String value) {
        List<JsonObject> out = filter(s.list("moneyLogs"), l -> value.equals(str(l, key)), null, null);
        out.sort((a, b) -> str(b, "timeCreate").compareTo(str(a, "timeCreate")));
        return out;
    }
}
