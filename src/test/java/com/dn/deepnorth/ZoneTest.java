/*
 * Robolectric tests for the Zones and Tenant tabs of HomeActivity, which check what the screen
 * shows against figures fetched directly through RestApiManager's remote service. openHome builds
 * the activity from a sign-in intent and keeps the company and property carried in that intent;
 * every other helper relies on those three fields, so each test starts with openHome or openZones.
 * rows() reads the list shown into a map from name to its three cell texts. today() and onDay()
 * request the same scope and day the screen uses, and share() turns an entry count and a total
 * into the percentage text the rows should carry.
 */
package com.dn.deepnorth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.adapters.ZoneAdapter;
import com.dn.deepnorth.fragments.TenantFragment;
import com.dn.deepnorth.fragments.ZoneEntriesFragment;
import com.dn.deepnorth.fragments.ZoneFragment;
import com.dn.deepnorth.model.custom.ZoneDetail;
import com.dn.deepnorth.model.delta.DeltaMetric;
import com.dn.deepnorth.model.delta.Space;
import com.dn.deepnorth.model.latest_record.LatestRecord;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.objectcounting.ObjectCountingResponse;
import com.dn.deepnorth.remote.RestApiManager;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.utils.helper.CustomDateOperations;
import com.dn.deepnorth.viewmodels.ZoneViewModel;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Robolectric runner lets Android views, dialogs and toasts run on the JVM, so clicks and text
 * reads below act on real widgets.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoneTest {

    /**
     * activity, company and property are null until openHome runs; company and property are read
     * from the same intent the activity starts with, so the direct requests use its region and JWT
     * token.
     */
    private HomeActivity activity;
    private Company company;
    private Property property;

    /** Signs in as the Lotus user, opens HomeActivity as PreHomeActivity does, then taps Zones in the bottom bar. */
    private void openZones() {
        // openHome must come first, because it assigns activity.
        openHome();
        activity.findViewById(R.id.bottomNavigationView).findViewById(R.id.nav_zone).performClick();
        // After this wait the shown fragment is ZoneFragment with at least one row, so a test can
        // read rows() at once.
        TestSupport.waitFor(() -> TestSupport.shown(activity) instanceof ZoneFragment && rows().size() > 0);
    }

    private void openHome() {
        Intent intent = TestSupport.homeIntent("alex.morgan@example.com", "Riverside#24", "Lotus", 0);
        company = (Company) intent.getSerializableExtra(Constants.COMPANY);
        property = (Property) intent.getSerializableExtra(Constants.PROPERTYOBJ);
        // setup() takes the activity through create, start and resume before get() returns it.
        activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }


    /** The rows the list shows, laid out on a tall screen: name -> [enter, second column, share]. */
    private Map<String, String[]> rows() {
        Map<String, String[]> rows = new LinkedHashMap<>();
        // With no fragment or no view yet, an empty map comes back instead of an exception, so
        // waitFor conditions can call rows() before the fragment exists.
        if (TestSupport.shown(activity) == null || TestSupport.shown(activity).getView() == null) {
            return rows;
        }
        RecyclerView list = TestSupport.shown(activity).getView().findViewById(R.id.recyclerView);
        for (View row : TestSupport.laidOutRows(list, 6000)) {
            String[] cells = {text(row, R.id.zone_enter), text(row, R.id.zone_exit), text(row, R.id.zone_percent)};
            // put returns the previous value for the name, so a non-null result means two rows
            // share a name, which the name-keyed map would otherwise hide.
            if (rows.put(text(row, R.id.zone_name), cells) != null) {
                throw new AssertionError("two rows for " + text(row, R.id.zone_name));
            }
        }
        return rows;
    }

    private static String text(View row, int id) {
        // A missing id gives a NullPointerException, and an id that is not a TextView gives a
        // ClassCastException; either fails the test.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String zoneRecordTime() {
        // The first latest record with prefix object-counting and scope zone is used; with none
        // the helper throws.
        for (LatestRecord r : property.getLatestRecords()) {
            if (r.getPrefix().equals("object-counting") && r.getScope().equals("zone")) {
                // substring(0, 20) needs at least 20 characters. Callers take the first 10 as an
                // ISO date for LocalDate.parse, so the record's datetime must start in yyyy-MM-dd
                // form.
                return r.getDatetime().substring(0, 20).trim();
            }
        }
        throw new AssertionError("no zone record");
    }

    private List<Space> today(String scope) {
        String t = zoneRecordTime();
        // from and to are both the record time. blockingFirst waits for the first emission of the
        // call.
        ObjectCountingResponse r = RestApiManager.getRemoteServiceCallObj().getCurrentZoneData("/" + company.getRegion(),
                "Bearer " + property.getJwt().getToken(), scope, t, t).blockingFirst();
        // Only the first property and its first scope are read.
        return r.getData().getProperties().get(0).getScopes().get(0).getSpaces();
    }

    private static DeltaMetric last(Space s) {
        // Throws IndexOutOfBoundsException when a space has no metrics.
        return s.getMetrics().get(s.getMetrics().size() - 1);
    }

    /** The metric of each space of the scope on day d, from the same 15-day request the app makes. */
    private Map<String, DeltaMetric> onDay(boolean dwell, String scope, String d) {
        // minusDays(14) with d included spans 15 days; for the 15th of a month, from is the 1st.
        String from = LocalDate.parse(d).minusDays(14).toString();
        String bearer = "Bearer " + property.getJwt().getToken();
        // The two daily calls take scope as their last argument, after from and d, unlike
        // getCurrentZoneData above.
        ObjectCountingResponse r = dwell
                ? RestApiManager.getRemoteServiceCallObj().getDwellTimeDaily("/" + company.getRegion(), bearer, from, d, scope).blockingFirst()
                : RestApiManager.getRemoteServiceCallObj().getObjCntDaily("/" + company.getRegion(), bearer, from, d, scope).blockingFirst();
        Map<String, DeltaMetric> out = new LinkedHashMap<>();
        for (Space s : r.getData().getProperties().get(0).getScopes().get(0).getSpaces()) {
            for (DeltaMetric m : s.getMetrics()) {
                // The match is an exact string comparison with d, so a space with no metric dated
                // d is left out of the map.
                if (m.getDatetime().equals(d)) {
                    out.put(s.getName(), m);
                }
            }
        }
        return out;
    }

    private static String share(int enter, int total) {
        // 100.0 forces floating division: enter 25 of total 200 gives 12.5 before formatting.
        // total must be positive, since 0 gives Infinity or NaN.
        return AppUtils.decimalFormat(100.0 * enter / total) + " %";
    }

    @Test
    public void zoneListShowsTodaysEntriesExitsAndShares() {
        openZones();
        List<Space> zones = today("zone");
        int total = 0;
        for (Space s : zones) {
            // The sum of every zone's last cumulative entry count is the denominator of each row's
            // share.
            total += last(s).getCumuEnter();
        }
        assertTrue(total > 0);
        Map<String, String[]> rows = rows();
        // One row per zone in the response, with no extra rows.
        assertEquals(zones.size(), rows.size());
        for (Space s : zones) {
            DeltaMetric m = last(s);
            // Expected cells: formatted cumulative entries, cumulative exits, and that zone's
            // share of the total.
            assertArrayEquals(new String[]{AppUtils.numberFormat(m.getCumuEnter()), AppUtils.numberFormat(m.getCumuExit()),
                    share(m.getCumuEnter(), total)}, rows.get(s.getName()));
        }
        // On the latest day the third header reads Exit; past days change it to "Dwell\nTime",
        // which the later tests wait for.
        assertEquals("Exit", ((TextView) TestSupport.shown(activity).getView().findViewById(R.id.sort_by_exit)).getText().toString());

        // The pie chart: the zones by entries, busiest first (four zones, so no "Other").
        List<Space> busiest = new ArrayList<>(zones);
        // Descending by entries. List.sort is stable, so zones with equal counts keep their
        // response order.
        busiest.sort((a, b) -> last(b).getCumuEnter() - last(a).getCumuEnter());
        PieDataSet slices = ((PieChart) TestSupport.shown(activity).getView().findViewById(R.id.chart)).getData().getDataSet();
        assertEquals(zones.size(), slices.getEntryCount());
        for (int i = 0; i < busiest.size(); i++) {
            assertEquals(busiest.get(i).getName(), slices.getEntryForIndex(i).getLabel());
            // A delta of 0f demands the slice value equal the count exactly.
            assertEquals(last(busiest.get(i)).getCumuEnter(), slices.getEntryForIndex(i).getValue(), 0f);
        }
        assertEquals("Top 4 Zone Entries", ((TextView) TestSupport.shown(activity).getView().findViewById(R.id.top_count)).getText().toString());
    }

    /** A zone bound again without an entry count shows no share, not the one its row showed before. */
    @Test
    public void aZoneWithoutEntriesShowsNoEarlierShare() {
        openZones();
        RecyclerView list = TestSupport.shown(activity).getView().findViewById(R.id.recyclerView);
        // The zone object is taken from the adapter's own list and changed in place, so
        // notifyDataSetChanged rebinds that row with no entry count.
        ZoneDetail zone = ((ZoneAdapter) list.getAdapter()).getZoneList().get(0);
        zone.setEnter(null);
        list.getAdapter().notifyDataSetChanged();
        // A zone without an entry count must show "0 %".
        assertEquals("0 %", rows().get(zone.getSpaceName())[2]);
    }

    @Test
    public void headersSortTheRows() {
        openZones();
        TextView byName = TestSupport.shown(activity).getView().findViewById(R.id.sort_by_name);
        List<String> names = new ArrayList<>(rows().keySet());
        // Natural String order, which is case-sensitive.
        Collections.sort(names);
        byName.performClick();
        assertEquals(names, List.copyOf(rows().keySet()));
        // The active sort header turns red; once another header is used it goes back to white, as
        // checked at the end.
        assertEquals(Color.RED, byName.getCurrentTextColor());
        // A second click on the same header reverses the order.
        byName.performClick();
        Collections.reverse(names);
        assertEquals(names, List.copyOf(rows().keySet()));

        List<Space> busiest = new ArrayList<>(today("zone"));
        busiest.sort((a, b) -> last(b).getCumuEnter() - last(a).getCumuEnter());
        List<String> byEntries = new ArrayList<>();
        for (Space s : busiest) {
            byEntries.add(s.getName());
        }
        // Sorting by entries must give the same descending order as busiest.
        TestSupport.shown(activity).getView().findViewById(R.id.sort_by_enter).performClick();
        assertEquals(byEntries, List.copyOf(rows().keySet()));
        assertEquals(Color.WHITE, byName.getCurrentTextColor());
    }

    @Test
    public void searchFiltersByZoneNameAndANoMatchOnlyToasts() {
        openZones();
        SearchView search = TestSupport.shown(activity).getView().findViewById(R.id.search_bar1);
        // false means the query is not submitted, so the list filters as the text changes; "food"
        // must match "Food Court" regardless of case.
        search.setQuery("food", false);
        assertEquals(List.of("Food Court"), List.copyOf(rows().keySet()));

        search.setQuery("no such zone", false);
        // A query with no match shows this toast.
        assertEquals("No Data Found..", ShadowToast.getTextOfLatestToast());
        // The code keeps the rows it showed when nothing matches.
        assertEquals(List.of("Food Court"), List.copyOf(rows().keySet()));

        // An empty query brings back every zone of the day.
        search.setQuery("", false);
        assertEquals(today("zone").size(), rows().size());
    }

    @Test
    public void aPastDayShowsEntriesAndDwellTimes() {
        openZones();
        // The past day is counted back from the latest zone record's date, not from the device
        // clock.
        String day = LocalDate.parse(zoneRecordTime().substring(0, 10)).minusDays(1).toString();
        TestSupport.shown(activity).getView().findViewById(R.id.scroll_left).performClick();
        TextView third = TestSupport.shown(activity).getView().findViewById(R.id.sort_by_exit);
        // The header text changing to Dwell Time marks that the past day's data is shown.
        TestSupport.waitFor(() -> third.getText().toString().equals("Dwell\nTime"));
        // Set equality: the rows are exactly the zones that have a count on that day.
        assertEquals(checkRowsOnDay(day), rows().keySet());
    }

    /** Checks each row shown against the stand-in's entries, dwell and share on the past day; returns that day's zones. */
    private Set<String> checkRowsOnDay(String day) {
        Map<String, DeltaMetric> counts = onDay(false, "zone", day);
        Map<String, DeltaMetric> dwell = onDay(true, "zone", day);
        int total = 0;
        for (DeltaMetric m : counts.values()) {
            // For a past day the total uses each zone's daily enter, not a cumulative count.
            total += m.getEnter();
        }
        Map<String, String[]> rows = rows();
        for (String zone : rows.keySet()) {
            // A shown zone with no count that day gives a NullPointerException, which fails the
            // test.
            int enter = counts.get(zone).getEnter();
            assertArrayEquals(new String[]{AppUtils.numberFormat(enter),
                    CustomDateOperations.getSecondToMinute(dwell.get(zone).getDwell()), share(enter, total)}, rows.get(zone));
        }
        // Food Court must have a positive dwell, so the dwell column is not all zeros.
        assertTrue(dwell.get("Food Court").getDwell() > 0);
        return counts.keySet();
    }

    @Test
    public void aSearchOnADayDrawnFromLoadedDataListsThatDaysFigures() {
        openZones();
        View left = TestSupport.shown(activity).getView().findViewById(R.id.scroll_left);
        left.performClick();
        TextView third = TestSupport.shown(activity).getView().findViewById(R.id.sort_by_exit);
        TestSupport.waitFor(() -> third.getText().toString().equals("Dwell\nTime"));
        left.performClick(); // the day before is among the 15 days that request loaded
        ((SearchView) TestSupport.shown(activity).getView().findViewById(R.id.search_bar1)).setQuery("a", false);
        Set<String> withA = new HashSet<>();
        // Two days before the latest record. The expected set uses lowercase matching, so the
        // search for "a" must ignore case.
        for (String zone : checkRowsOnDay(LocalDate.parse(zoneRecordTime().substring(0, 10)).minusDays(2).toString())) {
            if (zone.toLowerCase().contains("a")) {
                withA.add(zone);
            }
        }
        assertEquals(withA, rows().keySet());
    }

    @Test
    public void aSearchAfterAnAnswerForAnotherDayFiltersTheZonesShown() {
        openZones();
        String dayBefore = LocalDate.parse(zoneRecordTime().substring(0, 10)).minusDays(1).toString();
        View header = TestSupport.shown(activity).getView();
        // Back a day and straight forward again: today is shown before the day before's answer
        // arrives.
        header.findViewById(R.id.scroll_left).performClick();
        header.findViewById(R.id.scroll_right).performClick();
        TextView third = header.findViewById(R.id.sort_by_exit);
        // The day before's answer arrives while today is shown again.
        ZoneViewModel viewModel = new ViewModelProvider(activity).get(ZoneViewModel.class);
        // This view model is scoped to the activity; the wait ends once it holds the list for the
        // day before.
        TestSupport.waitFor(() -> viewModel.getListByDate(dayBefore) != null);
        ((SearchView) header.findViewById(R.id.search_bar1)).setQuery("food", false);
        assertEquals(List.of("Food Court"), List.copyOf(rows().keySet()));
        // Exit in the header shows the filtered rows are still today's.
        assertEquals("Exit", third.getText().toString());
    }

    @Test
    public void aZoneRowOpensThatZonesEntrancesAndBackReturns() {
        openZones();
        Integer foodCourt = null;
        for (Space s : today("zone")) {
            if (s.getName().equals("Food Court")) {
                // If Food Court is absent, foodCourt stays null, no entrance matches, and the size
                // check below fails.
                foodCourt = s.getSpaceId();
            }
        }
        tapRow("Food Court");
        TestSupport.waitFor(() -> TestSupport.shown(activity) instanceof ZoneEntriesFragment && rows().size() > 0);

        Map<String, DeltaMetric> expected = new LinkedHashMap<>();
        int total = 0;
        for (Space s : today("zone-entrance")) {
            // An entrance counts as Food Court's only through its first parent; any other parents
            // are not checked.
            if (s.getRelationships().getParents().get(0).getSpaceId().equals(foodCourt)) {
                expected.put(s.getName(), last(s));
                // The total covers only this zone's entrances, so the shares are within the zone.
                total += last(s).getCumuEnter();
            }
        }
        assertEquals(2, expected.size());
        Map<String, String[]> rows = rows();
        assertEquals(expected.keySet(), rows.keySet());
        for (Map.Entry<String, DeltaMetric> e : expected.entrySet()) {
            DeltaMetric m = e.getValue();
            assertArrayEquals(new String[]{AppUtils.numberFormat(m.getCumuEnter()), AppUtils.numberFormat(m.getCumuExit()),
                    share(m.getCumuEnter(), total)}, rows.get(e.getKey()));
        }
        // The entrances screen's toolbar shows the company name.
        assertEquals(company.getName(), ((TextView) activity.findViewById(R.id.toolbar_title1)).getText().toString());

        activity.findViewById(R.id.img_back1).performClick();
        // Back must return to the zone list with its four zones.
        TestSupport.waitFor(() -> TestSupport.shown(activity) instanceof ZoneFragment && rows().size() == 4);
    }

    @Test
    public void aDayPickedInTheEntrancesShowsThatDaysEntries() {
        openZones();
        tapRow("Atrium");
        TestSupport.waitFor(() -> TestSupport.shown(activity) instanceof ZoneEntriesFragment && rows().size() > 0);
        LocalDate day = LocalDate.parse(zoneRecordTime().substring(0, 10)).minusDays(3);

        // This click opens the date picker; ShadowDialog.getLatestDialog hands back that dialog.
        TestSupport.shown(activity).getView().findViewById(R.id.dateDisplayView).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.getWindow().getDecorView().findViewWithTag("day"))
                .updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The first row's second cell reading "00:00 mins" marks that the picked day's rows are
        // bound.
        TestSupport.waitFor(() -> rows().values().iterator().next()[1].equals("00:00 mins"));

        Map<String, DeltaMetric> counts = onDay(false, "zone-entrance", day.toString());
        Map<String, String[]> rows = rows();
        assertEquals(Set.of("Atrium Stairs", "Atrium Escalator"), rows.keySet());
        for (String name : rows.keySet()) {
            assertEquals(AppUtils.numberFormat(counts.get(name).getEnter()), rows.get(name)[0]);
        }
    }

    @Test
    public void entrancesKeepTheirDayWhenAnEarlierAnswerArrivesAndASearchListsTheDayShown() {
        openZones();
        tapRow("Atrium");
        TestSupport.waitFor(() -> TestSupport.shown(activity) instanceof ZoneEntriesFragment && rows().size() > 0);
        // A text snapshot of today's cells to compare with later.
        String today = Arrays.deepToString(rows().values().toArray());
        // This view model is scoped to the entrances fragment, not to the activity as in the zone
        // test.
        ZoneViewModel viewModel = new ViewModelProvider(TestSupport.shown(activity)).get(ZoneViewModel.class);
        LocalDate latest = LocalDate.parse(zoneRecordTime().substring(0, 10));
        View left = TestSupport.shown(activity).getView().findViewById(R.id.scroll_left);

        // Back a day and forward again before that day's answer arrives: the answer has no entry for today.
        left.performClick();
        TestSupport.shown(activity).getView().findViewById(R.id.scroll_right).performClick();
        TestSupport.waitFor(() -> viewModel.getListByDate(latest.minusDays(1).toString()) != null);
        // The late answer for the previous day must leave today's rows unchanged.
        assertEquals(today, Arrays.deepToString(rows().values().toArray()));

        // Two days back, both among the loaded days, with both entrances; the search lists the second day's figures.
        left.performClick();
        // From today, two steps back lands two days before the latest record.
        left.performClick();
        assertEquals(Set.of("Atrium Stairs", "Atrium Escalator"), rows().keySet());
        ((SearchView) TestSupport.shown(activity).getView().findViewById(R.id.search_bar1)).setQuery("stairs", false);
        // Expected entries come from a fresh daily request for that day.
        int enter = onDay(false, "zone-entrance", latest.minusDays(2).toString()).get("Atrium Stairs").getEnter();
        assertEquals(List.of("Atrium Stairs"), List.copyOf(rows().keySet()));
        assertEquals(AppUtils.numberFormat(enter), rows().get("Atrium Stairs")[0]);
    }

    @Test
    public void theTenantTabOpensAtTheLatestRecordDateAndItsArrowsStepADay() {
        openHome();
        activity.findViewById(R.id.bottomNavigationView).findViewById(R.id.nav_tenant).performClick();
        TestSupport.waitFor(() -> TestSupport.shown(activity) instanceof TenantFragment && TestSupport.shown(activity).getView() != null);
        View header = TestSupport.shown(activity).getView();
        TextView label = header.findViewById(R.id.date_textView);
        LocalDate latest = LocalDate.parse(zoneRecordTime().substring(0, 10));
        // ofPattern uses the default locale for the month abbreviation, as the label must.
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd MMM yyyy");
        assertEquals(latest.format(shown), label.getText().toString());
        header.findViewById(R.id.scroll_left).performClick();
        assertEquals(latest.minusDays(1).format(shown), label.getText().toString());
        header.findViewById(R.id.scroll_right).performClick();
        assertEquals(latest.format(shown), label.getText().toString());
    }

    private void tapRow(String zone) {
        RecyclerView list = TestSupport.shown(activity).getView().findViewById(R.id.recyclerView);
        // rows() is called only to lay the rows out so the list has children to search; its result
        // is dropped.
        rows();
        // Only children attached to the list are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text(row, R.id.zone_name).equals(zone)) {
                // The click goes to the row's layout view, not to the row root.
                row.findViewById(R.id.layout).performClick();
                return;
            }
        }
        // Throws when no row carries that name.
        throw new AssertionError("no row " + zone);
    }
}
