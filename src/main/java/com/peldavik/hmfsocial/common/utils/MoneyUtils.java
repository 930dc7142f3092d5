/*
 * Formats amounts to two decimals and multiplies values through BigDecimal, so the product avoids
 * binary floating-point error.
 */
package com.peldavik.hmfsocial.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MoneyUtils {

    /**
     * 保留两位小数
     */
    public static String keepTwoDecimal(double money) {
        // new BigDecimal(double) keeps the exact binary value, and DecimalFormat rounds half-even
        // by default. So 2.675, stored just under itself, gives "2.67", and 0.125 gives "0.12".
        BigDecimal bigDecimal = new BigDecimal(money);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(bigDecimal);
    }

    /**
     * 四舍五入保留两位小数
     */
    public static String keepTwoRoundHalfUp(double money) {
        // The double's shortest decimal form is rounded, so 2.675 gives "2.68".
        BigDecimal bigDecimal = BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(bigDecimal);
    }

    /**
     * 精确的浮点数乘法
     */
    public static double multiplay(double d1, double d2){
        // valueOf goes through the double's shortest decimal text, so 0.1 × 3 yields 0.3 rather
        // than 0.30000000000000004 before the result is turned back into a double.
        BigDecimal bigDecimal1 = BigDecimal.valueOf(d1);
        BigDecimal bigDecimal2 = BigDecimal.valueOf(d2);
        return bigDecimal1.multiply(bigDecimal2).doubleValue();
    }

    /**
     * 精确的浮点数乘法
     */
    public static double multiplay(String d1, String d2){
        // Text that is not a decimal number throws NumberFormatException.
        BigDecimal bigDecimal1 = new BigDecimal(d1);
        BigDecimal bigDecimal2 = new BigDecimal(d2);
        return bigDecimal1.multiply(bigDecimal2).doubleValue();
    }
}
