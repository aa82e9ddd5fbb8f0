/*
 * Unit tests of HomeViewModel's scope list and week-ago difference, using a model built from bare
 * login, company and property objects. records() turns "prefix/scope" pairs into latest records
 * that all share one timestamp. getScopes is checked for the string it returns, the index-to-name
 * map it leaves in getScopeMap and the flags it sets, for different records and company names.
 * getDiff is checked for rounding, sign, null and zero inputs and an unknown metric type.
 */
package com.dn.deepnorth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dn.deepnorth.model.latest_record.LatestRecord;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.weather.Metric;
import com.dn.deepnorth.viewmodels.HomeViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeViewModelTest {

    /**
     * The zone suffix after the space does not appear in the scope strings.
     */
    private static final String AT = "2024-03-02T14:59:59 EST";

    private static HomeViewModel viewModel(String companyName) {
        Company company = new Company();
        company.setName(companyName);
        company.setRegion("US");
        // Only the company name and region are set; the name decides whether weather is listed.
        return new HomeViewModel(new LoginInfo(), company, new Property(), null);
    }

    /** Latest records from "prefix/scope" pairs, all at the same hour. */
    private static List<LatestRecord> records(String... pairs) {
        List<LatestRecord> records = new ArrayList<>();
        for (String pair : pairs) {
            LatestRecord record = new LatestRecord();
            record.setPrefix(pair.split("/")[0]);
            record.setScope(pair.split("/")[1]);
            record.setDatetime(AT);
            records.add(record);
        }
        return records;
    }

    @Test
    public void scopesListCountingScopesThenHourlyWindowsWithWeatherFirst() {
        HomeViewModel viewModel = viewModel("Lotus");

        String scopes = viewModel.getScopes(records("dwell/pedestrian", "checkout/checkout", "object-counting/pedestrian",
                "object-counting/zone", "object-counting/vehicle-entrance", "object-counting/pathing"));

        // Counting scopes are joined with commas, then "##", then the other records as
        // "prefix-scope@datetime" joined with "#"; the zone record appears in neither the string
        // nor the map.
        assertEquals("pedestrian,vehicle-entrance,pathing##dwell-pedestrian@2024-03-02T14:59:59#checkout-checkout@2024-03-02T14:59:59", scopes);
        // Map order: weather first for this company, then the hourly windows, then the counting
        // scopes in the order given.
        Map<Integer, String> expected = new HashMap<>();
        expected.put(0, "weather");
        expected.put(1, "dwell-pedestrian");
        expected.put(2, "checkout-checkout");
        expected.put(3, "object-counting-pedestrian");
        expected.put(4, "object-counting-vehicle-entrance");
        expected.put(5, "object-counting-pathing");
        assertEquals(expected, viewModel.getScopeMap());
        assertTrue(viewModel.isDwell && viewModel.isPos && viewModel.isVehicle && viewModel.isPathing);
    }

    @Test
    public void vehicleWithoutPathingLeavesTheListAndNamedCompaniesGetNoWeather() {
        HomeViewModel viewModel = viewModel("Home Depot Canada");

        String scopes = viewModel.getScopes(records("object-counting/pedestrian", "object-counting/vehicle-entrance"));

        // Vehicle-entrance without pathing is left out of the string but is still listed in the
        // map and still sets isVehicle.
        assertEquals("pedestrian", scopes);
        Map<Integer, String> expected = new HashMap<>();
        expected.put(0, "object-counting-pedestrian");
        expected.put(1, "object-counting-vehicle-entrance");
        assertEquals(expected, viewModel.getScopeMap());
        assertTrue(viewModel.isVehicle);
        assertFalse(viewModel.isPathing || viewModel.isDwell || viewModel.isPos);
    }

    @Test
    public void withoutCountingRecordsOnlyTheHourlyWindowsAreListed() {
        HomeViewModel viewModel = viewModel("Lotus");

        String scopes = viewModel.getScopes(records("dwell/pedestrian", "checkout/checkout"));

        // With no counting scopes the string starts directly with "##".
        assertEquals("##dwell-pedestrian@2024-03-02T14:59:59#checkout-checkout@2024-03-02T14:59:59", scopes);
        assertTrue(viewModel.isDwell && viewModel.isPos);
    }

    private static Metric metric(Integer enter, Integer maxOccu, Integer dwell) {
        Metric metric = new Metric();
        metric.setEnter(enter);
        metric.setMaxOccu(maxOccu);
        metric.setDwell(dwell);
        return metric;
    }

    @Test
    public void weekAgoDifferenceIsThePercentChangeRoundedToWholeNumbers() {
        HomeViewModel viewModel = viewModel("Lotus");
        Metric now = metric(120, 80, 5);
        Metric weekAgo = metric(100, 100, 8);

        // Type 1 compares entries, type 2 maximum occupancy and type 3 dwell; dwell 5 against 8 is
        // -37.5, which Math.round takes to -37.
        assertEquals(20.0, viewModel.getDiff(now, weekAgo, 1), 0);
        assertEquals(-20.0, viewModel.getDiff(now, weekAgo, 2), 0);
        // -37.5 rounds half up
        assertEquals(-37.0, viewModel.getDiff(now, weekAgo, 3), 0);
        // 2 against 6 is -66.67, 5 against 3 is 66.67
        assertEquals(-67.0, viewModel.getDiff(metric(2, null, null), metric(6, null, null), 1), 0);
        assertEquals(67.0, viewModel.getDiff(metric(5, null, null), metric(3, null, null), 1), 0);
    }

    @Test
    public void weekAgoDifferenceOfZeroOrMissingValues() {
        HomeViewModel viewModel = viewModel("Lotus");

        // A missing week-ago metric, a missing current value and 0 against 0 all give 0.
        assertEquals(0.0, viewModel.getDiff(metric(120, 80, 5), null, 1), 0);
        assertEquals(0.0, viewModel.getDiff(metric(120, null, 5), metric(100, 100, 8), 2), 0);
        assertEquals(0.0, viewModel.getDiff(metric(0, 0, 0), metric(0, 0, 0), 1), 0);
        // a rise from zero divides by zero: infinity, rounded to the largest long
        assertEquals((double) Long.MAX_VALUE, viewModel.getDiff(metric(5, 0, 0), metric(0, 0, 0), 1), 0);
        // An unrecognised type number gives 0.
        assertEquals(0.0, viewModel.getDiff(metric(120, 80, 5), metric(100, 100, 8), 99), 0);
    }
}
