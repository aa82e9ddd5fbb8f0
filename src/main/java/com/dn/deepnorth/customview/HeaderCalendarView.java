/*
 * A header date selector made of a date label, previous and next arrows, a "Last Updated" subtitle
 * and a bottom-sheet month/year picker opened by tapping the label. All date state lives in a
 * CustomHomeCalendarPrevNext helper. Arrow taps and picker choices update the helper, the label is
 * re-read from its display date, and a CalendarCustomListener, if one is set, is told of the
 * change. The next arrow is turned off when the shown date meets the latest record date. Callers
 * call init or setDefaultMonthlyDate after construction to set that latest date, and init also
 * sets the picker's upper limit.
 */
package com.dn.deepnorth.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dn.deepnorth.R;
import com.dn.deepnorth.adapters.CalendarCustomListener;
import com.dn.deepnorth.utils.helper.CustomHomeCalendarPrevNext;
import com.github.ashishr.customcalendarpickermodule.dialog.SingleDateAndTimePickerDialog;

import java.text.ParseException;
import java.util.Date;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class HeaderCalendarView extends RelativeLayout implements View.OnClickListener{
    private String TAG = "HeaderCalendarView";
    /**
     * When true, arrow taps skip the next-arrow check unless restrictArrowFutureDates is also set.
     * The flag is also handed to the picker builder.
     */
    private boolean isMonthlyModeOnly=false;
    ImageButton left,right ;
    TextView datetxt,subtile;
    Context context;
    LinearLayout dateDisplayView;
    private CustomHomeCalendarPrevNext customHomeCalendarPrevNext;
    private CalendarCustomListener listener;
    SingleDateAndTimePickerDialog pickerDialog;
    private boolean restrictArrowFutureDates=false;
    /**
     * Set only by init and used as the picker's maximum date. It stays null until init runs.
     */
    private Date latestrecordDateObj;
    public void setSubTitleColor(int color)
    {
        subtile.setTextColor(color);
    }
    public boolean isRestrictArrowFutureDates() {
        return restrictArrowFutureDates;
    }

    /**
     * The next arrow is turned off right away, whichever value is passed.
     */
    public void setRestrictArrowFutureDates(boolean restrictArrowFutureDates) {
        setNextArrowEnabled(false);
        this.restrictArrowFutureDates = restrictArrowFutureDates;
    }

    public boolean isMonthlyModeOnly() {
        return isMonthlyModeOnly;
    }

    public void setMonthlyModeOnly(boolean monthlyModeOnly) {
        isMonthlyModeOnly = monthlyModeOnly;
    }

    /**
     * Only the XML-inflation constructor exists. The helper starts at today's date, and the
     * listener stays null until setViewClickListener, so callbacks are skipped until then.
     */
    public HeaderCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        this.context= context;
        listener= null;
        customHomeCalendarPrevNext = new CustomHomeCalendarPrevNext(getNowDate()).invoke();
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_date_picker, this, true);
        left=view.findViewById(R.id.scroll_left);
        right=view.findViewById(R.id.scroll_right);
        datetxt =view.findViewById(R.id.date_textView);
        subtile =view.findViewById(R.id.subtile_last_updated);
        dateDisplayView = view.findViewById(R.id.dateDisplayView);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        dateDisplayView.setOnClickListener(this);

        // A parse failure is only logged, which can leave the label and subtitle unset until init
        // is called.
        try {
            setDate(customHomeCalendarPrevNext.getDisplayDate());
            setSubtile(customHomeCalendarPrevNext.getDisplayDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Today's date on the device clock, in the same yyyy-MM-dd form that init and
     * setDefaultMonthlyDate take.
     */
    private String getNowDate() {
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        return dateTimeFormatter.format(LocalDateTime.now());
    }

    @Override
    public void onClick(View v) {
        String latest_recordDate;
        switch (v.getId()){
            case R.id.dateDisplayView:
                try {
                    customCalendarView();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.scroll_left:
                try {
                    // The label and the listener read getDisplayDate only after getPreviousDate,
                    // so they show what the helper holds after that call.
                    String pervDate=customHomeCalendarPrevNext.getPreviousDate();
                    setDate(customHomeCalendarPrevNext.getDisplayDate());
                    latest_recordDate=customHomeCalendarPrevNext.getLatest_recordDate();
                    // The check runs in every mode except monthly-only mode without the
                    // future-date restriction.
                    if(!isMonthlyModeOnly()||isRestrictArrowFutureDates()) {
                        checkforarrow(pervDate, latest_recordDate);
                    }
                    if(listener!=null){
                        listener.onPreviousDateChangeListner(customHomeCalendarPrevNext.getDisplayDate(),pervDate);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.scroll_right:
                try {
                    // Unlike the previous-arrow case, the listener hears of the change before the
                    // next arrow is rechecked.
                    String nextDate = customHomeCalendarPrevNext.getNextDate();
                    setDate(customHomeCalendarPrevNext.getDisplayDate());
                    if(listener!=null){
                        listener.onNextDateChangeListner(customHomeCalendarPrevNext.getDisplayDate(),nextDate);
                    }
                    latest_recordDate=customHomeCalendarPrevNext.getLatest_recordDate();
                    if(!isMonthlyModeOnly() || isRestrictArrowFutureDates()) {
                        checkforarrow(nextDate, latest_recordDate);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;

        }

    }

    /**
     * isValidateDate returning true, which is logged as "same", disables the next arrow; any other
     * result enables it.
     */
    private void checkforarrow(String pevOrNext, String latest_recordDate) {
        if(customHomeCalendarPrevNext.isValidateDate(pevOrNext,latest_recordDate))
        {
            Log.d(TAG, "onClick: same");
            setNextArrowEnabled(false);
        }
        else {
            Log.d(TAG, "onClick: not same");
            setNextArrowEnabled(true);
        }
    }


    public void setDate(String date)
    {
        datetxt.setText(date);
    }
    public void setMonthly(boolean monthly)
    {
         customHomeCalendarPrevNext.setMonthly(monthly);
    }

    /**
     * The given string becomes the helper's from-date, and the label shows the helper's formatted
     * version, not the raw string.
     */
    public void setDisplayDate(String date) throws ParseException {
         customHomeCalendarPrevNext.setFromDate(date);
        datetxt.setText(customHomeCalendarPrevNext.getDisplayDate());
    }
    /**
     * Strings longer than 11 characters, taken to include a time, are shown as given. A plain
     * yyyy-MM-dd string has 10 characters, so it takes the else branch, which shows the helper's
     * display date with a fixed " 12:01 AM".
     */
    public void setSubtile(String date) throws ParseException {
        if(date.length()>11)
            this.subtile.setText("Last Updated "+date);
        else
        this.subtile.setText("Last Updated "+customHomeCalendarPrevNext.getDisplayDate()+" 12:01 AM");
    }
    public void hideShowSubtitle(int visibility)
    {
        this.subtile.setVisibility(visibility);
    }
    public void setViewClickListener(CalendarCustomListener listener)
    {
        this.listener=listener;
    }
    /**
     * Opens a black bottom-sheet picker with a white main colour, showing only month and year. It
     * is limited to latestrecordDateObj and preset to the helper's selected date. Both catch
     * blocks log, so no exception leaves this method.
     */
    private void customCalendarView() throws ParseException {
       try {

           SingleDateAndTimePickerDialog.Builder singleDateAndTimePickerDialogBuilder;
           singleDateAndTimePickerDialogBuilder = new SingleDateAndTimePickerDialog.Builder(context);

           singleDateAndTimePickerDialogBuilder.bottomSheet();
           singleDateAndTimePickerDialogBuilder.backgroundColor(Color.BLACK);
           singleDateAndTimePickerDialogBuilder.mainColor(Color.WHITE);
           // Runs after the dialog is shown, so pickerDialog, which is assigned further down, is
           // already set when this reads it.
           singleDateAndTimePickerDialogBuilder.listener(date -> {
               Log.d(TAG, "onDateSelected: " + date.toLocaleString());
               LocalDate localDate = customHomeCalendarPrevNext.convertToLocalDate(date);
               // The new date is formatted with the monthly or daily pattern, depending on the
               // mode chosen in the picker.
               String newDate = customHomeCalendarPrevNext.getDateFormatter(pickerDialog.isMonthly()).format(localDate);
               String latest_recordDate;
               latest_recordDate=customHomeCalendarPrevNext.getLatest_recordDate();
               boolean isAnyChange=false;
               // This must be compared before setMonthly below overwrites the helper's mode, or a
               // mode switch would never be reported.
               if(customHomeCalendarPrevNext.isMonthly()!=pickerDialog.isMonthly())
               {
                   isAnyChange=true;
                   Log.d(TAG, "customCalendarView: true");
               }

               customHomeCalendarPrevNext.setMonthly(pickerDialog.isMonthly());
               customHomeCalendarPrevNext.setFromDate(newDate);
               // The label and the arrow follow the selection; a registered listener is told of it.
               try {
                   setDate(customHomeCalendarPrevNext.getDisplayDate());
                   if(this.listener!=null)
                       this.listener.onBottomSheetDateSelectionListner(newDate,customHomeCalendarPrevNext.getDisplayDate(),pickerDialog.isMonthly(),isAnyChange);
               } catch (ParseException e) {
                   e.printStackTrace();
               }
               // latest_recordDate was read before the helper was updated, and it is compared with
               // the newly chosen date.
               checkforarrow(newDate, latest_recordDate);
           });
           singleDateAndTimePickerDialogBuilder.curved();
           singleDateAndTimePickerDialogBuilder.displayMinutes(false);
           singleDateAndTimePickerDialogBuilder.displayHours(false);
           singleDateAndTimePickerDialogBuilder.displayDays(false);
           singleDateAndTimePickerDialogBuilder.displayMonth(true);
           singleDateAndTimePickerDialogBuilder.displayYears(true);
           // Before init runs, this limit is null.
           singleDateAndTimePickerDialogBuilder.maxDateRange(latestrecordDateObj);
           singleDateAndTimePickerDialogBuilder.displayDaysOfMonth(false);
           singleDateAndTimePickerDialogBuilder.setMonthlyModeOnly(isMonthlyModeOnly());
           pickerDialog=singleDateAndTimePickerDialogBuilder.build();
           // The default date is applied to the built dialog, just before it is shown.
           pickerDialog.setDefaultDate(customHomeCalendarPrevNext.getSelecteDateObject());
           pickerDialog.display();
       }catch (ParseException e)
       {e.printStackTrace();}
       catch (Exception e)
       {
           e.printStackTrace();
       }
    }

    public void setNextArrowEnabled(boolean enabled)
    {
        right.setEnabled(enabled);
        // 255 is fully opaque; the disabled arrow is drawn at 100 so it looks dimmed.
        right.setImageAlpha(enabled?255:100);
    }

    /**
     * A null date falls back to today. Both the latest record date and the shown date are set to
     * it, so the next arrow starts disabled. isDeltaDate hides the subtitle, but its text is still
     * set. The selected date object read last becomes the picker's upper limit.
     */
    public void init(String latest_recordDate,boolean isDeltaDate) throws ParseException {
        if(latest_recordDate==null){
            latest_recordDate=getNowDate();

        }
        setLatestRecordDate(latest_recordDate);
        setDisplayDate(latest_recordDate);
        if(isDeltaDate)
            subtile.setVisibility(GONE);
        setSubtile(customHomeCalendarPrevNext.getDisplayDate());
        setNextArrowEnabled(false);
        latestrecordDateObj=customHomeCalendarPrevNext.getSelecteDateObject();
    }
    /**
     * Same steps as the two-argument init, except the subtitle keeps its visibility.
     */
    public void init(String latest_recordDate) throws ParseException {
        if(latest_recordDate==null){
            latest_recordDate=getNowDate();
        }
        setLatestRecordDate(latest_recordDate);
        setDisplayDate(latest_recordDate);
        setSubtile(customHomeCalendarPrevNext.getDisplayDate());
        setNextArrowEnabled(false);
        latestrecordDateObj=customHomeCalendarPrevNext.getSelecteDateObject();
    }
    /**
     * Returns the helper's current display date, which equals the latest record date only until an
     * arrow or picker change. It returns null if formatting fails.
     */
    public String getLatestRecordDate() {
        try {
            return  customHomeCalendarPrevNext.getDisplayDate();
        } catch (ParseException e) {
            e.printStackTrace();
        }
       return  null;
    }

    public void setLatestRecordDate(String latestRecordDate) {
        customHomeCalendarPrevNext.setLatest_recordDate(latestRecordDate);
    }

    public String getSelectedDate() {
        return   customHomeCalendarPrevNext.getSelectedDate();
    }

/*
  Default date in   "yyyy-MM-dd" format
 */
    public void setDefaultMonthlyDate(String defaultMonth) throws ParseException {

        // LocalDate.parse accepts only ISO yyyy-MM-dd, and other text throws an unchecked parse
        // exception. The latest record date is reset to today and monthly mode is forced, but the
        // arrow and subtitle are left as they were.
        LocalDate selectedLocalDate = LocalDate.parse(defaultMonth);
        String newDate = customHomeCalendarPrevNext.getDateFormatter(true).format(selectedLocalDate);
        customHomeCalendarPrevNext.setLatest_recordDate(getNowDate());
        customHomeCalendarPrevNext.setMonthly(true);
        customHomeCalendarPrevNext.setFromDate(newDate);
        setDate(customHomeCalendarPrevNext.getDisplayDate());
    }

    public void setCurrentDefaultMonth() throws ParseException {
        // Shows the current month in monthly mode, with today as the latest record date.
        setDefaultMonthlyDate(getNowDate());
    }

    public void setArrow(String formatedDate) {
        // Rechecks the next arrow for a date that the caller formats to match the helper's mode.
        checkforarrow(formatedDate, customHomeCalendarPrevNext.getLatest_recordDate());
    }
}
