/*
 * Static helpers that convert between date strings and timestamps, shift the current time or a
 * given date by minutes, hours, days, weeks, months or years, and move times toward UTC+8. The
 * class has no fields, and its methods create their formatters and Calendars per call, so no state
 * is shared between calls. Unless a zone is named, parsing, shifting and formatting all use the
 * device's default time zone and locale. Text that does not match the given pattern surfaces to
 * the caller as ParseException.
 */
package com.peldavik.hmfsocial.common.utils;

import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    /**
     * 格式化时间
     *
     * @param time 时间
     * @param format 输出格式
     * @return 格式后的时间
     */
    public static String formatDate(String time, String sourceFormat, String format) throws ParseException {
        // Parsing uses sourceFormat with SimpleDateFormat, while output goes through
        // android.text.format.DateFormat. If the start of time does not match sourceFormat, a
        // ParseException is thrown.
        SimpleDateFormat sdf = new SimpleDateFormat(sourceFormat);
        Date d = sdf.parse(time);
        return DateFormat.format(format, d).toString();
    }

    /**
     * 格式化时间
     */
    public static String formatDate(Date date, String format) {
        return DateFormat.format(format, date).toString();
    }

    /**
     * 获取当前时间
     *
     * @return 返回格式“dd/MM/yyyy”
     */
    public static String getCurrentDate() {
        return DateFormat.format("dd/MM/yyyy", System.currentTimeMillis()).toString();
    }

    /**
     * 获取当前时间
     *
     * @param format 格式化样式
     * @return 返回自定义格式
     */
    public static String getCurrentDate(String format) {
        return DateFormat.format(format, System.currentTimeMillis()).toString();
    }

    public static String getCurrentDay(){
        return String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    public static String getCurrentMonth(){
        // Calendar.MONTH counts from 0, so the +1 turns January into "1" and December into "12".
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    public static String getCurrentYear(){
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * 获取指定日期是几月
     *
     * @param date 时间
     * @return 1-12月
     */
    public static int getMonth(String date) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        // getDateInstance() uses the default style and the device locale, so which text is
        // accepted depends on the locale. The +1 below maps Calendar's 0-based month to 1–12.
        calendar.setTime(java.text.DateFormat.getDateInstance().parse(date));
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 增加或者减少分钟之后的时间
     *
     * @param minutes 分钟
     */
    public static String getIntervalMinutes(int minutes, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // A negative minutes value moves backward. Calendar carries overflow into hours and days,
        // e.g. 23:50 plus 20 gives 00:10 on the next day.
        calendar.add(Calendar.MINUTE, minutes);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 增加或者减少小时之后的时间
     *
     * @param hours 小时
     */
    public static String getIntervalHours(int hours, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 增加或者减少一天后的时间
     *
     * @param format 输出格式
     */
    public static String getIntervalDate(int days, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, days);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 增加或者减少 前一个日期的一天后的时间
     * @param date 参考日期
     * @param days 天数
     * @param format 输出格式
     */
    public static String getIntervalDate(String date, int days, String format) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        // The same pattern both parses the reference date and formats the result, so date must be
        // written in format. Adding 3 days to the last day of a month carries into the next month.
        calendar.setTimeInMillis(new SimpleDateFormat(format).parse(date).getTime());
        calendar.add(Calendar.DATE, days);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 增加或者减少小时之后的时间
     */
    public static long getIntervalHours(int hours) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        // Returns epoch milliseconds instead of text; hours may be negative.
        return calendar.getTimeInMillis();
    }

    /**
     * 增加或者减少一段时间后的时间
     */
    public static long getIntervalTime(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, days);
        // Same shift as getIntervalDate(int, String), but returns epoch milliseconds.
        return calendar.getTimeInMillis();
    }

    /**
     * 增加或者减少一周后的日期
     *
     * @param weeks 周
     */
    public static String getIntervalWeek(int weeks) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Adding to WEEK_OF_MONTH shifts by whole seven-day weeks, crossing month ends where
        // needed.
        calendar.add(Calendar.WEEK_OF_MONTH, weeks);
        return new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
    }

    /**
     * 增加或者减少一月后的时间
     *
     * @param month 月
     */
    public static String getIntervalMonth(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.add keeps the day of month when the target month has it and otherwise pins it
        // to that month's last day, e.g. the 31st plus one month into a 30-day month gives the
        // 30th.
        calendar.add(Calendar.MONTH, month);
        return new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
    }

    /**
     * 增加或者减少年后的时间
     *
     * @param year 年
     */
    public static String getIntervalYear(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.YEAR, year);
        // The same pinning applies here: 29 February shifted into a non-leap year gives the 28th.
        return new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
    }

    /**
     * 时间戳转日期
     *
     * @param timeMillis 时间戳
     * @param format 输出格式
     * @return 时间
     */
    public static String timeMillisToDate(long timeMillis, String format) {
        // timeMillis is epoch milliseconds, rendered in the default zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date(timeMillis));
    }

    /**
     * 日期转时间戳
     * @param time 时间
     * @return 时间戳
     */
    public static long dateToTimeMillis(String time) throws ParseException {
        // The pattern is fixed. kk is the hour-of-day field counted 1–24, and the default zone
        // decides which instant the text maps to.
        return new SimpleDateFormat("yyyy-MM-dd kk:mm").parse(time).getTime();
    }

    /**
     * 日期转时间戳
     * @param time 时间
     * @return 时间戳
     */
    public static long dateToTimeMillis(String time, String format) throws ParseException {
        return new SimpleDateFormat(format).parse(time).getTime();
    }

    /**
     * 将“yyyy-MM-dd'T'HH:mm:ss.SSS”格式的时间加8小时转成中国时间，输出“yyyy-MM-dd HH:mm”
     */
    public static String convertDateFromChina(String oldJudgeTime) throws ParseException {

        // TextUtils.isEmpty covers both null and "", so neither one reaches the parser.
        if (TextUtils.isEmpty(oldJudgeTime))
            return "";
        // The input must carry milliseconds after the seconds, because the source pattern requires
        // them.
        return UTCToCST(oldJudgeTime, "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd HH:mm");
    }

    /**
     * 将“yyyy-MM-dd'T'HH:mm:ss.SSS”格式的时间加8小时转成中国时间
     * @param format 输出格式
     */
    public static String convertDateFromChina(String oldJudgeTime, String format) throws ParseException {

        if (TextUtils.isEmpty(oldJudgeTime))
            return "";
        return UTCToCST(oldJudgeTime, "yyyy-MM-dd'T'HH:mm:ss.SSS", format);
    }

    /**
     * @param UTCStr 传入的时间数据
     * @param formatStr  UTCStr 对应的格式
     * @param desFormat  目标格式
     * @return 加8小时后的中国时间
     * @throws ParseException
     */
    public static   String UTCToCST(String UTCStr,String formatStr,String desFormat) throws ParseException {
        // The text is parsed in the device's default zone, not in UTC, and formatted back in that
        // same zone. The net effect is the input's wall-clock time plus eight hours, whatever zone
        // the device is in.
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        java.util.Date formatDate = sdf.parse(UTCStr);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(formatDate);
        // HOUR is the 12-hour field, and the lenient Calendar carries values past 11 into the
        // afternoon and the next day. E.g. 22:30 has HOUR 10 with PM; setting 18 resolves to 06:30
        // on the next day.
        calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) + 8);
        SimpleDateFormat formatTime = new SimpleDateFormat(desFormat);
        return formatTime.format(calendar.getTime());
    }

    /**
     * 按当前手机时区与中国时区（UTC+8）的小时差调整日期
     * @param chinaJudgeTime 参数格式 dd/MM/yyyy
     */
    public static String convertDateFromChinaTwo(String chinaJudgeTime) throws ParseException {

        //获取 当前手机所在时区
        TimeZone timeZone = TimeZone.getDefault();
        //获取 中国 所在时区
        TimeZone chinaZoneId = TimeZone.getTimeZone("GMT+8:00");
        //获取 当前手机所在时区 与 中国 的误差（小时）
        int offset = (timeZone.getOffset(System.currentTimeMillis()) - chinaZoneId.getRawOffset())/(60 * 60 * 1000);

        // Worked offset: a device at UTC+0 gives (0 − 8 h) / 1 h = −8, and UTC+5:30 gives −2.5,
        // truncated to −2. getOffset includes daylight saving for the current moment, while
        // getRawOffset does not.
        String format = "dd/MM/yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // The parsed date stands for midnight in the device zone.
        Date date1 = simpleDateFormat.parse(chinaJudgeTime);

        //加上时区误差的小时数
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);

        // Adding hours to midnight changes the day only when offset is negative. E.g. −8 lands on
        // 16:00 of the previous day, so the returned date drops by one, while a positive offset
        // leaves it unchanged.
        calendar.add(Calendar.HOUR,offset);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 计算相差多少个天数
     */
    public static String getIntervalDays(String d1, String d2, String format) throws ParseException {
        String result;
        // A null on either side returns "" instead of a count. Empty strings are not caught here
        // and still reach the parser.
        if (d1 == null) {
            return "";
        }
        if (d2 == null) {
            return "";
        }

        Date date1 = new SimpleDateFormat(format).parse(d1);
        Date date2 = new SimpleDateFormat(format).parse(d2);

        long l1 = date1.getTime();
        long l2 = date2.getTime();
        long diff = l2 - l1;
        // Milliseconds become whole minutes, and the sign is dropped, so argument order does not
        // matter. Dividing by 1440 minutes per day then truncates partial days, e.g. a gap of 2
        // days 23 hours is 4260 minutes and gives "2".
        long min = Math.abs(diff / (1000 * 60));
        result = min / 1440 + "";
        return result;
    }
}
