/** Stand-in for the in-house Alipay wrapper (not served here): a payment answers unpaid unless a test called
 *  AlipayUtils.setPaySucceeds(true); then it succeeds with {"response":{"out_trade_no":...}} taken from the order string. */
package com.ado.pay;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlipayUtils {
    private static final Pattern TRADE_NO = Pattern.compile("out_trade_no\"?\\s*[:=]\\s*\"?([^\"&,}\\s]+)");
    private static volatile boolean paySucceeds;

    /** Test control: whether the payer completes the next payments. */
    public static void setPaySucceeds(boolean succeeds) {
        paySucceeds = succeeds;
    }

    public interface OnAlipayResult {
        void onResult(String resultInfo, boolean paySuccess);
    }

    public static void pay(Activity activity, String orderInfo, final OnAlipayResult listener) {
        final boolean paid = paySucceeds;
        String result = "{}";
        if (paid) {
            Matcher m = TRADE_NO.matcher(Uri.decode(orderInfo));
            JsonObject response = new JsonObject();
            response.addProperty("out_trade_no", m.find() ? m.group(1) : null);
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
