package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import server.StandInServer.Reply;
import server.StandInServer.Req;

import static server.StandInServer.find;
import static server.StandInServer.route;
import static server.StandInServer.table;

/**
 * Stand-in endpoints of the repairs: rows of bugfixes, each with its process steps newest first (bugfixProcess).
 * A new repair gets the step UNCONFIRMED; the list status follows the newest step (UNCONFIRMED/ARRANGING/ASSIGNED:
 * PENDING, HANDLING: HANDLING, PROCESSED/REJECT/EVALUATE: PROCESSED); a comment adds the step EVALUATE, only on a
 * repair whose newest step is PROCESSED. Seeded photos (names in seed/repair.json) are answered as one stored picture.
 */
final class RepairApi {

    private static final List<String> CATEGORIES = Arrays.asList("WATER", "LIGHT", "ELECTRIC", "ELEVATOR",
            "AIR_CONDITIONER", "OTHER");

    private RepairApi() {
    }

    static void register() throws java.io.IOException {
        final String photo = StandInServer.saveFile(Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGMwnnkGAAKbAZnxMlgqAAAAAElFTkSuQmCC"));
        route("bugfix/getAll", req -> {
            JsonObject member = member(req);
            int pageNo = req.getInt("pageNo");
            int pageSize = req.getInt("pageSize");
            if (member == null || member.get("socialId").getAsInt() != req.getInt("socialId")) {
                return Reply.fail(113, "没有权限");
            }
            if (pageNo < 1 || pageSize < 1) {
                return Reply.fail(103, "参数异常");
            }
            String status = req.get("status");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : table("bugfixes")) {
                JsonObject fix = e.getAsJsonObject();
                if (fix.get("socialMemberId").equals(member.get("id")) && (empty(status) || status.equals(status(fix)))) {
                    JsonObject row = new JsonObject();
                    row.add("id", fix.get("id"));
                    row.addProperty("status", status(fix));
                    row.add("bugfixType", fix.get("bugfixType"));
                    row.add("description", fix.get("description"));
                    row.add("dateCreated", fix.get("dateCreated"));
                    rows.add(0, row);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalPage", (rows.size() + pageSize - 1) / pageSize);
            data.add("rows", StandInServer.json(rows.subList(Math.min((pageNo - 1) * pageSize, rows.size()),
                    Math.min(pageNo * pageSize, rows.size()))));
            return data;
        });
        route("bugfix/getBugfixDetail", req -> {
            JsonObject user = req.user();
            JsonObject fix = find("bugfixes", "id", req.get("bugfixId"));
            if (fix == null) {
                return Reply.ok(null);
            }
            if (!find("socialMembers", "id", fix.get("socialMemberId").getAsInt()).get("userId").equals(user.get("id"))) {
                return Reply.fail(113, "没有权限");
            }
            JsonObject bugfix = fix.deepCopy();
            bugfix.remove("bugfixProcess");
            bugfix.add("images", urls(fix.get("images"), photo));
            JsonArray process = new JsonArray();
            for (JsonElement e : fix.getAsJsonArray("bugfixProcess")) {
                JsonObject step = e.getAsJsonObject().deepCopy();
                step.add("processImages", urls(step.get("processImages"), photo));
                process.add(step);
            }
            JsonObject data = new JsonObject();
            data.add("bugfix", bugfix);
            data.add("bugfixProcess", process);
            return data;
        });
        route("bugfix/send", req -> {
            JsonObject member = member(req);
            String type = req.get("bugfixType");
            String category = req.get("bugfixCategory");
            if (member == null || member.get("socialId").getAsInt() != req.getInt("socialId")) {
                return Reply.fail(113, "没有权限");
            }
            if (empty(req.get("description")) || !("PUBLIC".equals(type) && CATEGORIES.contains(category)
                    || "PRIVATE".equals(type) && empty(category))) {
                return Reply.fail(103, "参数异常");
            }
            JsonObject fix = new JsonObject();
            fix.addProperty("id", StandInServer.nextId("bugfixes"));
            fix.add("socialId", member.get("socialId"));
            fix.add("socialMemberId", member.get("id"));
            fix.addProperty("bugfixType", type);
            fix.addProperty("bugfixCategory", category);
            fix.addProperty("description", req.get("description"));
            fix.add("address", member.get("location"));
            fix.addProperty("appointment", Long.parseLong(req.get("appointment")));
            fix.addProperty("contact", req.get("name"));
            fix.addProperty("contactPhoneNumber", req.get("phoneNumber"));
            fix.addProperty("dateCreated", now());
            fix.add("images", files(req));
            JsonArray process = new JsonArray();
            process.add(step("UNCONFIRMED", "", new JsonArray()));
            fix.add("bugfixProcess", process);
            table("bugfixes").add(fix);
            return Reply.ok(null);
        });
        route("bugfix/evaluation", req -> {
            JsonObject member = member(req);
            JsonObject fix = find("bugfixes", "id", req.get("bugfixId"));
            int star = req.getInt("evaluateStar");
            if (fix == null) {
                return Reply.fail(108, "结果不存在");
            }
            if (member == null || !fix.get("socialMemberId").equals(member.get("id"))) {
                return Reply.fail(113, "没有权限");
            }
            if (star < 1 || star > 5) {
                return Reply.fail(103, "参数异常");
            }
            JsonArray process = fix.getAsJsonArray("bugfixProcess");
            if (!"PROCESSED".equals(process.get(0).getAsJsonObject().get("processStatus").getAsString())) {
                return Reply.fail(107, "业务异常");
            }
            JsonObject step = step("EVALUATE", req.get("description"), files(req));
            JsonElement portrait = req.user().get("portrait");
            step.addProperty("evaluateStar", star);
            step.add("userName", member.get("name"));
            step.addProperty("portrait", portrait == null || portrait.isJsonNull() ? "" : portrait.getAsString());
            JsonArray steps = new JsonArray();
            steps.add(step);
            steps.addAll(process);
            fix.add("bugfixProcess", steps);
            return Reply.ok(null);
        });
    }

    /** The request's member (socialMemberId) when it is the signed-in user's; else null. */
    private static JsonObject member(Req req) {
        JsonObject user = req.user();
        JsonObject member = find("socialMembers", "id", req.getInt("socialMemberId"));
        return member == null || !member.get("userId").equals(user.get("id")) ? null : member;
    }

    private static String status(JsonObject fix) {
        switch (fix.getAsJsonArray("bugfixProcess").get(0).getAsJsonObject().get("processStatus").getAsString()) {
            case "HANDLING":
                return "HANDLING";
            case "PROCESSED":
            case "REJECT":
            case "EVALUATE":
                return "PROCESSED";
            default:
                return "PENDING";
        }
    }

    private static JsonObject step(String status, String description, JsonArray images) {
        JsonObject step = new JsonObject();
        step.addProperty("processStatus", status);
        step.addProperty("processDescription", description);
        step.addProperty("processDateCreated", now());
        step.add("processImages", images);
        return step;
    }

    /** The request's uploaded files, stored, as their URLs. */
    private static JsonArray files(Req req) throws java.io.IOException {
        JsonArray urls = new JsonArray();
        for (byte[] file : req.files) {
            urls.add(StandInServer.saveFile(file));
        }
        return urls;
    }

    /** Stored URLs as they are; a seeded photo's name as the URL of the seeded picture. */
    private static JsonArray urls(JsonElement images, String photo) {
        JsonArray urls = new JsonArray();
        for (JsonElement e : images.getAsJsonArray()) {
            urls.add(e.getAsString().contains("://") ? e.getAsString() : photo);
        }
        return urls;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
