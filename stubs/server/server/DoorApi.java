package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.StandInServer.Reply;
import server.StandInServer.Req;

import static server.StandInServer.find;
import static server.StandInServer.route;
import static server.StandInServer.table;

/**
 * Stand-in endpoints of door opening: a member's doors (those of the community and of the member's
 * building, online or offline), open a door (the member must be the caller's, not forbidden, and may
 * open it; the opening is recorded), the door password, open statistics, the elevator call after an
 * opening.
 */
final class DoorApi {

    private DoorApi() {
    }

    static void register() {
        route("device/getAll", req -> {
            JsonObject member = member(req, req.get("socialMemberId"));
            if (member == null) {
                return Reply.fail(113, "没有权限");
            }
            JsonArray doors = new JsonArray();
            for (JsonElement e : table("doors")) {
                if (mayOpen(member, e.getAsJsonObject())) {
                    doors.add(e);
                }
            }
            return doors;
        });
        route("patron/openDoor", req -> {
            JsonObject member = member(req, req.get("socialMemberId"));
            JsonObject door = find("doors", "did", req.get("did"));
            if (door == null) {
                return Reply.fail(108, "结果不存在");
            }
            if (member == null || "true".equals(String.valueOf(member.get("forbid"))) || !mayOpen(member, door)) {
                return Reply.fail(113, "没有权限");
            }
            if (!"ONLINE".equals(door.get("status").getAsString())) {
                return Reply.fail(104, "处理超时");
            }
            // A TIEHU open also names the controller: it must be the door's.
            for (String field : new String[]{"sn", "ip", "port", "doorNum"}) {
                if (req.get(field) != null && !req.get(field).equals(door.get(field).getAsString())) {
                    return Reply.fail(103, "参数异常");
                }
            }
            JsonObject opening = new JsonObject();
            opening.addProperty("did", door.get("did").getAsString());
            opening.addProperty("socialMemberId", member.get("id").getAsInt());
            opening.addProperty("phoneNum", req.get("phoneNum"));
            opening.addProperty("time", System.currentTimeMillis());
            table("doorOpenings").add(opening);
            return Reply.ok(null);
        });
        route("patronMonitor/log", req -> {
            if (member(req, req.get("socialMemberId")) == null) {
                return Reply.fail(113, "没有权限");
            }
            table("openLogs").add(req.body);
            return Reply.ok(null);
        });
        route("elevator/sendToElevator", req -> {
            if (member(req, req.get("socialMemberId")) == null) {
                return Reply.fail(113, "没有权限");
            }
            JsonObject call = new JsonObject();
            call.addProperty("socialMemberId", req.getInt("socialMemberId"));
            call.addProperty("directFloor", req.get("directFloor"));
            table("elevatorCalls").add(call);
            return Reply.ok(null);
        });
        route("socialMember/updatePasswd", req -> {
            JsonObject member = member(req, req.get("memberId"));
            if (member == null) {
                return Reply.fail(113, "没有权限");
            }
            String passwd = req.get("passwd");
            if (passwd == null || !passwd.matches("\\d{6}")) {
                return Reply.fail(103, "参数异常");
            }
            member.addProperty("passwd", passwd);
            return Reply.ok(null);
        });
    }

    /** The member of that id if it belongs to the caller, else null (a 401 without a known token). */
    private static JsonObject member(Req req, String id) {
        JsonObject user = req.user();
        JsonObject member = find("socialMembers", "id", id);
        return member != null && member.get("userId").getAsInt() == user.get("id").getAsInt() ? member : null;
    }

    /** A door of the member's community: the community's own, or one of the member's building. */
    private static boolean mayOpen(JsonObject member, JsonObject door) {
        JsonElement building = door.get("buildingId");
        return door.get("socialId").getAsInt() == member.get("socialId").getAsInt()
                && (building.isJsonNull() || building.getAsInt() == member.get("socialBuildingId").getAsInt());
    }
}
