package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

import server.StandInServer.Reply;
import server.StandInServer.Req;

import static server.StandInServer.find;
import static server.StandInServer.route;
import static server.StandInServer.table;

/**
 * Stand-in endpoints of the elevator calls: the elevators of a community a member may ride (rows of
 * elevatorFloors give each member's floors per elevator), a call of one elevator to one of those floors
 * (kept in elevatorCalls; 113 for a floor or elevator the member has no right to), and a monitor page for the
 * share link (kept in elevatorMonitors; 113 for a member with no elevator).
 */
final class ElevatorApi {

    private ElevatorApi() {
    }

    static void register() {
        route("elevator/getElevatorList", req -> {
            JsonObject member = member(req, req.get("socialMemberId"));
            JsonArray rows = new JsonArray();
            for (JsonElement e : table("elevatorFloors")) {
                JsonObject right = e.getAsJsonObject();
                JsonObject elevator = find("elevators", "id", right.get("elevatorId").getAsInt());
                if (member != null && right.get("socialMemberId").equals(member.get("id"))
                        && elevator.get("socialId").getAsInt() == req.getInt("socialId")) {
                    JsonObject row = elevator.deepCopy();
                    row.remove("socialId");
                    row.add("selectedFloors", right.get("selectedFloors"));
                    rows.add(row);
                }
            }
            return rows;
        });
        route("elevator/sendToElevatorByControllorId", req -> {
            JsonObject right = floors(req, req.get("socialMemberId"), req.getInt("controllorId"));
            if (right == null || !Arrays.asList(right.get("selectedFloors").getAsString().split(","))
                    .contains(req.get("directFloor"))) {
                return Reply.fail(113, "没有权限");
            }
            JsonObject call = new JsonObject();
            call.addProperty("socialMemberId", req.getInt("socialMemberId"));
            call.addProperty("controllorId", req.getInt("controllorId"));
            call.addProperty("directFloor", req.get("directFloor"));
            table("elevatorCalls").add(call);
            return Reply.ok(null);
        });
        route("elevator/generateMonitor", req -> {
            if (floors(req, req.get("socialMemberId"), 0) == null) {
                return Reply.fail(113, "没有权限");
            }
            JsonObject monitor = req.body.deepCopy();
            monitor.addProperty("id", StandInServer.nextId("elevatorMonitors"));
            table("elevatorMonitors").add(monitor);
            JsonObject data = new JsonObject();
            data.add("id", monitor.get("id"));
            return data;
        });
    }

    /** The member of this id when it is one of the signed-in user's; else null. */
    private static JsonObject member(Req req, String id) {
        JsonObject member = find("socialMembers", "id", id);
        return member != null && member.get("userId").equals(req.user().get("id")) ? member : null;
    }

    /** The user's member's floors on the elevator of this id (any elevator for 0); null when it has none. */
    private static JsonObject floors(Req req, String memberId, int elevatorId) {
        if (member(req, memberId) == null) {
            return null;
        }
        for (JsonElement e : table("elevatorFloors")) {
            JsonObject right = e.getAsJsonObject();
            if (right.get("socialMemberId").getAsString().equals(memberId)
                    && (elevatorId == 0 || right.get("elevatorId").getAsInt() == elevatorId)) {
                return right;
            }
        }
        return null;
    }
}
