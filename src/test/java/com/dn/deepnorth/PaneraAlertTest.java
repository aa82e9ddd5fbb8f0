/*
 * Exercises the alerts screen reached from HomeActivity's bottom bar. Setup chooses the day before
 * the latest drive-thru pickup record and fetches that day's curbside events directly through
 * RestApiManager's service object. It then picks the same day in the screen's date dialog and
 * waits until the list shows exactly those events. The tests measure everything against that
 * events list: the alert-type spinner must filter it, and tapping an event must open MediaActivity
 * with the event's images, live stream URL and video. A signed image URL must also reach the page
 * unchanged.
 */
package com.dn.deepnorth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dn.deepnorth.fragments.AlertFragment;
import com.dn.deepnorth.model.alerts.Event;
import com.dn.deepnorth.model.latest_record.LatestRecord;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.remote.RestApiManager;
import com.dn.deepnorth.utils.Constants;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Panera alerts (J12): the day's curbside events, the alert-type filter and the media viewer. */
@RunWith(RobolectricTestRunner.class)
public class PaneraAlertTest {

    /**
     * The fragment and its views are looked up again through TestSupport.shown on every access,
     * not cached here.
     */
    private HomeActivity home;
    /**
     * The chosen day's events as the service returns them; row 0 of the list is expected to show
     * the first of them.
     */
    private List<Event> events;

