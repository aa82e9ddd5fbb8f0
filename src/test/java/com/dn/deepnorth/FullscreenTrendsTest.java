/*
 * Tests the full-screen trends chart: each test starts HomeActivity from a TestSupport intent,
 * opens Trends, clicks a chart's zoom icon, checks the intent that click would start, and then
 * builds FullscreenTrendsActivity from that intent. openFullScreen must run first, because it sets
 * company, property, day, activity and chart, which ask, askHourly, set, ys and labels read.
 * Expected values come from the same hourly or daily REST calls the screen makes. They are
 * compared with the chart's series, found by label, with null fields counted as zero.
 */
package com.dn.deepnorth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.model.delta.Space;
import com.dn.deepnorth.model.latest_record.LatestRecord;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.objectcounting.ObjMetric;
import com.dn.deepnorth.model.objectcounting.Scope;
import com.dn.deepnorth.remote.RestApiManager;
import com.dn.deepnorth.utils.Constants;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.function.Function;

/** FullscreenTrendsActivity, opened from the Trends screen's zoom icon. */
@RunWith(RobolectricTestRunner.class)
public class FullscreenTrendsTest {

    private FullscreenTrendsActivity activity;
    private LineChart chart;
    private Company company;
    private Property property;
    /**
     * The day before the date of the last pedestrian object-counting record; if no record matches
     * it stays null and day.toString() then throws.
     */
    private LocalDate day;

