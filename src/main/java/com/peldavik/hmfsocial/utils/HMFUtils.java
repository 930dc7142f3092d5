/*
 * Static helpers shared across the app: countdowns and elapsed times measured against the current
 * clock, masking of phone and ID numbers, rendering a date in Chinese numerals, reading a system
 * property, JSON serialization, blank-string checks, choosing a storage directory, checking for
 * installed handlers, and a two-way mapping between Chinese role labels and role codes. No state
 * is kept and no call order is required; each method reads only its arguments plus, where used,
 * the system clock, the Context or the process environment. Date rendering chains
 * dateConvertChinese through replaceMonth, replaceDay and convertDays, all reusing replaceYear as
 * the single-digit lookup.
 */
package com.peldavik.hmfsocial.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.HttpException;

public class HMFUtils {

    /**
     * 计算倒计时
     */
    public static String getIntervalDays(long deadline) {
        // Integer division truncates toward zero, so a deadline 30 seconds past gives -30000 /
        // 60000 = 0 and still falls into the expired branch; anything under one full minute ahead
        // does too.
        long intervalMinutes = deadline - System.currentTimeMillis();
        //换算成分钟
        intervalMinutes /= 60000;
        String interval = "";
        //计算天，大于1天minute就大于1440分钟
        if (intervalMinutes >= 24 * 60) {
            //大于一天
            long days = intervalMinutes / (24 * 60);
            // Only the largest whole unit is shown: 3180 minutes ahead (2 days 5 hours) yields
            // "2天", and 90 minutes yields "1小时" from the next branch.
            interval = String.valueOf(days) + "天";
        } else if (intervalMinutes >= 60) {
            long hours = intervalMinutes / 60;
            interval = String.valueOf(hours) + "小时";
        } else if (intervalMinutes >= 1) {
            interval = String.valueOf(intervalMinutes) + "分钟";
        } else {
            interval = "已过期";
        }
        return interval;
    }

    /**
     * 计算时间
     */
    public static String getIntervalTime(long time) {
        // Elapsed minutes since time; a time in the future gives a negative value and lands in the
        // "1分钟内" branch.
        long intervalMinutes = System.currentTimeMillis() - time;
        //换算成分钟
        intervalMinutes /= 60000;
        String interval = "";
        if (intervalMinutes >= 24 * 60) {
            //大于一天
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            interval = formatter.format(new Date(time));
        } else if (intervalMinutes >= 60) {
            long hours = intervalMinutes / 60;
            interval = String.valueOf(hours) + "小时前";
        } else if (intervalMinutes >= 1) {
            interval = String.valueOf(intervalMinutes) + "分钟前";
        } else {
            interval = "1分钟内";
        }
        return interval;
    }

    /**
     * 格式化手机号码(中间4位用****替换)
     */
    public static String hidePhoneMid(String phoneStr) {
        // A null argument throws NullPointerException from the StringBuilder constructor.
        StringBuilder stringBuilder = new StringBuilder(phoneStr);
        if (stringBuilder.length() > 7) {
            // Replaces indices 3 to 6, so "13812345678" becomes "138****5678"; strings of 7
            // characters or fewer are returned unchanged.
            stringBuilder.replace(3, 7, "****");
        }
        return stringBuilder.toString();
    }

    /**
     * 格式化身份证号(中间10位用星号代替)
     */
    public static String hideIdCardMid(String idCardStr) {
        StringBuilder stringBuilder = new StringBuilder(idCardStr);
        if (stringBuilder.length() > 14) {
            // Replaces indices 4 to 13, so an 18-character number keeps its first four and last
            // four characters; strings of 14 or fewer characters are unchanged.
            stringBuilder.replace(4, 14, "**********");
        }
        return stringBuilder.toString();
    }

