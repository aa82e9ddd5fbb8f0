/*
 * Tests the reports list of HomeActivity by rebuilding its expected rows from the report catalogue
 * fetched through RestApiManager. It compares that catalogue with the labels and date chips the
 * list shows. rows() collects laid-out rows by label, expectedRows and put turn the catalogue into
 * the same label-to-chips shape, and shown() converts rows into it, so whole maps can be compared.
 * The other tests tap chips, pick dates on labels or open the web viewer directly. They then check
 * the outcome: a PDF intent for the signed URL from getPdfReport, the store page when no viewer
 * resolves, a WebView load for dynamic reports, or an unavailable-report dialog.
 */
package com.dn.deepnorth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.fragments.ReportFragment;
import com.dn.deepnorth.fragments.WebViewerFragment;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.reports.Details;
import com.dn.deepnorth.model.reports.Report;
import com.dn.deepnorth.model.reports.ReportInfo;
import com.dn.deepnorth.remote.RestApiManager;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.CustomDateOperations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * The page the app must open, with a toast, when nothing can handle the PDF intent.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.adobe.reader";
    /**
     * The six chip views of a row in display order; chips() reads only the visible ones.
     */
    private static final int[] CHIPS = {R.id.txt_1, R.id.txt_2, R.id.txt_3, R.id.txt_4, R.id.txt_5, R.id.txt_6};

    private HomeActivity activity;
    /**
     * company and property are set by open() from the intent HomeActivity receives, so the tests
     * fetch with the same JWTs the screen uses.
     */
    private Company company;
    private Property property;

    /** Opens HomeActivity as PreHomeActivity does and taps the bottom bar's reports item. */
    private void openReports(String companyName, int reportsItem) {
        open(companyName);
        activity.findViewById(R.id.bottomNavigationView).findViewById(reportsItem).performClick();
        // Ready once the reports fragment is shown and the list has at least one row.
        TestSupport.waitFor(() -> TestSupport.shown(activity) instanceof ReportFragment && rows().size() > 0);
    }

    private void open(String companyName) {
        Intent intent = TestSupport.homeIntent("alex.morgan@example.com", "Riverside#24", companyName, 0);
        company = (Company) intent.getSerializableExtra(Constants.COMPANY);
        property = (Property) intent.getSerializableExtra(Constants.PROPERTYOBJ);
        activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }


    /** The rows the list shows, laid out on a tall screen: label -> row. */
    private Map<String, View> rows() {
        // A TreeMap orders by label, so two maps compare equal whatever order the list shows its
        // rows in.
        Map<String, View> rows = new TreeMap<>();
        // Returns an empty map while no fragment or view exists, so waitFor conditions do not
        // throw during navigation.
        if (TestSupport.shown(activity) == null || TestSupport.shown(activity).getView() == null) {
            return rows;
        }
        RecyclerView list = TestSupport.shown(activity).getView().findViewById(R.id.recyclerView);
        // An 8000-pixel height lays out every row at once.
        for (View row : TestSupport.laidOutRows(list, 8000)) {
            // A repeated label would hide one row in the map, so it fails the test instead.
            if (rows.put(((TextView) row.findViewById(R.id.txt_label)).getText().toString(), row) != null) {
                throw new AssertionError("two rows for one label");
            }
        }
        return rows;
    }

    /** The visible date chips of a row, first to sixth. */
    private static List<String> chips(View row) {
        List<String> out = new ArrayList<>();
        for (int id : CHIPS) {
            TextView chip = row.findViewById(id);
            if (chip.getVisibility() == View.VISIBLE) {
                out.add(chip.getText().toString());
            }
        }
        return out;
    }

    private ReportInfo catalogue(String token) {
        return RestApiManager.getRemoteServiceCallObj().getAllReports("/" + company.getRegion(), "Bearer " + token).blockingFirst().getData();
    }

    private String signedUrl(String key) {
        return RestApiManager.getRemoteServiceCallObj().getPdfReport("/" + company.getRegion(), "Bearer " + property.getJwt().getToken(), key)
                .blockingFirst().getData();
    }

    /** Row label -> chips (newest first, at most six) as the stand-in's catalogue gives them. */
    private static Map<String, List<String>> expectedRows(List<Report> reports) {
        Map<String, List<String>> rows = new TreeMap<>();
        for (Report r : reports) {
            // Others and Dynamic-Reports get a single row named by the type, and their monthly,
            // weekly and daily lists all write to it, a later non-empty list replacing an earlier
            // one; other types get one "Monthly -", "Weekly -" or "Daily -" row each.
            boolean other = r.getType().equals("Others") || r.getType().equals("Dynamic-Reports");
            // Only the monthly list passes true, so only its dates are formatted as months.
            put(rows, other ? r.getType() : "Monthly -" + r.getType(), r.getMonthly(), other, true);
            put(rows, other ? r.getType() : "Weekly -" + r.getType(), r.getWeekly(), other, false);
            put(rows, other ? r.getType() : "Daily -" + r.getType(), r.getDaily(), other, false);
        }
        return rows;
    }

    private static void put(Map<String, List<String>> rows, String label, List<? extends Details> list, boolean raw, boolean month) {
        // A null or empty list adds no row and leaves an earlier list under the same label in
        // place.
        if (list == null || list.isEmpty()) {
            return;
        }
        List<String> chips = new ArrayList<>();
        // Keeps the last six entries: ten entries give indices 4 to 9, and reversing puts the
        // catalogue's last one, the newest, first.
        for (Details d : list.subList(Math.max(0, list.size() - 6), list.size())) {
            // Others and Dynamic-Reports show the catalogue date unformatted.
            chips.add(raw ? d.getDate() : CustomDateOperations.formatDateHomePage(d.getDate(), month));
        }
        Collections.reverse(chips);
        rows.put(label, chips);
    }

    private static Map<String, List<String>> shown(Map<String, View> rows) {
        Map<String, List<String>> out = new TreeMap<>();
        for (Map.Entry<String, View> e : rows.entrySet()) {
            out.put(e.getKey(), chips(e.getValue()));
        }
        return out;
    }

    private static Report ofType(List<Report> reports, String type) {
        for (Report r : reports) {
            if (r.getType().equals(type)) {
                return r;
            }
        }
        // Fails the test when the catalogue has no report of that type.
        throw new AssertionError("no " + type + " reports");
    }

    private static <T> T newest(List<T> list) {
        // Catalogue lists run oldest first, so the last element is the newest; an empty list
        // throws.
        return list.get(list.size() - 1);
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void reportsListTheStandInsGroupsWithTheirLatestDates() {
        openReports("Lotus", R.id.nav_reports);
        Map<String, List<String>> expected = expectedRows(catalogue(property.getJwt().getToken()).getProperties().get(0).getReports());
        // Guards that the catalogue yields a weekly row, so the comparison also covers weekly
        // dates.
        assertTrue(expected.containsKey("Weekly -tenant"));
        assertEquals(expected, shown(rows()));
    }

    /** On a short screen, rows scrolled into views that showed other rows show only their own dates. */
    @Test
    public void rowsScrolledIntoViewShowOnlyTheirOwnDates() {
        openReports("Lotus", R.id.nav_reports);
        Map<String, List<String>> expected = expectedRows(catalogue(property.getJwt().getToken()).getProperties().get(0).getReports());
        RecyclerView list = TestSupport.shown(activity).getView().findViewById(R.id.recyclerView);
        Map<String, List<String>> seen = new TreeMap<>();
        // Sixty passes of laying out a 300-pixel window and scrolling 100 pixels bring every row
        // into view; recycled views must show their new row's chips, and seen keeps the last
        // sighting of each label.
        for (int i = 0; i < 60; i++) {
            for (View row : TestSupport.laidOutRows(list, 300)) {
                seen.put(((TextView) row.findViewById(R.id.txt_label)).getText().toString(), chips(row));
            }
            list.scrollBy(0, 100);
        }
        assertEquals(expected, seen);
    }

    @Test
    public void paneraReportsAreTheCompanysAndOpen() {
        openReports("Panera Bread", R.id.nav_panera_reports);
        // This company's rows come from getCompanyReports, fetched with the company's JWT rather
        // than the property's.
        List<Report> reports = catalogue(company.getJwt().getToken()).getCompanyReports();
        assertEquals(expectedRows(reports), shown(rows()));

        // txt_1 is the first chip, which holds the newest date.
        rows().get("Daily -pedestrian").findViewById(R.id.txt_1).performClick();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started intent must carry the signed URL of the newest daily pedestrian report.
        assertEquals(signedUrl(newest(ofType(reports, "pedestrian").getDaily()).getKey()), nextStarted().getDataString());
    }

    @Test
    public void aPdfChipOpensTheSignedUrlInAPdfViewer() {
        openReports("Lotus", R.id.nav_reports);
        Details newest = newest(ofType(catalogue(property.getJwt().getToken()).getProperties().get(0).getReports(), "pedestrian").getDaily());
        rows().get("Daily -pedestrian").findViewById(R.id.txt_1).performClick();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        String url = signedUrl(newest.getKey());
        // The signed URL has to name a PDF file for the ACTION_VIEW intent typed application/pdf.
        assertTrue(url.endsWith(".pdf"));
        assertEquals(url, view.getDataString());
    }

    @Test
    public void aReportOpensOnlyWhenTappedNotAgainOnReturningToReports() {
        openReports("Lotus", R.id.nav_reports);
        rows().get("Daily -pedestrian").findViewById(R.id.txt_1).performClick();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("application/pdf", nextStarted().getType());

        // Remembers the fragment instance so the wait can tell when a new reports fragment has
        // replaced it.
        Object first = TestSupport.shown(activity);
        activity.findViewById(R.id.bottomNavigationView).findViewById(R.id.nav_home).performClick();
        activity.findViewById(R.id.bottomNavigationView).findViewById(R.id.nav_reports).performClick();
        TestSupport.waitFor(() -> TestSupport.shown(activity) != first && TestSupport.shown(activity) instanceof ReportFragment
                && rows().size() > 0);
        // Coming back to the reports must not reopen the report tapped before.
        assertNull(nextStarted());
    }

    @Test
    public void withoutAPdfViewerTheStorePageOpensWithAToast() {
        openReports("Lotus", R.id.nav_reports);
        // With checkActivities on, Robolectric makes startActivity throw when no activity resolves
        // the intent, so the PDF intent fails here.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the store intent resolves, through the ResolveInfo added here.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, browser);

        rows().get("Daily -pedestrian").findViewById(R.id.txt_1).performClick();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(STORE, nextStarted().getDataString());
        assertEquals("Please install pdf reader app and try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWebReportLoadsInTheWebView() {
        openReports("Lotus", R.id.nav_reports);
        Details newest = newest(ofType(catalogue(property.getJwt().getToken()).getProperties().get(0).getReports(), "Dynamic-Reports").getDaily());
        View layout = TestSupport.shown(activity).getView().findViewById(R.id.web_view_layout);
        WebView web = TestSupport.shown(activity).getView().findViewById(R.id.web_view);
        // Dynamic reports load into the fragment's own WebView instead of starting an activity.
        rows().get("Dynamic-Reports").findViewById(R.id.txt_1).performClick();
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);

        assertEquals(signedUrl(newest.getKey()), shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertNull(nextStarted());
    }

    @Test
    public void aRowLabelLooksUpThePickedDay() {
        openReports("Lotus", R.id.nav_reports);
        List<? extends Details> daily = ofType(catalogue(property.getJwt().getToken()).getProperties().get(0).getReports(), "pedestrian").getDaily();
        // The first catalogue entry holds the oldest daily date.
        LocalDate first = LocalDate.parse(daily.get(0).getDate());

        // Picking a day that has a report opens that report's signed URL.
        pick(rows().get("Daily -pedestrian"), first);
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(signedUrl(daily.get(0).getKey()), nextStarted().getDataString());

        // The day before the oldest has no report, so the app shows an appcompat dialog rather
        // than starting anything.
        pick(rows().get("Daily -pedestrian"), first.minusDays(1));
        androidx.appcompat.app.AlertDialog alert = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Report not available", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    /** Taps the row label, sets the picker to the day and confirms. */
    private static void pick(View row, LocalDate day) {
        row.findViewById(R.id.txt_label).performClick();
        // The picker is a framework AlertDialog whose DatePicker carries the tag "day"; months are
        // zero-based.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.getWindow().getDecorView().findViewWithTag("day"))
                .updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the lookup's result be handled before the test reads intents
        // or dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theWebViewerLoadsTheReportOfItsKeyAndBackReturnsToReports() {
        open("Lotus");
        Details newest = newest(ofType(catalogue(property.getJwt().getToken()).getProperties().get(0).getReports(), "Dynamic-Reports").getDaily());
        // Copies the arguments returned by activity.getBundle(2) and adds the report key under
        // "selectedKey" before navigating straight to the web viewer.
        Bundle args = new Bundle(activity.getBundle(2));
        args.putSerializable("selectedKey", newest.getKey());
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.webViewerFragment, args);
        TestSupport.waitFor(() -> TestSupport.shown(activity) instanceof WebViewerFragment && TestSupport.shown(activity).getView() != null);
        WebView web = TestSupport.shown(activity).getView().findViewById(R.id.web_view_layout);
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(signedUrl(newest.getKey()), shadowOf(web).getLastLoadedUrl());
        // The toolbar shows the company name while the web viewer is open.
        assertEquals(company.getName(), ((TextView) activity.findViewById(R.id.toolbar_title1)).getText().toString());

        // The header's back icon must lead back to the reports list with its rows.
        activity.findViewById(R.id.img_back1).performClick();
        TestSupport.waitFor(() -> TestSupport.shown(activity) instanceof ReportFragment && rows().size() > 0);
        assertNotNull(rows().get("Daily -pedestrian"));
    }
}
