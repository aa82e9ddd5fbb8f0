/*
 * Holds shared key strings, numeric codes and tuning values used across the app. For example,
 * SELECTED_EVENT is the Bundle key under which the selected event travels to the media fragment.
 * Fields marked final are compile-time constants that the compiler copies into each user, so
 * changing one means those users must be recompiled. Fields without final are ordinary static
 * fields that any code can reassign at run time.
 */
package com.dn.deepnorth.utils;

public class Constants {

    /**
     * Keys are spelled as they stand; callers should use these constants rather than retyping the
     * strings, or lookups will miss.
     */
    public static final String SELCTED_DATE ="selectedDate";
    public static final String SELCTED_SPACE ="selectedSpace";
    public static final String SELCTED_KEY ="selectedKey";

    public static final String SELECTED_EVENT ="selectedEvent";
    public static final String SELECTED_TIME ="selectedDateTime";

    /**
     * Within each group of int codes, 1 to 5 and 101 to 105, every value is distinct. Being final,
     * they can also serve as switch case labels.
     */
    public static final int CHECKOUT_TO_PANERA_HOME = 5;
    public static final int ZONE_ENTRIES_TO_ZONE = 1;
    public static final int WEBVIEW_TO_REPORTS = 2;
    public static final int HOME_DETAILS_TO_HOME = 3;
    public static final int FULLSCREEN_TO_TRENDS = 4;


    public static final int TENANT_BACKGROUND = 102;
    public static final int PED_BACKGROUND = 103;
    public static final int VEH_BACKGROUND = 104;
    public static final int PATHING_BACKGROUND = 105;
    public static final int ZONE_BACKGROUND = 101;

    /**
     * Not final, so these are read afresh on each use rather than inlined, and any assignment
     * anywhere changes them for every reader.
     */
    public static String USERDATA = "userdata";
    public static String SALES_FOOTFALL = "sales_footfall";
    public static String PRESENT_TARGET = "present_target";

    public static String PROPERTIESLIST = "proplist";
    public static String COMPANY = "company";
    public static String TIMEZONE = "timeZone";
    public static String COMPANYPROPERTIESLIST = "companyproplist";
    public static String PROPERTYOBJ = "propertyobj";
    public static String TRENDS_DATA_OBJ = "trendsdataobj";


    public static String SUCCESS = "success";
    public static String ERROR = "error";
    public static String HOURLY = "hourly";
    public static String DAILY = "daily";
    public static String MONTHLY = "monthly";


    /**
     * The three values are related: (0.2 + 0.018) × 2 + 0.564 = 1.0.
     */
    public static float BAR_WIDTH =0.2f;
    public static float BAR_SPACE= 0.018f;
    public static float GROUP_SPACE = 0.564f;

    /**
     * These counts are kept as strings, so code that needs a number must parse them, e.g.
     * Integer.parseInt("14").
     */
    public static String DATE_RANGE_GETDATA = "14";
    public static String DATE_RANGE_GETDATA_MONTH = "30";
    public static String DATE_RANGE_GETDATA_YEAR = "12";
    public static String CUSTOMPICKER_HEADER_DATE = "date";


    /**
     * Hyphenated lowercase identifier strings. Like the other fields without final, they can be
     * reassigned at run time and are not inlined into callers.
     */
    public static String crosswalkTime = "object-counting-pathing";
    public static String tenantsTime = "object-counting-tenant";
    public static String suiteTime = "object-counting-suite-tenant";
    public static String checkoutTime = "checkout-checkout";
    public static String dwellTime = "dwell-pedestrian";
    public static String posTime = "checkout";
    public static String zoneDwellTime = "dwell-zone";
    public static String queueCountTime = "queue-count-queue";
    public static String pedestrian = "object-counting-pedestrian";
    public static String vehicleTime = "object-counting-vehicle-entrance";
    public static String zoneGateTime = "object-counting-zone-entrance";
    public static String zoneTime = "object-counting-zone";
    public static String parkingTime = "object-counting-parking";
    public static String nonEmployeePedestrianTime = "object-counting-non-employee-pedestrian";
    public static String nonEmployeeZoneTime = "object-counting-non-employee-zone";

    public static String nonEmployeePedestrianDetailsTime = "object-counting-non-employee-pedestrian-entrance";
    public static String pedestrianDetails ="object-counting-pedestrian-entrance";
}
