package com.dn.deepnorth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.dn.deepnorth.model.delta.Space;
import com.dn.deepnorth.model.latest_record.LatestRecord;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.objectcounting.ObjMetric;
import com.dn.deepnorth.model.objectcounting.ObjectCountingResponse;
import com.dn.deepnorth.model.objectcounting.Scope;
import com.dn.deepnorth.remote.RestApiManager;
import com.dn.deepnorth.remote.interfaces.APIConfigServices;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.viewmodels.ZoneViewModel;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.function.Function;

/** Trends (nav_trends): the main, tenant, dwell and Panera charts against the stand-in's answers. */
@RunWith(RobolectricTestRunner.class)
public class TrendsTest {

    /**
     * Every test signs in with these credentials, either through openTrends or directly through
     * TestSupport.login.
     */
    private static final String EMAIL = "alex.morgan@example.com";
    private static final String PASSWORD = "Riverside#24";

    /**
     * These fields are null until openTrends sets them; chart, ask and askHourly dereference them.
     */
    private HomeActivity home;
    private Company company;
    private Property property;
    /** The day Trends opens on: the day before the latest pedestrian record. */
    private LocalDate day;

    /** Signs in, opens HomeActivity for the company's first property and taps the Trends item. */
    private void openTrends(String companyName, int menuItem) {
        // Index 0 picks the company's first property. homeIntent runs PreHomeActivity and returns
        // the intent it starts, so the property already carries its latest records.
        Intent intent = TestSupport.homeIntent(EMAIL, PASSWORD, companyName, 0);
        company = (Company) intent.getSerializableExtra(Constants.COMPANY);
        property = (Property) intent.getSerializableExtra(Constants.PROPERTYOBJ);
        // If several pedestrian object-counting records match, the last one in the list wins. If
        // none matches, day stays null and askHourly fails. The first 10 characters of the
        // datetime are its yyyy-MM-dd part.
        for (LatestRecord r : property.getLatestRecords()) {
            if (r.getPrefix().equals("object-counting") && r.getScope().equals("pedestrian")) {
                day = LocalDate.parse(r.getDatetime().substring(0, 10)).minusDays(1);
            }
        }
        // setup() creates, starts and resumes the activity, so the navigation host exists before
        // the menu item is clicked.
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        home.findViewById(menuItem).performClick();
        // Answers arrive on other threads, so this loops the main looper until the chart exists
        // and has data set, failing after waitFor's 20-second limit.
        TestSupport.waitFor(() -> home.findViewById(R.id.trendsChart) != null
                && ((LineChart) home.findViewById(R.id.trendsChart)).getData() != null);
    }

    private LineChart chart(int id) {
        return home.findViewById(id);
    }

    /** The stand-in's answer to the app's own API call, with the property's token. */
    private Scope ask(String granularity, String start, String end, String scope) {
        APIConfigServices api = RestApiManager.getRemoteServiceCallObj();
        // The region becomes a path prefix, for example a region "US" gives "/us".
        String region = "/" + company.getRegion().toLowerCase();
        String auth = "Bearer " + property.getJwt().getToken();
        ObjectCountingResponse r;
        // Any granularity other than hourly, daily or monthly, such as the "dwell" passed below,
        // falls through to the dwell-time call, which takes scope before start and end.
        if (granularity.equals("hourly")) {
            r = api.getObjCntHourly(region, auth, start, end, scope).blockingFirst();
        } else if (granularity.equals("daily")) {
            r = api.getObjCntDaily(region, auth, start, end, scope).blockingFirst();
        } else if (granularity.equals("monthly")) {
            r = api.getObjCntMonthly(region, auth, start, end, scope).blockingFirst();
        } else {
            r = api.getDwellTimeHourly(region, auth, scope, start, end).blockingFirst();
        }
        // Only the first property and first scope of the answer are read, so each call asks for a
        // single scope.
        return r.getData().getProperties().get(0).getScopes().get(0);
    }

    /** The hourly window Trends asks for on `day`: the day before from the opening hour to the closing hour of `day`. */
    private Scope askHourly(String scope) {
        // The window starts on the day before `day` at the property's opening time and ends on
        // `day` at its closing time, both joined to the date with "T".
        return ask("hourly", day.minusDays(1) + "T" + property.getDailyStartAt(), day + "T" + property.getDailyEndAt(), scope);
    }

