/*
 * Keeps a current date string, fromDate, and steps it one day or one month at a time for a
 * previous/next date header, and formats it for display. isMonthly decides the string form:
 * "yyyy-MM" when set and ISO "yyyy-MM-dd" otherwise. It must match fromDate's form before any
 * navigation call, or the parse throws. getNextDate() and getPreviousDate() overwrite fromDate, so
 * repeated calls keep walking from the last result. getDisplayDate() copies fromDate into
 * selectedDate.
 */
package com.dn.deepnorth.utils.helper;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.temporal.ChronoField;

public class CustomHomeCalendarPrevNext {

    private static final String TAG = "CustomHomeCalendarPrevNext";
    /**
     * Setting this also resets fromDate, so navigation starts again from the latest record.
     */
    private String latest_recordDate;
    private boolean isMonthly;
    public String selectedDate;
    private String fromDate, nextDate, previousDate;
    private SimpleDateFormat dateFormat;

    public boolean isMonthly() {
        return isMonthly;
    }

    public void setMonthly(boolean monthly) {
        isMonthly = monthly;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    public String getLatest_recordDate() {
        return latest_recordDate;
    }

    public void setLatest_recordDate(String latest_recordDate) {
        Log.d(TAG, "vvv setLatest_recordDate" );
        this.latest_recordDate = latest_recordDate;
        this.fromDate = latest_recordDate;
    }

    public void setFromDate(String date) {
        fromDate = date;
    }

    public CustomHomeCalendarPrevNext(String date) {
        this.fromDate = date;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    public Date getSelecteDateObject() throws ParseException {
        // A monthly "yyyy-MM" value gets "-01" added so the one day-level parser handles both
        // modes.
        String dateString = isMonthly? fromDate+"-01" : fromDate ;
        return new SimpleDateFormat("yyyy-MM-dd").parse(dateString);
    }

    public SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    public CustomHomeCalendarPrevNext invoke() {
        return this;
    }

    public String getNextDate() throws ParseException {
        LocalDate currentDate;
        if (isMonthly) {
            currentDate = getLocalDateForMonthly(fromDate);
        } else {
            currentDate = LocalDate.parse(fromDate);
        }
        // In monthly mode the step starts from day 1, so adding a month never clamps a day. In
        // daily mode LocalDate carries month and year ends over.
        LocalDate nextDate = isMonthly ? currentDate.plusMonths(1) : currentDate.plusDays(1);
        String nextDateString = getDateFormatter(isMonthly).format(nextDate);
        this.nextDate = nextDateString;
        // fromDate takes the new value so that the next call steps on from it. The nextDate field
        // keeps the same string.
        fromDate = nextDate.format(getDateFormatter(isMonthly));
        return nextDateString;
    }

    public String getPreviousDate() throws ParseException {
        LocalDate currentDate;
        if (isMonthly) {
            currentDate = getLocalDateForMonthly(fromDate);
        } else {
            currentDate = LocalDate.parse(fromDate);
        }
        LocalDate prevDate = isMonthly ? currentDate.minusMonths(1) : currentDate.minusDays(1);
        String prevDateString = getDateFormatter(isMonthly).format(prevDate);
        this.previousDate =prevDateString;
        fromDate = prevDate.format(getDateFormatter(isMonthly));
        return  prevDateString;
    }

    public String getDisplayDate() throws ParseException {
        // selectedDate is set to the current fromDate as a side effect of building the display
        // string.
        setSelectedDate(fromDate);
        LocalDate currentDate;
        if (isMonthly) {
            currentDate = getLocalDateForMonthly(fromDate);
        } else {
            currentDate = LocalDate.parse(fromDate);
        }
        DateTimeFormatter formatter = getDisplayDateFormatter(isMonthly);
        return  formatter.format(currentDate);
    }
    /**
     * The isMonthly parameter hides the field here, so this method does not read or change any
     * instance state.
     */
    public String getCalendarFormattedDatetoShowFromString(String actualDate, boolean isMonthly) throws ParseException {
        LocalDate currentDate;
        if (isMonthly) {
            currentDate = getLocalDateForMonthly(actualDate);
        } else {
            currentDate = LocalDate.parse(actualDate);
        }
        DateTimeFormatter formatter = getDisplayDateFormatter(isMonthly);
        return formatter.format(currentDate);
    }



    public LocalDate getLocalDateForMonthly(String fromDate) {
        // Only year and month are parsed, and the result is always the first day of that month.
        YearMonth yearMonth =
                YearMonth.parse(fromDate, new DateTimeFormatterBuilder().appendPattern("yyyy-MM")
                        .parseDefaulting(ChronoField.DAY_OF_MONTH, 1).toFormatter());
        return yearMonth.atDay(1);
    }


    public DateTimeFormatter getDateFormatter(boolean isMonthly) {
        // parseDefaulting takes effect only when parsing. When formatting, the monthly formatter
        // writes "yyyy-MM".
        return isMonthly ? new DateTimeFormatterBuilder().appendPattern("yyyy-MM")
                .parseDefaulting(ChronoField.DAY_OF_MONTH, 1).toFormatter() :
                DateTimeFormatter.ofPattern("yyyy-MM-dd");
    }
    private DateTimeFormatter getDisplayDateFormatter(boolean isMonthly) {
        return isMonthly ? new DateTimeFormatterBuilder().appendPattern("MMM yyyy")
                .parseDefaulting(ChronoField.DAY_OF_MONTH, 1).toFormatter() :
                DateTimeFormatter.ofPattern("dd MMM yyyy");
    }


    public LocalDate convertToLocalDate(Date dateToConvert) {
        // The instant is read in the device default zone, so the calendar day depends on the
        // device setting.
        return Instant.ofEpochMilli(dateToConvert.getTime())
                .atZone(ZoneId.systemDefault())
                .toLocalDate();
    }

    /**
     * Returns true when toDate falls on or before fromDate. In monthly mode toDate must still be a
     * full ISO date, and it is cut back to day 1 so that only months are compared. Parse errors
     * happen before the try block and propagate to the caller.
     */
    public boolean isValidateDate(String fromDate,String toDate) {
        LocalDate fDate;
        if (isMonthly) {
            fDate = getLocalDateForMonthly(fromDate);
        } else {
            fDate = LocalDate.parse(fromDate);
        }
        LocalDate tDate = isMonthly ? LocalDate.parse(toDate).withDayOfMonth(1) : LocalDate.parse(toDate);

        try {
            if (tDate.isBefore(fDate) ||
                    tDate.isEqual(fDate)) {

                System.out.println("Date1 is equal to Date2");
                return true;
            }else
                return false;
        }catch (Exception e){
            e.printStackTrace();
        }
        return  false;
    }

    public String getTodayFullDate() throws ParseException {
        // "Today" is taken from the device default zone and formatted as "dd MMM yyyy".
        LocalDate currentDate = LocalDate.now();
        return getDisplayDateFormatter(false).format(currentDate);
    }

    public String getTodayFullDateYYYYMMDD() throws ParseException {
        LocalDate currentDate = LocalDate.now();
        return getDateFormatter(false).format(currentDate);
    }
}
