package com.dn.deepnorth.adapters;

/**
 * Callbacks for picking a date range; the start and end dates are passed as strings.
 */
public interface CalendarCustomListener {

    void onBottomSheetDateSelectionListner(String startDate, String endDate, boolean isStartDateSelected, boolean isEndDateSelected);

    void onPreviousDateChangeListner(String startDate, String endDate);

    void onNextDateChangeListner(String startDate, String endDate);
}
