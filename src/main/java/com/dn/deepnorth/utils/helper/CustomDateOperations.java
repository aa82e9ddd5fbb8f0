/*
 * Static helpers parse date strings with fixed or caller-given SimpleDateFormat and threeten
 * patterns, and rewrite them in display or API formats. Most of them catch parse failures and fall
 * back to a value instead of throwing: the input unchanged, "--", the current time, false or null,
 * depending on the method. The instance part works on one CalendarDay: build it, call invoke(),
 * and only then read getRange() and getEndDate(), which stay null until invoke() has run.
 * Formatting uses the device default zone except where a zone is set explicitly.
 */
package com.dn.deepnorth.utils.helper;

import android.util.Log;

import com.dn.deepnorth.utils.Constants;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;
import org.threeten.bp.format.DateTimeFormatter;

public class CustomDateOperations {

    private String range;
    private String endDate;
    private CalendarDay date;
    private LocalDate localDate;

    public CustomDateOperations(CalendarDay date) {
        this.date = date;
    }

    /**
     * The flag picks both patterns together: monthly reads "yyyy-MM" and writes "MMM yyyy",
     * otherwise it reads "yyyy-MM-dd" and writes "dd MMM yyyy". An input that cannot be parsed
     * gives "--".
     */
    public static String formatDateHomePage( String dt,  Boolean frommonthly){
        String outputPattern = "";
        if (frommonthly){
            outputPattern = "MMM yyyy";
        }else
        {outputPattern  = "dd MMM yyyy";}
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        try {
            String inputPattern = "yyyy-MM-dd";
            if (frommonthly) {
                inputPattern = "yyyy-MM";
            }
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
            return outputFormat.format(inputFormat.parse(dt));
        } catch (ParseException e) {
            return "--";
        }

    }

