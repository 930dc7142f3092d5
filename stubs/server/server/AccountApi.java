package server;

import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

import server.StandInServer.Reply;
import server.StandInServer.Req;

import static server.StandInServer.find;
import static server.StandInServer.route;
import static server.StandInServer.table;

/**
 * Stand-in endpoints of the account jobs: SMS codes, register, login, reset password, WeChat verify
 * and bind, the latest app version.
 */
final class AccountApi {

    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    /** The code last sent to phone for type, as the user reads it in the SMS; null when none. */
    static String smsCode(String phone, String type) {
        JsonObject sms = find("sms", "key", phone + "/" + type);
        return sms == null ? null : sms.get("code").getAsString();
    }

    static void register() throws java.io.IOException {
        // The download of a new version: not a real package, so the app's signature check refuses it.
        final String apkUrl = StandInServer.saveFile("stand-in package".getBytes("UTF-8"));
        route("userInfo/verificationCode/send", req -> {
            String phone = req.get("mobilePhone");
            String type = req.get("type");
            if (phone == null || type == null) {
                return Reply.fail(103, "参数异常");
            }
            boolean registered = find("users", "mobilePhone", phone) != null;
            if ("REGISTER".equals(type) && registered) {
                return Reply.fail(111, "结果已存在");
            }
            if ("CHANGE_PASSWD".equals(type) && !registered) {
                return Reply.fail(108, "结果不存在");
            }
            JsonObject sms = find("sms", "key", phone + "/" + type);
            if (sms == null) {
                sms = new JsonObject();
                sms.addProperty("key", phone + "/" + type);
                table("sms").add(sms);
            }
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            // A WeChat bind to a phone with no account yet must also set a password: 108 says so.
            return "THIRD_PARTY_LOGIN".equals(type) && !registered ? Reply.fail(108, "结果不存在") : Reply.ok(null);
        });
        route("userInfo/register", req -> {
            String phone = req.get("mobilePhone");
            String password = req.get("password");
            if (empty(phone) || empty(password) || empty(req.get("code"))) {
                return Reply.fail(1, "参数为空");
            }
            if (find("users", "mobilePhone", phone) != null) {
                return Reply.fail(3, "该用户已经注册");
            }
            if (!useCode(phone, "REGISTER", req.get("code"))) {
                return Reply.fail(4, "验证码不对");
            }
            newUser(phone, password, phone);
            return Reply.ok(null);
        });
        route("userInfo/login", req -> {
            JsonObject user = find("users", "mobilePhone", req.get("mobilePhone"));
            if (user == null) {
                return Reply.status(400, 3, "账号未注册");
            }
            if (!user.get("password").getAsString().equals(req.get("password"))) {
                return Reply.status(400, 2, "账号或密码错误");
            }
            user.addProperty("token", UUID.randomUUID().toString());
            return session(user);
        });
        route("userInfo/updatePasswdWithVerifyCode", req -> {
            String phone = req.get("mobilePhone");
            if (empty(phone) || empty(req.get("password")) || empty(req.get("code"))) {
                return Reply.status(400, 1, "缺少参数");
            }
            JsonObject user = find("users", "mobilePhone", phone);
            if (user == null) {
                return Reply.status(400, 3, "该用户未注册");
            }
            if (!useCode(phone, "CHANGE_PASSWD", req.get("code"))) {
                return Reply.status(400, 2, "验证码错误");
            }
            user.addProperty("password", req.get("password"));
            return Reply.ok(null);
        });
        route("userInfo/thirdPartyVerify", req -> {
            JsonObject user = find("users", "wechat", req.get("loginType") + "/" + req.get("loginAccount"));
            if (user == null) {
                return Reply.fail(108, "结果不存在");
            }
            user.addProperty("token", UUID.randomUUID().toString());
            return session(user);
        });
        route("userInfo/thirdPartyLogin", req -> {
            String phone = req.get("mobilePhone");
            String account = req.get("loginType") + "/" + req.get("loginAccount");
            if (empty(phone) || empty(req.get("code")) || empty(req.get("loginAccount"))) {
                return Reply.fail(1, "参数为空");
            }
            if (find("users", "wechat", account) != null) {
                return Reply.fail(2, "该账号已绑定");
            }
            if (!useCode(phone, "THIRD_PARTY_LOGIN", req.get("code"))) {
                return Reply.fail(3, "验证码错误");
            }
            JsonObject user = find("users", "mobilePhone", phone);
            if (user == null) {
                user = newUser(phone, req.get("password"), req.get("nickname"));
                user.addProperty("portrait", req.get("portrait"));
                user.addProperty("sex", req.get("sex"));
            }
            user.addProperty("wechat", account);
            user.addProperty("token", UUID.randomUUID().toString());
            return session(user);
        });
        route("version/getTheLatestVersion", req -> {
            JsonObject latest = table("versions").get(table("versions").size() - 1).getAsJsonObject().deepCopy();
            latest.addProperty("upgradeUrl", apkUrl);
            return latest;
        });
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** True when code is the one last sent to phone for type; a code serves once. */
    private static boolean useCode(String phone, String type, String code) {
        JsonObject sms = find("sms", "key", phone + "/" + type);
        if (sms == null || !sms.get("code").getAsString().equals(code)) {
            return false;
        }
        table("sms").remove(sms);
        return true;
    }

    private static JsonObject newUser(String phone, String password, String nickname) {
        JsonObject user = new JsonObject();
        user.addProperty("id", StandInServer.nextId("users"));
        user.addProperty("mobilePhone", phone);
        user.addProperty("userName", phone);
        user.addProperty("nickname", nickname);
        user.addProperty("nickName", nickname);
        user.addProperty("password", password);
        user.addProperty("sex", "MALE");
        user.addProperty("uploaderFace", false);
        table("users").add(user);
        return user;
    }

    /** data of a signed-in user: {userInfo: the user without its password, guanLinAccount}. */
    private static JsonObject session(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        JsonObject data = new JsonObject();
        data.add("userInfo", info);
        data.add("guanLinAccount", user.get("guanLinAccount"));
        return data;
    }
}
