/*
 * Most tests open the home screen for a company's first property, move through the bottom
 * navigation, and compare the alert screen's rows with events fetched directly from the remote
 * service using the same region path and property token. The day is changed through the header's
 * date picker or the scroll-left arrow, and pickTheDayBefore also waits for the repository's log
 * line that shows the request was made. Filters are exercised by selecting spinner positions or
 * ticking drop-down checkboxes, and the expected subset is then recomputed from the full day's
 * list.
 */
package com.dn.deepnorth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.model.alerts.Event;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.custom.SpaceDetails;
import com.dn.deepnorth.remote.RestApiManager;
import com.dn.deepnorth.repository.HomeRepository;
import com.dn.deepnorth.utils.Constants;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Delta alerts (queue time / queue count, type and zone filters) and the break-check list. */
@RunWith(RobolectricTestRunner.class)
public class DeltaAlertTest {

    /**
     * Set by start: the activity under test, the region path, the Bearer header built from the
     * property's token, and the date part of its first latest record; events and pickTheDayBefore
     * depend on them, so start must run first.
     */
    private HomeActivity home;
    private String region;
    private String token;
    private String recordDate;

    private void start() {
        // Registers Picasso's content provider by hand so Picasso has an application context when
        // rows load pictures.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dn.deepnorth.com.squareup.picasso");
        Intent intent = TestSupport.homeIntent("jordan.lee@example.com", "concourseB", "Delta", 0);
        Company company = (Company) intent.getSerializableExtra(Constants.COMPANY);
        Property property = (Property) intent.getSerializableExtra(Constants.PROPERTYOBJ);
        region = "/" + company.getRegion().toLowerCase();
        // Alert requests here use the property's token, not the company's.
        token = "Bearer " + property.getJwt().getToken();
        // Splitting at T keeps only yyyy-MM-dd; the first checks of each test expect the screen to
        // open on this date.
        recordDate = property.getLatestRecords().get(0).getDatetime().split("T")[0];
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> true);
    }

    @Test
    public void breakCheckListsTheDaysEventsAndThoseOfAPickedDay() {
        TestSupport.withinAMinute(() -> {
            start();
            tap(home.findViewById(R.id.bottomNavigationView).findViewById(R.id.nav_delta_setting));
            assertEquals(R.id.nav_delta_setting, currentDestination());
            // Only airport-event is requested, so the break list is compared with exactly that
            // day's airport events, in the order the server returns them.
            assertBreaks(events("airport-event", recordDate));
        });

        String dayBefore = pickTheDayBefore();
        assertBreaks(events("airport-event", dayBefore));
    }

    @Test
    public void alertsListTheDaysQueueAlertsAndFilterByType() {
        TestSupport.withinAMinute(() -> {
            start();
            tap(home.findViewById(R.id.bottomNavigationView).findViewById(R.id.nav_delta_alert));
            assertEquals(R.id.nav_delta_alert, currentDestination());
            assertAlerts(queueAlerts(recordDate));
        });

        // The day before is complete: both kinds of alert, and the type spinner offers them.
        String dayBefore = pickTheDayBefore();
        List<Event> all = queueAlerts(dayBefore);
        assertAlerts(all);
        Spinner types = home.findViewById(R.id.spinner_alert);
        // Position 0 is the hint, so All is 1, Queue-Count is 2 and Queue-Time is 3, the positions
        // selected below.
        assertEquals(List.of("Alert Type", "All", "Queue-Count", "Queue-Time"), items(types));

        // false turns off the animation; the spinner's listener fires because the position
        // actually changes.
        types.setSelection(2, false);
        TestSupport.waitFor(() -> true);
        List<Event> counts = new ArrayList<>();
        for (Event e : all) {
            if (e.getName().equals("queue-count")) {
                counts.add(e);
            }
        }
        // Requiring the subset to be non-empty and smaller than the full list shows that the
        // filter both removes and keeps something.
        assertFalse(counts.isEmpty());
        assertTrue(counts.size() < all.size());
        assertAlerts(counts);

        // Another type, then All, filter the day's list again, not the list shown.
        types.setSelection(3, false);
        TestSupport.waitFor(() -> true);
        // The queue-time list is the day's list minus the counts, which holds because queueAlerts
        // has dropped every other event name.
        List<Event> times = new ArrayList<>(all);
        times.removeAll(counts);
        assertAlerts(times);
        types.setSelection(1, false);
        TestSupport.waitFor(() -> true);
        assertAlerts(all);
    }

    @Test
    public void theZoneSpinnerKeepsTheAlertsOfEveryTickedZoneAndAllWhenNoneIsTicked() {
        start();
        tap(home.findViewById(R.id.bottomNavigationView).findViewById(R.id.nav_delta_alert));
        // scroll_left moves the screen one day back, which matches the date computed on the next
        // line.
        tap(home.findViewById(R.id.scroll_left));
        List<Event> all = queueAlerts(LocalDate.parse(recordDate).minusDays(1).toString());
        assertAlerts(all);

        Spinner zones = home.findViewById(R.id.spinner_spaces);
        // Ticking the first zone keeps only events whose space name contains its title; the
        // expected list uses containment, not equality.
        String first = tick(zones, 0, true);
        List<Event> kept = new ArrayList<>();
        for (Event e : all) {
            if (e.getSpace().getName().contains(first)) {
                kept.add(e);
            }
        }
        assertFalse(kept.isEmpty());
        assertTrue(kept.size() < all.size());
        assertAlerts(kept);

        // A second ticked zone widens the filter to either title rather than narrowing it.
        String second = tick(zones, 1, true);
        kept = new ArrayList<>();
        for (Event e : all) {
            if (e.getSpace().getName().contains(first) || e.getSpace().getName().contains(second)) {
                kept.add(e);
            }
        }
        assertTrue(kept.size() < all.size());
        assertAlerts(kept);

        // Unticking both zones brings back the full list rather than an empty one.
        tick(zones, 0, false);
        tick(zones, 1, false);
        assertAlerts(all);
    }

    @Test
    public void theAlertIconOfALinesHeaderOpensTheAlerts() {
        start();
        RecyclerView lines = home.findViewById(R.id.recycler_view_list);
        // A count of -1 waits for any rows; the first line's main_container opens its details
        // screen.
        tap(rows(lines, -1).get(0).findViewById(R.id.main_container));
        assertEquals(R.id.checkoutDetails, currentDestination());
        // The alert icon sits in the details screen's header toolbar, and tapping it must change
        // both the navigation destination and the bottom bar's selection.
        tap(home.findViewById(R.id.toolbar_header).findViewById(R.id.img_alert));
        assertEquals(R.id.nav_delta_alert, currentDestination());
        assertEquals(R.id.nav_delta_alert, ((com.google.android.material.bottomnavigation.BottomNavigationView)
                home.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
    }

    @Test
    public void aPropertyWithNoLatestRecordsYetOpensTodaysAlerts() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dn.deepnorth.com.squareup.picasso");
        Intent intent = TestSupport.homeIntent("jordan.lee@example.com", "concourseB", "Delta", 0);
        ((Property) intent.getSerializableExtra(Constants.PROPERTYOBJ)).setLatestRecords(new ArrayList<>());
        // The latest records are emptied before the activity exists, so the screen starts without
        // any date taken from them.
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        tap(home.findViewById(R.id.bottomNavigationView).findViewById(R.id.nav_delta_alert));

        assertEquals(R.id.nav_delta_alert, currentDestination());
        // With no record date, the alert request must be made for the current day, which shows up
        // through the repository's log line.
        String asked = "getAlertData for date " + LocalDate.now();
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag(HomeRepository.class.getName()).stream().anyMatch(l -> l.msg.equals(asked)));
    }

    // --- helpers

    /**
     * Picks the day before the record date in the header's date picker; returns it after checking
     * that the app asked the server for it as yyyy-MM-dd (the picker's first argument).
     */
    private String pickTheDayBefore() {
        LocalDate day = LocalDate.parse(recordDate).minusDays(1);
        String tag = HomeRepository.class.getName();
        // Counts the tag's log lines before tapping, so the wait below only looks at lines logged
        // after the pick.
        int asked = ShadowLog.getLogsForTag(tag).size();
        tap(home.findViewById(R.id.dateDisplayView));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getWindow().getDecorView().findViewWithTag("day");
        // DatePicker takes months 0 to 11 while LocalDate gives 1 to 12, hence the minus one.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Another answer (the weather) may log first under the same tag.
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag(tag).stream().skip(asked).anyMatch(l -> l.msg.equals("getAlertData for date " + day)));
        return day.toString();
    }

    private List<Event> events(String types, String date) {
        // from and to are the same date, so the answer covers that single day; only the first
        // property's events are used.
        return RestApiManager.getRemoteServiceCallObj().getAlerts(region, token, types, date, date).blockingFirst()
                .getData().getProperties().get(0).getEvents();
    }

    private List<Event> queueAlerts(String date) {
        List<Event> out = new ArrayList<>();
        for (Event e : events("queue-time,queue-count", date)) {
            // Drops airport-event entries so the list matches what the alert screen shows for both
            // queue types.
            if (!e.getName().equals("airport-event")) {
                out.add(e);
            }
        }
        return out;
    }

    private void assertBreaks(List<Event> expected) {
        // rows returns only the laid-out rows, so just the first rows.size() expected events are
        // compared; the isEmpty check still fails when rows are expected and none show, or the
        // reverse.
        List<View> rows = rows(home.findViewById(R.id.recyclerView), expected.size());
        assertEquals(expected.isEmpty(), rows.isEmpty());
        for (int i = 0; i < rows.size(); i++) {
            Event e = expected.get(i);
            assertEquals(e.getAttribute().getEventType(), text(rows.get(i), R.id.eventName));
            // The date line carries the gate, taken from the event's space name, after a newline.
            assertEquals(when(e.getDatetime()) + "\nGate No : " + e.getSpace().getName(), text(rows.get(i), R.id.eventDate));
        }
    }

    private void assertAlerts(List<Event> expected) {
        List<View> rows = rows(home.findViewById(R.id.recyclerView), expected.size());
        assertEquals(expected.isEmpty(), rows.isEmpty());
        for (int i = 0; i < rows.size(); i++) {
            Event e = expected.get(i);
            // Queue-time rows show the seconds as mm:ss through mins, and any other name is
            // treated as a queue-count row; the zone name follows a newline and one space.
            String what = e.getName().equals("queue-time")
                    ? "Queue Time : " + mins(e.getAttribute().getQueueTime())
                    : "Queue Count : " + e.getAttribute().getQueueCount();
            assertEquals(what + "\n " + e.getSpace().getName(), text(rows.get(i), R.id.eventName));
            assertEquals(when(e.getDatetime()), text(rows.get(i), R.id.eventDate));
        }
    }


    /** Ticks or unticks the zone at the position in the spinner's drop-down; returns its title. */
    private static String tick(Spinner zones, int position, boolean on) {
        // Builds a fresh drop-down row, with no view to recycle, and sets its checkbox as a tap in
        // the open drop-down would.
        View row = zones.getAdapter().getDropDownView(position, null, zones);
        ((CheckBox) row.findViewById(R.id.checkbox)).setChecked(on);
        TestSupport.waitFor(() -> true);
        // Returns the zone's title, which callers match against event space names.
        return ((SpaceDetails) zones.getAdapter().getItem(position)).getTitle();
    }

    private static void tap(View view) {
        view.performClick();
        TestSupport.waitFor(() -> true);
    }

    private int currentDestination() {
        TestSupport.waitFor(() -> true);
        // Reads the id of the nav host's current destination, which callers compare with the
        // bottom bar's item ids.
        return Navigation.findNavController(home, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    /**
     * Waits until the list holds the count of rows (any, when -1), lays it out and returns the rows
     * a screen shows (binding every row would load every row's picture).
     */
    private static List<View> rows(RecyclerView list, int count) {
        // Waiting for an exact count, not just any rows, makes the assertions run only once the
        // list for the new filter or day has arrived.
        TestSupport.waitFor(() -> list.getAdapter() != null
                && (count < 0 ? list.getAdapter().getItemCount() > 0 : list.getAdapter().getItemCount() == count));
        return TestSupport.laidOutRows(list, 1920);
    }

    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Uses each item's toString, the hint at position 0 included.
            items.add(spinner.getAdapter().getItem(i).toString());
        }
        return items;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String when(String datetime) {
        // Keeps the first 19 characters, the local date and time down to seconds, dropping any
        // fraction or zone suffix; Locale.US fixes the month names and the AM/PM marker.
        return LocalDateTime.parse(datetime.substring(0, 19)).format(DateTimeFormatter.ofPattern("dd MMM yyyy | hh:mm a", Locale.US));
    }

    private static String mins(Integer seconds) {
        int s = seconds == null ? 0 : seconds;
        // Splits the seconds into minutes and seconds, each padded to two digits: 125 gives 02:05
        // mins, and null gives 00:00 mins.
        return String.format(Locale.US, "%02d:%02d mins", s / 60, s % 60);
    }
}
