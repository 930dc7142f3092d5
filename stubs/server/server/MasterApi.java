package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import server.StandInServer.Reply;
import server.StandInServer.Req;

import static server.StandInServer.find;
import static server.StandInServer.route;
import static server.StandInServer.table;

/**
 * Stand-in endpoints of the "me" tab: my houses and unbinding one, the FAQ, help and advice
 * (complaint) posts, the complaint lists, detail and evaluation, and changing the user's avatar and
 * sex, password and phone.
 */
final class MasterApi {

    private MasterApi() {
    }

    static void register() {
        route("socialMember/getMyRoomList", req -> {
            req.user();
            JsonArray mine = new JsonArray();
            for (JsonElement e : table("socialMembers")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(req.get("userInfoId"))) {
                    mine.add(e);
                }
            }
            int size = Math.max(1, req.getInt("pageSize"));
            JsonArray rows = new JsonArray();
            for (int i = (req.getInt("pageNo") - 1) * size; i >= 0 && i < mine.size() && rows.size() < size; i++) {
                rows.add(mine.get(i));
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", mine.size());
            data.addProperty("totalPage", (mine.size() + size - 1) / size);
            data.add("rows", rows);
            return data;
        });
        route("socialMember/unAuthenticate", req -> {
            JsonObject user = req.user();
            if (req.get("socialMemberId") == null || req.get("socialMemberId").isEmpty()) {
                return Reply.status(400, 1, "参数为空");
            }
            JsonObject member = find("socialMembers", "id", req.get("socialMemberId"));
            if (member == null) {
                return Reply.status(400, 4, "该用户不存在");
            }
            if (member.get("userId").getAsInt() != user.get("id").getAsInt()) {
                return Reply.status(400, 2, "手机号和系统不匹配");
            }
            table("socialMembers").remove(member);
            // The user's default afterwards: the first membership left, or none (0).
            JsonObject data = new JsonObject();
            data.addProperty("socialMemberId", 0);
            JsonObject left = find("socialMembers", "userId", user.get("id").getAsString());
            if (left != null) {
                data.add("socialMemberId", left.get("id"));
                data.add("token", left.get("token"));
                data.add("forbid", left.get("forbid"));
            }
            return data;
        });
        route("commonProblem/allProblems", req -> {
            req.user();
            return table("problems");
        });
        route("help/save", req -> {
            JsonObject user = req.user();
            if (empty(req.get("description"))) {
                return Reply.fail(103, "参数异常");
            }
            JsonObject help = new JsonObject();
            help.addProperty("id", StandInServer.nextId("helps"));
            help.add("userInfoId", user.get("id"));
            help.addProperty("description", req.get("description"));
            help.add("pictures", files(req));
            table("helps").add(help);
            return Reply.ok(null);
        });
        route("advice/send", req -> {
            JsonObject user = req.user();
            JsonObject member = find("socialMembers", "id", req.get("socialMemberId"));
            if (empty(req.get("description")) || member == null || member.get("socialId").getAsInt() != req.getInt("socialId")) {
                return Reply.fail(103, "参数异常");
            }
            JsonObject advice = new JsonObject();
            advice.addProperty("id", StandInServer.nextId("advices"));
            advice.addProperty("socialId", req.getInt("socialId"));
            advice.add("socialMemberId", member.get("id"));
            advice.add("name", member.get("name"));
            advice.add("portrait", user.get("portrait"));
            advice.addProperty("status", "未处置");
            advice.addProperty("dateCreated", now());
            advice.addProperty("description", req.get("description"));
            advice.add("fileName", files(req));
            table("advices").add(advice);
            return Reply.ok(null);
        });
        route("advice/getUnHandleAdvices", req -> advices(req, true));
        route("advice/getHandledAdvices", req -> advices(req, false));
        route("advice/viewDetail", req -> {
            req.user();
            JsonObject advice = find("advices", "id", req.get("adviceId"));
            return advice == null ? Reply.fail(108, "结果不存在") : advice;
        });
        route("advice/elaluateAdvice", req -> {
            req.user();
            JsonObject advice = find("advices", "id", req.get("adviceId"));
            if (advice == null) {
                return Reply.fail(108, "结果不存在");
            }
            if (!"已处置".equals(advice.get("status").getAsString())) {
                return Reply.fail(107, "业务异常");
            }
            advice.addProperty("status", "已评价");
            advice.addProperty("evaluateStar", req.getInt("evaluateStar"));
            advice.addProperty("evaluateContent", req.get("remarks"));
            advice.add("evaluateImages", files(req));
            advice.addProperty("evaluateDate", now());
            return Reply.ok(null);
        });
        route("userInfo/updateUserInfo", req -> {
            JsonObject user = req.user();
            if (user.get("id").getAsInt() != req.getInt("userId")) {
                return Reply.fail(113, "没有权限");
            }
            user.addProperty("sex", req.get("sex"));
            if (!req.files.isEmpty()) {
                user.addProperty("portrait", StandInServer.saveFile(req.files.get(0)));
            }
            JsonObject info = new JsonObject();
            info.add("sex", user.get("sex"));
            info.addProperty("portrait", user.get("portrait").isJsonNull() ? "" : user.get("portrait").getAsString());
            return info;
        });
        route("userInfo/updatePasswd", req -> {
            JsonObject user = find("users", "mobilePhone", req.get("mobilePhone"));
            if (user == null || user != req.user()) {
                return Reply.fail(108, "该用户不存在");
            }
            if (!user.get("password").getAsString().equals(req.get("oldPassword"))) {
                return Reply.fail(112, "原密码错误");
            }
            user.addProperty("password", req.get("newPassword"));
            return Reply.ok(null);
        });
        route("userInfo/updatePhoneNum", req -> {
            JsonObject user = req.user();
            String phone = req.get("newPhoneNum");
            if (user.get("id").getAsInt() != req.getInt("userId") || empty(req.get("oldPhoneNum"))
                    || !user.get("mobilePhone").getAsString().endsWith(req.get("oldPhoneNum"))) {
                return Reply.fail(4, "原手机号不符");
            }
            if (find("users", "mobilePhone", phone) != null) {
                return Reply.fail(3, "该手机号已注册");
            }
            String key = phone + "/CHANGE_PHONE_NUMBER";
            if (!String.valueOf(req.get("code")).equals(AccountApi.smsCode(phone, "CHANGE_PHONE_NUMBER"))) {
                return Reply.fail(2, "验证码错误");
            }
            table("sms").remove(find("sms", "key", key));
            user.addProperty("mobilePhone", phone);
            return Reply.ok(null);
        });
    }

    /** The advices of the member in the community: the unhandled ones, or the handled and evaluated. */
    private static JsonObject advices(Req req, boolean unhandled) {
        req.user();
        JsonArray list = new JsonArray();
        for (JsonElement e : table("advices")) {
            JsonObject advice = e.getAsJsonObject();
            if (advice.get("socialId").getAsInt() == req.getInt("socialId")
                    && advice.get("socialMemberId").getAsInt() == req.getInt("socialMemberId")
                    && "未处置".equals(advice.get("status").getAsString()) == unhandled) {
                list.add(advice);
            }
        }
        JsonObject data = new JsonObject();
        data.add("advices", list);
        return data;
    }

    private static JsonArray files(Req req) throws java.io.IOException {
        JsonArray urls = new JsonArray();
        for (byte[] file : req.files) {
            urls.add(StandInServer.saveFile(file));
        }
        return urls;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