    /** Lotus → HomeActivity → Trends (bottom bar) → a chart's zoom icon, which hands over its key. */
    private void openFullScreen(int zoom, String key) {
        Intent intent = TestSupport.homeIntent("alex.morgan@example.com", "Riverside#24", "Lotus", 0);
        company = (Company) intent.getSerializableExtra(Constants.COMPANY);
        property = (Property) intent.getSerializableExtra(Constants.PROPERTYOBJ);
        // A later matching record overwrites an earlier one, so the last match sets the day.
        for (LatestRecord r : property.getLatestRecords()) {
            if (r.getPrefix().equals("object-counting") && r.getScope().equals("pedestrian")) {
                day = LocalDate.parse(r.getDatetime().substring(0, 10)).minusDays(1);
            }
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        home.findViewById(R.id.nav_trends).performClick();
        TestSupport.waitFor(() -> home.findViewById(zoom) != null);
        home.findViewById(zoom).performClick();
        // Robolectric records the started intent instead of launching it, so the test builds the
        // full-screen activity from it.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FullscreenTrendsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(key, next.getStringExtra("selectedKey"));
        assertEquals(day.toString(), next.getStringExtra("selectedDate"));

        activity = Robolectric.buildActivity(FullscreenTrendsActivity.class, next).setup().get();
        chart = activity.findViewById(R.id.trendsChart);
        // The chart's data arrives from a request, so tests start only once it is set.
        TestSupport.waitFor(() -> chart.getData() != null);
    }

    private Scope ask(boolean hourly, String start, String end, String scope) {
        String region = "/" + company.getRegion().toLowerCase();
        String auth = "Bearer " + property.getJwt().getToken();
        // Picks the hourly or daily endpoint, then reads the first property's first scope of the
        // answer.
        return (hourly ? RestApiManager.getRemoteServiceCallObj().getObjCntHourly(region, auth, start, end, scope)
                : RestApiManager.getRemoteServiceCallObj().getObjCntDaily(region, auth, start, end, scope))
                .blockingFirst().getData().getProperties().get(0).getScopes().get(0);
    }

    /** Trends' hourly window for d: from the opening hour of the day before to the closing hour of d. */
    private Scope askHourly(LocalDate d, String scope) {
        return ask(true, d.minusDays(1) + "T" + property.getDailyStartAt(), d + "T" + property.getDailyEndAt(), scope);
    }

    private static <T> List<Float> values(List<T> metrics, Function<T, Integer> field) {
        List<Float> out = new ArrayList<>();
        for (T m : metrics) {
            // Null fields become 0f, so they line up with the chart's zero entries.
            out.add(field.apply(m) == null ? 0f : field.apply(m).floatValue());
        }
        return out;
    }

    private ILineDataSet set(String label) {
        for (ILineDataSet s : chart.getData().getDataSets()) {
            if (s.getLabel().equals(label)) {
                return s;
            }
        }
        // A missing label fails the test rather than returning null.
        throw new AssertionError("no series " + label);
    }

    private List<Float> ys(String label) {
        ILineDataSet s = set(label);
        List<Float> out = new ArrayList<>();
        for (int i = 0; i < s.getEntryCount(); i++) {
            out.add(s.getEntryForIndex(i).getY());
        }
        return out;
    }

    private List<String> labels() {
        List<String> out = new ArrayList<>();
        for (ILineDataSet s : chart.getData().getDataSets()) {
            out.add(s.getLabel());
        }
        return out;
    }

    @Test
    public void comparesTwoSeriesAndAChipRemovesOne() {
        openFullScreen(R.id.zoomsalesfootfall, "pedestrian");
        List<ObjMetric> property = askHourly(day, "pedestrian").getTotalMetrics();
        // Before any comparison, the chart shows the property's entries and occupancy.
        assertEquals(List.of("Entries", "Occupancy"), labels());
        assertEquals(values(property, ObjMetric::getEnter), ys("Entries"));

        Spinner compare = activity.findViewById(R.id.spinner_three);
        assertEquals(View.VISIBLE, compare.getVisibility());
        assertEquals("Compare with", compare.getItemAtPosition(0));
        // Item 0 is the "Compare with" prompt, so item 1 is the first zone offered.
        String zone = (String) compare.getItemAtPosition(1);
        compare.setSelection(1);
        // Comparing swaps to two entry series, one labeled "Property" and one with the zone name.
        TestSupport.waitFor(() -> chart.getData().getDataSetCount() == 2);

        Space zoneSpace = null;
        // The zone is matched by name in the hourly zone scope; a later match overwrites an
        // earlier one.
        for (Space s : askHourly(day, "zone").getSpaces()) {
            if (s.getName().equals(zone)) {
                zoneSpace = s;
            }
        }
        assertNotNull(zoneSpace);
        assertEquals(values(property, ObjMetric::getEnter), ys("Property"));
        assertEquals(values(zoneSpace.getMetrics(), m -> m.getEnter()), ys(zone));
        // While comparing, the chip list is shown and the compare spinner is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recycler_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.spinner_layout).getVisibility());

        // The zone's chip: its remove control leaves the property alone, with entries and occupancy.
        RecyclerView chips = activity.findViewById(R.id.recyclerView);
        // One chip for the property and one for the zone.
        assertEquals(2, chips.getAdapter().getItemCount());
        View zoneChip = null;
        // Only attached child views are searched, which suffices for two chips.
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (((TextView) chips.getChildAt(i).findViewById(R.id.tv_name)).getText().toString().equals(zone)) {
                zoneChip = chips.getChildAt(i);
            }
        }
        zoneChip.findViewById(R.id.iv_close).performClick();
        TestSupport.waitFor(() -> true);
        assertEquals(List.of("Entries", "Occupancy"), labels());
        // Occupancy is charted from each hour's max occupancy.
        assertEquals(values(property, ObjMetric::getMaxOccu), ys("Occupancy"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.spinner_layout).getVisibility());

        // Tapping the last hour: the selection listener maps its x back to that hour's label.
        chart.highlightValue(property.size() - 1, 0);
    }

