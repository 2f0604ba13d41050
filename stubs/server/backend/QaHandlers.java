// Stand-in for the app's backend: paid questions put to partners as experts (askTopics, askReplies),
// the community Q&A (communityTopics, communityReplies with likes, communitySubReplies), and the guide's
// start-kit contents (detail, sharing as a startkit, sign-ups, share track).
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Handlers.*;
import static backend.Store.str;

class QaHandlers {
    static Store s;

    static void install(Store store, Map<String, Handler> h) {
        s = store;
        // paid questions: all of them newest first; one with its pictures and expert replies
        h.put("getAskTopicList", f -> {
            me(f);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.list("askTopics")) out.add(askTopic(t));
            out.sort(Comparator.comparing((JsonObject t) -> str(t, "timeCreate")).reversed());
            return o("askTopicAddList", page(out, f));
        });
        h.put("getAskTopicDetial", f -> {
            me(f);
            JsonObject t = s.find("askTopics", "topicId", f.get("topicId"));
            if (t == null) throw new Fail("1002", "问题不存在");
            JsonObject out = askTopic(t);
            JsonArray replies = new JsonArray();
            for (JsonObject r : expertReplies(t))
                replies.add(o("userId", str(r, "userId"), "userName", str(person(str(r, "userId")), "nickName"),
                        "userAvatar", str(person(str(r, "userId")), "photourl"), "reply", str(r, "reply"), "timeCreate", str(r, "timeCreate")));
            out.add("askTopicReplyExpertList", replies);
            return o("askTopicAdd", out);
        });
        // the questions put to me as expert; replyStatus "1" once I answered
        h.put("getHbAnswerList", f -> {
            String uid = str(me(f), "userId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.list("askTopics"))
                if (t.getAsJsonArray("experts").contains(new JsonPrimitive(uid)))
                    out.add(o("topicId", str(t, "topicId"), "topic", str(t, "topic"), "askPrice", str(t, "askPrice"),
                            "timeCreate", str(t, "timeCreate"), "replyStatus", replied(t, uid) ? "1" : "0"));
            out.sort(Comparator.comparing((JsonObject t) -> str(t, "timeCreate")).reversed());
            return o("askTopicReplyExpertV1List", page(out, f));
        });
        // expertReply "1": an expert's answer to a paid question; "0": an answer to a community topic
        h.put("answer", f -> {
            String uid = str(me(f), "userId"), reply = need(f, "reply", "请输入回答的内容");
            if ("1".equals(f.get("expertReply"))) {
                JsonObject t = s.find("askTopics", "topicId", f.get("topicId"));
                if (t == null) throw new Fail("1002", "问题不存在");
                if (!t.getAsJsonArray("experts").contains(new JsonPrimitive(uid))) throw new Fail("1002", "该问题未向您提问");
                if (replied(t, uid)) throw new Fail("1002", "您已回答过该问题");
                s.add("askReplies", o("topicId", str(t, "topicId"), "userId", uid, "reply", reply, "timeCreate", Store.now()));
            } else {
                if (s.find("communityTopics", "topicId", f.get("topicId")) == null) throw new Fail("1002", "话题不存在");
                s.add("communityReplies", o("replyId", s.newId(), "topicId", f.get("topicId"), "userId", uid, "reply", reply,
                        "timeCreate", Store.now(), "likes", new JsonArray()));
            }
            return o();
        });
        // community topics: guests may read; toLike tells whether the reader liked an answer
        h.put("communityDetail", f -> {
            JsonObject t = s.find("communityTopics", "topicId", f.get("topicId"));
            if (t == null) throw new Fail("1002", "话题不存在");
            JsonArray replies = new JsonArray();
            for (JsonObject r : filter(s.list("communityReplies"), r -> str(t, "topicId").equals(str(r, "topicId")), null, null))
                replies.add(communityReply(r, f.get("userId")));
            JsonObject asker = person(str(t, "userId"));
            return o("askTopic", o("topicId", str(t, "topicId"), "topic", str(t, "topic"), "timeCreate", str(t, "timeCreate"),
                    "userSecondary", o("nickName", str(asker, "nickName"), "avatar", str(asker, "photourl")),
                    "askTopicMediaList", media(t), "askTopicReplyList", replies));
        });
        h.put("answerDetail", f -> o("askTopicReply", communityReply(reply(f), f.get("userId"))));
        h.put("answerLike", f -> {
            JsonPrimitive uid = new JsonPrimitive(str(me(f), "userId"));
            JsonArray likes = reply(f).getAsJsonArray("likes");
            if ("1".equals(f.get("likeOrUnLike"))) {
                if (likes.contains(uid)) throw new Fail("1002", "您已点过赞");
                likes.add(uid);
            } else likes.remove(uid);
            return o();
        });
        h.put("subReply", f -> {
            String uid = str(me(f), "userId");
            JsonObject r = reply(f);
            s.add("communitySubReplies", o("replyId", str(r, "replyId"), "userId", uid, "subReply", need(f, "subReply", "请输入评论的内容"),
                    "repliedUserId", f.get("repliedUserId"), "timeCreate", Store.now()));
            return o();
        });
        // guide: a content, sharing it (one startkit per user and content), its sign-ups and track
        h.put("startkitDetail", f -> {
            JsonObject share = s.find("startkitShares", "shareId", f.get("shareId"));
            if (share == null) throw new Fail("1002", "内容不存在");
            JsonObject out = share.deepCopy();
            JsonObject kit = empty(f.get("token")) ? null : startkit(str(me(f), "userId"), str(share, "shareId"));
            if (kit != null) out.addProperty("startId", str(kit, "startId"));
            return o("startkitShare", out);
        });
        h.put("shareCircle", f -> {
            String uid = str(me(f), "userId");
            JsonObject share = s.find("startkitShares", "shareId", f.get("shareId"));
            if (share == null) throw new Fail("1002", "内容不存在");
            JsonObject kit = startkit(uid, str(share, "shareId"));
            if (kit == null) {
                kit = o("startId", s.newId(), "shareId", str(share, "shareId"), "userId", uid, "startType", f.get("startType"),
                        "timeCreate", System.currentTimeMillis());
                s.add("startkits", kit);
            }
            return o("startkit", o("startId", str(kit, "startId")));
        });
        h.put("inJoinList", f -> o("startEnrollList", page(filter(s.list("startEnrolls"),
                e -> str(e, "shareId").equals(f.get("shareId")), null, null), f)));
        h.put("inJoinStartkit", f -> {
            String shareId = need(f, "shareId", "内容不存在"), mobile = need(f, "mobile", "请输入手机号");
            if (!mobile.matches("1\\d{10}")) throw new Fail("1002", "手机号格式不正确");
            if (!filter(s.list("startEnrolls"), e -> shareId.equals(str(e, "shareId")) && mobile.equals(str(e, "mobile")), null, null).isEmpty())
                throw new Fail("1002", "该手机号已报名");
            s.add("startEnrolls", o("shareId", shareId, "startId", f.get("startId"), "name", need(f, "name", "请输入姓名"), "mobile", mobile,
                    "gender", f.get("gender"), "birthDay", f.get("birthDayStr"), "timeCreate", Store.now()));
            return o();
        });
        h.put("getStartkitTrackList", f -> {
            String uid = str(me(f), "userId");
            JsonObject kit = startkit(uid, f.get("shareId"));
            List<JsonObject> out = new ArrayList<>();
            if (kit != null)
                for (JsonObject t : filter(s.list("startkitTracks"), t -> str(kit, "startId").equals(str(t, "startId")), null, null))
                    out.add(o("startId", str(t, "startId"), "startAct", str(t, "startAct"), "startStatus", str(t, "startStatus"),
                            "timeCreate", millis(str(t, "timeCreate"))));
            out.sort(Comparator.comparingLong((JsonObject t) -> t.get("timeCreate").getAsLong()).reversed());
            return o("startkitTrackList", page(out, f));
        });
    }

