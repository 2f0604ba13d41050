// Stand-in for the app's backend: learning plans (plans, their articles and doctors, reviews, search log)
// and offline events (the partner's events, enrollees, summaries).
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Handlers.empty;
import static backend.Handlers.filter;
import static backend.Handlers.me;
import static backend.Handlers.need;
import static backend.Handlers.o;
import static backend.Handlers.page;
import static backend.Store.str;

class LearnHandlers {
    static Store s;

    static void install(Store store, Map<String, Handler> h) {
        s = store;
        // plans, grouped by month ("yyyy-MM"), newest month first; a page is a page of months
        h.put("getLearnProjectList", f -> {
            String uid = str(me(f), "userId");
            Map<String, JsonArray> months = new LinkedHashMap<>();
            List<JsonObject> plans = filter(s.list("learnProjects"), p -> uid.equals(str(p, "userId")), null, null);
            plans.sort(Comparator.comparing((JsonObject p) -> str(p, "projectMonth")).thenComparing(p -> str(p, "timeCreate")).reversed());
            for (JsonObject p : plans)
                months.computeIfAbsent(str(p, "projectMonth").substring(0, 7), m -> new JsonArray()).add(o("projectId", str(p, "projectId"),
                        "projectName", str(p, "projectName"), "projectPic", str(p, "projectPic"), "status", str(p, "status"),
                        "doctorCount", String.valueOf(links("learnDoctors", p).size()), "articleCount", String.valueOf(links("learnContents", p).size())));
            List<JsonObject> groups = new ArrayList<>();
            for (Map.Entry<String, JsonArray> m : months.entrySet()) groups.add(o("projectMonth", m.getKey(), "learnProjectList", m.getValue()));
            return o("learnProjectList", page(groups, f));
        });
        h.put("insertLearnProject", f -> {
            JsonObject me = me(f);
            String month = need(f, "projectMonth", "请选择日期");
            try {
                new SimpleDateFormat("yyyy-MM-dd").parse(month);
            } catch (ParseException e) {
                throw new Fail("1002", "日期格式错误");
            }
            JsonObject p = o("projectId", s.newId(), "userId", str(me, "userId"), "projectName", need(f, "projectName", "请输入计划名称"),
                    "projectMonth", month, "status", "0", "timeCreate", Store.now());
            s.add("learnProjects", p);
            return o("learnProject", p.deepCopy());
        });
        h.put("updateLearnProjectStatus", f -> {
            JsonObject p = plan(f);
            if ("1".equals(str(p, "status"))) throw new Fail("1002", "该计划已发布");
            if (links("learnContents", p).isEmpty()) throw new Fail("1002", "请先添加学习内容");
            if (links("learnDoctors", p).isEmpty()) throw new Fail("1002", "请先添加医生");
            p.addProperty("status", "1");
            return o();
        });
        // a plan's articles
        h.put("getLearnProjectArticleList", f -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : links("learnContents", plan(f))) {
                JsonObject a = s.find("articles", "articleId", str(c, "articleId"));
                JsonArray labels = new JsonArray();
                JsonObject label = s.find("articleLabels", "LabelId", str(a, "labelId"));
                if (label != null) labels.add(str(label, "LabelName"));
                out.add(o("id", str(c, "articleId"), "articleId", str(c, "articleId"), "projectId", str(c, "projectId"), "title", str(a, "title"),
                        "snapPicture", str(a, "snapPicture"), "isHaveVideo", a.get("isHaveVideo"), "labelNameList", labels));
            }
            return o("learnContentList", page(out, f), "sumCount", String.valueOf(out.size()));
        });
        h.put("insertLearnContent", f -> {
            JsonObject p = plan(f);
            for (String id : need(f, "articleIdStr", "请选择文章").split("-")) {
                if (s.find("articles", "articleId", id) == null) throw new Fail("1002", "文章不存在");
                if (link("learnContents", p, "articleId", id) == null)
                    s.add("learnContents", o("projectId", str(p, "projectId"), "articleId", id, "timeCreate", Store.now()));
            }
            return o();
        });
        h.put("deleteLearnContent", f -> {
            JsonObject p = plan(f);
            for (String id : need(f, "articleIdStr", "请选择文章").split("-")) s.data.getAsJsonArray("learnContents").remove(link("learnContents", p, "articleId", id));
            return o();
        });
        // a plan's doctors (students) and their learning
        h.put("getLearnProjectDoctorList", f -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : links("learnDoctors", plan(f))) out.add(student(l));
            return o("learnDoctorList", page(out, f), "sumCount", String.valueOf(out.size()));
        });
        h.put("getDoctorListByPartnerId", f -> {
            String uid = str(me(f), "userId");
            JsonObject p = plan(f);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : filter(s.list("doctors"), d -> uid.equals(str(d, "partnerUid")), null, null))
                out.add(o("userId", str(d, "doctorUid"), "userName", str(d, "name"), "photourl", str(d, "photoUrl"),
                        "hospitalName", str(d, "hospitalName"), "doctorFlag", link("learnDoctors", p, "doctorId", str(d, "doctorUid")) == null));
            return o("doctorList", all(out));
        });
        h.put("insertLearnDoctor", f -> {
            JsonObject p = plan(f);
            for (String id : need(f, "doctorIdStr", "请选择医生").split("-")) {
                JsonObject d = s.find("doctors", "doctorUid", id);
                if (d == null || !str(p, "userId").equals(str(d, "partnerUid"))) throw new Fail("1002", "医生不存在");
                if (link("learnDoctors", p, "doctorId", id) == null)
                    s.add("learnDoctors", o("projectId", str(p, "projectId"), "doctorId", id, "articleSum", "0", "secondsSum", "0", "timeCreate", Store.now()));
            }
            return o();
        });
        h.put("deleteLearnDoctor", f -> {
            JsonObject p = plan(f);
            for (String id : need(f, "doctorIdStr", "请选择医生").split("-")) s.data.getAsJsonArray("learnDoctors").remove(link("learnDoctors", p, "doctorId", id));
            return o();
        });
        h.put("getLearnProjectAbstract", f -> {
            List<JsonObject> students = links("learnDoctors", plan(f));
            long seconds = 0, viewers = 0;
            for (JsonObject l : students) {
                seconds += Long.parseLong(str(l, "secondsSum"));
                if (!"0".equals(str(l, "articleSum"))) viewers++;
            }
            return o("projectAbstract", o("doctorCount", String.valueOf(students.size()), "doctorViewCount", String.valueOf(viewers),
                    "avgSeconds", String.valueOf(viewers == 0 ? 0 : seconds / viewers)));
        });
        h.put("getDoctorRankingList", f -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : links("learnDoctors", plan(f))) out.add(student(l));
            out.sort(Comparator.comparingLong((JsonObject l) -> Long.parseLong(str(l, "secondsSum"))).reversed());
            return o("doctorRankingList", page(out, f));
        });
        // articles: labels, lists by label or keyword, detail, reviews within a plan
        h.put("articleLabel", f -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : s.list("articleLabels")) out.add(o("LabelId", str(l, "LabelId"), "LabelName", str(l, "LabelName")));
            return o("categoryArticleList", all(out));
        });
        h.put("articleList", f -> {
            String label = f.get("labelId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : filter(s.list("articles"), a -> empty(label) || label.equals(str(a, "labelId")), f.get("keyWord"), "title"))
                out.add(o("articleId", str(a, "articleId"), "title", str(a, "title"), "brief", str(a, "brief"),
                        "snapPicture", str(a, "snapPicture"), "isHaveVideo", a.get("isHaveVideo"), "timeCreate", str(a, "timeCreate")));
            return o("articlesList", page(out, f));
        });
        h.put("articleDetail", f -> {
            me(f);
            JsonObject a = s.find("articles", "articleId", need(f, "articleId", "缺少文章"));
            if (a == null) throw new Fail("1002", "文章不存在");
            return o("articles", a.deepCopy());
        });
        h.put("getLearnReviewList", f -> {
            me(f);
            String project = need(f, "projectId", "缺少计划"), article = need(f, "articleId", "缺少文章");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : s.list("learnReviews")) {
                if (!project.equals(str(r, "projectId")) || !article.equals(str(r, "articleId"))) continue;
                JsonObject who = s.user(str(r, "userId"));
                if (who == null) who = o("name", str(s.find("doctors", "doctorUid", str(r, "userId")), "name"),
                        "photourl", str(s.find("doctors", "doctorUid", str(r, "userId")), "photoUrl"));
                out.add(0, o("userName", str(who, "name"), "photourl", str(who, "photourl"), "scores", str(r, "scores"), "content", str(r, "content")));
            }
            return o("reviewCountSum", String.valueOf(out.size()), "learnreViewList", all(out));
        });
        h.put("insertLearnReview", f -> {
            JsonObject me = me(f);
            String project = need(f, "projectId", "缺少计划"), article = need(f, "articleId", "缺少文章");
            s.add("learnReviews", o("projectId", project, "articleId", article, "userId", str(me, "userId"),
                    "content", need(f, "content", "请输入评论内容"), "scores", f.getOrDefault("scores", "0"), "timeCreate", Store.now()));
            return o();
        });
        // article search log, per user, newest first
        h.put("getLearnSearchLogByUserId", f -> {
            String uid = str(me(f), "userId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : filter(s.list("learnSearchLogs"), l -> uid.equals(str(l, "userId")), null, null)) out.add(0, o("keyWord", str(l, "keyWord")));
            return o("learnSearchLogList", all(out));
        });
        h.put("addLearnSearchLog", f -> {
            s.add("learnSearchLogs", o("userId", str(me(f), "userId"), "keyWord", need(f, "keyWord", "请输入搜索内容")));
            return o();
        });
        h.put("deleteLearnSearchLog", f -> {
            String uid = str(me(f), "userId");
            s.list("learnSearchLogs");
            for (java.util.Iterator<com.google.gson.JsonElement> i = s.data.getAsJsonArray("learnSearchLogs").iterator(); i.hasNext(); )
                if (uid.equals(str(i.next().getAsJsonObject(), "userId"))) i.remove();
            return o();
        });
        // offline events: 1 in review, then by time 2 not begun, 3 under way, 4 ended
        h.put("getEventsList", f -> {
            String uid = str(me(f), "userId"), type = need(f, "type", "缺少类型");
            long now = System.currentTimeMillis();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : filter(s.list("events"), e -> uid.equals(str(e, "userId")), null, null)) {
                long begin = e.get("timeBegin").getAsLong(), end = e.get("timeEnd").getAsLong();
                String status = !"1".equals(str(e, "auditStatus")) ? "1" : now < begin ? "2" : now <= end ? "3" : "4";
                if (status.equals(type)) out.add(shown(e));
            }
            out.sort(Comparator.comparingLong((JsonObject e) -> e.get("timeBegin").getAsLong()).reversed());
            return o("eventsList", page(out, f));
        });
        h.put("getEventsDetail", f -> {
            JsonObject e = event(f);
            return o("events", shown(e), "beforePictureList", pictures(e, "beforePictures"), "afterPictureList", pictures(e, "afterPictures"));
        });
        Handler save = f -> {
            JsonObject me = me(f);
            JsonObject e = empty(f.get("eventId")) ? null : event(f);
            if (e == null) {
                e = o("eventId", s.newId(), "userId", str(me, "userId"), "auditStatus", "0", "timeCreate", Store.now());
                s.add("events", e);
            }
            e.addProperty("eventName", need(f, "eventName", "请输入活动名称"));
            for (String k : new String[]{"eventType", "eventLogo", "eventDesc", "eventInquiry", "provinceId", "cityId", "areaId", "address"})
                e.addProperty(k, f.getOrDefault(k, ""));
            for (String k : new String[]{"timeBegin", "timeEnd", "timeEnrollEnd"}) {
                try {
                    e.addProperty(k, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(need(f, k + "Str", "请选择时间")).getTime());
                } catch (ParseException x) {
                    throw new Fail("1002", "时间格式错误");
                }
            }
            e.add("beforePictures", urls(f.get("prctureUrlStr")));
            return o("eventId", str(e, "eventId"));
        };
        h.put("addEvents", save);
        h.put("upDataEvents", save);
        h.put("addSummarize", f -> {
            JsonObject e = event(f);
            e.add("afterPictures", urls(need(f, "prctureUrlStr", "请上传活动的图片")));
            return o();
        });
        h.put("getEnrollList", f -> {
            JsonObject e = event(f);
            List<JsonObject> out = filter(s.list("eventEnrolls"), r -> str(e, "eventId").equals(str(r, "eventId")), null, null);
            return o("eventEnrollList", all(out));
        });
        h.put("upDateStatus", f -> {
            JsonObject r = s.find("eventEnrolls", "enrollId", need(f, "enrollId", "缺少报名"));
            if (r == null) throw new Fail("1002", "报名不存在");
            Map<String, String> owner = new java.util.HashMap<>(f);
            owner.put("eventId", str(r, "eventId"));
            event(owner);
            r.addProperty("enrollStatus", need(f, "enrollStatus", "请选择状态"));
            return o();
        });
    }

    /** The caller's own event named by eventId. */
    static JsonObject event(Map<String, String> f) throws Fail {
        JsonObject me = me(f);
        JsonObject e = s.find("events", "eventId", need(f, "eventId", "缺少活动"));
        if (e == null || !str(me, "userId").equals(str(e, "userId"))) throw new Fail("1002", "活动不存在");
        return e;
    }

    /** An event as the app reads it, with its place names. */
    static JsonObject shown(JsonObject e) {
        JsonObject out = e.deepCopy();
        out.remove("beforePictures");
        out.remove("afterPictures");
        for (String k : new String[]{"province", "city", "area"})
            out.addProperty(k + "Name", str(s.find("locations", "id", str(e, k + "Id")), "name"));
        return out;
    }

    static JsonArray pictures(JsonObject e, String key) {
        JsonArray out = new JsonArray();
        if (e.has(key)) for (com.google.gson.JsonElement u : e.getAsJsonArray(key)) out.add(o("pictureUrl", u.getAsString()));
        return out;
    }

    static JsonArray urls(String joined) {
        JsonArray out = new JsonArray();
        if (!empty(joined)) for (String u : joined.split(",")) if (!u.isEmpty()) out.add(u);
        return out;
    }

    static JsonArray all(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) out.add(o);
        return out;
    }

    /** The caller's own plan named by projectId. */
    static JsonObject plan(Map<String, String> f) throws Fail {
        JsonObject me = me(f);
        JsonObject p = s.find("learnProjects", "projectId", need(f, "projectId", "缺少计划"));
        if (p == null || !str(me, "userId").equals(str(p, "userId"))) throw new Fail("1002", "计划不存在");
        return p;
    }

    static List<JsonObject> links(String name, JsonObject plan) {
        return filter(s.list(name), l -> str(plan, "projectId").equals(str(l, "projectId")), null, null);
    }

    static JsonObject link(String name, JsonObject plan, String key, String id) {
        for (JsonObject l : links(name, plan)) if (id.equals(str(l, key))) return l;
        return null;
    }

    /** A plan's doctor with the doctor's profile and their learning (articles read, seconds). */
    static JsonObject student(JsonObject l) {
        JsonObject d = s.find("doctors", "doctorUid", str(l, "doctorId"));
        return o("id", str(l, "doctorId"), "userId", str(l, "doctorId"), "doctorId", str(l, "doctorId"), "projectId", str(l, "projectId"),
                "userName", str(d, "name"), "photourl", str(d, "photoUrl"), "hospitalName", str(d, "hospitalName"),
                "articleSum", str(l, "articleSum"), "secondsSum", str(l, "secondsSum"));
    }
}
