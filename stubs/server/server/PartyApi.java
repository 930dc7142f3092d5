package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import server.StandInServer.Reply;
import server.StandInServer.Req;

import static server.StandInServer.find;
import static server.StandInServer.route;
import static server.StandInServer.table;

/**
 * Stand-in endpoints of the party-building jobs: the red-property home page, the tags, lists and details of news,
 * publicity and member activities (partyContents, newest first), sign up / cancel, and the "tell the party" posts
 * (partySays: own list, public feedback pool, add with photos, detail, delete own).
 */
final class PartyApi {

    private static final String NEWS = "PARTY_BUILDING_NEWS";
    private static final String SHOW = "INNER_PARTY_PUBLICITY";
    private static final String ACTIVITY = "PARTY_MEMBER_ACTIVITY";
    private static final String SAY = "TELL_THE_PARTY";

    /** The served picture of the seeded items that have one. */
    private static String picture;

    private PartyApi() {
    }

    static void register() throws java.io.IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        picture = StandInServer.saveFile(png.toByteArray());
        route("mainPartyInfo/getHomePageInfo", req -> home(req.getInt("socialId")));
        route("mainPartyInfo/getAllTags", req -> {
            JsonArray tags = new JsonArray();
            for (JsonElement tag : table("partyTags")) {
                if (is(tag.getAsJsonObject(), "socialId", req.get("socialId"))
                        && is(tag.getAsJsonObject(), "type", req.get("messageType"))) {
                    tags.add(pick(tag.getAsJsonObject(), "id", "name"));
                }
            }
            return tags;
        });
        route("partyBuildingNews/getAll", req -> list(req, NEWS, "pageResult"));
        route("innerPartyPublicity/getAll", req -> list(req, SHOW, "pageResult"));
        route("partyMemberActivity/getAll", req -> list(req, ACTIVITY, "partyMemberActivity"));
        route("partyBuildingNews/viewDetail", req -> article(req.get("id"), NEWS));
        route("innerPartyPublicity/viewDetail", req -> article(req.get("id"), SHOW));
        route("partyMemberActivity/viewDetail", req -> activity(req, 0));
        route("partyMemberActivity/signUp", req -> activity(req, 1));
        route("partyMemberActivity/cancelSignUp", req -> activity(req, -1));
        route("tellTheParty/getToSayList", req -> says(req, s -> is(s, "userId", req.get("userInfoId")),
                "location"));
        route("tellTheParty/getFeedBackPoolList", req -> says(req, s -> s.get("type").getAsInt() == 1, "name"));
        route("tellTheParty/saveToRecord", req -> {
            JsonObject user = req.user();
            if (empty(req.get("content"))) {
                return Reply.fail(103, "参数异常");
            }
            JsonObject member = find("socialMembers", "id", req.get("socialMemberId"));
            JsonObject say = new JsonObject();
            say.addProperty("id", StandInServer.nextId("partySays"));
            say.add("userId", user.get("id"));
            say.addProperty("socialId", req.getInt("socialId"));
            say.addProperty("type", req.getInt("type"));
            say.addProperty("content", req.get("content"));
            say.addProperty("status", "待解决");
            say.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            say.add("name", member.get("name"));
            say.add("location", member.get("location"));
            say.add("portrait", user.get("portrait"));
            JsonArray images = new JsonArray();
            for (byte[] file : req.files) {
                images.add(StandInServer.saveFile(file));
            }
            say.add("images", images);
            table("partySays").add(say);
            return Reply.ok(null);
        });
        route("tellTheParty/viewDetail", req -> {
            JsonObject say = find("partySays", "id", req.get("tellThePartyId"));
            if (say == null) {
                return Reply.fail(108, "结果不存在");
            }
            JsonObject data = new JsonObject();
            data.add("userPortrait", say.get("portrait"));
            data.add("userName", say.get("name"));
            data.add("userCreateTime", say.get("createTime"));
            data.add("userContent", say.get("content"));
            data.add("status", say.get("status"));
            data.add("location", say.get("location"));
            data.add("userImages", say.get("images"));
            if (say.has("reply")) {
                for (String key : new String[]{"name", "createTime", "content", "portrait", "images"}) {
                    data.add(key, say.getAsJsonObject("reply").get(key));
                }
            }
            return data;
        });
        route("tellTheParty/deleteSayToPartyDetail", req -> {
            JsonObject user = req.user();
            JsonObject say = find("partySays", "id", req.get("tellThePartyId"));
            if (say == null) {
                return Reply.fail(108, "结果不存在");
            }
            if (!say.get("userId").equals(user.get("id"))) {
                return Reply.fail(113, "没有权限");
            }
            table("partySays").remove(say);
            return Reply.ok(null);
        });
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean is(JsonObject o, String field, Object value) {
        return o.has(field) && o.get(field).getAsString().equals(String.valueOf(value));
    }

