/*
 * Robolectric tests of the footfall details screen that opens from the home card. Each test opens
 * a Lotus property's home screen through HomeActivityTest.openHome, taps the footfall card and
 * waits first for the list and then for its rows. Rows are read back as "name|entries|(last
 * hour)|share" strings and compared with rows built from the same service's hourly or daily
 * entrance answer. The tests cover today's list and its pie chart, searching, going back home, and
 * a past day's list with its sort header.
 */
package com.dn.deepnorth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.model.delta.DeltaMetric;
import com.dn.deepnorth.model.delta.Space;
import com.dn.deepnorth.model.latest_record.LatestRecord;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.objectcounting.ObjMetric;
import com.dn.deepnorth.model.objectcounting.Scope;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.viewmodels.HomeViewModel;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeDetailsTest {

    /**
     * Set by openDetails or by the test itself; home() and previousDay() read it, so one of those
     * must run first.
     */
    private HomeActivity activity;

    /** Opens the home screen of a Lotus property, taps the footfall card and waits for the list. */
    private RecyclerView openDetails() {
        activity = HomeActivityTest.openHome("alex.morgan@example.com", "Riverside#24", "Lotus");
        activity.findViewById(R.id.footfall).performClick();
        // The list exists only after navigation to the details screen, and it fills in later,
        // hence the two waits.
        TestSupport.waitFor(() -> activity.findViewById(R.id.recyclerView) != null);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private Intent home() {
        return activity.getIntent();
    }

    /** The rows as shown: name | entries | (last hour, today only) | share. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // The rows are the ones TestSupport lays out for the list with the given size.
        for (View row : TestSupport.laidOutRows(list, 4000)) {
            TextView exit = row.findViewById(R.id.zone_exit);
            // The last-hour cell is visible only for today, so today's rows have four cells and a
            // past day's rows have three.
            rows.add(text(row, R.id.zone_name) + "|" + text(row, R.id.zone_enter)
                    + (exit.getVisibility() == View.VISIBLE ? "|" + exit.getText() : "") + "|" + text(row, R.id.zone_percent));
        }
        return rows;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Each entrance's last metric in the stand-in's answer, as the rows should show it. */
    private static List<String> expectedRows(List<Space> spaces, boolean today) {
        // The share uses the total of the last-metric entries across all entrances; for example,
        // 30 and 10 give 75 % and 25 % after decimalFormat.
        int total = 0;
        for (Space space : spaces) {
            total += last(space).getEnter();
        }
        List<String> rows = new ArrayList<>();
        for (Space space : spaces) {
            DeltaMetric m = last(space);
            // For today the entries cell is the cumulative count and the last-hour cell is the
            // last metric's entries; for a past day the entries cell is the metric's entries
            // alone.
            rows.add(space.getName() + "|" + AppUtils.numberFormat(today ? m.getCumuEnter() : m.getEnter())
                    + (today ? "|" + AppUtils.numberFormat(m.getEnter()) : "")
                    + "|" + AppUtils.decimalFormat(((double) m.getEnter() / total) * 100) + " %");
        }
        return rows;
    }

    private static DeltaMetric last(Space space) {
        return space.getMetrics().get(space.getMetrics().size() - 1);
    }

    /** The stand-in's hourly entrance answer for the window the screen asks for on the latest day. */
    private static List<Space> todaysEntrances(Intent home) {
        Property property = HomeActivityTest.property(home);
        String end = null;
        for (LatestRecord record : property.getLatestRecords()) {
            if (record.getPrefix().equals("object-counting") && record.getScope().equals("pedestrian-entrance")) {
                // The first 20 characters, trimmed, drop the zone suffix: "2024-03-02T14:59:59
                // EST" becomes "2024-03-02T14:59:59". If several records match, the last one wins;
                // if none does, end stays null and the next line throws.
                end = record.getDatetime().substring(0, 20).trim();
            }
        }
        // The window starts on the same date, "2024-03-02T" from the example, followed by the
        // property's daily start time.
        String start = end.substring(0, 11) + property.getDailyStartAt();
        return HomeActivityTest.api().getObjCntHourly(HomeActivityTest.region(home), HomeActivityTest.auth(home),
                start, end, "pedestrian-entrance").blockingFirst().getData().getProperties().get(0).getScopes().get(0).getSpaces();
    }

    /**
     * Sorting compares the rows as sets, whatever order the screen lists them in.
     */
    private static List<String> sorted(List<String> rows) {
        List<String> copy = new ArrayList<>(rows);
        Collections.sort(copy);
        return copy;
    }

    @Test
    public void footfallCardOpensTodaysEntrancesAndBackReturnsHome() {
        activity = HomeActivityTest.openHome("alex.morgan@example.com", "Riverside#24", "Lotus");
        String pedestrians = HomeActivityTest.text(activity, R.id.tv_pedestrian_count);
        // This answer is fetched before the tap and the next one after it, so the screen's own
        // request falls between them.
        List<String> before = sorted(expectedRows(todaysEntrances(home()), true));
        activity.findViewById(R.id.footfall).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.recyclerView) != null);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<Space> spaces = todaysEntrances(home());
        List<String> after = sorted(expectedRows(spaces, true));

        List<String> shown = sorted(rows(list));
        // The stand-in's counts grow with the clock: the app asked between the two answers.
        assertTrue(shown + " not in " + before + " / " + after, shown.equals(before) || shown.equals(after));
        // Opening the details leaves the home card's pedestrian count unchanged.
        assertEquals(pedestrians, HomeActivityTest.text(activity, R.id.tv_pedestrian_count));
        assertEquals("Top " + spaces.size() + " Pedestrian Entries", HomeActivityTest.text(activity, R.id.top_count));

        // The flag swaps the list for the pie of the same entrances.
        activity.findViewById(R.id.flag_up_down).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chart_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.details_layout).getVisibility());
        PieDataSet pie = ((PieChart) activity.findViewById(R.id.chart)).getData().getDataSet();
        List<String> slices = new ArrayList<>();
        for (int i = 0; i < pie.getEntryCount(); i++) {
            PieEntry slice = pie.getEntryForIndex(i);
            slices.add(slice.getLabel() + "|" + AppUtils.numberFormat((int) slice.getValue()));
        }
        List<String> names = new ArrayList<>();
        // Each shown row is cut down to name|entries, which is today's cumulative count, so it can
        // be compared with the pie's labels and values.
        for (String row : shown) {
            String[] cells = row.split("\\|");
            names.add(cells[0] + "|" + cells[1]);
        }
        assertEquals(names, sorted(slices));

        activity.findViewById(R.id.img_back1).performClick();
        TestSupport.waitFor(() -> true);
        // Back returns the nav controller to the home destination.
        assertEquals(R.id.nav_home, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.footfall).getVisibility());
    }

    @Test
    public void searchKeepsOnlyMatchingEntrances() {
        RecyclerView list = openDetails();
        List<String> all = rows(list);
        // The search word is the first word of the first row's name, lowercased.
        String word = all.get(0).split("[ |]")[0].toLowerCase();
        List<String> matching = new ArrayList<>();
        for (String row : all) {
            if (row.split("\\|")[0].toLowerCase().contains(word)) {
                matching.add(row);
            }
        }
        // At least one row must not match, otherwise the search would not show that any filtering
        // happened.
        assertTrue(matching.size() < all.size());

        ((SearchView) activity.findViewById(R.id.search_bar1)).setQuery(word, false);
        // The filtered rows keep their original order.
        assertEquals(matching, rows(list));

        ((SearchView) activity.findViewById(R.id.search_bar1)).setQuery("", false);
        // An empty query restores the full list in its original order.
        assertEquals(all, rows(list));
    }

    /** Steps the details header back one day and waits for that day's list. */
    private String previousDay() {
        HomeViewModel viewModel = new ViewModelProvider(activity).get(HomeViewModel.class);
        String day = LocalDate.parse(viewModel.getLatestRecordDate()).minusDays(1).toString();
        activity.findViewById(R.id.scroll_left).performClick();
        // The step is complete once the view model holds details for that day.
        TestSupport.waitFor(() -> viewModel.getDetails(day) != null);
        return day;
    }

    @Test
    public void aPastDayShowsThatDaysEntriesAndSortsThemByEntries() {
        RecyclerView list = openDetails();
        String day = previousDay();

        String weekAgo = LocalDate.parse(day).minusDays(7).toString();
        // Scope 0 is the pedestrian totals and scope 1 is the entrances, in the order the scopes
        // were asked for.
        List<Scope> scopes = HomeActivityTest.api().getObjCntDaily(HomeActivityTest.region(home()), HomeActivityTest.auth(home()),
                weekAgo, day, "pedestrian,pedestrian-entrance").blockingFirst().getData().getProperties().get(0).getScopes();
        List<Space> spaces = scopes.get(1).getSpaces();
        assertEquals(sorted(expectedRows(spaces, false)), sorted(rows(list)));
        List<ObjMetric> totals = scopes.get(0).getTotalMetrics();
        assertEquals(AppUtils.numberFormat(totals.get(totals.size() - 1).getEnter()), HomeActivityTest.text(activity, R.id.tv_pedestrian_count));
        assertEquals(totals.get(0).getEnter() + " A Week Ago", HomeActivityTest.text(activity, R.id.tv_ped_entry_week));
        // The exit sort header is hidden on a past day, which matches the missing last-hour
        // column.
        assertEquals(View.GONE, activity.findViewById(R.id.sort_by_exit).getVisibility());

        // The header cycles through three states; the second orders the rows by entries.
        activity.findViewById(R.id.sort_by_enter).performClick();
        activity.findViewById(R.id.sort_by_enter).performClick();
        List<String> rows = rows(list);
        assertEquals(spaces.size(), rows.size());
        for (int i = 1; i < rows.size(); i++) {
            // Counts are shown with thousands separators, so the commas are removed before
            // parsing; each row must have no more entries than the row after it.
            int before = Integer.parseInt(rows.get(i - 1).split("\\|")[1].replace(",", ""));
            int after = Integer.parseInt(rows.get(i).split("\\|")[1].replace(",", ""));
            assertTrue(rows.toString(), before <= after);
        }
    }
}
