package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Random;

import server.StandInServer.Reply;
import server.StandInServer.Req;

import static server.StandInServer.find;
import static server.StandInServer.route;
import static server.StandInServer.table;

/**
 * Stand-in endpoints of the visitor passes: text passwords (THINMOO/NANYI doors) and QR codes (Aurine and
 * Hikvision doors), each listed per member of a community, generated with a validity and deleted. Both kinds
 * are rows of visitorCodes (kind PASSWORD or QR). A Hikvision visit asked of the manager server (its
 * manager/ routes, the app's manager_url) is a row of hikVisits, keyed by the new timestamp it answers, and is
 * polled here: the first poll answers 119 (not yet) while the code is made, later ones 0, the code then being
 * a QR row of the member.
 */
final class VisitorApi {

    private static final Random RANDOM = new Random();
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    private VisitorApi() {
    }

    static void register() {
        route("customAuthorizationCode/getAllByPhone", req -> list(req, "PASSWORD"));
        route("customAuthorizationCode/generate", req -> {
            JsonObject member = member(req);
            if (member == null) {
                return Reply.fail(113, "没有权限");
            }
            long deadline = Long.parseLong(req.get("deadline"));
            if (deadline <= System.currentTimeMillis()) {
                return Reply.fail(103, "参数异常");
            }
            return add("PASSWORD", member, req.get("phoneNumber"), System.currentTimeMillis(), deadline);
        });
        route("customAuthorizationCode/deleteCode", req -> delete(req, "PASSWORD", req.get("id")));
        route("qRCode/getAllBySocialMember", req -> list(req, "QR"));
        route("qRCode/generate", req -> {
            JsonObject member = member(req);
            if (member == null) {
                return Reply.fail(113, "没有权限");
            }
            if (!Arrays.asList("10", "30", "60", "1440").contains(req.get("time"))) {
                return Reply.fail(103, "参数异常");
            }
            long now = System.currentTimeMillis() / 1000 * 1000;
            JsonObject row = add("QR", member, member.get("mobilePhone").getAsString(), now, now + req.getInt("time") * 60000L);
            JsonObject data = row.deepCopy();
            data.addProperty("roomId", member.get("socialBuilding").getAsString() + member.get("roomId").getAsString() + "0");
            return data;
        });
        route("qRCode/deleteCode", req -> delete(req, "QR", req.get("codeId")));
        route("hik/cloud/qrcode", req -> {
            JsonObject member = member(req);
            if (member == null) {
                return Reply.fail(113, "没有权限");
            }
            long start = time(req.get("startTime"));
            long end = time(req.get("endTime"));
            if (end <= start) {
                return Reply.fail(103, "参数异常");
            }
            add("QR", member, req.get("phone"), start, end);
            return Reply.ok(null);
        });
        route("manager/visitor/hik/noreg/qcode/generate", req -> {
            JsonObject member = member(req);
            if (member == null) {
                Reply refused = Reply.fail(113, "没有权限");
                refused.body.addProperty("message", "没有权限");
                return refused;
            }
            JsonObject visit = new JsonObject();
            long timestamp = System.currentTimeMillis();
            while (find("hikVisits", "timestamp", timestamp) != null) {
                timestamp++;
            }
            visit.addProperty("timestamp", timestamp);
            visit.add("socialMemberId", member.get("id"));
            for (String field : new String[]{"phoneNo", "visitorName", "visitStartTime", "visitEndTime"}) {
                visit.addProperty(field, req.get(field));
            }
            table("hikVisits").add(visit);
            return timestamp;
        });
        route("hik/noreg/qcode/*", req -> {
            JsonObject visit = find("hikVisits", "timestamp", req.path.substring(req.path.lastIndexOf('/') + 1));
            if (visit == null) {
                return Reply.fail(108, "访客码不存在");
            }
            if (!visit.has("polled")) {
                visit.addProperty("polled", true);
                return Reply.fail(119, "访客码生成中");
            }
            if (!visit.has("codeId")) {
                JsonObject member = find("socialMembers", "id", visit.get("socialMemberId").getAsInt());
                visit.add("codeId", add("QR", member, visit.get("phoneNo").getAsString(),
                        time(visit.get("visitStartTime").getAsString()), time(visit.get("visitEndTime").getAsString())).get("id"));
            }
            return Reply.ok(null);
        });
    }

    /** The request's member (socialMemberId, in its socialId when one is sent) when it is the signed-in user's; else null. */
    private static JsonObject member(Req req) {
        JsonObject user = req.user();
        JsonObject member = find("socialMembers", "id", req.getInt("socialMemberId"));
        return member == null || !member.get("userId").equals(user.get("id"))
                || req.get("socialId") != null && member.get("socialId").getAsInt() != req.getInt("socialId") ? null : member;
    }

    private static Object list(Req req, String kind) {
        JsonObject member = member(req);
        if (member == null) {
            return Reply.fail(113, "没有权限");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : table("visitorCodes")) {
            JsonObject row = e.getAsJsonObject();
            if (kind.equals(row.get("kind").getAsString()) && row.get("socialMemberId").equals(member.get("id"))) {
                row.addProperty("invalide", row.get("deadline").getAsLong() < System.currentTimeMillis());
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject add(String kind, JsonObject member, String phone, long start, long deadline) {
        JsonObject row = new JsonObject();
        row.addProperty("id", StandInServer.nextId("visitorCodes"));
        row.addProperty("kind", kind);
        row.add("socialMemberId", member.get("id"));
        row.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        row.addProperty("dateCreated", new SimpleDateFormat(FORMAT).format(new Date(start)));
        row.addProperty("deadline", deadline);
        row.add("lastUpdated", row.get("dateCreated"));
        row.addProperty("phoneNumber", phone);
        row.add("socialName", find("socials", "id", member.get("socialId").getAsInt()).get("name"));
        row.addProperty("invalide", false);
        table("visitorCodes").add(row);
        return row;
    }

    private static Object delete(Req req, String kind, String id) {
        JsonObject user = req.user();
        for (Iterator<JsonElement> it = table("visitorCodes").iterator(); it.hasNext(); ) {
            JsonObject row = it.next().getAsJsonObject();
            if (kind.equals(row.get("kind").getAsString()) && row.get("id").getAsString().equals(id)) {
                if (!find("socialMembers", "id", row.get("socialMemberId").getAsInt()).get("userId").equals(user.get("id"))) {
                    return Reply.fail(113, "没有权限");
                }
                it.remove();
                return Reply.ok(null);
            }
        }
        return Reply.fail(108, "结果不存在");
    }

    private static long time(String text) throws Exception {
        return new SimpleDateFormat(FORMAT).parse(text).getTime();
    }
}