    /**
     * Opens the alerts from the bottom bar, then picks the day before the latest record's in the
     * header: a whole day, whose events no longer change while the stand-in's clock runs on.
     */
    @Before
    public void openAlertsOfThePreviousDay() {
        // Selecting a spinner item as the framework does: the listener gets the item's view.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Intent intent = TestSupport.homeIntent("alex.morgan@example.com", "Riverside#24", "Panera Bread", 0);
        Property property = (Property) intent.getSerializableExtra(Constants.PROPERTYOBJ);
        // If no record matches, day stays null and LocalDate.parse throws, failing setup; if
        // several match, the last one wins.
        String day = null;
        for (LatestRecord r : property.getLatestRecords()) {
            if (r.getPrefix().equals("object-counting") && r.getScope().equals("drive-thru-pickup-space")) {
                // Keeps the date part, the text before "T", of the record's ISO datetime.
                day = r.getDatetime().split("T")[0];
            }
        }
        LocalDate chosen = LocalDate.parse(day).minusDays(1);
        // Start and end are both the chosen day, so this is one whole day's list; blockingFirst
        // waits for the first emitted answer.
        events = RestApiManager.getRemoteServiceCallObj().getPaneraAlerts("/us", "Bearer " + property.getJwt().getToken(),
                "curbside-event", chosen.toString(), chosen.toString()).blockingFirst().getData().getProperties().get(0).getEvents();
        // Registers Picasso's content provider, which Picasso relies on to initialise itself with
        // a context before the list loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        BottomNavigationView bar = home.findViewById(R.id.bottomNavigationView);
        ((NavigationBarMenuView) bar.getMenuView()).findItemView(R.id.nav_panera_alert).performClick();
        // The spinner having an adapter marks that the alerts fragment has finished building its
        // filter.
        TestSupport.waitFor(() -> TestSupport.shown(home) instanceof AlertFragment && spinner().getAdapter() != null);

        // The dialog's DatePicker is found by the tag "day"; DatePicker months are zero-based,
        // hence getMonthValue() - 1.
        TestSupport.shown(home).getView().findViewById(R.id.dateDisplayView).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.getWindow().getDecorView().findViewWithTag("day"))
                .updateDate(chosen.getYear(), chosen.getMonthValue() - 1, chosen.getDayOfMonth());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Formats the date as "dd MMM yyyy" with English month names, so the check does not depend
        // on the device locale.
        String shownDay = chosen.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH));
        // The list is ready only when it holds exactly the fetched events and the first row's date
        // starts with the chosen day, so the rows of the first-loaded day cannot pass.
        TestSupport.waitFor(() -> list().getAdapter().getItemCount() == events.size() && list().getChildCount() > 0
                && ((TextView) list().getChildAt(0).findViewById(R.id.eventDate)).getText().toString().startsWith(shownDay));
    }

    @After
    public void restoreSpinnerSelection() {
        // Clears the flag again so later test classes get Robolectric's default spinner selection.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }


    private Spinner spinner() {
        return TestSupport.shown(home).getView().findViewById(R.id.spinner_alert_panera);
    }

    private RecyclerView list() {
        return TestSupport.shown(home).getView().findViewById(R.id.recyclerView);
    }

    /**
     * findViewByPosition returns null for positions that are not laid out, so only rows on screen
     * can be read this way.
     */
    private String rowName(int position) {
        View row = list().getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(R.id.eventName)).getText().toString();
    }

    /**
     * Compares ignoring case, because callers pass lower-case types while the spinner items are
     * upper case.
     */
    private int count(String type) {
        int n = 0;
        for (Event e : events) {
            if (e.getAttribute().getEventType().equalsIgnoreCase(type)) n++;
        }
        return n;
    }

    /**
     * Selects each position whose item equals the text, then waits until the spinner reports that
     * item as selected.
     */
    private void choose(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) spinner.setSelection(i);
        }
        TestSupport.waitFor(() -> spinner.getSelectedItem().equals(item));
    }

    @Test
    public void alertTypeSpinnerFiltersTheList() {
        assertTrue(events.size() > 0);
        Event first = events.get(0);
        // A row title is the space name, " - ", then the event type in upper case.
        assertEquals(first.getSpace().getName() + " - " + first.getAttribute().getEventType().toUpperCase(), rowName(0));

        Spinner spinner = spinner();
        // Position 0 is a prompt and position 1 removes the filter; the alert types follow.
        assertEquals("Alert Type", spinner.getItemAtPosition(0));
        assertEquals("All", spinner.getItemAtPosition(1));

        choose(spinner, "ARRIVAL");
        assertEquals(count("arrival"), list().getAdapter().getItemCount());
        // ARRIVAL has to be a strict subset of the day's events, or this test would not show that
        // any filtering happened.
        assertTrue(count("arrival") < events.size());
        // Checks only the laid-out children, not every adapter item.
        for (int i = 0; i < list().getChildCount(); i++) {
            assertTrue(((TextView) list().getChildAt(i).findViewById(R.id.eventName)).getText().toString().endsWith(" - ARRIVAL"));
        }

        choose(spinner, "All");
        // Choosing All brings back the full list.
        assertEquals(events.size(), list().getAdapter().getItemCount());
    }

    @Test
    public void anEventOpensMediaWithItsImagesTab() {
        Event event = events.get(0);
        // Tapping the row's event layout starts MediaActivity; the intent is read, not launched,
        // and is then built by hand.
        list().getLayoutManager().findViewByPosition(0).findViewById(R.id.layoutEvent).performClick();
        Intent media = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), media.getComponent().getClassName());

        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, media).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Images", tabs.getTabAt(0).getText().toString());
        assertEquals("Live Streaming", tabs.getTabAt(1).getText().toString());
        assertEquals("Videos", tabs.getTabAt(2).getText().toString());

        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The pager opens on the Images tab.
        assertEquals(0, pager.getCurrentItem());
        View page = pager.getChildAt(0);
        // On the media page, name and type are joined by " \n " rather than " - ".
        assertEquals(event.getSpace().getName() + " \n " + event.getAttribute().getEventType().toUpperCase(),
                ((TextView) page.findViewById(R.id.event_name)).getText().toString());
        // The image page is HTML passed to loadData, so page() decodes it before the first image
        // URL is searched for.
        assertTrue(page(shadowOf((WebView) page.findViewById(R.id.web_view_layout))).contains(event.getImages().get(0)));

        // The other tabs show the camera's live stream and the video.
        tabs.getTabAt(2).select();
        // Waits until all three pages exist before any of them is read.
        TestSupport.waitFor(() -> pager.getChildCount() == 3);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            ShadowWebView web = shadowOf((WebView) pager.getChildAt(i).findViewById(R.id.web_view_layout));
            // A page loaded by URL reports that URL; otherwise its decoded loadData text is used,
            // so the stream and video pages match whichever way they were loaded.
            shown.add(web.getLastLoadedUrl() != null ? web.getLastLoadedUrl() : page(web));
        }
        assertTrue(shown.contains(event.getCameras().get(0).getLiveStreamUrl()));
        assertTrue(shown.stream().anyMatch(html -> html.contains(event.getVideos().get(0))));

        // The floating button closes the media screen.
        activity.findViewById(R.id.fab).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSignedImageUrlReachesTheMediaPageAsItIs() {
        list().getLayoutManager().findViewByPosition(0).findViewById(R.id.layoutEvent).performClick();
        Intent media = shadowOf(home).getNextStartedActivity();
        // The event travels under "selectedEvent"; the test changes its images and puts it back,
        // so MediaActivity receives the altered copy.
        Event event = (Event) media.getSerializableExtra("selectedEvent");
        // The appended signature holds the escapes %2B and %3D, which must appear unchanged in the
        // decoded page.
        String signed = event.getImages().get(0) + "?Signature=ab%2Bcd%3D";
        event.setImages(List.of(signed));
        media.putExtra("selectedEvent", event);

        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, media).setup().get();
        View page = ((ViewPager) activity.findViewById(R.id.view_pager)).getChildAt(0);
        assertTrue(page(shadowOf((WebView) page.findViewById(R.id.web_view_layout))).contains(signed));
    }

    /** The page a WebView makes of loadData's text: base64, or else URL-encoded up to a "#". */
    private static String page(ShadowWebView web) {
        ShadowWebView.LoadData data = web.getLastLoadData();
        // The equals call is made on the literal, so a null encoding takes the URL-decoding branch
        // instead of throwing.
        return "base64".equals(data.encoding) ? new String(Base64.decode(data.data, Base64.DEFAULT))
                : Uri.decode(data.data.split("#")[0]);
    }
}