    public static String displayFormat(String date){
        // The zone suffix is dropped, not applied, so the wall-clock time is read in the device
        // zone. The output uses a 12-hour clock with AM/PM, and on failure the stripped string is
        // returned.
        date = date.replace("PDT","").trim();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date newDate = sdf.parse(date);
            sdf = new SimpleDateFormat("dd MMM yyyy hh:mm a");
            return sdf.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    public static String convertDateToFomat(String date,String returnFormat){
        // Each of the three zone abbreviations is removed the same way, so the time keeps its
        // wall-clock value and is not shifted between zones.
        if (date.contains("PDT")) {
            date = date.replace("PDT", "").trim();
        }
        if (date.contains("MDT")){
            date = date.replace("MDT", "").trim();
        }
        if (date.contains("MSK")){
            date = date.replace("MSK", "").trim();
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date newDate = sdf.parse(date);
            sdf = new SimpleDateFormat(returnFormat);
            return sdf.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * On a parse failure the input comes back unchanged, so the caller cannot tell a failed
     * conversion from a string that was already in the return format.
     */
    public static String convertDate(String date, String dateFormat, String returnFormat){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            Date newDate = sdf.parse(date);
            sdf = new SimpleDateFormat(returnFormat);
            return sdf.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    public static Date getDateFromString(String date,String dateFormat){
        try {
            // On failure this returns the current time rather than null, so callers always get a
            // usable Date.
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            return sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }

    public String getMonthlyDateFormat(String latest_recordDate) {
       return AppUtils.formatDateHomePage1(latest_recordDate, true);
    }

    public String getRange() {
        return range;
    }

    public String getEndDate() {
        return endDate;
    }

    public CustomDateOperations invoke() {
        // YearMonth.of takes months 1 to 12, so date.getMonth() must be 1-based here. For example,
        // a 30-day month sets range to "30" and endDate to that month's day 30 as "yyyy-MM-dd".
        DateTimeFormatter formatter =  DateTimeFormatter.ofPattern("yyyy-MM-dd");
        YearMonth yearMonth = YearMonth.of(date.getYear(), date.getMonth());
        range = String.valueOf(yearMonth.lengthOfMonth());
        endDate = yearMonth.atEndOfMonth().format(formatter);
        return this;
    }

    public String getMonthNumberofDays(String strdate) {
        // strdate must be an ISO "yyyy-MM-dd" string. For any other form LocalDate.parse throws
        // instead of returning a fallback.
        return String.valueOf(LocalDate.parse(strdate).lengthOfMonth());
    }


    /**
     * A null value counts as 0 seconds. For example, 125 gives "02:05 mins", and an hour or more
     * leads with the hours, so 3700 gives "01:01:40 mins".
     */
    public static String getSecondToMinute(Integer second) {
        if (second == null) {
            Log.d("TAG","getSecondToMinute is null");
            second =0;
        }
        int sec = second % 60;
        int min = second / 60;
        int hour = 0;
        // Hours are split off only once the total reaches 60 minutes. Hours are padded to two
        // digits but not capped, so 360000 seconds gives "100:00:00 mins".
        if (min > 59) {
            hour = min / 60;
            min = min % 60;

        }
        return (hour > 0 ? (hour > 9 ? hour : "0" + hour) + ":" : "") + (min > 9 ? min : "0" + min) + ":" +
                (sec > 9 ? sec : "0" + sec) + " mins";
    }

    public static int getSecondToRoundMinute(Integer second) {
        if (second == null) {
            Log.d("TAG","getSecondToMinute is null");
            second =0;
        }
        // Integer division truncates, so 119 seconds gives 1, and a null value gives 0.
        return second / 60;
    }


    public static String getTimeFromTimeStamp(long timestamp) {
        Date date ;
        String time ="";
        Log.d("VVV","Time Stamp "+timestamp);
        try {
            // The timestamp is in seconds and is scaled to milliseconds for Date.
            date = new java.util.Date(timestamp*1000L);

            Log.d("VVV", "Date " + date);
            SimpleDateFormat sdf = new java.text.SimpleDateFormat("hh:mm a");
            // The time of day is shown in Constants.TIMEZONE rather than the device zone. Any
            // exception leaves the result as "".
            sdf.setTimeZone(TimeZone.getTimeZone(Constants.TIMEZONE));
            time = sdf.format(date);
        }catch (Exception e){
            Log.d("VVV","" +e.getMessage());
            e.printStackTrace();
        }

        return time;
    }

    public static String getPreviousDateWithFormat(LocalDate now ,int count, String returnFormat) {
        // A negative count moves the date the other way, so getPreviousDateWithFormat(d, -1, f)
        // matches getNextDateWithFormat(d, 1, f).
        return  now.minusDays(count).format(DateTimeFormatter.ofPattern(returnFormat));
    }
    public static String getNextDateWithFormat(LocalDate now ,int count, String returnFormat) {
        return  now.plusDays(count).format(DateTimeFormatter.ofPattern(returnFormat));
    }


    public static List<CalendarDay> sort(List<CalendarDay> dates) {
        // The caller's list is sorted in place, earliest first, and that same list is returned.
        Collections.sort(dates, new Comparator<CalendarDay>() {
            @Override
            public int compare(CalendarDay lhs, CalendarDay rhs) {
                return lhs.getDate().compareTo(rhs.getDate());
            }
        });
        return dates;
    }

    public static String   convertDateToFormat(LocalDate localDate, String dateFormat) {
        Log.d("vvv",localDate+" "+dateFormat);
        String date = "";
        try {
            // If threeten rejects the pattern, the catch block formats the same year, month and
            // day with SimpleDateFormat instead.
            date = localDate.format(DateTimeFormatter.ofPattern(dateFormat));
            Log.d("vvv", "Format  " + date);
            return date;
        }catch (Exception e){
            e.printStackTrace();
            Log.d("vvv", "Format  exception "+e.toString());
            SimpleDateFormat dt = new SimpleDateFormat(dateFormat);
            Log.d("vvv", "Format  " + date);
            // GregorianCalendar counts months from 0, so one is taken from the 1-based month
            // value. The time is midnight in the default zone.
            return dt.format(new GregorianCalendar(localDate.getYear(), localDate.getMonthValue() - 1, localDate.getDayOfMonth()).getTime());
        }
    }

    public static String getFistDayOfMonth(String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date dateObject = sdf.parse(date);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateObject);
            // The day is set to 1 and written back in the same "yyyy-MM-dd" pattern. An unparsable
            // input is returned as given.
            calendar.set(Calendar.DAY_OF_MONTH, 1);

            return sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static boolean isStartTimeBeforeOrSame(String startTime, String endTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date startDate = sdf.parse(startTime);
            Date endDate = sdf.parse(endTime);

            // Compare startDate with endDate
            if (startDate.before(endDate) || startDate.equals(endDate)) {
                return true;
            } else if (startDate.after(endDate)) {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static String getTodaysDate(String returnFormat) {
        Date date = new Date() ;
        SimpleDateFormat dt = new SimpleDateFormat(returnFormat);
        return dt.format(date);
    }

    /**
     * longDate is in milliseconds, unlike getTimeFromTimeStamp, which takes seconds. It is read
     * in UTC, as the date picker's selections are UTC midnights.
     */
    public static String getDateFromLong(Long longDate,String returnFormat) {
        Date date = new Date(longDate) ;
        SimpleDateFormat dt = new SimpleDateFormat(returnFormat);
        dt.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dt.format(date);
    }

    /**
     * dt must already be in returnFormat, because the same formatter both parses and formats it.
     * Calendar clamps the day, so day 31 moved back one month into a 30-day month becomes day 30.
     * On failure this returns null.
     */
    public static String getPreviousMonthWithFormat(String dt, int count, String returnFormat){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(returnFormat);
            Date date = sdf.parse(dt);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add( Calendar.MONTH, -count);
            return sdf.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String getDateFormatByGranularity(String timestamp, String finalGranularity) {
        // Each granularity keeps a fixed-length prefix of an ISO timestamp: hourly keeps 19
        // characters ("yyyy-MM-ddTHH:mm:ss"), daily keeps 10, and any other value keeps 7
        // ("yyyy-MM"). A shorter string throws StringIndexOutOfBoundsException.
        if(finalGranularity.equalsIgnoreCase(Constants.HOURLY)){
           return timestamp.substring(0,19);
        }else if(finalGranularity.equalsIgnoreCase(Constants.DAILY)){
            return timestamp.substring(0,10);
        }else {
            return timestamp.substring(0,7);
        }
    }
}
