package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer.Reply;

import static server.StandInServer.find;
import static server.StandInServer.route;
import static server.StandInServer.table;

/**
 * Stand-in endpoints of the chat jobs: the community's groups, join, group detail, quit, the members of a
 * group (all or by name), a member's detail, the community's contacts. Membership is stored in the table
 * groupMembers ({groupId, socialMemberId}); a group's creator (RongCloud id "M"+id) is a row of
 * groupCreators, its members ("S"+id) are rows of socialMembers. A member whose row has forbid=true
 * can't be chatted with. A group's portraitFile names a picture of this project, served over HTTP.
 */
final class ChatApi {

    private static final Map<String, String> PICTURES = new HashMap<>();

    private ChatApi() {
    }

    static void register() {
        route("member/getSocialGroupList", req -> {
            req.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : table("groups")) {
                JsonObject group = e.getAsJsonObject();
                if (group.get("socialId").getAsString().equals(req.get("socialId"))) {
                    JsonObject row = brief(group);
                    row.addProperty("memberCount", members(group).size());
                    row.addProperty("isExsit", membership(group.get("id").getAsInt(), req.getInt("socialMemberId")) != null);
                    list.add(row);
                }
            }
            return list;
        });
        route("member/addGroup", req -> {
            req.user();
            JsonObject group = find("groups", "id", req.getInt("groupId"));
            JsonObject member = find("socialMembers", "id", req.getInt("socialMemberId"));
            if (group == null || member == null) {
                return Reply.fail(108, "结果不存在");
            }
            if (!group.get("socialId").equals(member.get("socialId"))) {
                return Reply.fail(113, "没有权限");
            }
            if (membership(req.getInt("groupId"), req.getInt("socialMemberId")) != null) {
                return Reply.fail(111, "结果已存在");
            }
            JsonObject row = new JsonObject();
            row.addProperty("groupId", req.getInt("groupId"));
            row.addProperty("socialMemberId", req.getInt("socialMemberId"));
            table("groupMembers").add(row);
            return Reply.ok(null);
        });
        route("member/quitGroup", req -> {
            req.user();
            JsonObject row = membership(req.getInt("groupId"), req.getInt("socialMemberId"));
            if (row == null) {
                return Reply.fail(108, "结果不存在");
            }
            table("groupMembers").remove(row);
            return Reply.ok(null);
        });
        route("groupTeam/viewDetail", req -> {
            req.user();
            JsonObject group = find("groups", "id", req.getInt("groupId"));
            if (group == null) {
                return Reply.status(400, 108, "群组不存在");
            }
            JsonObject data = new JsonObject();
            data.add("group", brief(group));
            data.add("creator", person(find("groupCreators", "id", group.get("creatorId").getAsInt()), null));
            JsonArray members = new JsonArray();
            for (JsonObject member : members(group)) {
                members.add(person(member, user(member)));
            }
            data.add("members", members);
            data.add("groupNotice", group.get("groupNotice"));
            return data;
        });
        route("groupTeam/viewAllMembers", req -> {
            req.user();
            return groupMembers(req.getInt("groupId"), "");
        });
        route("groupTeam/searchGroupMember", req -> {
            req.user();
            return groupMembers(req.getInt("groupId"), req.get("text"));
        });
        route("groupTeam/viewMemberDetail", req -> {
            req.user();
            String id = String.valueOf(req.get("id"));
            JsonObject person = id.startsWith("S") ? find("socialMembers", "id", id.substring(1))
                    : id.startsWith("M") ? find("groupCreators", "id", id.substring(1)) : null;
            if (person == null || person.has("socialId") && !person.get("socialId").getAsString().equals(req.get("socialId"))) {
                return Reply.fail(108, "结果不存在");
            }
            JsonObject user = user(person);
            JsonObject data = person(person, user);
            data.remove("id");
            data.add("sex", person.has("sex") ? person.get("sex") : user.get("sex"));
            data.add("role", person.get("role"));
            data.addProperty("canChat", !person.has("forbid") || !person.get("forbid").getAsBoolean());
            return data;
        });
        route("socialMember/listAll", req -> {
            req.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : table("socialMembers")) {
                JsonObject member = e.getAsJsonObject();
                if (member.get("socialId").getAsString().equals(req.get("socialId"))) {
                    String building = member.get("socialBuilding").getAsString();
                    int split = building.indexOf('栋') + 1;
                    JsonObject row = new JsonObject();
                    row.add("userId", member.get("userId"));
                    row.addProperty("firstLevel", building.substring(0, split));
                    row.addProperty("secondLevel", building.substring(split));
                    row.add("roomId", member.get("roomId"));
                    list.add(row);
                }
            }
            return list;
        });
    }

    /** The group's members whose name contains text, as the member list shows them; 108 for no group. */
    private static Object groupMembers(int groupId, String text) {
        JsonObject group = find("groups", "id", groupId);
        if (group == null) {
            return Reply.fail(108, "结果不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject member : members(group)) {
            if (member.get("name").getAsString().contains(text)) {
                JsonObject row = person(member, user(member));
                row.add("role", member.get("role"));
                row.add("roomId", member.get("location"));
                list.add(row);
            }
        }
        return list;
    }

    private static JsonObject membership(int groupId, int socialMemberId) {
        for (JsonElement e : table("groupMembers")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("groupId").getAsInt() == groupId && row.get("socialMemberId").getAsInt() == socialMemberId) {
                return row;
            }
        }
        return null;
    }

    /** The socialMembers rows of the group. */
    private static List<JsonObject> members(JsonObject group) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement e : table("groupMembers")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("groupId").getAsInt() == group.get("id").getAsInt()) {
                members.add(find("socialMembers", "id", row.get("socialMemberId").getAsInt()));
            }
        }
        return members;
    }

    /** The user of a member (their own portrait and sex), an empty one for a creator or a member without one. */
    private static JsonObject user(JsonObject person) {
        JsonObject user = person.has("userId") ? find("users", "id", person.get("userId").getAsInt()) : null;
        return user == null ? new JsonObject() : user;
    }

    /** {id, name, portrait} of a member (portrait of their user) or a creator (user null). */
    private static JsonObject person(JsonObject person, JsonObject user) {
        JsonObject row = new JsonObject();
        row.add("id", person.get("id"));
        row.add("name", person.get("name"));
        row.add("portrait", (user == null ? person : user).get("portrait"));
        return row;
    }

    /** {id, name, portrait} of a group. */
    private static JsonObject brief(JsonObject group) throws IOException {
        JsonObject row = new JsonObject();
        row.add("id", group.get("id"));
        row.add("name", group.get("name"));
        JsonElement file = group.get("portraitFile");
        if (file != null && !file.isJsonNull()) {
            if (!PICTURES.containsKey(file.getAsString())) {
                PICTURES.put(file.getAsString(), StandInServer.saveFile(Files.readAllBytes(Paths.get(file.getAsString()))));
            }
            row.addProperty("portrait", PICTURES.get(file.getAsString()));
        }
        return row;
    }
}
