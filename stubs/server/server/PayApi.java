package server;

import com.ado.pay.AlipayUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import server.StandInServer.Reply;
import server.StandInServer.Req;

import static server.StandInServer.find;
import static server.StandInServer.nextId;
import static server.StandInServer.route;
import static server.StandInServer.table;

/**
 * Stand-in endpoints of payments: a community's parking-card options, buying a card for a car,
 * Alipay / WeChat Pay orders for a card or a house's property fee, the order checks, the recharge
 * records, the houses' property-fee states. Nothing is really signed: an order string only carries
 * the trade number and the amount the server computed (from the card option, or from the fee and the
 * dates). A check asks the payment provider: an order is paid only when its payer paid it through the
 * Alipay stand-in, or, for a WeChat Pay order, when a test said that payers pay in WeChat
 * (setWeChatPaySucceeds; the WeChat app can't be had here). A paid order is then
 * marked paid once, crediting the card's days or the house's paid-up-to date; an unpaid one is
 * answered 107 and changes nothing.
 */
public final class PayApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String PARKING_CARD = "PARKING_CARD";
    private static final String PROPERTY_FEE = "PROPERTY_MANAGEMENT_FEE";
    /** Numbers trades for the whole run, so that no trade of an earlier test's data comes again. */
    private static final AtomicInteger TRADES = new AtomicInteger();
    /** WeChat Pay's side: whether the payers pay their WeChat Pay orders; only a test sets it. */
    private static volatile boolean weChatPaySucceeds;

    private PayApi() {
    }

    /** Test control: whether the payers pay their WeChat Pay orders in WeChat. */
    public static void setWeChatPaySucceeds(boolean succeeds) {
        weChatPaySucceeds = succeeds;
    }

    static void register() {
        route("goods/listParkCard", req -> {
            req.user();
            JsonArray options = new JsonArray();
            for (JsonElement e : table("parkCardGoods")) {
                if (e.getAsJsonObject().get("socialId").getAsString().equals(req.get("socialId"))) {
                    options.add(e);
                }
            }
            return options;
        });
        route("parkingCard/buy", req -> {
            JsonObject user = req.user();
            JsonObject social = find("socials", "id", req.get("socialId"));
            if (social == null || !social.has("parkingLot") || social.get("parkingLot").isJsonNull()) {
                return Reply.fail(113, "没有权限");
            }
            if (goods(req) == null) {
                return Reply.fail(103, "参数异常");
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", nextId("parkingCards"));
            card.addProperty("vehicleId", req.getInt("vehicleId"));
            card.addProperty("socialId", req.getInt("socialId"));
            card.add("userId", user.get("id"));
            card.addProperty("status", "NOT_ACTIVE");
            card.addProperty("remainIndate", 0);
            table("parkingCards").add(card);
            JsonObject data = new JsonObject();
            data.add("id", card.get("id"));
            return data;
        });
        route("hmfPay/alipayRequest", req -> parkOrder(req, "AliPay"));
        route("hmfPay/wxPayRequest", req -> parkOrder(req, "WXPay"));
        route("hmfPay/checkParkingCard", req -> {
            JsonObject order = order(req, PARKING_CARD);
            if (order == null) {
                return Reply.fail(108, "结果不存在");
            }
            if (!paidByPayer(order)) {
                return Reply.fail(107, "订单未支付");
            }
            JsonObject card = find("parkingCards", "id", order.get("cardId").getAsInt());
            if (markPaid(order, PARKING_CARD)) {
                card.addProperty("status", "ACTIVE");
                card.addProperty("remainIndate", card.get("remainIndate").getAsInt() + order.get("indate").getAsInt());
            }
            JsonObject vecicle = new JsonObject();
            vecicle.add("id", card.get("vehicleId"));
            vecicle.add("remainIndate", card.get("remainIndate"));
            vecicle.add("parkingCard", card);
            JsonObject data = new JsonObject();
            data.add("vecicle", vecicle);
            return data;
        });
        route("hmfPay/getRechargeLog", req -> {
            JsonObject user = req.user();
            List<JsonObject> logs = new ArrayList<>();
            for (JsonElement e : table("rechargeLogs")) {
                JsonObject log = e.getAsJsonObject();
                if (log.get("userId").equals(user.get("id")) && log.get("socialId").getAsString().equals(req.get("socialId"))
                        && log.get("type").getAsString().equals(req.get("type"))) {
                    JsonObject row = log.deepCopy();
                    String date = log.get("dateCreated").getAsString();
                    row.addProperty("groupTitle", date.substring(0, 4) + "年" + date.substring(5, 7) + "月");
                    logs.add(row);
                }
            }
            logs.sort(Comparator.comparing((JsonObject o) -> o.get("dateCreated").getAsString()).reversed());
            return logs;
        });
        route("socialMember/listPropertyManageFeeInfo", req -> {
            JsonObject user = req.user();
            JsonArray houses = new JsonArray();
            for (JsonElement e : table("propertyFees")) {
                JsonObject fee = e.getAsJsonObject();
                if (fee.get("userId").equals(user.get("id")) && fee.get("socialId").getAsString().equals(req.get("socialId"))) {
                    houses.add(feeState(fee));
                }
            }
            JsonObject notice = find("feeNotices", "socialId", req.get("socialId"));
            JsonObject socialDetail = new JsonObject();
            socialDetail.add("feeInfoNotice", notice == null ? null : notice.get("feeInfoNotice"));
            JsonObject data = new JsonObject();
            data.add("socialDetail", socialDetail);
            data.add("propertyManageFeeInfo", houses);
            return data;
        });
        route("hmfPay/alipayForPropertyManageFeeRequest", req -> feeOrder(req, "AliPay"));
        route("hmfPay/wxPayForPropertyManageFeeRequest", req -> feeOrder(req, "WXPay"));
        route("hmfPay/checkPropertyManageFee", req -> {
            JsonObject order = order(req, PROPERTY_FEE);
            if (order == null) {
                return Reply.fail(108, "结果不存在");
            }
            if (!paidByPayer(order)) {
                return Reply.fail(107, "订单未支付");
            }
            JsonObject fee = find("propertyFees", "id", order.get("feeId").getAsInt());
            if (markPaid(order, PROPERTY_FEE)) {
                fee.addProperty("propertyManageFeeDate", order.get("dateValue").getAsString() + " 00:00:00");
            }
            return feeState(fee);
        });
    }

    /** The card option named by goodsId, if it is one of the community's (socialId). */
    private static JsonObject goods(Req req) {
        JsonObject goods = find("parkCardGoods", "id", req.get("goodsId"));
        return goods != null && goods.get("socialId").getAsString().equals(req.get("socialId")) ? goods : null;
    }

    /** An order for a parking card's days: amount and days from the card option, not from the app. */
    private static Object parkOrder(Req req, String payType) throws Exception {
        JsonObject user = req.user();
        if (find("payMerchants", "socialId", req.get("socialId")) == null) {
            return Reply.fail(4, "该小区暂未设置收款商户");
        }
        JsonObject goods = goods(req);
        JsonObject card = find("parkingCards", "id", req.get("typeId"));
        if (goods == null || card == null || !PARKING_CARD.equals(req.get("type"))) {
            return Reply.fail(103, "参数异常");
        }
        JsonObject order = newOrder(user, payType, PARKING_CARD, goods.get("unitPrice").getAsString(), req.get("subject"));
        order.addProperty("socialId", req.getInt("socialId"));
        order.add("cardId", card.get("id"));
        order.add("indate", goods.get("indate"));
        order.addProperty("goodsName", goods.get("name").getAsString());
        return orderString(order);
    }

    /** An order for a house's fee up to dateValue: the unpaid days times unitPrice times area. */
    private static Object feeOrder(Req req, String payType) throws Exception {
        JsonObject user = req.user();
        JsonObject fee = find("propertyFees", "id", req.get("socialMemberId"));
        if (fee == null || !fee.get("userId").equals(user.get("id"))) {
            return Reply.fail(108, "结果不存在");
        }
        if (find("payMerchants", "socialId", fee.get("socialId").getAsInt()) == null) {
            return Reply.fail(103, "该小区暂未设置收款商户");
        }
        LocalDate until = LocalDate.parse(String.valueOf(req.get("dateValue")));
        long days = ChronoUnit.DAYS.between(paidUntil(fee), until);
        if (!feeState(fee).get("allowPay").getAsBoolean() || days <= 0) {
            return Reply.fail(107, "业务异常");
        }
        BigDecimal amount = BigDecimal.valueOf(fee.get("unitPrice").getAsDouble())
                .multiply(BigDecimal.valueOf(fee.get("area").getAsDouble())).multiply(BigDecimal.valueOf(days))
                .setScale(2, RoundingMode.HALF_UP);
        JsonObject order = newOrder(user, payType, PROPERTY_FEE, amount.toPlainString(), req.get("subject"));
        order.add("socialId", fee.get("socialId"));
        order.add("feeId", fee.get("id"));
        order.addProperty("dateValue", until.toString());
        order.addProperty("indate", days);
        order.add("socialMemberLocal", fee.get("location"));
        return orderString(order);
    }

    private static JsonObject newOrder(JsonObject user, String payType, String type, String amount, String subject) {
        JsonObject order = new JsonObject();
        int id = nextId("payOrders");
        order.addProperty("id", id);
        order.addProperty("outTradeNo", "HMF" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", TRADES.incrementAndGet()));
        order.addProperty("payType", payType);
        order.addProperty("type", type);
        order.add("userId", user.get("id"));
        order.addProperty("totalAmount", amount);
        order.addProperty("subject", subject);
        order.addProperty("status", "WAIT_BUYER_PAY");
        table("payOrders").add(order);
        return order;
    }

    /** data: JSON text {"orderString": ...}, an Alipay order string or the WeChat Pay request. */
    private static String orderString(JsonObject order) throws Exception {
        String tradeNo = order.get("outTradeNo").getAsString();
        String orderString;
        if ("AliPay".equals(order.get("payType").getAsString())) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", tradeNo);
            biz.add("total_amount", order.get("totalAmount"));
            biz.add("subject", order.get("subject"));
            orderString = "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + URLEncoder.encode(biz.toString(), "UTF-8");
        } else {
            JsonObject wx = new JsonObject();
            wx.addProperty("out_trade_no", tradeNo);
            wx.addProperty("appid", "stand-in");
            wx.addProperty("partnerid", "stand-in");
            wx.addProperty("prepayid", "wx" + tradeNo);
            wx.addProperty("noncestr", Integer.toHexString(tradeNo.hashCode()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("sign", "stand-in");
            orderString = wx.toString();
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderString", orderString);
        return data.toString();
    }

    /** The order of outTradeNo for this type and payType; null when there is no such order. */
    private static JsonObject order(Req req, String type) {
        JsonObject order = find("payOrders", "outTradeNo", req.get("outTradeNo"));
        return order == null || !order.get("type").getAsString().equals(type)
                || !order.get("payType").getAsString().equals(req.get("payType")) ? null : order;
    }

    /** Whether the payer paid the order, as its provider tells: Alipay's stand-in knows the trades paid through it. */
    private static boolean paidByPayer(JsonObject order) {
        if ("WXPay".equals(order.get("payType").getAsString())) {
            return weChatPaySucceeds;
        }
        return "AliPay".equals(order.get("payType").getAsString()) && AlipayUtils.isPaid(order.get("outTradeNo").getAsString());
    }

    /** Marks the order paid and logs the recharge; false when it was paid before (nothing to credit). */
    private static boolean markPaid(JsonObject order, String type) {
        if ("TRADE_SUCCESS".equals(order.get("status").getAsString())) {
            return false;
        }
        order.addProperty("status", "TRADE_SUCCESS");
        JsonObject log = new JsonObject();
        log.addProperty("id", nextId("rechargeLogs"));
        log.add("userId", order.get("userId"));
        log.add("socialId", order.get("socialId"));
        log.addProperty("type", type);
        log.addProperty("dateCreated", LocalDateTime.now().format(TIME));
        log.add("totalAmount", order.get("totalAmount"));
        log.add("indate", order.get("indate"));
        log.add("socialMemberLocal", order.get("socialMemberLocal"));
        if (order.has("goodsName")) {
            JsonObject goods = new JsonObject();
            goods.add("name", order.get("goodsName"));
            log.add("goods", goods);
        }
        table("rechargeLogs").add(log);
        return true;
    }

    /** The day the fee is paid up to: the last paid date, else the day before the house was delivered. */
    private static LocalDate paidUntil(JsonObject fee) {
        JsonElement paid = fee.get("propertyManageFeeDate");
        return paid == null || paid.isJsonNull() ? day(fee.get("deliverDate")).minusDays(1) : day(paid);
    }

    private static LocalDate day(JsonElement time) {
        return LocalDate.parse(time.getAsString().substring(0, 10));
    }

    /** A house's fee row as the app reads it: payable once delivered, in arrears past the paid-up date. */
    private static JsonObject feeState(JsonObject fee) {
        JsonObject row = fee.deepCopy();
        LocalDate today = LocalDate.now();
        boolean delivered = !day(fee.get("deliverDate")).isAfter(today);
        long days = delivered ? Math.max(0, ChronoUnit.DAYS.between(paidUntil(fee), today)) : 0;
        row.addProperty("allowPay", delivered);
        row.addProperty("itemType", days > 0 ? 1 : 0);
        row.addProperty("days", days);
        row.addProperty("arrearage", BigDecimal.valueOf(fee.get("unitPrice").getAsDouble())
                .multiply(BigDecimal.valueOf(fee.get("area").getAsDouble())).multiply(BigDecimal.valueOf(days))
                .setScale(2, RoundingMode.HALF_UP).doubleValue());
        return row;
    }
}
