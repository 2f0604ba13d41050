// Stand-in for the app's backend: the IM area's endpoints (friends, groups, user and group search),
// answered from the Store. Friendships are the "friends" pairs; groups keep their member ids, which the IM
// service stand-in (com.tencent.TIMManager) asks for at imGroupMembers, as the real backend registers them with IM.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Handlers.*;
import static backend.Store.str;

class MessageHandlers {
    static Store s;

    static void install(Store store, Map<String, Handler> h) {
        s = store;
        h.put("getMyFriend", f -> {
            String uid = uid(f, "userId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.list("friends")) {
                String other = uid.equals(str(p, "userId")) ? str(p, "friendId") : uid.equals(str(p, "friendId")) ? str(p, "userId") : null;
                JsonObject u = other == null ? null : imUser(other, uid);
                if (u != null) out.add(u);
            }
            return o("userList", f.containsKey("pageSize") ? page(out, f) : array(out));
        });
        h.put("getMyAllFriendByKeyWord", f -> {
            String key = f.getOrDefault("keyWord", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : ((JsonObject) h.get("getMyFriend").handle(Map.of("token", f.get("token"), "userId", uid(f, "userId"))))
                    .getAsJsonArray("userList"))
                if (str(e.getAsJsonObject(), "nickName").contains(key)) out.add(e.getAsJsonObject());
            return o("userList", array(out));
        });
        h.put("getUserList", f -> {
            String uid = uid(f, "ownerUserId"), key = f.get("mobileNick");
            List<JsonObject> out = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (JsonObject u : s.list("users")) ids.add(str(u, "userId"));
            for (JsonObject d : s.list("doctors")) if (!ids.contains(str(d, "doctorUid"))) ids.add(str(d, "doctorUid"));
            for (String id : ids) {
                JsonObject u = imUser(id, uid);
                if (u != null && !id.equals(uid) && !"9".equals(str(s.user(id), "typeFlag"))
                        && (empty(key) || str(u, "nickName").contains(key) || key.equals(str(u, "mobile")))) out.add(u);
            }
            return o("tenCentUserList", page(out, f));
        });
        h.put("addFriend", f -> {
            String from = uid(f, "fromUserId"), to = need(f, "toUserId", "缺少好友");
            if (imUser(to, from) == null || to.equals(from)) throw new Fail("1002", "用户不存在");
            if (!friends(from, to)) s.add("friends", o("userId", from, "friendId", to));
            return o();
        });
        // groups
        h.put("getMyGroupList", f -> {
            String uid = uid(f, "userId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : s.list("groups")) if (members(g).contains(new JsonPrimitive(uid))) out.add(info(g, uid));
            return o("groupList", array(out));
        });
        h.put("getGroupList", f -> {
            String uid = uid(f, "ownerId"), auth = f.getOrDefault("authFlag", "0");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : filter(s.list("groups"), g -> auth.compareTo(g.has("authFlag") ? str(g, "authFlag") : "0") >= 0,
                    f.get("groupName"), "groupName")) out.add(info(g, uid));
            return o("groupList", page(out, f));
        });
        h.put("getGroupInfo", f -> o("groupInfo", info(group(f), uid(f, "ownerId"))));
        h.put("getGroupUserList", f -> {
            JsonObject g = group(f);
            String uid = uid(f, "userId"), key = f.get("userName");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement m : members(g)) {
                JsonObject u = imUser(m.getAsString(), uid);
                if (u != null && (empty(key) || str(u, "nickName").contains(key))) out.add(u);
            }
            return o("groupUserList", page(out, f));
        });
        h.put("partnerMostCreateGroup", f -> {
            String owner = uid(f, "ownerAccount");
            JsonArray members = new JsonArray();
            StringBuilder name = new StringBuilder();
            for (String id : need(f, "inviteAccount", "请选择群成员").split(",")) {
                JsonObject u = imUser(id.trim(), owner);
                if (u == null) throw new Fail("1002", "用户不存在");
                if (members.contains(new JsonPrimitive(id.trim()))) continue;
                members.add(id.trim());
                name.append(name.length() == 0 ? "" : "、").append(str(u, "nickName"));
            }
            if (members.size() < 3) throw new Fail("1002", "请至少选择两个好友建群");
            String id = s.newId();
            s.add("groups", o("groupId", id, "sGroupId", "@TGS#" + id, "passGroupId", "G" + id,
                    "groupName", name.length() > 10 ? name.substring(0, 10) : name.toString(), "groupAnnounce", "",
                    "ownerId", owner, "members", members));
            return o("groupId", id, "sGroupId", "@TGS#" + id);
        });
        h.put("updateGroup", f -> {
            JsonObject g = group(f);
            if (!str(me(f), "userId").equals(str(g, "ownerId"))) throw new Fail("1002", "只有群主可以修改群资料");
            String name = need(f, "groupName", "群组名称不能为空");
            g.addProperty("groupName", name);
            if (f.containsKey("groupAnnounce")) g.addProperty("groupAnnounce", f.get("groupAnnounce"));
            if (!empty(f.get("groupLogo"))) g.addProperty("groupLogo", f.get("groupLogo"));
            return o();
        });
        h.put("addGroup", f -> {
            JsonObject g = group(f);
            JsonPrimitive uid = new JsonPrimitive(uid(f, "memberAccount"));
            if (members(g).contains(uid)) throw new Fail("1002", "您已在该群中");
            members(g).add(uid);
            return o();
        });
        h.put("exitGroup", f -> {
            JsonObject g = group(f);
            JsonPrimitive uid = new JsonPrimitive(uid(f, "memberAccount"));
            if (!members(g).contains(uid)) throw new Fail("1002", "您不在该群中");
            if (uid.getAsString().equals(str(g, "ownerId"))) throw new Fail("1002", "群主不能退出群组");
            members(g).remove(uid);
            return o();
        });
        // the IM service's view of a group (keyed by its IM id, sGroupId): its member user ids
        h.put("imGroupMembers", f -> {
            JsonObject g = s.find("groups", "sGroupId", need(f, "sGroupId", "缺少群组"));
            if (g == null) throw new Fail("1002", "群组不存在");
            return o("members", members(g));
        });
    }

    /** The user the form names under key (the logged-in user when it names none); only oneself. */
    static String uid(Map<String, String> f, String key) throws Fail {
        String me = str(me(f), "userId"), id = f.get(key);
        if (!empty(id) && !id.equals(me)) throw new Fail("1002", "账号不符");
        return me;
    }

    static JsonObject group(Map<String, String> f) throws Fail {
        JsonObject g = s.find("groups", "groupId", need(f, "groupId", "缺少群组"));
        if (g == null) throw new Fail("1002", "群组不存在");
        return g;
    }

    /** The group as the app reads it; isFlag "1" when viewer is a member, "2" when not. */
    static JsonObject info(JsonObject g, String viewer) {
        return o("groupId", str(g, "groupId"), "sGroupId", str(g, "sGroupId"), "passGroupId", str(g, "passGroupId"),
                "groupName", str(g, "groupName"), "groupLogo", str(g, "groupLogo"), "groupAnnounce", str(g, "groupAnnounce"),
                "memberNums", String.valueOf(members(g).size()), "userId", str(g, "ownerId"),
                "isFlag", members(g).contains(new JsonPrimitive(viewer)) ? "1" : "2");
    }

    /** A user or doctor as an IM user; isFlag "1" when a friend of viewer. Null when unknown. */
    static JsonObject imUser(String id, String viewer) {
        JsonObject u = s.user(id), d = s.find("doctors", "doctorUid", id);
        if (u == null && d == null) return null;
        return u != null
                ? o("userId", id, "nickName", str(u, "nickName"), "photourl", str(u, "photourl"), "mobile", str(u, "mobile"),
                "gender", str(u, "gender"), "areaName", str(u, "areaName"), "isFlag", friends(viewer, id) ? "1" : "0")
                : o("userId", id, "nickName", str(d, "name"), "photourl", str(d, "photoUrl"), "mobile", str(d, "mobile"),
                "gender", str(d, "gender"), "areaName", str(d, "cityName"), "isFlag", friends(viewer, id) ? "1" : "0");
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }
}
