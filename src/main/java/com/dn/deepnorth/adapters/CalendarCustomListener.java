package com.dn.deepnorth.adapters;

/**
 * Callbacks of the date header (HeaderCalendarView): a picked date passes its formatted date first,
 * the arrows pass the display date first.
 */
public interface CalendarCustomListener {

    void onBottomSheetDateSelectionListner(String dateformated, String displayDate, boolean isMonthly, boolean switchChangeDM);

    void onPreviousDateChangeListner(String displayDate, String dateformated);

    void onNextDateChangeListner(String displayDate, String dateformated);
}