    /**
     * A null count becomes 0f, so the expected list holds a zero wherever the metric has no value.
     * The field getter is called twice per metric.
     */
    private static <T> List<Float> values(List<T> metrics, Function<T, Integer> field) {
        List<Float> out = new ArrayList<>();
        for (T m : metrics) {
            out.add(field.apply(m) == null ? 0f : field.apply(m).floatValue());
        }
        return out;
    }

    /**
     * Reads the Y values of one data set in entry order; index 0 is the first series added to the
     * chart.
     */
    private static List<Float> ys(LineChart chart, int set) {
        ILineDataSet s = chart.getData().getDataSetByIndex(set);
        List<Float> out = new ArrayList<>();
        for (int i = 0; i < s.getEntryCount(); i++) {
            out.add(s.getEntryForIndex(i).getY());
        }
        return out;
    }

    /** The entries a spinner offers, in its order. */
    static List<Object> items(Spinner spinner) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            out.add(spinner.getItemAtPosition(i));
        }
        return out;
    }

    /**
     * A linear search that returns the first space with that name. It throws an AssertionError
     * naming the space instead of returning null, so a missing zone fails the test with a clear
     * message.
     */
    private static Space space(Scope scope, String name) {
        for (Space s : scope.getSpaces()) {
            if (s.getName().equals(name)) {
                return s;
            }
        }
        throw new AssertionError("no space " + name);
    }

    /**
     * The day view plots two series from the hourly window. The month and year buttons each start
     * a new request that replaces them.
     */
    @Test
    public void dayChartsTheHourlyEntriesAndOccupancyAndMonthAndYearSwitchTheRange() {
        openTrends("Lotus", R.id.nav_trends);
        LineChart chart = chart(R.id.trendsChart);

        List<ObjMetric> hourly = askHourly("pedestrian").getTotalMetrics();
        assertEquals("Entries", chart.getData().getDataSetByIndex(0).getLabel());
        assertEquals("Occupancy", chart.getData().getDataSetByIndex(1).getLabel());
        assertEquals(values(hourly, ObjMetric::getEnter), ys(chart, 0));
        assertEquals(values(hourly, ObjMetric::getMaxOccu), ys(chart, 1));

        home.findViewById(R.id.onemonth).performClick();
        List<ObjMetric> daily = ask("daily", day.minusDays(30).toString(), day.toString(), "pedestrian").getTotalMetrics();
        // The click only starts a request, so the test waits until the series length matches the
        // daily answer; reading earlier would see the old hourly series.
        TestSupport.waitFor(() -> ys(chart, 0).size() == daily.size());
        // There are 31 buckets because the range runs from 30 days before `day` through `day`
        // inclusive.
        assertEquals(31, daily.size());
        assertEquals(values(daily, ObjMetric::getEnter), ys(chart, 0));
        assertEquals(values(daily, ObjMetric::getMaxOccu), ys(chart, 1));

        home.findViewById(R.id.oneyear).performClick();
        // substring(0, 7) keeps yyyy-MM, so the monthly request spans from the month 334 days back
        // to the month of `day`, which the assertion below expects to be 12 buckets.
        List<ObjMetric> monthly = ask("monthly", day.minusDays(334).toString().substring(0, 7),
                day.toString().substring(0, 7), "pedestrian").getTotalMetrics();
        TestSupport.waitFor(() -> ys(chart, 0).size() == monthly.size());
        assertEquals(12, monthly.size());
        assertEquals(values(monthly, ObjMetric::getEnter), ys(chart, 0));
    }

    /**
     * Spinner entry 0 is the whole-property total and later entries are zone names. The test
     * selects the last zone.
     */
    @Test
    public void choosingAZoneInTheSpinnerChartsThatZone() {
        openTrends("Lotus", R.id.nav_trends);
        Spinner spinner = home.findViewById(R.id.spinner_one);
        assertEquals("Property", spinner.getItemAtPosition(0));
        int last = spinner.getCount() - 1;
        String zone = (String) spinner.getItemAtPosition(last);

        spinner.setSelection(last);
        // The condition is already true, so this only idles the main looper once, letting the
        // selection listener and its queued work run before the chart is read.
        TestSupport.waitFor(() -> true);

        // The zone scope's answer is searched for the space named by the selected spinner entry.
        Space expected = space(askHourly("zone"), zone);
        LineChart chart = chart(R.id.trendsChart);
        assertEquals(values(expected.getMetrics(), m -> m.getEnter()), ys(chart, 0));
        assertEquals(values(expected.getMetrics(), m -> m.getMaxOccu()), ys(chart, 1));
    }

    /**
     * For this company the suite, category and dwell rows are shown and the service-trends row is
     * hidden.
     */
    @Test
    public void tenantAndDwellRowsChartTheirFirstSeries() {
        openTrends("Lotus", R.id.nav_trends);
        TestSupport.waitFor(() -> chart(R.id.trendsChart_suit).getData() != null
                && chart(R.id.trendsChart_cat).getData() != null && chart(R.id.trendsChart_dwell).getData() != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearLayout_suit).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearLayout_tcat).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.linear_layout_dwell).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.linearLayout_pnr).getVisibility());

        // Suite series are keyed by the tenant's category (the last space of a category wins),
        // category series by the space name; both spinners start on their first key.
        Scope tenants = askHourly("suite-tenant");
        // TreeMap keeps the keys sorted, so firstKey is the entry the spinner is expected to start
        // on.
        TreeMap<String, Space> byCategory = new TreeMap<>();
        TreeMap<String, Space> byName = new TreeMap<>();
        for (Space s : tenants.getSpaces()) {
            byCategory.put(s.getAttribute().getMerchCat01(), s);
            byName.put(s.getName(), s);
        }
        assertEquals(byCategory.firstKey(), ((Spinner) home.findViewById(R.id.spinner_suit)).getSelectedItem());
        assertEquals(values(byCategory.firstEntry().getValue().getMetrics(), m -> m.getEnter()), ys(chart(R.id.trendsChart_suit), 0));
        assertEquals(byName.firstKey(), ((Spinner) home.findViewById(R.id.spinner_cat)).getSelectedItem());
        assertEquals(values(byName.firstEntry().getValue().getMetrics(), m -> m.getEnter()), ys(chart(R.id.trendsChart_cat), 0));

        // The "dwell" granularity reaches the dwell-time call. Its answer has no total metrics, so
        // the dwell chart is expected to plot the first space's dwell values.
        Scope dwell = ask("dwell", day.minusDays(1) + "T" + property.getDailyStartAt(), day + "T" + property.getDailyEndAt(), "pedestrian");
        assertNull(dwell.getTotalMetrics());
        assertEquals("Dwell Time", chart(R.id.trendsChart_dwell).getData().getDataSetByIndex(0).getLabel());
        assertEquals(values(dwell.getSpaces().get(0).getMetrics(), m -> m.getDwell()), ys(chart(R.id.trendsChart_dwell), 0));
    }

    @Test
    public void catRowMonthChartsTheDailySeriesOfItsSuites() {
        // The category row has its own month button; the spinner should list every suite-tenant
        // space name in sorted order and chart the daily entries of the first one.
        openTrends("Lotus", R.id.nav_trends);
        home.findViewById(R.id.onemonth_cat).performClick();
        TreeMap<String, Space> byName = new TreeMap<>();
        for (Space s : ask("daily", day.minusDays(30).toString(), day.toString(), "suite-tenant").getSpaces()) {
            byName.put(s.getName(), s);
        }
        List<Float> expected = values(byName.firstEntry().getValue().getMetrics(), m -> m.getEnter());
        LineChart chart = chart(R.id.trendsChart_cat);
        // The chart already holds hourly data, so the wait is on the series length matching the
        // daily answer, not only on data being present.
        TestSupport.waitFor(() -> chart.getData() != null && ys(chart, 0).size() == expected.size());
        assertEquals(new ArrayList<>(byName.keySet()), items(home.findViewById(R.id.spinner_cat)));
        assertEquals(expected, ys(chart, 0));
    }

    @Test
    public void paneraTrendsChartTheNineServiceSeries() {
        // This menu item opens the service-trends layout, which holds nine series in a fixed
        // order; index 3 is the drive-thru entries.
        openTrends("Panera Bread", R.id.nav_panera_trends);
        LineChart chart = chart(R.id.trendsChartPanera);
        TestSupport.waitFor(() -> chart.getData() != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearLayout_pnr).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.linearLayout_tcat).getVisibility());

        List<String> labels = new ArrayList<>();
        for (ILineDataSet s : chart.getData().getDataSets()) {
            labels.add(s.getLabel());
        }
        assertEquals(List.of("Dwell Time", "Max Queue Count", "Max Line Wait time", "Drive Thru Entries",
                "Drive Thru Max Occupancy", "Drive Thru Service Time", "Curbside Entrie", "Curbside Max Occupancy",
                "Curbside Service Time"), labels);

        // Hourly: the last 24 buckets of the window.
        List<Float> driveThru = values(askHourly("drive-thru").getSpaces().get(0).getMetrics(), m -> m.getEnter());
        // Only the final 24 hourly values are expected on the chart; the subList call throws if
        // the window holds fewer than 24 buckets.
        assertEquals(driveThru.subList(driveThru.size() - 24, driveThru.size()), ys(chart, 3));

        home.findViewById(R.id.onemonth_panera).performClick();
        List<Float> daily = values(ask("daily", day.minusDays(30).toString(), day.toString(), "drive-thru")
                .getSpaces().get(0).getMetrics(), m -> m.getEnter());
        // As in the main chart, the month button replaces the series asynchronously, so the test
        // waits for the daily length before comparing.
        TestSupport.waitFor(() -> ys(chart, 3).size() == daily.size());
        assertEquals(daily, ys(chart, 3));
    }

    /** x-axis labels: hourly "hh aa" for the last 24 buckets, daily "MM/dd", monthly "MMM yy". */
    @Test
    public void xAxisLabelsFollowTheGranularity() {
        // The test builds the view model outside any activity. The company is found by name, with
        // the last match winning, and the view model is given a bare LineChart.
        LoginInfo user = TestSupport.login(EMAIL, PASSWORD);
        Company lotus = null;
        for (Company c : user.getCompanies()) {
            if (c.getName().equals("Lotus")) {
                lotus = c;
            }
        }
        ZoneViewModel viewModel = new ZoneViewModel(user, lotus.getProperties().get(0), lotus, null);
        LineChart chart = new LineChart(RuntimeEnvironment.getApplication());

        // Two days of 11 opening hours (10 AM to 8 PM): every bucket gets its label.
        List<ObjMetric> hours = new ArrayList<>();
        // Two days of 11 hours give 22 buckets. Index 10 is the first day's 8 PM, index 11 the
        // second day's 10 AM, index 21 the last bucket, and index 22 lies past the end, so it
        // formats as an empty string.
        for (String d : new String[]{"2026-02-09", "2026-02-10"}) {
            for (int h = 10; h <= 20; h++) {
                hours.add(metric(String.format("%sT%02d:00:00 EST", d, h)));
            }
        }
        assertEquals(List.of("10 AM", "11 AM", "08 PM", "10 AM", "08 PM", ""),
                labels(viewModel, chart, hours, Constants.HOURLY, 0, 1, 10, 11, 21, 22));

        // More than 24 buckets: only the last 24 are labelled.
        hours.addAll(0, List.of(metric("2026-02-08T18:00:00 EST"), metric("2026-02-08T19:00:00 EST"),
                metric("2026-02-08T20:00:00 EST")));
        // With three earlier buckets added the list holds 25, and only the last 24 get labels.
        // Chart index 0 therefore shows the second bucket (07 PM), index 2 the first 10 AM, and
        // index 24 is empty.
        assertEquals(List.of("07 PM", "08 PM", "10 AM", ""),
                labels(viewModel, chart, hours, Constants.HOURLY, 0, 1, 2, 24));

        // Daily labels follow each metric's own date, so index 2 shows the new month after a month
        // boundary; an index past the list is empty.
        List<ObjMetric> days = List.of(metric("2026-02-27"), metric("2026-02-28"), metric("2026-03-01"));
        assertEquals(List.of("02/27", "03/01", ""), labels(viewModel, chart, days, Constants.DAILY, 0, 2, 3));

        List<ObjMetric> months = List.of(metric("2025-12"), metric("2026-01"));
        assertEquals(List.of("Dec 25", "Jan 26", ""), labels(viewModel, chart, months, Constants.MONTHLY, 0, 1, 2));
    }

    /**
     * Only the datetime is set; the counts stay unset because these tests read only labels.
     */
    private static ObjMetric metric(String datetime) {
        ObjMetric m = new ObjMetric();
        m.setDatetime(datetime);
        return m;
    }

    /** What Trends does for each chart: labels from getTimeData, axis from setBottomAndLeftAxis. */
    private static List<String> labels(ZoneViewModel viewModel, LineChart chart, List<ObjMetric> metrics,
                                       String granularity, int... at) {
        // getTimeData turns the metrics' datetimes into labels for the granularity, and
        // setBottomAndLeftAxis installs them on the chart. The x-axis value formatter is then
        // queried at each requested index.
        viewModel.setBottomAndLeftAxis(chart, viewModel.getTimeData(metrics, granularity), granularity);
        XAxis x = chart.getXAxis();
        List<String> out = new ArrayList<>();
        for (int i : at) {
            out.add(x.getValueFormatter().getFormattedValue(i, x));
        }
        return out;
    }
}
