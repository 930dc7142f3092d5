package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import server.StandInServer.Reply;
import server.StandInServer.Req;

import static server.StandInServer.find;
import static server.StandInServer.route;
import static server.StandInServer.table;

/**
 * Stand-in endpoints of the car jobs. One store, vehicles, holds a user's own cars (type OWNER: lockedStatus, inLot =
 * standing in the community's parking lot, which a lock needs; its parking card is the last one bought for it, a row of
 * parkingCards, see PayApi) and visitor cars (type GUEST: invitedDate, local midnight of the invited day; the booking
 * is valid, flag, until that day is past).
 * A plate is a province character and 6 or 7 letters or digits; another plate is unknown to the lot (code 3).
 */
final class CarApi {

    private static final String PLATE = "[京津渝沪冀晋辽吉黑苏浙皖闽赣鲁豫鄂湘粤琼川贵云陕甘青蒙桂宁新藏使领警学港澳][A-Z0-9]{6,7}";

    private CarApi() {
    }

    static void register() {
        route("vehicle/getList", req -> {
            req.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : table("vehicles")) {
                JsonObject car = e.getAsJsonObject();
                if (car.get("userId").getAsString().equals(req.get("userId"))
                        && car.get("socialId").getAsString().equals(req.get("socialId"))
                        && car.get("type").getAsString().equals(req.get("type"))) {
                    list.add(shown(car));
                }
            }
            return list;
        });
        route("vehicle/insert", req -> {
            req.user();
            String number = req.get("number");
            String type = req.get("type");
            long invitedDate = Long.parseLong(req.get("invitedDate"));
            if (empty(req.get("name")) || empty(number) || !("OWNER".equals(type) || "GUEST".equals(type))
                    || "GUEST".equals(type) && invitedDate < today()) {
                return Reply.fail(103, "参数异常");
            }
            if (!number.matches(PLATE)) {
                return Reply.fail(3, "查无该车辆");
            }
            for (JsonElement e : table("vehicles")) {
                JsonObject car = e.getAsJsonObject();
                if (car.get("number").getAsString().equalsIgnoreCase(number)
                        && car.get("socialId").getAsString().equals(req.get("socialId"))) {
                    return Reply.fail(5, "车辆已存在");
                }
            }
            JsonObject car = new JsonObject();
            car.addProperty("id", StandInServer.nextId("vehicles"));
            car.addProperty("userId", req.getInt("userId"));
            car.addProperty("socialId", req.getInt("socialId"));
            car.addProperty("socialMemberId", req.getInt("socialMemberId"));
            car.addProperty("type", type);
            car.addProperty("name", req.get("name"));
            car.addProperty("number", number);
            car.addProperty("dateCreated", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            car.addProperty("invitedDate", "OWNER".equals(type) ? 0 : invitedDate);
            car.addProperty("lockedStatus", "UNLOCKED");
            car.addProperty("inLot", false);
            table("vehicles").add(car);
            return Reply.ok(null);
        });
        route("vehicle/remove", req -> {
            JsonObject car = own(req, req.get("vehicleId"));
            if (car == null) {
                return Reply.fail(108, "结果不存在");
            }
            table("vehicles").remove(car);
            return Reply.ok(null);
        });
        route("vehicle/updateLockedStatusOrInvitedDate", req -> {
            JsonObject car = own(req, req.get("vehicleId"));
            long invitedDate = Long.parseLong(req.get("invitedDate"));
            if (car == null) {
                return Reply.fail(108, "结果不存在");
            }
            if (invitedDate == 0) {
                if (!car.has("inLot") || !car.get("inLot").getAsBoolean()) {
                    return Reply.fail(107, "车辆不在停车场内");
                }
                car.addProperty("lockedStatus", "UNLOCKED".equals(car.get("lockedStatus").getAsString()) ? "LOCKED" : "UNLOCKED");
            } else {
                if (invitedDate < today()) {
                    return Reply.fail(103, "参数异常");
                }
                car.addProperty("invitedDate", invitedDate);
            }
            return Reply.ok(null);
        });
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** The caller's vehicle of that id, else null (a 401 without a known token). */
    private static JsonObject own(Req req, String id) {
        JsonObject user = req.user();
        JsonObject car = find("vehicles", "id", id);
        return car != null && car.get("userId").getAsInt() == user.get("id").getAsInt() ? car : null;
    }

    /** Local midnight of today, in millis. */
    private static long today() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** A vehicle as the lists read it: an own car with its card and the card's days, a visitor car with flag and its
     *  community's name. */
    private static JsonObject shown(JsonObject car) {
        JsonObject shown = car.deepCopy();
        if ("GUEST".equals(car.get("type").getAsString())) {
            shown.addProperty("flag", car.get("invitedDate").getAsLong() >= today());
            shown.add("socialName", find("socials", "id", car.get("socialId")).get("name"));
            return shown;
        }
        JsonObject card = null;
        for (JsonElement e : table("parkingCards")) {
            if (e.getAsJsonObject().get("vehicleId").equals(car.get("id"))) {
                card = e.getAsJsonObject();
            }
        }
        shown.add("parkingCard", card);
        shown.addProperty("remainIndate", card == null ? 0 : card.get("remainIndate").getAsInt());
        return shown;
    }
}
