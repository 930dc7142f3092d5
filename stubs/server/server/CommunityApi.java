package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import server.StandInServer.Reply;
import server.StandInServer.Req;

import static server.StandInServer.find;
import static server.StandInServer.nextId;
import static server.StandInServer.route;
import static server.StandInServer.table;

/**
 * Stand-in endpoints of the community tab and "my posts": notices, forum posts with images, comments,
 * replies, collects and praises (each a toggle, counted from its table), votes with their dates and one
 * vote per user. Rows carry their author's name; the signed-in user of the token acts.
 */
final class CommunityApi {

    private CommunityApi() {
    }

    static void register() {
        route("notice/getAll", req -> {
            req.user();
            return rows("communityNotices", o -> o.get("socialId").getAsInt() == req.getInt("socialId"));
        });
        route("forum/getAll", req -> {
            int me = id(req.user());
            List<JsonObject> forums = rows("forums", o -> o.get("socialId").getAsInt() == req.getInt("socialId"));
            Collections.reverse(forums);
            int size = Math.max(1, req.getInt("pageSize"));
            JsonArray page = new JsonArray();
            for (int i = (req.getInt("pageNo") - 1) * size; i >= 0 && i < forums.size() && page.size() < size; i++) {
                page.add(forum(forums.get(i), me));
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalPage", (forums.size() + size - 1) / size);
            data.add("forums", page);
            return data;
        });
        route("forum/add", req -> {
            JsonObject user = req.user();
            if (empty(req.get("description")) && req.files.isEmpty()) {
                return Reply.fail(103, "参数异常");
            }
            JsonObject forum = authored(user, "forums");
            forum.addProperty("socialId", req.getInt("socialId"));
            forum.addProperty("description", req.get("description"));
            JsonArray images = new JsonArray();
            for (byte[] file : req.files) {
                images.add(StandInServer.saveFile(file));
            }
            forum.add("images", images);
            return null;
        });
        route("forum/viewDetail", req -> {
            int me = id(req.user());
            JsonObject forum = find("forums", "id", req.getInt("forumId"));
            if (forum == null) {
                return Reply.fail(108, "结果不存在");
            }
            JsonObject data = forum(forum, me);
            JsonArray comments = new JsonArray();
            for (JsonObject c : rows("forumComments", o -> id(o, "forumId") == id(forum))) {
                JsonObject comment = person(c);
                comment.addProperty("commentId", id(c));
                comment.add("comment", c.get("comment"));
                comment.addProperty("snapCount", String.valueOf(count("commentSnaps", "commentId", id(c))));
                comment.addProperty("snapFlag", has("commentSnaps", "commentId", id(c), me));
                JsonArray replys = new JsonArray();
                for (JsonObject r : rows("forumReplies", o -> id(o, "commentId") == id(c))) {
                    JsonObject reply = new JsonObject();
                    reply.addProperty("replyId", id(r));
                    reply.add("userId", r.get("userId"));
                    reply.add("userName", r.get("userName"));
                    reply.add("content", r.get("content"));
                    JsonObject father = find("forumReplies", "id", r.get("fatherReplyId").getAsInt());
                    reply.add("fatherUserInfoName", father == null ? JsonNull.INSTANCE : father.get("userName"));
                    replys.add(reply);
                }
                comment.add("replys", replys);
                comments.add(comment);
            }
            data.add("comments", comments);
            return data;
        });
        route("collect/collect", req -> toggle(req, "forumCollects", "forumId", "forums"));
        route("snap/snap", req -> toggle(req, "forumSnaps", "forumId", "forums"));
        route("comment/snap", req -> toggle(req, "commentSnaps", "commentId", "forumComments"));
        route("comment/addComment", req -> {
            JsonObject user = req.user();
            if (find("forums", "id", req.getInt("forumId")) == null) {
                return Reply.fail(108, "结果不存在");
            }
            if (empty(req.get("comment"))) {
                return Reply.fail(103, "参数异常");
            }
            JsonObject comment = authored(user, "forumComments");
            comment.addProperty("forumId", req.getInt("forumId"));
            comment.addProperty("comment", req.get("comment"));
            return null;
        });
        route("reply/addReply", req -> {
            JsonObject user = req.user();
            JsonObject comment = find("forumComments", "id", req.getInt("commentId"));
            JsonObject father = req.getInt("fatherReplyId") == 0 ? null : find("forumReplies", "id", req.getInt("fatherReplyId"));
            JsonObject target = req.getInt("fatherReplyId") == 0 ? comment : father;
            if (comment == null || target == null || empty(req.get("content"))) {
                return Reply.fail(103, "参数异常");
            }
            if (id(target, "userId") == id(user)) {
                return Reply.fail(107, "不能自己回复自己");
            }
            JsonObject reply = authored(user, "forumReplies");
            reply.addProperty("forumId", comment.get("forumId").getAsInt());
            reply.addProperty("commentId", id(comment));
            reply.addProperty("fatherReplyId", father == null ? 0 : id(father));
            reply.addProperty("content", req.get("content"));
            return null;
        });
        route("forum/getMyForumList", req -> {
            int me = id(req.user());
            JsonArray list = new JsonArray();
            for (JsonObject f : newestFirst(rows("forums", o -> id(o, "userId") == me))) {
                JsonObject row = counts(f, me);
                row.add("dateCreated", f.get("dateCreated"));
                row.add("description", f.get("description"));
                row.add("images", f.get("images"));
                list.add(row);
            }
            return list;
        });
        route("collect/getMyCollectList", req -> {
            int me = id(req.user());
            JsonArray list = new JsonArray();
            for (JsonObject c : newestFirst(rows("forumCollects", o -> id(o, "userId") == me))) {
                JsonObject f = find("forums", "id", c.get("forumId").getAsInt());
                JsonObject row = counts(f, me);
                row.add("dateCreated", f.get("dateCreated"));
                row.add("description", f.get("description"));
                row.add("images", firstImage(f));
                list.add(row);
            }
            return list;
        });
        route("snap/getMySnapList", req -> {
            int me = id(req.user());
            List<JsonObject> praises = rows("forumSnaps", o -> id(o, "userId") != me
                    && id(find("forums", "id", o.get("forumId").getAsInt()), "userId") == me);
            praises.addAll(rows("commentSnaps", o -> id(o, "userId") != me
                    && id(find("forumComments", "id", o.get("commentId").getAsInt()), "userId") == me));
            JsonArray list = new JsonArray();
            for (JsonObject s : newestFirst(praises)) {
                JsonObject comment = s.has("commentId") ? find("forumComments", "id", s.get("commentId").getAsInt()) : null;
                JsonObject f = find("forums", "id", (comment == null ? s : comment).get("forumId").getAsInt());
                JsonObject row = mine(f, me, s);
                row.add("commentDescription", comment == null ? JsonNull.INSTANCE : comment.get("comment"));
                row.add("description", f.get("description"));
                list.add(row);
            }
            return list;
        });
        route("comment/getMyCommentList", req -> {
            int me = id(req.user());
            List<JsonObject> got = rows("forumComments", o -> id(o, "userId") != me
                    && id(find("forums", "id", o.get("forumId").getAsInt()), "userId") == me);
            got.addAll(rows("forumReplies", o -> id(o, "userId") != me && id(o.get("fatherReplyId").getAsInt() == 0
                    ? find("forumComments", "id", o.get("commentId").getAsInt())
                    : find("forumReplies", "id", o.get("fatherReplyId").getAsInt()), "userId") == me));
            JsonArray list = new JsonArray();
            for (JsonObject c : newestFirst(got)) {
                boolean isReply = c.has("content");
                JsonObject comment = isReply ? find("forumComments", "id", c.get("commentId").getAsInt()) : c;
                JsonObject father = isReply ? find("forumReplies", "id", c.get("fatherReplyId").getAsInt()) : null;
                JsonObject row = mine(find("forums", "id", c.get("forumId").getAsInt()), me, c);
                row.add("commentDescription", comment.get("comment"));
                row.add("reply", isReply ? c.get("content") : JsonNull.INSTANCE);
                row.add("fatherReplyDescription", father == null ? JsonNull.INSTANCE : father.get("content"));
                row.add("forumDescription", find("forums", "id", c.get("forumId").getAsInt()).get("description"));
                list.add(row);
            }
            return list;
        });
        route("vote/getAllVotes", req -> {
            req.user();
            List<JsonObject> votes = rows("votes", o -> o.get("socialId").getAsInt() == req.getInt("socialId"));
            Collections.reverse(votes);
            int size = Math.max(1, req.getInt("pageSize"));
            JsonArray page = new JsonArray();
            for (int i = (req.getInt("pageNo") - 1) * size; i >= 0 && i < votes.size() && page.size() < size; i++) {
                JsonObject v = votes.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("id", id(v));
                row.add("title", v.get("title"));
                row.add("content", v.get("content"));
                row.addProperty("status", status(v));
                row.add("deadline", v.get("endTime"));
                row.add("image", v.get("image"));
                page.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalPage", (votes.size() + size - 1) / size);
            data.add("votes", page);
            return data;
        });
        route("vote/viewDetail", req -> {
            int me = id(req.user());
            JsonObject vote = find("votes", "id", req.getInt("voteId"));
            if (vote == null) {
                return Reply.status(400, 2, "该投票已不存在");
            }
            JsonObject data = vote.deepCopy();
            data.remove("socialId");
            data.addProperty("status", status(vote));
            data.addProperty("signUpNum", count("voteRecords", "voteId", id(vote)));
            JsonObject record = record(vote, me);
            data.add("voteUser", record == null ? JsonNull.INSTANCE : record);
            JsonArray items = new JsonArray();
            for (JsonElement e : vote.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                int votes = count("voteRecords", "selectItem", id(item));
                int rank = 1;
                for (JsonElement other : vote.getAsJsonArray("items")) {
                    rank += count("voteRecords", "selectItem", id(other.getAsJsonObject())) > votes ? 1 : 0;
                }
                item.addProperty("voteId", id(vote));
                item.addProperty("count", votes);
                item.addProperty("sortNum", rank);
                items.add(item);
            }
            data.add("items", items);
            return data;
        });
        route("vote/vote", req -> {
            JsonObject user = req.user();
            JsonObject vote = find("votes", "id", req.getInt("voteId"));
            if (vote == null) {
                return Reply.status(400, 2, "该投票已不存在");
            }
            String status = status(vote);
            if (!"进行中".equals(status)) {
                return "未开始".equals(status) ? Reply.status(400, 4, "投票未开始") : Reply.status(400, 5, "投票已结束");
            }
            if (record(vote, id(user)) != null) {
                return Reply.status(400, 3, "已经投过票");
            }
            boolean item = false;
            for (JsonElement e : vote.getAsJsonArray("items")) {
                item |= id(e.getAsJsonObject()) == req.getInt("selectItem");
            }
            if (!item) {
                return Reply.status(400, 103, "参数异常");
            }
            JsonObject record = new JsonObject();
            record.addProperty("voteId", id(vote));
            record.addProperty("userId", id(user));
            record.addProperty("selectItem", req.get("selectItem"));
            table("voteRecords").add(record);
            return null;
        });
    }

    private static List<JsonObject> rows(String key, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(key)) {
            if (test.test(e.getAsJsonObject())) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** Newest dateCreated first. */
    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort((a, b) -> b.get("dateCreated").getAsString().compareTo(a.get("dateCreated").getAsString()));
        return rows;
    }

    private static int id(JsonObject o) {
        return id(o, "id");
    }

    private static int id(JsonObject o, String field) {
        return o == null ? 0 : o.get(field).getAsInt();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int count(String key, String field, int value) {
        return rows(key, o -> id(o, field) == value).size();
    }

    private static boolean has(String key, String field, int value, int userId) {
        return !rows(key, o -> id(o, field) == value && id(o, "userId") == userId).isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A new row of key written now by user, with the name and picture it shows under. */
    private static JsonObject authored(JsonObject user, String key) {
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId(key));
        row.addProperty("userId", id(user));
        row.add("userName", user.get("nickName"));
        row.add("portrait", user.get("portrait"));
        row.add("sex", user.get("sex"));
        row.addProperty("dateCreated", now());
        table(key).add(row);
        return row;
    }

    /** Adds or removes the user's mark (collect, praise) on the row of target whose id is sent as field. */
    private static Object toggle(Req req, String key, String field, String target) {
        JsonObject user = req.user();
        if (find(target, "id", req.getInt(field)) == null) {
            return Reply.fail(108, "结果不存在");
        }
        List<JsonObject> marks = rows(key, o -> id(o, field) == req.getInt(field) && id(o, "userId") == id(user));
        if (marks.isEmpty()) {
            JsonObject mark = authored(user, key);
            mark.addProperty(field, req.getInt(field));
        } else {
            table(key).remove(marks.get(0));
        }
        return null;
    }

    private static JsonObject person(JsonObject row) {
        JsonObject out = new JsonObject();
        out.add("userName", row.get("userName"));
        out.add("portrait", row.get("portrait"));
        out.add("sex", row.get("sex"));
        out.add("dateCreated", row.get("dateCreated"));
        return out;
    }

    /** forumId with the counts and the asking user's flags. */
    private static JsonObject counts(JsonObject forum, int me) {
        JsonObject out = new JsonObject();
        out.addProperty("forumId", id(forum));
        out.addProperty("collectNumber", count("forumCollects", "forumId", id(forum)));
        out.addProperty("collectFlag", has("forumCollects", "forumId", id(forum), me));
        out.addProperty("commentNumber", count("forumComments", "forumId", id(forum)));
        out.addProperty("snapNumber", count("forumSnaps", "forumId", id(forum)));
        out.addProperty("snapFlag", has("forumSnaps", "forumId", id(forum), me));
        return out;
    }

    private static JsonObject forum(JsonObject forum, int me) {
        JsonObject out = person(forum);
        for (Map.Entry<String, JsonElement> e : counts(forum, me).entrySet()) {
            out.add(e.getKey(), e.getValue());
        }
        out.add("description", forum.get("description"));
        out.add("images", forum.get("images"));
        return out;
    }

    private static JsonElement firstImage(JsonObject forum) {
        JsonArray images = forum.getAsJsonArray("images");
        return images.size() == 0 ? JsonNull.INSTANCE : images.get(0);
    }

    /** A row of "praised me" / "answered me": who, when, and the post it is on. */
    private static JsonObject mine(JsonObject forum, int me, JsonObject by) {
        JsonObject row = counts(forum, me);
        row.add("username", by.get("userName"));
        row.add("dateCreated", by.get("dateCreated"));
        row.add("forumDateCreated", forum.get("dateCreated"));
        row.add("images", firstImage(forum));
        return row;
    }

    /** 未开始 / 进行中 / 已结束 by today's date against beginTime and endTime (yyyy-MM-dd). */
    private static String status(JsonObject vote) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return today.compareTo(vote.get("beginTime").getAsString()) < 0 ? "未开始"
                : today.compareTo(vote.get("endTime").getAsString()) > 0 ? "已结束" : "进行中";
    }

    /** The user's vote on vote as {selectItem}, or null. */
    private static JsonObject record(JsonObject vote, int userId) {
        for (JsonObject r : rows("voteRecords", o -> id(o, "voteId") == id(vote) && id(o, "userId") == userId)) {
            JsonObject out = new JsonObject();
            out.add("selectItem", r.get("selectItem"));
            return out;
        }
        return null;
    }
}
