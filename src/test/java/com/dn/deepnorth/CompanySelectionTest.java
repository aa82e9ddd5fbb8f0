/*
 * Robolectric tests that drive the company picker, the property list with its map, and the step
 * before the home screen, each starting from an account fetched through TestSupport.login and
 * passed in an intent. Screens are built with Robolectric controllers, read through the attached
 * rows of their RecyclerView, and followed by checking the intent each one starts next. The
 * expected count texts are rebuilt from a separate call to the same remote endpoint, so rows are
 * compared against live answers. Google Maps calls go to dynamic proxies that answer with default
 * values and collect each added MarkerOptions into a list owned by the test.
 */
package com.dn.deepnorth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.objectcounting.ObjMetric;
import com.dn.deepnorth.model.objectcounting.ObjectCountingResponse;
import com.dn.deepnorth.model.objectcounting.Scope;
import com.dn.deepnorth.remote.RestApiManager;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.utils.helper.CustomDateOperations;
import com.dn.deepnorth.viewmodels.PropertyViewModel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CompanySelectionTest {

    /**
     * Launch intent for the company picker carrying the account under Constants.USERDATA; rowNames
     * and row then read the screen it opens.
     */
    private static Intent selectCompany(LoginInfo user) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCompanyActivity.class);
        intent.putExtra(Constants.USERDATA, user);
        return intent;
    }

    /** Names shown in the list's data rows (the footer row has none). */
    private static List<String> rowNames(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Blocks until at least one row is attached, so callers use this both to read the names
        // and simply to wait for the list before calling row.
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.item_name);
            // Rows without an item_name view, such as the footer, are skipped; only attached
            // children are read, so rows beyond the laid-out height are missing from the result.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static View row(Activity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Searches attached children only and returns the first whose item_name text equals the
        // name exactly; a row that is not laid out fails with the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.item_name);
            if (text != null && text.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Each property's row text as the stand-in's current pedestrian totals give it now, by property name. */
    private static Map<String, String> currentRows(Company company) {
        // Queries the endpoint directly with the same region path (leading slash, lowercased
        // region) and the company token as a Bearer header, blocking for the first emission.
        ObjectCountingResponse current = RestApiManager.getRemoteServiceCallObj()
                .getCurrentData("/" + company.getRegion().toLowerCase(), "Bearer " + company.getJwt().getToken(), "pedestrian")
                .blockingFirst();
        Map<String, String> rows = new HashMap<>();
        for (Property property : current.getData().getProperties()) {
            // Takes the first scope's totals and uses their last entry as the latest figures; a
            // property with no scopes or an empty totals list throws here.
            List<ObjMetric> metrics = property.getScopes().get(0).getTotalMetrics();
            ObjMetric last = metrics.get(metrics.size() - 1);
            // Joins the formatted time, cumulative entries and end occupancy with the same labels,
            // separators and newline that the row's item_date text is compared against.
            rows.put(property.getName(), "Data as of " + CustomDateOperations.convertDateToFomat(last.getDatetime(), "dd MMM yyyy | hh:mm a")
                    + "\nEnter today : " + AppUtils.numberFormat(last.getCumuEnter())
                    + " | Occupancy : " + AppUtils.numberFormat(last.getEndOccu()));
        }
        return rows;
    }

    @Test
    public void severalCompaniesAreListedWithoutTheOnesNotKept() {
        LoginInfo user = TestSupport.login("alex.morgan@example.com", "Riverside#24");
        // A fourth company the screen does not offer (Delta) joins the account's three.
        user.getCompanies().add(1, TestSupport.login("jordan.lee@example.com", "concourseB").getCompanies().get(0));

        // setup() runs create, start and resume, so any screen the picker starts on its own is
        // already recorded when the assertions run.
        SelectCompanyActivity activity = Robolectric.buildActivity(SelectCompanyActivity.class, selectCompany(user)).setup().get();

        // The inserted company does not appear, so the picker leaves out companies it does not
        // keep rather than listing everything it receives.
        assertEquals(List.of("Lotus", "Panera Bread", "Home Depot Canada"), rowNames(activity));
        assertEquals("Select Company", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // With several kept companies nothing starts on its own; the picker waits for a tap.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSingleKeptCompanyGoesStraightToItsFirstProperty() {
        LoginInfo user = TestSupport.login("sam.tremblay@example.ca", "maple2024");

        SelectCompanyActivity activity = Robolectric.buildActivity(SelectCompanyActivity.class, selectCompany(user)).setup().get();

        // With one kept company the picker skips its list and starts the pre-home screen itself,
        // passing that company and its first property as extras.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PreHomeActivity.class.getName(), next.getComponent().getClassName());
        Company company = (Company) next.getSerializableExtra(Constants.COMPANY);
        Property property = (Property) next.getSerializableExtra(Constants.PROPERTYOBJ);
        assertEquals("Home Depot Canada", company.getName());
        assertEquals(company.getProperties().get(0).getId(), property.getId());
    }

    /**
     * The tall-screen qualifier gives the list the height to lay out the rows this test reads,
     * because row only finds attached children.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void tappingAMapCompanyListsItsPropertiesWithTheirCurrentCounts() {
        LoginInfo user = TestSupport.login("alex.morgan@example.com", "Riverside#24");
        SelectCompanyActivity select = Robolectric.buildActivity(SelectCompanyActivity.class, selectCompany(user)).setup().get();
        rowNames(select);
        row(select, "Home Depot Canada").findViewById(R.id.main_container).performClick();

        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(PropertiesActivity.class.getName(), next.getComponent().getClassName());
        Company company = (Company) next.getSerializableExtra(Constants.COMPANY);
        assertEquals("thd-canada", company.getId());

        // This snapshot is taken before the screen exists; together with the one after, it
        // brackets whatever answer the screen received.
        Map<String, String> before = currentRows(company);
        List<MarkerOptions> markers = new ArrayList<>();
        // Returns once a row's item_date is visible, so the list is already bound when the second
        // snapshot is taken.
        ActivityController<PropertiesActivity> controller = properties(next, markers);
        PropertiesActivity activity = controller.get();
        // The stand-in's counts grow every quarter hour: the rows match its answer from just before or just after.
        Map<String, String> after = currentRows(company);
        assertEquals(company.getProperties().size(), after.size());
        for (Property property : company.getProperties()) {
            String shown = ((TextView) row(activity, property.getName()).findViewById(R.id.item_date)).getText().toString();
            assertTrue(shown, shown.equals(before.get(property.getName())) || shown.equals(after.get(property.getName())));
        }
        assertNull(ShadowToast.getLatestToast());
        // The final marker added is the last property's, and its snippet must repeat that
        // property's row text.
        MarkerOptions marker = markers.get(markers.size() - 1);
        assertEquals(company.getProperties().get(company.getProperties().size() - 1).getName(), marker.getTitle());
        assertTrue(marker.getSnippet(), marker.getSnippet().equals(before.get(marker.getTitle())) || marker.getSnippet().equals(after.get(marker.getTitle())));

        // Turning the screen: the kept answer reaches the new screen before its map, which then shows it.
        controller.recreate();
        // Cleared so the count below covers only the markers the recreated screen adds; the
        // earlier map proxy still writes into this same list.
        markers.clear();
        // The recreated activity gets a fresh map proxy by hand, the same way properties hands one
        // over.
        controller.get().onMapReady(new GoogleMap((IGoogleMapDelegate) delegate(IGoogleMapDelegate.class, markers)));
        // One marker per property confirms that the recreated screen drew the kept list on its new
        // map.
        assertEquals(company.getProperties().size(), markers.size());
        // The snippet must equal the one from before recreation exactly, not merely either of the
        // two snapshots.
        assertTrue(marker.getSnippet(), marker.getSnippet().equals(markers.get(markers.size() - 1).getSnippet()));

        Property last = company.getProperties().get(company.getProperties().size() - 1);
        // Clicks a row of the first activity instance and reads the started intent from that same
        // instance's shadow.
        row(activity, last.getName()).findViewById(R.id.main_container).performClick();
        Intent preHome = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreHomeActivity.class.getName(), preHome.getComponent().getClassName());
        assertEquals("thd-canada", ((Company) preHome.getSerializableExtra(Constants.COMPANY)).getId());
        assertEquals(last.getId(), ((Property) preHome.getSerializableExtra(Constants.PROPERTYOBJ)).getId());
    }

    @Test
    public void aMapCompanyWithAPropertyWithoutPositionListsItsPropertiesWithoutTheMap() {
        LoginInfo user = TestSupport.login("alex.morgan@example.com", "Riverside#24");
        // One property of the account's third company loses its position; the checks below expect
        // this to hide the map for the company opened next.
        user.getCompanies().get(2).getProperties().get(1).setPosition(null);
        SelectCompanyActivity select = Robolectric.buildActivity(SelectCompanyActivity.class, selectCompany(user)).setup().get();
        rowNames(select);
        row(select, "Home Depot Canada").findViewById(R.id.main_container).performClick();

        List<MarkerOptions> markers = new ArrayList<>();
        // Built by hand rather than through properties: no camera-update delegate is installed and
        // there is no wait for a visible item_date before the map is handed over.
        ActivityController<PropertiesActivity> controller = Robolectric.buildActivity(PropertiesActivity.class, shadowOf(select).getNextStartedActivity()).create();
        controller.get().onMapReady(new GoogleMap((IGoogleMapDelegate) delegate(IGoogleMapDelegate.class, markers)));
        PropertiesActivity activity = controller.start().resume().visible().get();

        // Both properties are still listed, including the one without a position.
        assertEquals(List.of("Mississauga Heartland", "Calgary Crowfoot"), rowNames(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.map_layout).getVisibility());
        // No markers at all, not just none for the property that lacks a position.
        assertTrue(markers.isEmpty());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void aPropertyWithoutItsTotalsShowsNoOtherPropertysFigures() {
        LoginInfo user = TestSupport.login("alex.morgan@example.com", "Riverside#24");
        SelectCompanyActivity select = Robolectric.buildActivity(SelectCompanyActivity.class, selectCompany(user)).setup().get();
        rowNames(select);
        row(select, "Home Depot Canada").findViewById(R.id.main_container).performClick();
        PropertiesActivity activity = properties(shadowOf(select).getNextStartedActivity(), new ArrayList<>()).get();
        // The activity is the ViewModelStoreOwner, so this returns the screen's own
        // PropertyViewModel, and the edits below act on the objects it holds rather than on a
        // fresh fetch.
        List<Property> shown = new ViewModelProvider(activity).get(PropertyViewModel.class).getPropertyListData().getValue();
        // The first property keeps its scope but loses every total, and the second loses its
        // scopes entirely: the two cases that the rows must render differently.
        shown.get(0).getScopes().get(0).setTotalMetrics(new ArrayList<>());
        shown.get(1).setScopes(null);
        // Rebinding can reuse row views, so these checks also catch a row that keeps the figures
        // of the property previously bound to its view.
        rebind(activity);
        assertEquals("- No Data available -", ((TextView) row(activity, shown.get(0).getName()).findViewById(R.id.item_date)).getText().toString());
        assertEquals(View.GONE, row(activity, shown.get(1).getName()).findViewById(R.id.item_date).getVisibility());

        // Panera rows: the store section of a property without pedestrian totals.
        row(select, "Panera Bread").findViewById(R.id.main_container).performClick();
        PropertiesActivity panera = properties(shadowOf(select).getNextStartedActivity(), new ArrayList<>()).get();
        // Only the pedestrian scope of this property loses its totals, so the text of its other
        // scopes must still appear.
        Property first = new ViewModelProvider(panera).get(PropertyViewModel.class).getPropertyListData().getValue().get(0);
        for (Scope scope : first.getScopes()) {
            if (scope.getName().equals("pedestrian")) {
                scope.setTotalMetrics(null);
            }
        }
        rebind(panera);
        String text = ((TextView) row(panera, first.getName()).findViewById(R.id.item_date)).getText().toString();
        // Missing store totals show the not-available line with zero counts, while the drive-thru
        // section still renders from its own scope.
        assertTrue(text, text.contains("\nStore Data - Not available \nCumulative Entries : 0 | Occupancy : 0") && text.contains("Drive Thru Data as of "));
    }

    /** Opens the properties screen of the intent and returns its controller; Google Play services is not in the host, so the map is handed over as getMapAsync would, on a delegate that records the markers. */
    private static ActivityController<PropertiesActivity> properties(Intent next, List<MarkerOptions> markers) {
        // Installs a proxy as CameraUpdateFactory's delegate, so the camera updates the screen
        // builds are answered by the proxy.
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) delegate(ICameraUpdateFactoryDelegate.class, markers));
        ActivityController<PropertiesActivity> controller = Robolectric.buildActivity(PropertiesActivity.class, next).create();
        PropertiesActivity activity = controller.get();
        // Handing the map over between create and start means the map is ready before the screen
        // is started and resumed.
        activity.onMapReady(new GoogleMap((IGoogleMapDelegate) delegate(IGoogleMapDelegate.class, markers)));
        controller.start().resume().visible();
        // Returns only once a row shows its date line, so callers can compare item_date texts
        // right away.
        TestSupport.waitFor(() -> {
            TextView date = activity.findViewById(R.id.item_date);
            return date != null && date.getVisibility() == View.VISIBLE;
        });
        return controller;
    }

    /** Binds the list's rows again, as a refresh does (rows may land in other rows' views). */
    private static void rebind(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getAdapter().notifyDataSetChanged();
        // Lays the rows out again right after notifyDataSetChanged so the rebinding has happened
        // before the caller reads the views.
        TestSupport.laidOutRows(list, 1000);
    }

    @Test
    public void aCompanyWithoutPropertiesOpensNothing() {
        LoginInfo user = TestSupport.login("alex.morgan@example.com", "Riverside#24");
        // The first company keeps no properties; clicking it must leave nothing started.
        user.getCompanies().get(0).getProperties().clear();
        SelectCompanyActivity activity = Robolectric.buildActivity(SelectCompanyActivity.class, selectCompany(user)).setup().get();
        rowNames(activity);
        row(activity, user.getCompanies().get(0).getName()).findViewById(R.id.main_container).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRefusedPropertyTokenGoesBackToCompanySelection() {
        LoginInfo user = TestSupport.login("alex.morgan@example.com", "Riverside#24");
        Company company = user.getCompanies().get(0);
        Property property = company.getProperties().get(0);
        // The server refuses this token, and the screen must treat the refusal as a failed fetch
        // of the latest record, as the toast text below shows.
        property.getJwt().setToken("not-a-token");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreHomeActivity.class);
        intent.putExtra(Constants.USERDATA, user);
        intent.putExtra(Constants.COMPANY, company);
        intent.putExtra(Constants.PROPERTYOBJ, property);

        PreHomeActivity activity = Robolectric.buildActivity(PreHomeActivity.class, intent).setup().get();
        // The property name is already shown before the request comes back, so it can be checked
        // right after setup.
        assertEquals(property.getName(), ((TextView) activity.findViewById(R.id.property_name)).getText().toString());
        // peekNextStartedActivity leaves the intent in place so getNextStartedActivity below can
        // consume it.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectCompanyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Latest record failed, try again!", ShadowToast.getTextOfLatestToast());
        // The pre-home screen finishes itself, so going back from company selection does not
        // return to it.
        assertTrue(activity.isFinishing());
    }

    /** A map delegate that answers every call with nothing and keeps the markers it is given. */
    private static Object delegate(Class<?> type, List<MarkerOptions> markers) {
        // Each call builds a JDK dynamic proxy for one interface; every proxy created from it
        // shares the same marker list.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Matches on the method name alone, with no signature check, and takes the first
            // argument as the MarkerOptions.
            if (method.getName().equals("addMarker")) {
                markers.add((MarkerOptions) args[0]);
            }
            Class<?> returns = method.getReturnType();
            // A proxy whose handler returns null for a primitive return type throws, so booleans
            // get false and other non-void primitives get 0.
            if (returns == boolean.class) {
                return false;
            } else if (returns.isPrimitive() && returns != void.class) {
                return 0;
            }
            // Interface results become further recording proxies, so chained calls keep working
            // and keep feeding the same list; other classes and void get null.
            return returns.isInterface() ? delegate(returns, markers) : null;
        });
    }
}