    /** The records of a table that match, newest (largest id) first. */
    private static List<JsonObject> rows(String key, Predicate<JsonObject> match) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(key)) {
            if (match.test(e.getAsJsonObject())) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        return rows;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            to.add(key, from.get(key));
        }
        return to;
    }

    private static List<JsonObject> contents(Object socialId, String type) {
        return rows("partyContents", c -> is(c, "socialId", socialId) && is(c, "type", type));
    }

    /** The fields of a list row or banner: dates as days, the tag's name, the picture's URL. */
    private static JsonObject row(JsonObject content, String... keys) {
        JsonObject row = pick(content, keys);
        row.addProperty("lastUpdated", content.get("createTime").getAsString().substring(0, 10));
        row.addProperty("image", content.get("image").getAsBoolean() ? picture : "");
        JsonObject tag = find("partyTags", "id", content.get("tagId"));
        row.addProperty("tag", tag == null ? "" : tag.get("name").getAsString());
        if (content.has("over")) {
            row.addProperty("status", content.get("over").getAsBoolean() ? "已结束" : "报名中");
        }
        return row;
    }

    /** One page of rows (pageNo 0 and 1 are the first). */
    private static JsonObject page(Req req, List<JsonObject> rows, String key, JsonObject page) {
        int size = Math.max(req.getInt("pageSize"), 1);
        int first = (Math.max(req.getInt("pageNo"), 1) - 1) * size;
        JsonArray shown = new JsonArray();
        for (int i = first; i < Math.min(first + size, rows.size()); i++) {
            shown.add(rows.get(i));
        }
        page.add("rows", shown);
        page.addProperty("totalPage", (rows.size() + size - 1) / size);
        if (key == null) {
            return page;
        }
        JsonObject data = new JsonObject();
        data.add(key, page);
        return data;
    }

    /** A page of news, publicity or activities of a tag ("" all; an id or a name) with up to imageMax banners. */
    private static JsonObject list(Req req, String type, String key) {
        String tagId = req.get("tagId");
        List<JsonObject> rows = new ArrayList<>();
        JsonArray images = new JsonArray();
        for (JsonObject content : contents(req.get("socialId"), type)) {
            JsonObject row = row(content, "id", "title");
            if (empty(tagId) || is(content, "tagId", tagId) || row.get("tag").getAsString().equals(tagId)) {
                rows.add(row);
                if (content.get("image").getAsBoolean() && images.size() < req.getInt("imageMax")) {
                    images.add(pick(row, "image", "title", "id"));
                }
            }
        }
        JsonObject data = page(req, rows, key, new JsonObject());
        data.add("images", images);
        return data;
    }

    /** The newest item of each kind, and the newest picture of news, publicity and activities. */
    private static Object home(int socialId) {
        JsonArray list = new JsonArray();
        JsonArray images = new JsonArray();
        String[][] kinds = {{NEWS, "党建新闻"}, {SHOW, "党务公示"}, {ACTIVITY, "党员活动"}};
        for (String[] kind : kinds) {
            List<JsonObject> contents = contents(socialId, kind[0]);
            if (contents.isEmpty()) {
                continue;
            }
            for (JsonObject content : contents) {
                if (content.get("image").getAsBoolean()) {
                    images.add(pick(homeRow(content), "image", "title", "url", "type", "id"));
                    break;
                }
            }
            JsonObject row = homeRow(contents.get(0));
            row.addProperty("content", contents.get(0).get("content").getAsString().replaceAll("<[^>]*>", ""));
            row.addProperty("tag", kind[1]);
            list.add(row);
        }
        List<JsonObject> says = rows("partySays", s -> is(s, "socialId", socialId) && s.get("type").getAsInt() == 1);
        if (!says.isEmpty()) {
            JsonObject say = says.get(0);
            JsonObject row = pick(say, "id", "content");
            row.addProperty("type", SAY);
            row.addProperty("url", "viewDetail?tellThePartyId=" + say.get("id"));
            row.addProperty("tag", "向党说句话");
            row.addProperty("title", "来自" + say.get("location").getAsString() + "住户");
            row.addProperty("lastUpdated", say.get("createTime").getAsString().substring(0, 10));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("homePageList", list);
        data.add("images", images);
        return data;
    }

    private static JsonObject homeRow(JsonObject content) {
        JsonObject row = row(content, "id", "title", "type");
        row.addProperty("url", "viewDetail?id=" + content.get("id"));
        return row;
    }

    /** A news or publicity detail; reading it counts a view. The next one is the next older of its list. */
    private static Object article(String id, String type) {
        JsonObject content = find("partyContents", "id", id);
        if (content == null || !is(content, "type", type)) {
            return Reply.fail(108, "结果不存在");
        }
        content.addProperty("browseNumber", content.get("browseNumber").getAsInt() + 1);
        JsonObject data = row(content, "title", "createTime", "browseNumber", "content");
        for (JsonObject older : contents(content.get("socialId"), type)) {
            if (older.get("id").getAsInt() < content.get("id").getAsInt()) {
                data.addProperty("nextTitle", older.get("title").getAsString());
                data.addProperty("nextId", older.get("id").getAsString());
                break;
            }
        }
        return data;
    }

    /** An activity's detail after the action: 1 signs the user up, -1 cancels, 0 only reads. */
    private static Object activity(Req req, int action) {
        JsonObject content = find("partyContents", "id", req.get("partyMemberActivityId"));
        if (content == null || !is(content, "type", ACTIVITY)) {
            return Reply.fail(108, "结果不存在");
        }
        JsonArray signUps = content.getAsJsonArray("signUps");
        JsonElement user = StandInServer.json(req.getInt("userId"));
        boolean joined = signUps.contains(user);
        if (action != 0 && content.get("over").getAsBoolean()) {
            return Reply.fail(107, "业务异常");
        }
        if (action == 1 && joined || action == -1 && !joined) {
            return Reply.fail(action == 1 ? 111 : 108, action == 1 ? "结果已存在" : "结果不存在");
        }
        if (action == 1) {
            signUps.add(user);
        } else if (action == -1) {
            signUps.remove(user);
        }
        JsonObject data = row(content, "title", "beginTime", "endTime", "address", "phoneNum", "content");
        data.add("messageTag", data.remove("tag"));
        data.addProperty("signUpNum", String.valueOf(signUps.size()));
        data.addProperty("buttonStatus", content.get("over").getAsBoolean() ? "HAS_OVER"
                : action == 1 || action == 0 && joined ? "CANCEL" : "JOIN");
        return data;
    }

    /** One page of posts of the community: own rows carry the poster's location, pool rows name and portrait. */
    private static Object says(Req req, Predicate<JsonObject> match, String who) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject say : rows("partySays", s -> is(s, "socialId", req.get("socialId")) && match.test(s))) {
            JsonObject row = pick(say, "id", "content", "status");
            row.addProperty("lastUpdated", say.get("createTime").getAsString());
            row.add("socialMember", pick(say, who));
            row.add("userInfo", pick(say, "portrait"));
            rows.add(row);
        }
        return page(req, rows, null, new JsonObject());
    }
}