    static long millis(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static JsonObject startkit(String uid, String shareId) {
        for (JsonObject k : s.list("startkits"))
            if (uid.equals(str(k, "userId")) && str(k, "shareId").equals(shareId)) return k;
        return null;
    }

    /** A user or a doctor, as nickName and photourl. */
    static JsonObject person(String uid) {
        JsonObject u = s.user(uid), d = s.find("doctors", "doctorUid", uid);
        if (u != null) return o("nickName", str(u, "nickName"), "photourl", str(u, "photourl"));
        return d == null ? o() : o("nickName", str(d, "name"), "photourl", str(d, "photoUrl"));
    }

    static JsonArray media(JsonObject t) {
        JsonArray out = new JsonArray();
        if (t.has("media")) for (JsonElement m : t.getAsJsonArray("media")) out.add(o("pictureType", "net", "pictureUrl", m.getAsString()));
        return out;
    }

    static List<JsonObject> expertReplies(JsonObject t) {
        return filter(s.list("askReplies"), r -> str(t, "topicId").equals(str(r, "topicId")), null, null);
    }

    static boolean replied(JsonObject t, String uid) {
        for (JsonObject r : expertReplies(t)) if (uid.equals(str(r, "userId"))) return true;
        return false;
    }

    static JsonObject askTopic(JsonObject t) {
        return o("topicId", str(t, "topicId"), "topic", str(t, "topic"), "askPrice", str(t, "askPrice"), "timeCreate", str(t, "timeCreate"),
                "openCount", str(t, "openCount"), "answerCount", String.valueOf(expertReplies(t).size()),
                "userInfo", person(str(t, "userId")), "askTopicMediaList", media(t));
    }

    static JsonObject reply(Map<String, String> f) throws Fail {
        JsonObject r = s.find("communityReplies", "replyId", f.get("replyId"));
        if (r == null) throw new Fail("1002", "回答不存在");
        return r;
    }

    static JsonObject communityReply(JsonObject r, String reader) {
        JsonArray subs = new JsonArray();
        for (JsonObject x : filter(s.list("communitySubReplies"), x -> str(r, "replyId").equals(str(x, "replyId")), null, null))
            subs.add(o("userId", str(x, "userId"), "userName", str(person(str(x, "userId")), "nickName"),
                    "userAvatar", str(person(str(x, "userId")), "photourl"), "reply", str(x, "subReply"), "timeCreate", str(x, "timeCreate")));
        JsonArray likes = r.getAsJsonArray("likes");
        return o("replyId", str(r, "replyId"), "userId", str(r, "userId"), "userName", str(person(str(r, "userId")), "nickName"),
                "userAvatar", str(person(str(r, "userId")), "photourl"), "reply", str(r, "reply"), "timeCreate", str(r, "timeCreate"),
                "countReply", String.valueOf(subs.size()), "countLike", String.valueOf(likes.size()),
                "toLike", reader != null && likes.contains(new JsonPrimitive(reader)) ? "1" : "0", "askTopicSubReplyList", subs);
    }
}
