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
 * Stand-in endpoints of face registration (a member's faces: list, upload, modify, delete; one face per member, and
 * in a DAHUA community only once the member has an access card) and the hang-up of the incoming calls (their
 * door opening and lift call are DoorApi's).
 */
final class FaceApi {

    private FaceApi() {
    }

    static void register() {
        route("face/info/user/list", req -> {
            JsonObject member = member(req, req.get("socialMemberId"));
            if (member == null) {
                return Reply.fail(113, "没有权限");
            }
            JsonArray faces = new JsonArray();
            for (JsonElement e : table("faces")) {
                if (e.getAsJsonObject().get("socialMemberId").getAsInt() == member.get("id").getAsInt()) {
                    faces.add(shown(e.getAsJsonObject()));
                }
            }
            return faces;
        });
        route("face/info/upload", req -> {
            JsonObject member = member(req, req.get("socialMemberId"));
            if (member == null) {
                return Reply.fail(113, "没有权限");
            }
            if (empty(req.get("faceData")) || empty(req.get("name"))) {
                return Reply.fail(103, "参数异常");
            }
            if (find("faces", "socialMemberId", member.get("id")) != null) {
                return Reply.status(400, 3, "只能上传一张人脸");
            }
            JsonObject social = find("socials", "id", member.get("socialId"));
            if (social.get("accessControl").toString().contains("\"DAHUA\"") && !member.has("cardNo")) {
                return Reply.status(400, 4, "上传人脸前必须上传卡");
            }
            JsonObject face = new JsonObject();
            face.addProperty("id", StandInServer.nextId("faces"));
            face.add("socialMemberId", member.get("id"));
            face.add("socialId", member.get("socialId"));
            table("faces").add(face);
            return shown(fill(face, req));
        });
        route("face/info/modify", req -> {
            JsonObject member = member(req, req.get("socialMemberId"));
            JsonObject face = find("faces", "id", req.get("faceInfoId"));
            if (member == null || face == null || !face.get("socialMemberId").equals(member.get("id"))) {
                return Reply.fail(108, "结果不存在");
            }
            if (empty(req.get("faceData")) || empty(req.get("name"))) {
                return Reply.fail(103, "参数异常");
            }
            return shown(fill(face, req));
        });
        route("face/info/delete", req -> {
            JsonObject face = find("faces", "id", req.get("faceInfoId"));
            if (face == null || member(req, face.get("socialMemberId").getAsString()) == null) {
                return Reply.fail(108, "结果不存在");
            }
            table("faces").remove(face);
            return Reply.ok(null);
        });
        route("device/callOut", req -> {
            req.user();
            JsonObject hangUp = new JsonObject();
            hangUp.addProperty("sendDid", req.get("sendDid"));
            hangUp.addProperty("receiveDid", req.get("receiveDid"));
            table("callOuts").add(hangUp);
            return Reply.ok(null);
        });
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** The member of that id if it belongs to the caller, else null (a 401 without a known token). */
    private static JsonObject member(Req req, String id) {
        JsonObject user = req.user();
        JsonObject member = find("socialMembers", "id", id);
        return member != null && member.get("userId").getAsInt() == user.get("id").getAsInt() ? member : null;
    }

    /** Takes name, feature and photo (when sent) of the request. */
    private static JsonObject fill(JsonObject face, Req req) throws java.io.IOException {
        face.addProperty("name", req.get("name"));
        face.addProperty("faceData", req.get("faceData"));
        if (!req.files.isEmpty()) {
            face.addProperty("images", StandInServer.saveFile(req.files.get(0)));
        }
        return face;
    }

    /** A face as the app reads it: id, name, photo URL. */
    private static JsonObject shown(JsonObject face) {
        JsonObject shown = new JsonObject();
        shown.add("id", face.get("id"));
        shown.add("name", face.get("name"));
        shown.add("images", face.get("images"));
        return shown;
    }
}