    /** The suite row's series are keyed by category, the category row's by suite name; the first is charted. */
    @Test
    public void tenantZoomIconsChartTheirRowsSeries() {
        for (String key : new String[]{"tenant-suit", "tenant-cat"}) {
            openFullScreen(key.equals("tenant-suit") ? R.id.zoomSuit : R.id.zoom_cat, key);
            // The TreeMap sorts keys so the spinner is expected in ascending order; duplicate keys
            // keep the last space, and the first key's series is charted.
            TreeMap<String, Space> row = new TreeMap<>();
            for (Space s : askHourly(day, "suite-tenant").getSpaces()) {
                row.put(key.equals("tenant-suit") ? s.getAttribute().getMerchCat01() : s.getName(), s);
            }
            assertEquals(new ArrayList<>(row.keySet()), TrendsTest.items(activity.findViewById(R.id.spinner_one)));
            assertEquals(values(row.firstEntry().getValue().getMetrics(), m -> m.getEnter()), ys("Entries"));
            assertEquals(values(row.firstEntry().getValue().getMetrics(), m -> m.getMaxOccu()), ys("Occupancy"));
        }
    }

    @Test
    public void customRangeRequestsAndChartsExactlyThatRange() throws Exception {
        openFullScreen(R.id.zoomsalesfootfall, "pedestrian");
        // The custom range control shows a MaterialDatePicker under the tag "tag".
        activity.findViewById(R.id.custom_dp).performClick();
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("tag") != null);
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>) activity.getSupportFragmentManager().findFragmentByTag("tag");

        // The picker hands over the chosen days as UTC midnights; the user is in the property's time zone.
        LocalDate start = day.minusDays(9);
        // Nine to three days before the base day, both ends included: seven days.
        LocalDate end = day.minusDays(3);
        Pair<Long, Long> range = new Pair<>(start.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
                end.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        // The default zone becomes the property's while the listeners run and is restored in
        // finally, so later code and tests keep the original.
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(property.getTimezone()));
        try {
            // The picker's private listener set is read by reflection and each listener is called
            // as if the positive button were pressed.
            Field f = MaterialDatePicker.class.getDeclaredField("onPositiveButtonClickListeners");
            f.setAccessible(true);
            for (Object listener : (Set<?>) f.get(picker)) {
                ((MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>) listener).onPositiveButtonClick(range);
            }
        } finally {
            TimeZone.setDefault(saved);
        }

        // The daily answer for the same range must hold one metric per day.
        List<ObjMetric> daily = ask(false, start.toString(), end.toString(), "pedestrian").getTotalMetrics();
        assertEquals(7, daily.size());
        // Waits for the redraw with seven entries, as the range answer arrives asynchronously.
        TestSupport.waitFor(() -> chart.getData() != null && chart.getData().getDataSetCount() == 2
                && set("Entries").getEntryCount() == 7);
        assertEquals(values(daily, ObjMetric::getEnter), ys("Entries"));
        assertEquals(values(daily, ObjMetric::getMaxOccu), ys("Occupancy"));
        XAxis x = chart.getXAxis();
        DateTimeFormatter md = DateTimeFormatter.ofPattern("MM/dd", Locale.US);
        // X index 0 maps to the start day and index 6 to the end day, both "MM/dd".
        assertEquals(start.format(md), x.getValueFormatter().getFormattedValue(0, x));
        assertEquals(end.format(md), x.getValueFormatter().getFormattedValue(6, x));
    }

    @Test
    public void dateLabelPickerLoadsTheChosenDay() {
        openFullScreen(R.id.zoomsalesfootfall, "pedestrian");
        activity.findViewById(R.id.date_selection).performClick();
        // The date label opens an AlertDialog whose DatePicker is tagged "day".
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        LocalDate chosen = day.minusDays(7);
        DatePicker picker = dialog.getWindow().getDecorView().findViewWithTag("day");
        // DatePicker months are zero-based, hence the minus one.
        picker.updateDate(chosen.getYear(), chosen.getMonthValue() - 1, chosen.getDayOfMonth());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        List<ObjMetric> hourly = askHourly(chosen, "pedestrian").getTotalMetrics();
        // Waits until the chart's entries equal the chosen day's hourly values, then checks the
        // label with the full month name.
        TestSupport.waitFor(() -> ys("Entries").equals(values(hourly, ObjMetric::getEnter)));
        assertEquals(chosen.format(DateTimeFormatter.ofPattern("dd MMMM yyyy", Locale.US)),
                ((TextView) activity.findViewById(R.id.date_selection)).getText().toString());
    }
}