    /**
     * @return 2019-01-02 返回二零一九年一月二日
     */
    public static String dateConvertChinese(String date) {
        // Expects "yyyy-MM-dd" positions: year digits at 0 to 3, month at 5 to 6, day at 8 to 9;
        // shorter input throws StringIndexOutOfBoundsException.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < 4; i++) {
            // Each year digit is read separately, so "2019" becomes "二零一九" rather than a spoken
            // number.
            stringBuffer.append(replaceYear(String.valueOf(date.charAt(i))));
        }
        stringBuffer.append("年");
        stringBuffer.append(replaceMonth(date.substring(5, 7)));
        stringBuffer.append(replaceDay(date.substring(8, 10)));
        return stringBuffer.toString();
    }

    /**
     * Maps one digit character to its Chinese numeral; any other input, including multi-character
     * strings, yields "".
     */
    private static String replaceYear(String yearOrDay) {
        switch (yearOrDay) {
            case "1":
                yearOrDay = "一";
                break;
            case "2":
                yearOrDay = "二";
                break;
            case "3":
                yearOrDay = "三";
                break;
            case "4":
                yearOrDay = "四";
                break;
            case "5":
                yearOrDay = "五";
                break;
            case "6":
                yearOrDay = "六";
                break;
            case "7":
                yearOrDay = "七";
                break;
            case "8":
                yearOrDay = "八";
                break;
            case "9":
                yearOrDay = "九";
                break;
            case "0":
                yearOrDay = "零";
                break;
            default:
                yearOrDay = "";
                break;
        }
        return yearOrDay;
    }

    private static String replaceMonth(String month) {
        // A leading "0" means a single-digit month, e.g. "01" gives "一月"; of the two-digit values
        // only "10" and "11" are matched, and every other string falls to "十二月".
        if (String.valueOf(month.charAt(0)).equals("0")) {
            return replaceYear(String.valueOf(month.charAt(1))) + "月";
        } else if (month.equals("10")) {
            return "十月";
        } else if (month.equals("11")) {
            return "十一月";
        } else {
            return "十二月";
        }
    }

    private static String replaceDay(String dayStr) {
        StringBuffer stringBuffer = new StringBuffer();
        // Days 01 to 09 take the single-digit path, e.g. "02" gives "二日".
        if (String.valueOf(dayStr.charAt(0)).equals("0")) {
            stringBuffer.append(replaceYear(String.valueOf(dayStr.charAt(1)))).append("日");
        } else {
            // Two-digit days are built digit by digit with the position deciding the tens form:
            // "21" gives "二十" + "一", "14" gives "十" + "四", and "10" gives "十" + "" so "十日".
            for (int i = 0; i < dayStr.length(); i++) {
                stringBuffer.append(convertDays(String.valueOf(dayStr.charAt(i)), i));
            }
            stringBuffer.append("日");
        }
        return stringBuffer.toString();
    }

    private static String convertDays(String dayStr, int position) {
        switch (dayStr) {
            case "1":
                // Only 1, 2 and 3 can be a tens digit of a day, so only these cases check
                // position; 4 to 9 are always read as units.
                return position == 0 ? "十" : "一";
            case "2":
                return position == 0 ? "二十" : "二";
            case "3":
                return position == 0 ? "三十" : "三";
            case "4":
                return "四";
            case "5":
                return "五";
            case "6":
                return "六";
            case "7":
                return "七";
            case "8":
                return "八";
            case "9":
                return "九";
            case "0":
                // A units zero adds nothing, leaving just the tens word as in "二十日".
                return "";
            default:
                return "";
        }
    }

    /**
     * 获取系统properties属性
     */
    public static String getProp(String propName) {
        Process p;
        BufferedReader br = null;
        String line = null;
        try {
            // Runs the getprop shell command in a new process and reads only the first line of its
            // output.
            p = Runtime.getRuntime().exec("getprop " + propName);
            br = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // readLine returns null when the command prints nothing, so callers get null both for
            // a missing property and for an IOException.
            line = br.readLine();
            br.close();
        } catch (IOException e) {
            line = null;
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    public static String beanToJson(Object bean) throws HttpException {
        // A new Gson instance is built on every call, using default settings.
        return new Gson().toJson(bean);
    }

    /**
     * 如果str为空或"null",则返回"",否则原样返回
     *
     * @param str 需要判断的String
     * @return 不为null的字符串
     */
    public static String getText(String str) {
        // Also maps the literal text "null" to "", so a value that was stringified from null
        // displays as blank.
        return isEmpty(str) ? "" : str;
    }

    /**
     * 验证字符传是否为空
     *
     * @param input 输入字符串
     * @return true为空，否则为false
     */
    public static boolean isEmpty(CharSequence input) {
        // String.equals only matches String arguments, so other CharSequence types such as
        // StringBuilder are empty here only when null.
        return input == null
                || "".equals(input)
                || "null".equals(input);
    }

    /**
     * 获取文件存储路径，优先外部存储目录，如果为空用内部存储目录
     */
    public static String getFileRoot(Context context) {
        // External app-specific storage is used only when it is mounted and the Context returns a
        // directory for it; otherwise the internal files directory is the fallback.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // True when any installed activity can handle a VIEW intent for this custom scheme URI;
        // nothing is launched.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 判断list是否为空
     */
    public static boolean checkListNull(List list) {
        // Treats null and empty lists the same, so true means there is nothing to iterate.
        if (null == list || list.size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断用户是否安装微信客户端
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Scans every installed package's info and stops at the first exact match on the package
        // name.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * <li>转换业务角色</li>
     */
    public static String getRoleRelation(String role) {
        String roleString = "";
        // A null role throws NullPointerException from the String switch; unknown labels return
        // "".
        switch (role) {
            case "业主":
                roleString = "MASTER";
                break;
            case "丈夫":
                roleString = "HUSBAND";
                break;
            case "妻子":
                roleString = "WIFE";
                break;
            case "父母":
                roleString = "PARENT";
                break;
            case "子女":
                roleString = "CHILD";
                break;
            case "哥哥":
                // Elder and younger siblings are told apart only by the trailing 1 or 2 in the
                // code, and getRoleText relies on the same pairing.
                roleString = "BROTHER1";
                break;
            case "弟弟":
                roleString = "BROTHER2";
                break;
            case "姐姐":
                roleString = "SISTER1";
                break;
            case "妹妹":
                roleString = "SISTER2";
                break;
            case "租客":
                roleString = "GUEST";
                break;
            case "其他":
                roleString = "OTHER";
                break;
            default:
                break;
        }
        return roleString;
    }

    /**
     * Inverse of getRoleRelation; the two switches must list the same pairs for a label to survive
     * a round trip.
     */
    public static String getRoleText(String roleRelation) {
        String roleString = "";
        switch (roleRelation) {
            case "MASTER":
                roleString = "业主";
                break;
            case "HUSBAND":
                roleString = "丈夫";
                break;
            case "WIFE":
                roleString = "妻子";
                break;
            case "PARENT":
                roleString = "父母";
                break;
            case "CHILD":
                roleString = "子女";
                break;
            case "BROTHER1":
                roleString = "哥哥";
                break;
            case "BROTHER2":
                roleString = "弟弟";
                break;
            case "SISTER1":
                roleString = "姐姐";
                break;
            case "SISTER2":
                roleString = "妹妹";
                break;
            case "GUEST":
                roleString = "租客";
                break;
            case "OTHER":
                roleString = "其他";
                break;
            default:
                break;
        }
        return roleString;
    }

    /**
     * 判断是否为海康门禁.
     */
    public static boolean isHikDevices(String accessControlName) {
        // Constants are on the left of equals, so a null name returns false instead of throwing.
        return "HIKVISION".equals(accessControlName) ||
                "HIK_CLOUD".equals(accessControlName);
    }
}
