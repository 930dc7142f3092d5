package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Objects;
import java.util.Random;

import server.StandInServer.Reply;
import server.StandInServer.Req;

import static server.StandInServer.find;
import static server.StandInServer.route;
import static server.StandInServer.table;

/**
 * Stand-in endpoints of identity authentication: communities, their buildings and rooms, the room owner's phone
 * check, the ID card check, photo uploads and the authentication of an owner (a member at once, or pending review
 * where the community's Hikvision doors need the photos checked) or of another identity (pending).
 */
final class AuthApi {

    private static final Random RANDOM = new Random();

    private AuthApi() {
    }

    static void register() {
        route("social/all", req -> {
            JsonArray areas = new JsonArray();
            for (JsonElement e : table("socials")) {
                JsonObject social = e.getAsJsonObject();
                JsonObject area = new JsonObject();
                area.add("id", social.get("id"));
                area.add("name", social.get("name"));
                area.add("supplier", social.get("supplier"));
                areas.add(area);
            }
            return areas;
        });
        route("socialMember/details", req -> {
            JsonArray buildings = new JsonArray();
            for (JsonElement e : table("buildings")) {
                if (Objects.equals(str(e.getAsJsonObject(), "socialId"), req.get("socialId"))) {
                    buildings.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.add("socialBuildings", buildings);
            return data;
        });
        route("socialMember/verificationPhoneNumber", req -> {
            req.user();
            JsonObject owner = member(req, "MASTER");
            if (owner == null) {
                return Reply.status(400, 3, "该房间不存在业主");
            }
            if (!"CERTIFIED".equals(str(owner, "status"))) {
                return Reply.status(400, 4, "该房间业主未认证");
            }
            return Objects.equals(str(owner, "mobilePhone"), req.get("mobilePhone"))
                    ? Reply.ok(null) : Reply.status(400, 5, "输入业主手机号错误");
        });
        route("socialMember/idcard/bind/*", req -> {
            String userId = req.path.substring(req.path.lastIndexOf('/') + 1);
            for (JsonElement e : table("socialMembers")) {
                JsonObject m = e.getAsJsonObject();
                if (userId.equals(str(m, "userId")) && Objects.equals(str(m, "idCardNumber"), req.get("idCard"))) {
                    return true;
                }
            }
            return false;
        });
        route("images/upload", req -> {
            JsonArray paths = new JsonArray();
            for (byte[] file : req.files) {
                paths.add(StandInServer.saveFile(file));
            }
            return paths;
        });
        route("socialMember/authenticate", req -> {
            JsonObject user = req.user();
            JsonObject building = building(req);
            if (building == null) {
                return Reply.fail(6, "认证失败");
            }
            if (!validIdCard(req)) {
                return Reply.fail(2, "身份证号码有误");
            }
            if (member(req, null) != null) {
                return Reply.fail(5, "您在该房间已有角色!");
            }
            if (member(req, "MASTER") != null) {
                return Reply.fail(4, "房屋已认证过");
            }
            JsonObject known = find("socialMembers", "idCardNumber", req.get("idCardNumber"));
            if (known != null && !Objects.equals(str(known, "name"), req.get("name"))) {
                return Reply.fail(3, "业主信息不匹配");
            }
            boolean hik = Arrays.asList("HIKVISION", "HIK_CLOUD").contains(str(find("socials", "id", req.get("socialId")), "supplier"));
            if (hik && (empty(req.get("faceImage")) || empty(req.get("frontImage")) || empty(req.get("backImage")))) {
                return Reply.fail(6, "认证失败");
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", addMember(req, user, building, "MASTER", hik ? "PENDING" : "CERTIFIED"));
            data.add("guanLinAccount", user.get("guanLinAccount"));
            return data;
        });
        route("socialMember/authenticateOther", req -> {
            JsonObject user = req.user();
            if (empty(req.get("name")) || empty(req.get("role")) || empty(req.get("roomId"))
                    || "GUEST".equals(req.get("role")) && empty(req.get("endDate"))) {
                return Reply.status(400, 1, "缺少参数");
            }
            JsonObject building = building(req);
            if (building == null || !validIdCard(req)) {
                return Reply.status(400, 6, "认证失败");
            }
            if (member(req, null) != null) {
                return Reply.status(400, 5, "您在该房间已有角色!");
            }
            if (member(req, "MASTER") == null) {
                return Reply.status(400, 4, "该房间暂无业主信息!");
            }
            addMember(req, user, building, req.get("role"), "PENDING");
            return Reply.ok(null);
        });
    }

    /** A field of a record as a string; null when absent. */
    private static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? null : o.get(field).getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean validIdCard(Req req) {
        return String.valueOf(req.get("idCardNumber")).matches("\\d{17}[\\dXx]");
    }

    /** The request's building, when it belongs to the request's community and lists the request's room. */
    private static JsonObject building(Req req) {
        JsonObject building = find("buildings", "id", req.getInt("socialBuildingId"));
        return building == null || building.get("socialId").getAsInt() != req.getInt("socialId")
                || !Arrays.asList(building.get("roomList").getAsString().split(",")).contains(req.get("roomId"))
                ? null : building;
    }

    /** The member of the request's room with this role, or (role null) the requesting user's own member there. */
    private static JsonObject member(Req req, String role) {
        for (JsonElement e : table("socialMembers")) {
            JsonObject m = e.getAsJsonObject();
            if (String.valueOf(req.getInt("socialBuildingId")).equals(str(m, "socialBuildingId"))
                    && Objects.equals(str(m, "roomId"), req.get("roomId"))
                    && (role == null ? req.user().get("id").getAsString().equals(str(m, "userId")) : role.equals(str(m, "role")))) {
                return m;
            }
        }
        return null;
    }

    private static String addMember(Req req, JsonObject user, JsonObject building, String role, String status) {
        int id = StandInServer.nextId("socialMembers");
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.add("userId", user.get("id"));
        m.addProperty("socialId", req.getInt("socialId"));
        m.addProperty("socialBuildingId", building.get("id").getAsInt());
        m.addProperty("name", req.get("name"));
        m.addProperty("idCardNumber", req.get("idCardNumber"));
        m.addProperty("role", role);
        m.addProperty("passwd", String.format("%06d", RANDOM.nextInt(1000000)));
        m.addProperty("location", building.get("location").getAsString() + req.get("roomId"));
        m.add("socialBuilding", building.get("location"));
        m.addProperty("roomId", req.get("roomId"));
        m.addProperty("token", "S" + id);
        m.addProperty("forbid", false);
        m.add("mobilePhone", user.get("mobilePhone"));
        m.addProperty("status", status);
        for (String field : new String[]{"faceImage", "frontImage", "backImage", "startDate", "endDate"}) {
            m.addProperty(field, req.get(field));
        }
        table("socialMembers").add(m);
        return status;
    }
}
