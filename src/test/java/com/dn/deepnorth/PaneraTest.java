/*
 * Checks PaneraFragment's home values and CheckoutDetailsFragment's daily table against figures
 * the test fetches itself through RestApiManager's service object. Setup builds HomeActivity for a
 * company user and stores the date of the latest pedestrian object-counting record as day. Most
 * tests step or pick back from that day so they compare whole days. Helpers turn an answer into a
 * datetime-to-metric map for one scope and format the week-ago percentage the way the screen shows
 * it. pickAndLoad picks a date through TestSupport and then waits until HomeViewModel holds data
 * for it.
 */
package com.dn.deepnorth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.fragments.CheckoutDetailsFragment;
import com.dn.deepnorth.fragments.PaneraFragment;
import com.dn.deepnorth.model.delta.DeltaMetric;
import com.dn.deepnorth.model.latest_record.LatestRecord;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.objectcounting.ObjMetric;
import com.dn.deepnorth.model.objectcounting.ObjectCountingResponse;
import com.dn.deepnorth.model.objectcounting.Scope;
import com.dn.deepnorth.remote.RestApiManager;
import com.dn.deepnorth.remote.interfaces.APIConfigServices;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.CustomDateOperations;
import com.dn.deepnorth.viewmodels.HomeViewModel;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.Map;

