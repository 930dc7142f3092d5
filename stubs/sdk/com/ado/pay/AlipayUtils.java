/** Stand-in for the in-house Alipay wrapper (not served here): a payment answers unpaid unless a test called
 *  AlipayUtils.setPaySucceeds(true); then it succeeds with {"response":{"out_trade_no":...}} taken from the order string,
 *  and that trade counts as paid when the server stand-in asks Alipay about it (isPaid). */
package com.ado.pay;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlipayUtils {
    private static final Pattern TRADE_NO = Pattern.compile("out_trade_no\"?\\s*[:=]\\s*\"?([^\"&,}\\s]+)");
    private static volatile boolean paySucceeds;
    private static final Set<String> PAID_TRADES = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    /** Test control: whether the payer completes the next payments. */
    public static void setPaySucceeds(boolean succeeds) {
        paySucceeds = succeeds;
    }

    /** Alipay's side of a trade, as the merchant's server asks it: whether the payer paid outTradeNo here. */
    public static boolean isPaid(String outTradeNo) {
        return PAID_TRADES.contains(outTradeNo);
    }

    public interface OnAlipayResult {
        void onResult(String resultInfo, boolean paySuccess);
    }

    public static void pay(Activity activity, String orderInfo, final OnAlipayResult listener) {
        final boolean paid = paySucceeds;
        String result = "{}";
        if (paid) {
            Matcher m = TRADE_NO.matcher(Uri.decode(orderInfo));
            String tradeNo = m.find() ? m.group(1) : null;
            if (tradeNo != null) {
                PAID_TRADES.add(tradeNo);
            }
            JsonObject response = new JsonObject();
            response.addProperty("out_trade_no", tradeNo);
            JsonObject root = new JsonObject();
            root.add("response", response);
            result = root.toString();
        }
        final String resultInfo = result;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(resultInfo, paid);
            }
        });
    }
}
