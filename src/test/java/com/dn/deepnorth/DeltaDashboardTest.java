/*
 * Drives the Delta screens of HomeActivity under Robolectric and checks what they render against
 * answers fetched directly from the same REST service object, using the same region path and
 * bearer token. start() must run first in every test: it fills region, token, zone and home, which
 * the helpers time, recordDate, red, currentDestination and hourly read. rows() waits for a list's
 * adapter to have items and then lays the list out, and tap() clicks and then drains the main
 * looper, so assertions see finished navigation and loaded answers. Expected strings are rebuilt
 * with display, clock, time and mins, so any change to the app's formats must be mirrored in those
 * helpers. Three tests run their body through TestSupport.withinAMinute.
 */
package com.dn.deepnorth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.model.delta.CheckoutResponse;
import com.dn.deepnorth.model.delta.DeltaMetric;
import com.dn.deepnorth.model.delta.Space;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.objectcounting.Scope;
import com.dn.deepnorth.remote.RestApiManager;
import com.dn.deepnorth.remote.interfaces.APIConfigServices;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.viewmodels.DeltaViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Delta dashboard: checkout lines, their alert icon, a line's hourly table and an hour's minutes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class DeltaDashboardTest {

    /**
     * Null until start() runs; every test reads views and the intent through it.
     */
    private HomeActivity home;
    private String region;
    private String token;
    private ZoneId zone;

    private HomeActivity start() {
        Intent intent = TestSupport.homeIntent("jordan.lee@example.com", "concourseB", "Delta", 0);
        Company company = (Company) intent.getSerializableExtra(Constants.COMPANY);
        Property property = (Property) intent.getSerializableExtra(Constants.PROPERTYOBJ);
        // The path segment is the company region lowercased behind a slash, so a region "US"
        // becomes "/us".
        region = "/" + company.getRegion().toLowerCase();
        token = "Bearer " + property.getJwt().getToken();
        // time() converts epoch-second timestamps in this zone, so expected "hh:mm a" values match
        // what the rows show.
        zone = ZoneId.of(property.getTimezone());
        // setup() takes the activity through create, start and resume before the test reads any
        // view.
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        return home;
    }

    @Test
    public void dashboardListsTheLinesWithTheirQueueCountsAndFlagsThoseOverBothThresholds() {
        TestSupport.withinAMinute(() -> {
            start();
            RecyclerView list = home.findViewById(R.id.recycler_view_list);
            List<View> rows = rows(list);
            APIConfigServices api = RestApiManager.getRemoteServiceCallObj();
            // Fetched after the screen has loaded; blockingFirst waits for the first emission of
            // each call.
            CheckoutResponse checkout = api.getCurrentCheckoutData(region, token, "checkout").blockingFirst();
            CheckoutResponse queue = api.getCurrentQueueData(region, token, "queue").blockingFirst();
            List<Space> lines = spaces(checkout);
            // Rows are matched to checkout spaces by position, so the adapter must keep the
            // response order.
            assertEquals(lines.size(), rows.size());
            int flagged = 0;
            for (int i = 0; i < lines.size(); i++) {
                Space line = lines.get(i);
                // Each line is paired with its queue space through the attribute's queue space id;
                // byId fails the test if it is absent.
                Space queueSpace = byId(spaces(queue), line.getAttribute().getQueueSpaceId());
                // The last metric of each list is taken as the latest reading.
                DeltaMetric count = last(queueSpace.getMetrics());
                DeltaMetric wait = last(line.getMetrics());
                View row = rows.get(i);
                // replace removes every "Checkout" but keeps surrounding spaces, so "Lane
                // Checkout" is expected as "Lane ".
                assertEquals(line.getName().replace("Checkout", ""), text(row, R.id.spaceName));
                assertEquals("Data as of " + display(count.getDatetime()), text(row, R.id.txtDate));
                assertEquals("Current Queue Count : " + count.getLatestQueueCount(), text(row, R.id.currentQueueCount));
                assertEquals("Max Queue Count : " + count.getCumuMaxQueueCount() + " (" + time(count.getCumuMaxQueueCountTimestamp()) + ")",
                        text(row, R.id.maxQueueCount));
                // Unlike the other labels, this expected text has no space after the colon; mins
                // turns 125 seconds into "02:05 mins".
                assertEquals("Current Line Wait Time :" + mins(wait.getLatestAvgQueueTime()), text(row, R.id.currentWaitTime));
                // The wait timestamp goes through Integer.valueOf before being passed to time().
                assertEquals("Max. Line Wait Time : " + mins(wait.getCumuMaxQueueTime()) + " (" + time(Integer.valueOf(wait.getCumuMaxQueueTimeTimestamp())) + ")",
                        text(row, R.id.maxWaitTime));
                // Red needs both conditions, each met on equality: count 5 against a threshold of
                // 5 with wait 300 against 360 gives white.
                boolean over = count.getLatestQueueCount() >= queueSpace.getThreshold().getQueueCount()
                        && wait.getLatestMaxQueueTime() >= line.getThreshold().getQueueTime();
                // Passes only if the adapter set a filter that compares equal to a freshly built
                // red() or white().
                assertEquals(over ? red() : white(), alertIcon(row).getColorFilter());
                flagged += over ? 1 : 0;
            }
            // Only reported; the number of flagged lines is not asserted.
            System.out.println("Delta dashboard: " + flagged + " of " + lines.size() + " lines over both thresholds");
        });
    }

    /** The rule behind the icon, on the stand-in's own latest values: both thresholds, each reached when equal. */
    @Test
    public void theAlertIconNeedsBothThresholdsReached() {
        start();
        RecyclerView list = home.findViewById(R.id.recycler_view_list);
        // Called for its wait, so the view model's list is filled before it is read.
        rows(list);
        // ViewModelProvider(home) returns the instance the activity uses, so these Space objects
        // are the ones its adapter binds; index 0 is the first row.
        Space line = new ViewModelProvider(home).get(DeltaViewModel.class).getSpaceList().getValue().get(0);
        int count = last(line.getQueueSpace().getMetrics()).getLatestQueueCount();
        int wait = last(line.getMetrics()).getLatestMaxQueueTime();

        // Thresholds equal to the latest values give red; raising either by one gives white;
        // lowering both keeps red.
        assertEquals(red(), alertIconWith(list, line, count, wait));
        assertEquals(white(), alertIconWith(list, line, count + 1, wait));
        assertEquals(white(), alertIconWith(list, line, count, wait + 1));
        assertEquals(red(), alertIconWith(list, line, count - 1, wait - 1));
    }

    /** A line bound again without wait metrics, then without queue metrics, keeps none of its earlier figures or red alert. */
    @Test
    public void aLineWithoutMetricsShowsNoEarlierFigures() {
        start();
        RecyclerView list = home.findViewById(R.id.recycler_view_list);
        rows(list);
        Space line = new ViewModelProvider(home).get(DeltaViewModel.class).getSpaceList().getValue().get(0);
        // Zero thresholds are reached by any count and wait of zero or more, so the row starts red
        // and the later white shows the alert was cleared.
        assertEquals(red(), alertIconWith(list, line, 0, 0));

        // Emptying the list on the bound object and notifying rebinds the recycled row, which must
        // drop the earlier wait and red filter.
        line.setMetrics(new ArrayList<>());
        list.getAdapter().notifyDataSetChanged();
        View row = rows(list).get(0);
        assertEquals(white(), alertIcon(row).getColorFilter());
        assertEquals("Current Line Wait Time :00:00 mins", text(row, R.id.currentWaitTime));

        // With queue metrics gone too, the date is empty and the max count shows no timestamp in
        // parentheses.
        line.getQueueSpace().setMetrics(new ArrayList<>());
        list.getAdapter().notifyDataSetChanged();
        row = rows(list).get(0);
        assertEquals("Data as of ", text(row, R.id.txtDate));
        assertEquals("Current Queue Count : 0", text(row, R.id.currentQueueCount));
        assertEquals("Max Queue Count : 0", text(row, R.id.maxQueueCount));
    }

    @Test
    public void aLineOpensItsHourlyTableSortableByItsColumns() {
        TestSupport.withinAMinute(() -> {
            start();
            RecyclerView list = home.findViewById(R.id.recycler_view_list);
            // The last row, so the table opened belongs to the final line.
            int pick = rows(list).size() - 1;
            Space line = new ViewModelProvider(home).get(DeltaViewModel.class).getSpaceList().getValue().get(pick);
            // Tapping a row's main container navigates to the checkout details destination.
            tap(rows(list).get(pick).findViewById(R.id.main_container));
            assertEquals(R.id.checkoutDetails, currentDestination());

            RecyclerView table = home.findViewById(R.id.recyclerView);
            List<View> rows = rows(table);
            // Expected hours come from the same join the screen makes; rows and hours are compared
            // by position.
            List<DeltaMetric> hours = hourly(line);
            assertEquals(hours.size(), rows.size());
            for (int i = 0; i < hours.size(); i++) {
                DeltaMetric hour = hours.get(i);
                View row = rows.get(i);
                // clock() formats the stored local time without any zone conversion.
                assertEquals(clock(hour.getDatetime()), text(row, R.id.serviceTime));
                assertEquals("" + hour.getMaxQueueCount(), text(row, R.id.maxQueueCount));
                assertEquals(mins(hour.getAvgQueueTime()), text(row, R.id.avgLineWait));
                assertEquals(mins(hour.getMaxQueueTime()), text(row, R.id.maxLineWait));
            }
            DeltaMetric lastHour = last(hours);
            // The totals come from the last joined hour: the cumulative conversion count and the
            // cumulative max count with its time, no space before the parenthesis.
            assertEquals("" + lastHour.getCumuPosConversion(), ((TextView) home.findViewById(R.id.txtTotalCheckoutCount)).getText().toString());
            assertEquals(lastHour.getCumuMaxQueueCount() + "(" + time(lastHour.getCumuMaxQueueCountTimestamp()) + ")",
                    ((TextView) home.findViewById(R.id.txtMaxCheckoutQueue)).getText().toString());

            // The first tap on the max-count header sorts descending and the second ascending; the
            // max-wait header starts ascending.
            tap(home.findViewById(R.id.sort_by_max_queue_count));
            List<Integer> byCount = column(table, R.id.maxQueueCount);
            assertSorted(byCount, false);
            tap(home.findViewById(R.id.sort_by_max_queue_count));
            assertSorted(column(table, R.id.maxQueueCount), true);

            tap(home.findViewById(R.id.sort_by_max_line_wait));
            assertSorted(column(table, R.id.maxLineWait), true);
            tap(home.findViewById(R.id.sort_by_max_line_wait));
            assertSorted(column(table, R.id.maxLineWait), false);
        });
    }

    @Test
    public void anHourOpensItsMinutesAndTheBackIconReturnsToTheLines() {
        TestSupport.withinAMinute(() -> {
            start();
            RecyclerView list = home.findViewById(R.id.recycler_view_list);
            List<View> lines = rows(list);
            View first = lines.get(0);
            Space line = new ViewModelProvider(home).get(DeltaViewModel.class).getSpaceList().getValue().get(0);
            tap(first.findViewById(R.id.main_container));
            RecyclerView table = home.findViewById(R.id.recyclerView);
            // The first hour row; its datetime is re-derived below from the same joined list.
            View firstHour = rows(table).get(0);
            String hourStart = hourly(line).get(0).getDatetime();
            // Tapping an hour's filter layout opens its minutes, while the navigation destination
            // stays checkoutDetails.
            tap(firstHour.findViewById(R.id.layout_filter));
            assertEquals(R.id.checkoutDetails, currentDestination());

            RecyclerView minutesList = home.findViewById(R.id.recyclerView);
            // The minutes list is a new RecyclerView under the same id, so the hourly reference
            // must not be reused.
            assertNotEquals(table, minutesList);
            // The end time is the hour start with ":00:00" replaced by ":59:59", so "T14:00:00"
            // gives "02:00 PM - 02:59 PM".
            assertEquals("Queue Count between " + clock(hourStart) + " - " + clock(hourStart.replace(":00:00", ":59:59")),
                    ((TextView) home.findViewById(R.id.header)).getText().toString());
            CheckoutResponse answer = RestApiManager.getRemoteServiceCallObj()
                    .getMinuteData(region, token, "queue", hourStart, hourStart.replace(":00:00", ":59:59")).blockingFirst();
            List<DeltaMetric> minutes = spaces(answer).get(0).getMetrics();
            List<View> rows = rows(minutesList);
            assertEquals(minutes.size(), rows.size());
            // Newest minute first.
            for (int i = 0; i < minutes.size(); i++) {
                // The screen lists minutes newest first, so row 0 is matched with the last minute
                // of the response.
                DeltaMetric minute = minutes.get(minutes.size() - 1 - i);
                assertEquals(clock(minute.getDatetime()), text(rows.get(i), R.id.serviceTime));
                assertEquals("" + minute.getQueueCount(), text(rows.get(i), R.id.maxQueueCount));
            }

            // The back icon inside the toolbar header returns to the lines, with the same row
            // count and the tint hidden.
            tap(home.findViewById(R.id.toolbar_header).findViewById(R.id.img_back));
            assertEquals(R.id.nav_delta_home, currentDestination());
            assertEquals(lines.size(), rows((RecyclerView) home.findViewById(R.id.recycler_view_list)).size());
            assertEquals(View.GONE, home.findViewById(R.id.delta_tint).getVisibility());
        });
    }

    /** Delta lines carry no rapid pickup counts, so sorting by them keeps the time order. */
    @Test
    public void theRapidCountHeaderSortsByItsOwnColumnAfterTheTimeHeader() {
        start();
        tap(rows(home.findViewById(R.id.recycler_view_list)).get(0).findViewById(R.id.main_container));
        RecyclerView table = home.findViewById(R.id.recyclerView);
        // The order after sorting by time is captured as displayed strings, and the rapid-count
        // tap must leave exactly that order.
        tap(home.findViewById(R.id.sort_by_service_time));
        List<String> byTime = new ArrayList<>();
        for (View row : rows(table)) {
            byTime.add(text(row, R.id.serviceTime));
        }

        tap(home.findViewById(R.id.rapidCount));
        List<String> byRapidCount = new ArrayList<>();
        for (View row : rows(table)) {
            byRapidCount.add(text(row, R.id.serviceTime));
        }
        assertEquals(byTime, byRapidCount);
    }

    // --- helpers


    /** The stand-in's hourly answers for the line, joined as the app joins them (the record date's 05:00-21:59). */
    private List<DeltaMetric> hourly(Space line) {
        // The date of the property's first latest record opens the window for both hourly calls.
        String date = recordDate();
        APIConfigServices api = RestApiManager.getRemoteServiceCallObj();
        CheckoutResponse checkout = api.getCheckoutHourlyData(region, token, "checkout", date + "T05:00:00", date + "T21:59:59").blockingFirst();
        CheckoutResponse queue = api.getQueueHourlyData(region, token, "queue", date + "T05:00:00", date + "T21:59:59").blockingFirst();
        Space lineHours = byId(spaces(checkout), line.getSpaceId());
        Space queueHours = byId(spaces(queue), line.getAttribute().getQueueSpaceId());
        List<DeltaMetric> out = new ArrayList<>();
        // A checkout hour is kept only when a queue hour has the same datetime string; the first
        // match's counts are copied into the checkout metric, and unmatched hours are dropped, so
        // output follows checkout order.
        for (DeltaMetric m : lineHours.getMetrics()) {
            for (DeltaMetric q : queueHours.getMetrics()) {
                if (q.getDatetime().equals(m.getDatetime())) {
                    m.setMaxQueueCount(q.getMaxQueueCount());
                    m.setCumuMaxQueueCount(q.getCumuMaxQueueCount());
                    m.setCumuMaxQueueCountTimestamp(q.getCumuMaxQueueCountTimestamp());
                    out.add(m);
                    break;
                }
            }
        }
        return out;
    }

    /** The date the screens start on: that of the property's first latest record (the stand-in's latest minute). */
    private String recordDate() {
        Property property = (Property) home.getIntent().getSerializableExtra(Constants.PROPERTYOBJ);
        // Splitting on "T" keeps only the date part of the ISO datetime.
        return property.getLatestRecords().get(0).getDatetime().split("T")[0];
    }

    private PorterDuffColorFilter red() {
        // Must match the adapter's alert filter exactly, both color and mode, since filters are
        // compared with equals.
        return new PorterDuffColorFilter(ContextCompat.getColor(home, R.color.circleView_red), PorterDuff.Mode.MULTIPLY);
    }

    private static PorterDuffColorFilter white() {
        return new PorterDuffColorFilter(Color.argb(255, 255, 255, 255), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Mutates the thresholds on the Space objects the adapter binds, so the change persists for
     * the rest of the test; only row 0 is read, so line must be the first space.
     */
    private static Object alertIconWith(RecyclerView list, Space line, int countThreshold, int waitThreshold) {
        line.getQueueSpace().getThreshold().setQueueCount(countThreshold);
        line.getThreshold().setQueueTime(waitThreshold);
        list.getAdapter().notifyDataSetChanged();
        return alertIcon(rows(list).get(0)).getColorFilter();
    }

    /** Taps the view and lets the main looper run what it started (fragment transactions, requests' answers). */
    private static void tap(View view) {
        view.performClick();
        TestSupport.waitFor(() -> true);
    }

    private static ImageView alertIcon(View row) {
        return row.findViewById(R.id.img_alert);
    }

    private int currentDestination() {
        // Drains pending work first, so a navigation started by the last tap has been applied.
        TestSupport.waitFor(() -> true);
        return Navigation.findNavController(home, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    /** Waits for the list's rows (answers arrive from the network), lays it out and returns them. */
    private static List<View> rows(RecyclerView list) {
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return TestSupport.laidOutRows(list, 12000);
    }

    private static List<Integer> column(RecyclerView table, int id) {
        List<Integer> values = new ArrayList<>();
        for (View row : rows(table)) {
            String s = text(row, id);
            // "mm:ss mins" becomes total seconds, for example "02:05 mins" gives 125; anything
            // else is parsed as a plain integer. Only two-digit minutes are read.
            values.add(s.endsWith(" mins") ? Integer.parseInt(s.substring(0, 2)) * 60 + Integer.parseInt(s.substring(3, 5)) : Integer.parseInt(s));
        }
        return values;
    }

    private static void assertSorted(List<Integer> values, boolean ascending) {
        for (int i = 1; i < values.size(); i++) {
            // Equal neighbours pass in either direction; the failure message shows the whole
            // column.
            assertTrue(values.toString(), ascending ? values.get(i - 1) <= values.get(i) : values.get(i - 1) >= values.get(i));
        }
    }

    private static List<Space> spaces(CheckoutResponse response) {
        // Takes the first property's first scope; the Delta answers are read as a single scope.
        Scope scope = response.getData().getProperties().get(0).getScopes().get(0);
        return scope.getSpaces();
    }

    private static Space byId(List<Space> spaces, Integer id) {
        for (Space s : spaces) {
            if (s.getSpaceId().equals(id)) {
                return s;
            }
        }
        // A missing id fails the test instead of returning null.
        throw new AssertionError("no space " + id);
    }

    private static <T> T last(List<T> list) {
        // Throws IndexOutOfBoundsException on an empty list.
        return list.get(list.size() - 1);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String display(String datetime) {
        // The first 19 characters give "yyyy-MM-ddTHH:mm:ss" and drop any fraction or offset;
        // 14:30 is shown as "02:30 PM" after the date.
        return LocalDateTime.parse(datetime.substring(0, 19)).format(DateTimeFormatter.ofPattern("dd MMM yyyy hh:mm a", Locale.US));
    }

    private static String clock(String datetime) {
        return LocalDateTime.parse(datetime.substring(0, 19)).format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US));
    }

    private String time(Integer epochSeconds) {
        // Unlike clock(), this converts epoch seconds into the property's zone before formatting.
        return Instant.ofEpochSecond(epochSeconds).atZone(zone).format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US));
    }

    private static String mins(Integer seconds) {
        // A null value counts as zero, giving "00:00 mins"; 125 gives "02:05 mins".
        int s = seconds == null ? 0 : seconds;
        return String.format(Locale.US, "%02d:%02d mins", s / 60, s % 60);
    }
}