/** Panera home (J13) and its checkout table (J14), reached as a Panera Bread user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class PaneraTest {

    private Intent intent;
    private HomeActivity home;
    private Property property;
    /**
     * The newest day, the one the home screen opens on; it stays null if no pedestrian record
     * exists, and every LocalDate.parse(day) then throws.
     */
    private String day;

    @Before
    public void openPaneraHome() {
        intent = TestSupport.homeIntent("alex.morgan@example.com", "Riverside#24", "Panera Bread", 0);
        property = (Property) intent.getSerializableExtra(Constants.PROPERTYOBJ);
        for (LatestRecord r : property.getLatestRecords()) {
            if (r.getPrefix().equals("object-counting") && r.getScope().equals("pedestrian")) {
                // If several records match, the last one wins.
                day = r.getDatetime().split("T")[0];
            }
        }
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }


    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static APIConfigServices api() {
        return RestApiManager.getRemoteServiceCallObj();
    }

    private String bearer() {
        return "Bearer " + property.getJwt().getToken();
    }

    /** Per datetime, the first space's metrics of one scope of a stand-in answer. */
    private static Map<String, DeltaMetric> byDate(ObjectCountingResponse response, String scope) {
        // Reads only the first property and the first space of the matching scope; a later metric
        // with the same datetime replaces an earlier one, and if the scope is absent the map is
        // empty and lookups return null.
        Map<String, DeltaMetric> map = new HashMap<>();
        for (Scope s : response.getData().getProperties().get(0).getScopes()) {
            if (s.getName().equals(scope)) {
                for (DeltaMetric m : s.getSpaces().get(0).getMetrics()) {
                    map.put(m.getDatetime(), m);
                }
            }
        }
        return map;
    }

    private ObjectCountingResponse dailyCounts() {
        // Covers the 15 days from day − 14 to day, which include the chosen previous day and the
        // day seven before it.
        String start = LocalDate.parse(day).minusDays(14).toString();
        return api().getObjCntDataPanera("/us", "daily", bearer(), start, day, "pedestrian,drive-thru,curbside").blockingFirst();
    }

    /**
     * Rounds to a whole percent but prints a double: now = 120 and weekAgo = 100 give 20/100 × 100
     * = 20, shown as "20.0% Difference".
     */
    private static String percent(int now, int weekAgo) {
        return (double) Math.round((now - weekAgo) / (double) weekAgo * 100) + "% Difference";
    }

    /**
     * Waits for the first answers, then steps the header back one day: the chosen day is then a
     * whole one, whose values no longer change while the stand-in's clock runs on.
     */
    private String previousDay() {
        // scroll_left is clicked only after the chart has data, that is, after the first answers
        // have arrived.
        TestSupport.waitFor(() -> ((CombinedChart) home.findViewById(R.id.chart)).getData() != null);
        home.findViewById(R.id.scroll_left).performClick();
        // The date now shown is day − 1, returned as an ISO string to key the metric maps.
        return LocalDate.parse(day).minusDays(1).toString();
    }

    @Test
    public void homeShowsTheDaysStoreEntriesTheWeekAgoDifferenceAndTheWeekChart() {
        assertTrue(TestSupport.shown(home) instanceof PaneraFragment);
        String chosen = previousDay();
        Map<String, DeltaMetric> store = byDate(dailyCounts(), "pedestrian");
        // The store values are the pedestrian scope; entries are its getEnter and occupancy is
        // getMaxOccu.
        int now = store.get(chosen).getEnter();
        int weekAgo = store.get(LocalDate.parse(chosen).minusDays(7).toString()).getEnter();

        assertEquals("" + now, text(R.id.tv_pedestrian_count));
        assertEquals(store.get(chosen).getMaxOccu() + "", text(R.id.tv_occupancy_count));
        assertEquals(weekAgo + " A Week Ago", text(R.id.tv_ped_entry_week));
        assertEquals(percent(now, weekAgo), text(R.id.tv_ped_diff));

        // Store chart: bars are the entries of the seven days before the chosen one, oldest first.
        IBarDataSet set = ((CombinedChart) home.findViewById(R.id.chart)).getData().getBarData().getDataSets().get(0);
        // Seven bars: index 0 is chosen − 7 and index 6 is chosen − 1, so the chosen day itself is
        // not among the bars.
        assertEquals(7, set.getEntryCount());
        for (int i = 0; i < 7; i++) {
            String d = LocalDate.parse(chosen).minusDays(7 - i).toString();
            // Both sides are cast to int because chart Y values are floats.
            assertEquals((int) store.get(d).getEnter(), (int) set.getEntryForIndex(i).getY());
        }
    }

    @Test
    public void driveThruTabShowsDriveThruValues() {
        String chosen = previousDay();
        home.findViewById(R.id.tab_drivethru).performClick();

        // The drive-thru tab shows its own layout and hides the store layout.
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_drivethru).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layout_store).getVisibility());
        // The stand-in has curbside entries, occupancy and service time, so that tab is offered too.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tab_curbside).getVisibility());
        // The drive-thru scope supplies the same four values as the store, read from this tab's
        // own text views.
        Map<String, DeltaMetric> lane = byDate(dailyCounts(), "drive-thru");
        int now = lane.get(chosen).getEnter();
        int weekAgo = lane.get(LocalDate.parse(chosen).minusDays(7).toString()).getEnter();
        assertEquals("" + now, text(R.id.tv_drive_thru_count));
        assertEquals("" + lane.get(chosen).getMaxOccu(), text(R.id.tv_drive_thru_occu));
        assertEquals(weekAgo + " A Week Ago", text(R.id.tv_dte_week));
        assertEquals(percent(now, weekAgo), text(R.id.tv_dte_diff));

        // Service time comes from a separate call on the drive-thru-space scope for only the
        // chosen day; the first total metric's average time is formatted by getSecondToMinute.
        ObjectCountingResponse service = api().getDriveThruServiceData("/us", "daily", bearer(), chosen, chosen, "drive-thru-space").blockingFirst();
        ObjMetric total = service.getData().getProperties().get(0).getScopes().get(0).getTotalMetrics().get(0);
        assertEquals(CustomDateOperations.getSecondToMinute(total.getAvgTimeSpent()), text(R.id.tv_drive_thru_stime));
    }

    @Test
    public void checkoutOpensTheDailyTableWithTheStandInsCounts() {
        home.findViewById(R.id.tv_checkout).performClick();
        TestSupport.waitFor(() -> TestSupport.shown(home) instanceof CheckoutDetailsFragment);

        // Uses the same 15-day window as the home screen, one table row per day, hence the 15
        // expected rows.
        String start = LocalDate.parse(day).minusDays(14).toString();
        ObjectCountingResponse answer = api().getCheckoutData("/us", bearer(), start, day, "kiosk,rapid-pickup,checkout").blockingFirst();
        String chosen = LocalDate.parse(day).minusDays(1).toString();
        // Each expected column comes from a different scope's metric for the chosen day: checkout,
        // kiosk and rapid-pickup conversions, plus checkout's maximum queue time.
        DeltaMetric checkout = byDate(answer, "checkout").get(chosen);
        DeltaMetric kiosk = byDate(answer, "kiosk").get(chosen);
        DeltaMetric rapid = byDate(answer, "rapid-pickup").get(chosen);

        RecyclerView table = TestSupport.shown(home).getView().findViewById(R.id.recyclerView);
        // Requires more than one laid-out child because row 1 is read.
        TestSupport.waitFor(() -> table.getAdapter().getItemCount() == 15 && table.getChildCount() > 1);
        // Newest day first: the chosen day, the last whole one, is the second row.
        View row = table.getLayoutManager().findViewByPosition(1);
        // Expected in this row: the date in "dd MMM yyyy", checkout conversions, checkout maximum
        // queue time in minutes, then kiosk and rapid-pickup conversions.
        assertEquals(CustomDateOperations.convertDate(chosen, "yyyy-MM-dd", "dd MMM yyyy"), rowText(row, R.id.serviceTime));
        assertEquals("" + checkout.getPosConversion(), rowText(row, R.id.maxQueueCount));
        assertEquals(CustomDateOperations.getSecondToMinute(checkout.getMaxQueueTime()), rowText(row, R.id.avgLineWait));
        assertEquals("" + kiosk.getPosConversion(), rowText(row, R.id.maxLineWait));
        assertEquals("" + rapid.getPosConversion(), rowText(row, R.id.rapidCount));

        // The header's back icon returns to the Panera home.
        home.findViewById(R.id.img_back1).performClick();
        TestSupport.waitFor(() -> TestSupport.shown(home) instanceof PaneraFragment);
    }

    @Test
    public void nextDayAfterAPickedDayShowsThatDay() {
        // Thirty days back lies outside the 15 days loaded at start, so the app has to fetch it.
        LocalDate picked = LocalDate.parse(day).minusDays(30);
        pickAndLoad(picked.toString());

        home.findViewById(R.id.scroll_right).performClick();
        // weekAgo is picked − 6, which is seven days before chosen = picked + 1; with picked = day
        // − 30, chosen is day − 29 and weekAgo is day − 36.
        String chosen = picked.plusDays(1).toString(), weekAgo = picked.minusDays(6).toString();
        Map<String, DeltaMetric> store = byDate(api().getObjCntDataPanera("/us", "daily", bearer(), weekAgo, chosen,
                "pedestrian,drive-thru,curbside").blockingFirst(), "pedestrian");
        int now = store.get(chosen).getEnter();
        // Waits rather than asserts at once, because the next day's value may still be loading.
        TestSupport.waitFor(() -> text(R.id.tv_pedestrian_count).equals("" + now));
        assertEquals(percent(now, store.get(weekAgo).getEnter()), text(R.id.tv_ped_diff));
    }

    @Test
    public void homeComesBackFromCheckoutAfterAPick() {
        // The second pick loads the days up to it, which hold the latest day's week-ago day but not it.
        pickAndLoad(LocalDate.parse(day).minusDays(30).toString());
        pickAndLoad(LocalDate.parse(day).minusDays(2).toString());

        home.findViewById(R.id.tv_checkout).performClick();
        TestSupport.waitFor(() -> TestSupport.shown(home) instanceof CheckoutDetailsFragment);
        home.findViewById(R.id.img_back1).performClick();

        // Back on the latest day, compared with the whole day a week before it.
        int weekAgo = byDate(dailyCounts(), "pedestrian").get(LocalDate.parse(day).minusDays(7).toString()).getEnter();
        TestSupport.waitFor(() -> text(R.id.tv_ped_entry_week).equals(weekAgo + " A Week Ago"));
    }

    /** Picks a day that is not loaded yet and waits for the data the app then asks for. */
    private void pickAndLoad(String picked) {
        // Waiting for the first chart data keeps the pick from racing the initial load.
        TestSupport.waitFor(() -> ((CombinedChart) home.findViewById(R.id.chart)).getData() != null);
        TestSupport.pickDay(home, picked);
        // ViewModelProvider keyed on the activity returns the instance the activity already holds,
        // so this reads the app's own map.
        HomeViewModel viewModel = new ViewModelProvider(home).get(HomeViewModel.class);
        // Loading counts as done once the map has a key equal to the picked ISO date.
        TestSupport.waitFor(() -> viewModel.getMapLiveData().getValue().containsKey(picked));
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aMonthlyPickShowsThatMonthsValues() {
        // The month before day's month, which is already complete.
        YearMonth month = YearMonth.from(LocalDate.parse(day)).minusMonths(1);
        // Fetches the 15 months from month − 14 through month.
        ObjectCountingResponse answer = api().getObjCntMonthlyPanera("/us", bearer(),
                month.minusMonths(14).toString(), month.toString(), "pedestrian,drive-thru,curbside").blockingFirst();
        Map<String, DeltaMetric> store = byDate(answer, "pedestrian");
        int now = store.get(month.toString()).getEnter();
        // In monthly mode the "A Week Ago" text holds the value from seven months earlier, as the
        // assertions below expect.
        int sevenBack = store.get(month.minusMonths(7).toString()).getEnter();

        TestSupport.waitFor(() -> ((CombinedChart) home.findViewById(R.id.chart)).getData() != null);
        home.findViewById(R.id.dateDisplayView).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View picker = dialog.getWindow().getDecorView();
        ((Switch) picker.findViewWithTag("monthly")).setChecked(true);
        ((NumberPicker) picker.findViewWithTag("year")).setValue(month.getYear());
        ((NumberPicker) picker.findViewWithTag("month")).setValue(month.getMonthValue() - 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        TestSupport.waitFor(() -> text(R.id.tv_pedestrian_count).equals("" + now));
        assertEquals(sevenBack + " A Week Ago", text(R.id.tv_ped_entry_week));
        assertEquals(percent(now, sevenBack), text(R.id.tv_ped_diff));
        IBarDataSet bars = ((CombinedChart) home.findViewById(R.id.chart)).getData().getBarData().getDataSets().get(0);
        // Bar index 6, the last of seven, holds the month before the chosen one, just as the daily
        // bars end the day before.
        assertEquals((int) store.get(month.minusMonths(1).toString()).getEnter(), (int) bars.getEntryForIndex(6).getY());
    }
}
