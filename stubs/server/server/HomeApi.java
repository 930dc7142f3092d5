package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;

import server.StandInServer.Reply;

import static server.StandInServer.find;
import static server.StandInServer.route;
import static server.StandInServer.table;

/**
 * Stand-in endpoints of the home tab: the user's communities and memberships (a member counts once it
 * is certified), the home page of a community (banner, notices, common sense) and the app's versions.
 */
final class HomeApi {

    private HomeApi() {
    }

    static void register() throws java.io.IOException {
        // One picture served for every banner and card; a new version's package is not a real one.
        final String image = StandInServer.saveFile(Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher.png")));
        final String apkUrl = StandInServer.saveFile("stand-in package".getBytes("UTF-8"));
        route("userInfo/syncUserInfo", req -> {
            JsonObject user = req.user();
            if (req.getInt("userId") != user.get("id").getAsInt()) {
                return Reply.fail(103, "参数异常");
            }
            JsonArray members = members(user.get("id").getAsInt());
            JsonArray socials = new JsonArray();
            JsonObject defaultMember = null;
            for (JsonElement e : members) {
                JsonObject member = e.getAsJsonObject();
                JsonObject social = find("socials", "id", member.get("socialId").getAsInt());
                if (!socials.contains(social)) {
                    socials.add(social);
                }
                // The member asked for, else the last one (as the app picks when none is stored).
                if (defaultMember == null || defaultMember.get("id").getAsInt() != req.getInt("defaultMember")) {
                    defaultMember = member;
                }
            }
            JsonObject userInfo = new JsonObject();
            userInfo.add("sex", user.get("sex"));
            userInfo.add("portrait", user.get("portrait"));
            JsonObject data = new JsonObject();
            data.add("social", socials);
            data.add("socialMember", members);
            data.add("userInfo", userInfo);
            data.add("defaultMember", defaultMember);
            return data;
        });
        route("mainInfo/getHomePageInfo", req -> {
            int userId = req.user().get("id").getAsInt();
            int socialId = req.getInt("socialId");
            boolean member = false;
            for (JsonElement e : members(userId)) {
                member |= e.getAsJsonObject().get("socialId").getAsInt() == socialId;
            }
            if (socialId != 0 && !member) {
                return Reply.fail(113, "没有权限");
            }
            JsonObject data = new JsonObject();
            data.add("ads", of("homeAds", socialId, image));
            data.add("notices", of("homeNotices", socialId, null));
            data.add("commonSense", of("homeCommonSense", socialId, image));
            return data;
        });
        route("previousVersion/list", req -> {
            JsonArray rows = new JsonArray();
            JsonArray versions = table("appVersions");
            for (int i = versions.size() - 1; i >= 0; i--) {
                JsonObject version = versions.get(i).getAsJsonObject().deepCopy();
                if (version.get("platform").getAsString().equals(req.get("platform"))
                        && version.get("type").getAsString().equals(req.get("type"))) {
                    version.addProperty("downloadLink", apkUrl);
                    rows.add(version);
                }
            }
            int size = Math.max(1, req.getInt("pageSize"));
            int from = (Math.max(1, req.getInt("pageNo")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(rows.size(), from + size); i++) {
                page.add(rows.get(i));
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", rows.size());
            data.add("rows", page);
            return data;
        });
    }

    /** The user's certified memberships, in the order added. */
    private static JsonArray members(int userId) {
        JsonArray members = new JsonArray();
        for (JsonElement e : table("socialMembers")) {
            JsonObject member = e.getAsJsonObject();
            if (member.get("userId").getAsInt() == userId
                    && (!member.has("status") || "CERTIFIED".equals(member.get("status").getAsString()))) {
                members.add(member);
            }
        }
        return members;
    }

    /** The rows of a home table for one community (none for 0), with the served picture as image when given. */
    private static JsonArray of(String key, int socialId, String image) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : table(key)) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            if (row.get("socialId").getAsInt() == socialId) {
                if (image != null) {
                    row.addProperty("image", image);
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
