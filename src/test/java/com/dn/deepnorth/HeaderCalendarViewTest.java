/*
 * Robolectric tests of the date header: a HeaderCalendarView is placed in a BaseActivity, set to a
 * latest date of 2024-03-01, and given a listener that appends each callback as one string to
 * calls. Each test drives the arrows or the picker dialog, then checks the label, whether the next
 * arrow is enabled, and the whole ordered log of callbacks. The picker tests find the dialog's
 * widgets by tag and idle the main looper after each click, so that the dialog is showing and the
 * choice has been delivered before anything is asserted.
 */
package com.dn.deepnorth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import com.dn.deepnorth.adapters.CalendarCustomListener;
import com.dn.deepnorth.customview.HeaderCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeaderCalendarViewTest {

    private HeaderCalendarView header;
    /**
     * Ordered log of listener callbacks, each as "kind args | …"; the tests compare it whole, so
     * both the order and the count of callbacks matter.
     */
    private final List<String> calls = new ArrayList<>();

    /** The header in a screen of the app's base class (which loads the time-zone data), its latest date 1 Mar 2024. */
    @Before
    public void setUp() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        header = new HeaderCalendarView(activity, null);
        activity.setContentView(header);
        // The listener is attached only after init, and the log is compared from the first user
        // action on.
        header.init("2024-03-01");
        header.setViewClickListener(new CalendarCustomListener() {
            @Override
            public void onBottomSheetDateSelectionListner(String newDate, String display, boolean monthly, boolean modeChanged) {
                calls.add("picked " + newDate + " | " + display + " | " + monthly + " | " + modeChanged);
            }

            @Override
            public void onPreviousDateChangeListner(String display, String date) {
                calls.add("previous " + display + " | " + date);
            }

            @Override
            public void onNextDateChangeListner(String display, String date) {
                calls.add("next " + display + " | " + date);
            }
        });
    }

    private String label() {
        return ((TextView) header.findViewById(R.id.date_textView)).getText().toString();
    }

    private View next() {
        return header.findViewById(R.id.scroll_right);
    }

    @Test
    public void arrowsStepADayAndStopAtTheLatestDate() {
        assertEquals("01 Mar 2024", label());
        // At the latest date the next arrow is disabled, so the header cannot step past it.
        assertFalse(next().isEnabled());

        // Two steps back from 1 Mar 2024 pass through 29 Feb, because 2024 is a leap year, and
        // land on 28 Feb; the log records 29 Feb first.
        header.findViewById(R.id.scroll_left).performClick();
        header.findViewById(R.id.scroll_left).performClick();
        assertEquals("28 Feb 2024", label());
        assertTrue(next().isEnabled());

        next().performClick();
        assertEquals("29 Feb 2024", label());
        assertTrue(next().isEnabled());
        next().performClick();
        assertEquals("01 Mar 2024", label());
        assertFalse(next().isEnabled());

        // Each arrow callback carries the label as shown and the ISO date, for example "29 Feb
        // 2024" with "2024-02-29".
        assertEquals(List.of("previous 29 Feb 2024 | 2024-02-29", "previous 28 Feb 2024 | 2024-02-28",
                "next 29 Feb 2024 | 2024-02-29", "next 01 Mar 2024 | 2024-03-01"), calls);
    }

    private AlertDialog openPicker() {
        header.findViewById(R.id.dateDisplayView).performClick();
        // Tapping the date only queues the dialog; idling the looper lets it show before
        // getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static <T extends View> T widget(AlertDialog dialog, String tag) {
        // The widget is found by its tag on the dialog's decor view; findViewWithTag returns null
        // when no view has that tag.
        return dialog.getWindow().getDecorView().findViewWithTag(tag);
    }

    @Test
    public void aDayPickedInThePickerReachesTheListener() {
        AlertDialog dialog = openPicker();
        DatePicker day = widget(dialog, "day");
        // DatePicker months count from zero, so (2024, 1, 10) is 10 Feb 2024, which the log shows
        // as 2024-02-10.
        day.updateDate(2024, 1, 10);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("picked 2024-02-10 | 10 Feb 2024 | false | false"), calls);
        assertEquals("10 Feb 2024", label());
        assertTrue(next().isEnabled());
    }

    @Test
    public void aMonthPickedInMonthModeReachesTheListener() {
        AlertDialog dialog = openPicker();
        Switch monthly = widget(dialog, "monthly");
        // Turning the switch on puts the picker into month mode; the year picker already shows
        // 2024, the year of the latest date.
        monthly.setChecked(true);
        assertEquals(2024, ((NumberPicker) widget(dialog, "year")).getValue());
        NumberPicker month = widget(dialog, "month");
        // Month value 0 gives "2024-01"; because the mode was switched, both the monthly and the
        // modeChanged flags are true.
        month.setValue(0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("picked 2024-01 | Jan 2024 | true | true"), calls);
        assertEquals("Jan 2024", label());

        // In month mode the left arrow steps a whole month, so Jan 2024 becomes Dec 2023 and the
        // date is reported as yyyy-MM.
        header.findViewById(R.id.scroll_left).performClick();
        assertEquals("Dec 2023", label());
        assertEquals("previous Dec 2023 | 2023-12", calls.get(1));
    }
}
