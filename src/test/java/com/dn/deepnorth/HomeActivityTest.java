/*
 * Robolectric tests of the home screen. The expected values come from asking the same REST service
 * that the app uses, through RestApiManager's service object. openHome builds the intent with
 * TestSupport, starts HomeActivity and waits until the view model holds both the current property
 * data and the map data. The region, auth and property helpers read the intent's extras to form
 * the path prefix and the bearer header for those direct calls. The tests then compare card texts,
 * view visibility, the bottom bar and drawer menus, and the activity started on logout against
 * what the service returned and what the property's latest records list.
 */
package com.dn.deepnorth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.dn.deepnorth.model.latest_record.LatestRecord;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.objectcounting.ObjMetric;
import com.dn.deepnorth.model.objectcounting.ObjectCountingResponse;
import com.dn.deepnorth.remote.RestApiManager;
import com.dn.deepnorth.remote.interfaces.APIConfigServices;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.viewmodels.HomeViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Starts HomeActivity as PreHomeActivity does and waits for the live values and the history. */
    static HomeActivity openHome(String email, String password, String companyName) {
        Intent intent = TestSupport.homeIntent(email, password, companyName, 0);
        // setup() takes the activity through create, start and resume before the view model is
        // fetched.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        HomeViewModel viewModel = new ViewModelProvider(activity).get(HomeViewModel.class);
        // The test goes on only once both LiveData values are non-null, which means the live
        // counts and the history have both arrived.
        TestSupport.waitFor(() -> viewModel.getPropertyLiveDataCurrent().getValue() != null
                && viewModel.getMapLiveData().getValue() != null);
        return activity;
    }

    static Property property(HomeActivity activity) {
        return property(activity.getIntent());
    }

    static Property property(Intent home) {
        return (Property) home.getSerializableExtra(Constants.PROPERTYOBJ);
    }

    static String region(Intent home) {
        // The company region is lowercased and prefixed with a slash, so "US" becomes "/us", the
        // first argument of each API call.
        return "/" + ((Company) home.getSerializableExtra(Constants.COMPANY)).getRegion().toLowerCase();
    }

    static String auth(Intent home) {
        // The header value is "Bearer " followed by the token held in the intent's property.
        return "Bearer " + property(home).getJwt().getToken();
    }

    static APIConfigServices api() {
        return RestApiManager.getRemoteServiceCallObj();
    }

    static String text(HomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The stand-in's live card values: pedestrians, occupancy, vehicles, crosswalk (last totals). */
    private static String liveCards(Intent home) {
        // The three scopes come back in the order they were asked for, so index 0 is pedestrians,
        // 1 is vehicles and 2 is crosswalk.
        ObjectCountingResponse current = api().getCurrentData(region(home), auth(home),
                "pedestrian,vehicle-entrance,pathing").blockingFirst();
        StringBuilder cards = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            List<ObjMetric> totals = current.getData().getProperties().get(0).getScopes().get(i).getTotalMetrics();
            // Only the last total metric counts; an empty list would make the index -1 and throw.
            ObjMetric last = totals.get(totals.size() - 1);
            // Cumulative entries of each scope, plus the first scope's maximum occupancy, give the
            // order pedestrians|occupancy|vehicles|crosswalk| that the shown string is built in.
            cards.append(AppUtils.numberFormat(last.getCumuEnter())).append('|');
            if (i == 0) {
                cards.append(AppUtils.numberFormat(last.getMaxOccu())).append('|');
            }
        }
        return cards.toString();
    }

    private static boolean hasRecord(Property property, String scope) {
        for (LatestRecord record : property.getLatestRecords()) {
            // Only object-counting records decide which tabs appear; records with other prefixes
            // are ignored.
            if (record.getPrefix().equals("object-counting") && record.getScope().equals(scope)) {
                return true;
            }
        }
        return false;
    }

    /** Zone and tenant stay in the bottom bar exactly when the property's latest records name them. */
    private static void assertTabsFollowRecords(HomeActivity activity) {
        Menu bottom = ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).getMenu();
        Property property = property(activity);
        // The tab must be present exactly when the record exists, and absent exactly when it does
        // not.
        assertEquals(hasRecord(property, "zone"), bottom.findItem(R.id.nav_zone) != null);
        assertEquals(hasRecord(property, "suite-tenant"), bottom.findItem(R.id.nav_tenant) != null);
        assertNotNull(bottom.findItem(R.id.nav_home));
        assertNotNull(bottom.findItem(R.id.nav_trends));
    }

    @Test
    public void latestDayShowsTheStandInsLiveCountsForAGeneralProperty() {
        Intent intent = TestSupport.homeIntent("alex.morgan@example.com", "Riverside#24", "Lotus", 0);
        // before and after are asked for on either side of the activity's own request.
        String before = liveCards(intent);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        HomeViewModel viewModel = new ViewModelProvider(activity).get(HomeViewModel.class);
        // Unlike openHome, this waits only for the live values and not for the history.
        TestSupport.waitFor(() -> viewModel.getPropertyLiveDataCurrent().getValue() != null);
        String after = liveCards(intent);

        String shown = text(activity, R.id.tv_pedestrian_count) + "|" + text(activity, R.id.tv_occupancy_count) + "|"
                + text(activity, R.id.tv_vehicle_count) + "|" + text(activity, R.id.tv_crosswalk_count) + "|";
        // The stand-in's counts grow with the clock: the app asked between the two answers.
        assertTrue(shown + " not in " + before + " / " + after, shown.equals(before) || shown.equals(after));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vehicle).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.crosspath).getVisibility());
        assertEquals("Lotus", text(activity, R.id.toolbar_title1));
        assertEquals(property(activity).getName(), text(activity, R.id.toolbar_subtitle1));
        assertTabsFollowRecords(activity);
        // This property keeps its reports tab; the property without vehicle records tested further
        // down does not.
        assertNotNull(((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).getMenu().findItem(R.id.nav_reports));
    }

    @Test
    public void previousDayShowsThatDayAndTheWeekAgoDifference() {
        HomeActivity activity = openHome("alex.morgan@example.com", "Riverside#24", "Lotus");
        String latest = new ViewModelProvider(activity).get(HomeViewModel.class).getLatestRecordDate();

        activity.findViewById(R.id.scroll_left).performClick();
        TestSupport.waitFor(() -> true);

        assertShowsDayAgainstWeekAgo(activity, LocalDate.parse(latest).minusDays(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_pd_details).getVisibility());
    }

    @Test
    public void pickedDaysThatHadToBeLoadedShowTheirWeekAgoComparison() {
        HomeActivity activity = openHome("alex.morgan@example.com", "Riverside#24", "Lotus");
        LocalDate latest = LocalDate.parse(new ViewModelProvider(activity).get(HomeViewModel.class).getLatestRecordDate());

        // Neither day nor its week-ago day is loaded yet; then the second day's week-ago day is.
        for (LocalDate day : List.of(latest.minusDays(40), latest.minusDays(33))) {
            TestSupport.pickDay(activity, day.toString());
            String weekAgo = day.minusDays(7).toString();
            // The week-ago day's pedestrian entries give the exact label to wait for; it is plain
            // concatenation with no number formatting.
            int then = api().getObjCntDaily(region(activity.getIntent()), auth(activity.getIntent()), weekAgo, weekAgo, "pedestrian")
                    .blockingFirst().getData().getProperties().get(0).getScopes().get(0).getTotalMetrics().get(0).getEnter();
            // The label changes only after the picked day's data has loaded, so the check waits
            // for it before comparing the rest.
            TestSupport.waitFor(() -> text(activity, R.id.tv_ped_entry_week).equals(then + " A Week Ago"));
            assertShowsDayAgainstWeekAgo(activity, day);
        }
    }

    @Test
    public void aPickedDayWhoseRequestsFailDoesNotLeaveTheProgressUp() {
        HomeActivity activity = openHome("alex.morgan@example.com", "Riverside#24", "Lotus");
        LocalDate latest = LocalDate.parse(new ViewModelProvider(activity).get(HomeViewModel.class).getLatestRecordDate());
        // The session's token is no longer accepted, so the day's requests fail.
        property(activity).getJwt().setToken("expired");

        TestSupport.pickDay(activity, latest.minusDays(40).toString());
        // The progress dialog is up right after the pick, while the day's requests are still
        // pending.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The view model logs "Response Failed" under its own tag; only after that line appears
        // must the dialog be hidden.
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("HomeViewModel").stream().anyMatch(l -> l.msg.startsWith("Response Failed")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDaySteppedToBeforeThePickedDayHasArrivedShowsThatDay() {
        HomeActivity activity = openHome("alex.morgan@example.com", "Riverside#24", "Lotus");
        LocalDate latest = LocalDate.parse(new ViewModelProvider(activity).get(HomeViewModel.class).getLatestRecordDate());

        // The picked day's answers arrive after the next day is asked for, and hold no entry for it.
        String picked = latest.minusDays(40).format(DateTimeFormatter.ofPattern("dd MMM yyyy"));
        TestSupport.pickDay(activity, latest.minusDays(40).toString());
        // The pattern "dd MMM yyyy" matches the header's label, for example "01 Mar 2024", so this
        // waits until the picked day is the one shown.
        TestSupport.waitFor(() -> text(activity, R.id.date_textView).equals(picked));
        // Stepping right asks for the day after the picked one before the picked day's answers
        // have arrived.
        activity.findViewById(R.id.scroll_right).performClick();
        LocalDate day = latest.minusDays(39);
        String weekAgo = day.minusDays(7).toString();
        int then = api().getObjCntDaily(region(activity.getIntent()), auth(activity.getIntent()), weekAgo, weekAgo, "pedestrian")
                .blockingFirst().getData().getProperties().get(0).getScopes().get(0).getTotalMetrics().get(0).getEnter();
        TestSupport.waitFor(() -> text(activity, R.id.tv_ped_entry_week).equals(then + " A Week Ago"));
        assertShowsDayAgainstWeekAgo(activity, day);
    }

    /** The cards show the day's pedestrians and occupancy, compared with those of a week before. */
    private static void assertShowsDayAgainstWeekAgo(HomeActivity activity, LocalDate date) {
        String day = date.toString(), weekAgo = date.minusDays(7).toString();
        // One daily request spans from the week-ago day to the day, so its first metric is the
        // comparison point and its last is the day itself; the two date asserts guard that
        // pairing.
        List<ObjMetric> daily = api().getObjCntDaily(region(activity.getIntent()), auth(activity.getIntent()), weekAgo, day, "pedestrian")
                .blockingFirst().getData().getProperties().get(0).getScopes().get(0).getTotalMetrics();
        ObjMetric then = daily.get(0), now = daily.get(daily.size() - 1);
        assertEquals(weekAgo, then.getDatetime());
        assertEquals(day, now.getDatetime());

        assertEquals(AppUtils.numberFormat(now.getEnter()), text(activity, R.id.tv_pedestrian_count));
        assertEquals(AppUtils.numberFormat(now.getMaxOccu()), text(activity, R.id.tv_occupancy_count));
        assertEquals(then.getEnter() + " A Week Ago", text(activity, R.id.tv_ped_entry_week));
        assertEquals(then.getMaxOccu() + " A Week Ago", text(activity, R.id.tv_occ_week_ago));
        // Percent change rounded to a whole number: 120 entries against 100 gives Math.round(20.0)
        // = 20, stored as a double, so the text reads "20.0% Difference".
        double pedDiff = Math.round((now.getEnter() - then.getEnter()) * 100.0 / then.getEnter());
        double occDiff = Math.round((now.getMaxOccu() - then.getMaxOccu()) * 100.0 / then.getMaxOccu());
        assertEquals(pedDiff + "% Difference", text(activity, R.id.tv_ped_diff));
        assertEquals(occDiff + "% Difference", text(activity, R.id.tv_occ_diff));
        TextView pedDiffView = activity.findViewById(R.id.tv_ped_diff);
        // The right-hand compound drawable, index 2, is the green up arrow only for a positive
        // change; zero or a fall shows the red down arrow.
        assertEquals(pedDiff > 0 ? R.drawable.ic_up_green : R.drawable.ic_down_red,
                shadowOf(pedDiffView.getCompoundDrawables()[2]).getCreatedFromResId());
    }

    @Test
    public void propertyWithoutVehicleRecordsHidesVehicleCardsAndTabsFollowRecords() {
        HomeActivity activity = openHome("sam.tremblay@example.ca", "maple2024", "Home Depot Canada");
        // This property has no vehicle-entrance record, which is the case under test.
        assertFalse(hasRecord(property(activity), "vehicle-entrance"));

        assertEquals(View.GONE, activity.findViewById(R.id.vehicle).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.crosspath).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.footfall).getVisibility());
        assertTabsFollowRecords(activity);
        Menu bottom = ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).getMenu();
        assertNull(bottom.findItem(R.id.nav_reports));
        // With home and trends present and reports absent, a size of two also means that neither
        // the zone nor the tenant tab is shown.
        assertEquals(2, bottom.size());
    }

    @Test
    public void drawerShowsTheUserAndTheBottomBarsItemsAndLogoutStartsLogin() {
        HomeActivity activity = openHome("sam.tremblay@example.ca", "maple2024", "Home Depot Canada");
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // The user comes from the USERDATA extra that the intent carries.
        LoginInfo user = (LoginInfo) activity.getIntent().getSerializableExtra(Constants.USERDATA);
        assertEquals(user.getName(), ((TextView) drawer.getHeaderView(0).findViewById(R.id.txt_user_name)).getText().toString());
        Menu bottom = ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).getMenu();
        for (int i = 0; i < bottom.size(); i++) {
            // Every item in the bottom bar must also be present and visible in the drawer.
            assertTrue(drawer.getMenu().findItem(bottom.getItem(i).getItemId()).isVisible());
        }
        assertNull(drawer.getMenu().findItem(R.id.nav_reports));

        // performIdentifierAction runs the drawer's handler for logout as if the item had been
        // tapped.
        drawer.getMenu().performIdentifierAction(R.id.nav_logout, 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Masking with the two flags checks that both are set and ignores any other flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
