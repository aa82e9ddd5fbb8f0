/*
 * Static helpers for an Android app's screens. Loading-indicator calls are forwarded to
 * BaseActivity, and toolbar_header is rewired per screen by looking up its child views by id and
 * toggling their visibility. Back and alert clicks cast the activity to HomeActivity to get a
 * navigation bundle. Numeric helpers share one convention: the literal string "-1" is read as zero
 * before parsing, and a NaN or infinite result falls back to a zero-valued string. Date helpers
 * parse "yyyy-MM" or "yyyy-MM-dd" input and return "--" for anything they cannot parse.
 */
package com.dn.deepnorth.utils.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dn.deepnorth.BaseActivity;
import com.dn.deepnorth.HomeActivity;
import com.dn.deepnorth.R;
import com.dn.deepnorth.utils.Constants;
import com.google.gson.Gson;

import java.security.KeyStore;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppUtils {
    private static ProgressDialog progress;

    /**
     * Casts to BaseActivity, so any other Activity subclass throws ClassCastException here; null
     * asks the animation to show without a message.
     */
    public static void setProgressBarNew(Activity activity) {
        ((BaseActivity) activity).showLoadingAnimation(null);
    }
    /**
     * Same effect as dismissProgress, with the same BaseActivity cast requirement.
     */
    public static void dismissProgressNew(Activity activity){
        ((BaseActivity) activity).dismissLoadingAnimation();
    }


    public static void setProgressBar(Activity activity, String message) {
        ((BaseActivity) activity).showLoadingAnimation(message);
    }

    public static void dismissProgress(Activity activity) {
        ((BaseActivity) activity).dismissLoadingAnimation();
    }

    /**
     * The layout must contain drawer_layout; if findViewById returns null, the next line throws
     * NullPointerException.
     */
    public static void setBackground(Activity activity, Drawable background) {
        DrawerLayout parent_view = activity.findViewById(R.id.drawer_layout);
        parent_view.setBackground(background);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shrinks the last character to half size and colours it #029CF5, so "8h" renders the "h"
     * small and blue. There is no length check, so an empty string reaches setSpan with start -1.
     */
    public static SpannableString customSpannable(String hours) {
        SpannableString s = new SpannableString(hours);
        s.setSpan(new RelativeSizeSpan(0.5f), s.length() - 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#029CF5")), s.length() - 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public static SpannableString customSpannableOfFirstChar(String title) {
        SpannableString s = new SpannableString(title);
        // An empty title returns an unstyled span instead of spanning the range 0..1, which does
        // not exist.
        if(title.length()== 0){
            return s;
        }
        s.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public static SpannableString customSpannableOfLastChar(String title) {
        SpannableString s = new SpannableString(title);
        if(title.length()== 0){
            return s;
        }
        // Spans only the final character, from length-1 to length, so "42%" shrinks just the "%".
        s.setSpan(new RelativeSizeSpan(0.5f), s.length() - 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * Input and output patterns are picked by the same flag: month strings become "MMM yyyy", day
     * strings "MMM dd yyyy". Month names follow the default locale. On a parse failure the initial
     * "--" is returned.
     */
    public static String formatDateHomePage(String inputDate, Boolean isMonth) {
        SimpleDateFormat outputFormatter = new SimpleDateFormat(isMonth ? "MMM yyyy" : "MMM dd yyyy");
        String output = "--";
        try {
            output = outputFormatter.format(
                    new SimpleDateFormat(isMonth ? "yyyy-MM" : "yyyy-MM-dd").parse(inputDate));
        } catch (ParseException ex) {

        }
        return output;
    }

    /**
     * Percentage change from prev to pres, for example "120" against "100" gives
     * ((120-100)/100)*100 = 20.0. If either value is zero or "-1", the result stays 0.0, which
     * also avoids dividing by zero. Non-numeric text throws NumberFormatException, which is not
     * caught here.
     */
    public static double getDifferenceValue(String pres, String prev) {
        double percentage = 0.0;
        double current = Double.parseDouble(pres.equalsIgnoreCase("-1") ? "0" : pres);
        double previous = Double.parseDouble(prev.equalsIgnoreCase("-1") ? "0" : prev);
        if (current != 0 && previous != 0) {
            percentage = ((current - previous) / previous) * 100;
        }
        return percentage;
    }

    /**
     * A value of exactly 0.0 shows "--- ".
     * The sign is dropped, so -12.345 shows as "12.3%". String.format uses the default locale, so
     * the decimal separator can be a comma.
     */
    public static String getDifferencePercentage(double value) {
        String output;
        if (value == 0.0) {
            output = "--- ";
        } else {
            output = String.format("%.1f", Math.abs(value)) + "%";
        }
        return output;
    }

    /**
     * Footfall as a share of zone footfall, for example 45 of 300 gives 15.0, shown as "15.0%". A
     * zero zone value gives Infinity (45/0) or NaN (0/0), and both map to "0.0%".
     */
    public static String zoneDropOffRateCalc(String footfall, String zoneFoot) {
        double zoneFootValue = Double.parseDouble(zoneFoot.equalsIgnoreCase("-1") ? "0" : zoneFoot);
        double footfallValue = Double.parseDouble(footfall.equalsIgnoreCase("-1") ? "0" : footfall);

        double percentage = (footfallValue / zoneFootValue) * 100;

        return (Double.isNaN(percentage) || Double.isInfinite(percentage))
                ? "0.0%"
                : String.format("%.1f", Math.abs(percentage)) + "%";
    }

    /**
     * Sales divided by footfall with one decimal, for example 250 / 40 = 6.25, formatted as
     * "$6.3". Zero footfall yields "$0", with no decimal place, instead of "$0.0".
     */
    public static String salesPerPerson(String sales, String footfall) {
        double salesValue = Double.parseDouble(sales.equalsIgnoreCase("-1") ? "0" : sales);
        double footfallValue = Double.parseDouble(footfall.equalsIgnoreCase("-1") ? "0" : footfall);
        double perPerson = salesValue / footfallValue;
        return (Double.isNaN(perPerson) || Double.isInfinite(perPerson))
                ? "$0"
                : "$" + String.format("%.1f", Math.abs(perPerson));
    }

    /**
     * spotPass as a percentage of numbers, for example 30 / 120 gives "25.0%". Unlike
     * zoneDropOffRateCalc, the fallback "0.0" has no percent sign. Parse errors are caught here
     * and also return "0.0".
     */
    public static String tenantConversion(String spotPass, String numbers){
        double percentage;
        try {
            double number = Double.parseDouble(numbers.equalsIgnoreCase("-1") ? "0" : numbers);
            double spotPrevPass = Double.parseDouble(spotPass.equalsIgnoreCase("-1") ? "0" : spotPass);

            percentage = (spotPrevPass / number) * 100;

            return (Double.isNaN(percentage) || Double.isInfinite(percentage))
                    ? "0.0"
                    : String.format("%.1f", Math.abs(percentage)) + "%";
        }catch (Exception e){
            e.printStackTrace();
            return "0.0";
        }
    }

    /**
     * Produces one label per input, in order, so the list length always equals the array length.
     * Unparseable entries become "--" so later labels keep their positions. Month mode gives an
     * abbreviated month name; day mode gives an abbreviated weekday.
     */
    public static List<String> setFormattedDateText(String[] receivedDate, Boolean isMonth) {
        List<String> timeXAxis = new ArrayList<>();
        for (int i = 0; i < receivedDate.length; i++) {
            String time = receivedDate[i];
            // A formatter is built per element; the pattern depends only on isMonth, so every
            // element uses the same one.
            SimpleDateFormat outputFormatter = new SimpleDateFormat(getRequiredDateFormatInText(isMonth));
            String output = "--";
            try {
                output = outputFormatter.format(
                        new SimpleDateFormat(isMonth ? "yyyy-MM" : "yyyy-MM-dd").parse(time));
                timeXAxis.add(output);
            } catch (ParseException ex) {
                timeXAxis.add(output);
            }
        }
        return timeXAxis;
    }

    /**
     * Numeric counterpart of setFormattedDateText: month mode gives a two-digit year ("yy"), and
     * day mode gives day/month without padding, so the fifth of March becomes "5/3". Failed parses
     * still add "--".
     */
    public static List<String> setFormattedDateNum(String[] receivedDate, Boolean isMonth) {
        List<String> timeXAxis = new ArrayList<>();
        for (int i = 0; i < receivedDate.length; i++) {
            String time = receivedDate[i];
            SimpleDateFormat outputFormatter = new SimpleDateFormat(getRequiredDateFormatInNum(isMonth));
            String output = "--";
            try {
                output = outputFormatter.format(
                        new SimpleDateFormat(isMonth ? "yyyy-MM" : "yyyy-MM-dd").parse(time));
                timeXAxis.add(output);
            } catch (ParseException ex) {
                timeXAxis.add(output);
            }
        }
        return timeXAxis;
    }

    private static String getRequiredDateFormatInText(Boolean isMonth){
        return isMonth ? "MMM" : "EEE";
    }

    private static String getRequiredDateFormatInNum(Boolean isMonth){
        return isMonth ? "yy" : "d/M";
    }

    /**
     * Shows the delta_tint block with the delta logo filtered to white, and replaces the alert and
     * back click listeners on every call. The weather block takes the caller's visibility value
     * (View.VISIBLE, INVISIBLE or GONE).
     */
    public static void setHeaderDynamicallyDeltaTint(Activity activity, int visibility) {
        Log.d("VVV","Logo Tint");
        Toolbar toolbar = activity.findViewById(R.id.toolbar_header);
        RelativeLayout delta_tint = toolbar.findViewById(R.id.delta_tint);
        delta_tint.setVisibility(View.VISIBLE);

        ImageView deltaLogo_tint = toolbar.findViewById(R.id.delta_logo_tint);
        deltaLogo_tint.setImageDrawable(activity.getDrawable(R.drawable.delta_logo));
        deltaLogo_tint.setColorFilter(Color.WHITE);

        ImageView iv_alert = toolbar.findViewById(R.id.img_alert);
        iv_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both listeners use actions defined on the checkoutDetails destination and cast
                // the activity to HomeActivity, asking it for bundle 0. The alert path also marks
                // nav_delta_alert as the selected view.
                Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.action_checkoutDetails_to_nav_delta_alert, ((HomeActivity) activity).getBundle(0));
                ((HomeActivity) activity).setSelectedView(R.id.nav_delta_alert);
            }
        });

        ImageView iv_back = toolbar.findViewById(R.id.img_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.action_checkoutDetails_to_nav_delta_home, ((HomeActivity) activity).getBundle(0));
            }
        });

        LinearLayout weather_layout = toolbar.findViewById(R.id.weatherInfo);
        weather_layout.setVisibility(visibility);
    }

    /**
     * Switches from the tinted logo to delta_main by hiding delta_tint. The click listeners set by
     * setHeaderDynamicallyDeltaTint stay attached to their views.
     */
    public static void setHeaderDynamicallyDeltaLogo(Activity activity, int visibility) {
        Log.d("VVV","Logo real");
        Toolbar toolbar = activity.findViewById(R.id.toolbar_header);
        RelativeLayout delta_tint = toolbar.findViewById(R.id.delta_tint);
        delta_tint.setVisibility(View.GONE);

        LinearLayout delta_main = toolbar.findViewById(R.id.delta_main);
        delta_main.setVisibility(View.VISIBLE);

        LinearLayout weather_layout = toolbar.findViewById(R.id.weatherInfo);
        weather_layout.setVisibility(visibility);
    }

    /**
     * A null subtitle hides the subtitle view. An empty string is still set and shown, leaving a
     * visible blank line.
     */
    public static void setHeaderDynamicallyDelta1(Activity activity, String title, String subtitle, int visibility) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar_header);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title1);
        TextView toolbar_subtitle = toolbar.findViewById(R.id.toolbar_subtitle1);
        LinearLayout weather_layout = toolbar.findViewById(R.id.weatherInfo);

        toolbar_title.setText(title);
        if (subtitle!=null) {
            toolbar_subtitle.setText(subtitle);
            toolbar_subtitle.setVisibility(View.VISIBLE);
        }else{
            toolbar_subtitle.setVisibility(View.GONE);
        }

        weather_layout.setVisibility(visibility);
    }

    /**
     * Always hides the shared subtitle. It then builds an ActionBarDrawerToggle against
     * drawer_layout with the hamburger indicator disabled and the navigation-drawer icon set as
     * its up indicator.
     */
    public static void setHeaderDynamicallyDelta(Activity activity, String title, int visibility) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar_header);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title1);
        TextView toolbar_subtitle = toolbar.findViewById(R.id.toolbar_subtitle1);
        LinearLayout weather_layout = toolbar.findViewById(R.id.weatherInfo);

        toolbar_title.setText(title);
        toolbar_subtitle.setVisibility(View.GONE);
        weather_layout.setVisibility(visibility);

        ActionBarDrawerToggle m_actionBarDrawerToggle = new ActionBarDrawerToggle(
                activity,
                activity.findViewById(R.id.drawer_layout),
                R.string.action_settings,  /* "open drawer" description for accessibility */
                R.string.action_sign_in  /* "close drawer" description for accessibility */
        );
        m_actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        m_actionBarDrawerToggle.setDrawerSlideAnimationEnabled(true);
        m_actionBarDrawerToggle.setHomeAsUpIndicator(R.drawable.ic_navigationdrawer_icon);
    }

    /**
     * Portrait-style header: company_view is shown and company_view2 hidden before the title,
     * subtitle, weather visibility and back button are applied. type is read only when the back
     * button is clicked, to choose the navigation action.
     */
    public static void setHeaderDynamically(Activity activity, String title, String subtile, int visibility, boolean showBack,int type) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar_header);
        LinearLayout company_view = toolbar.findViewById(R.id.company_view);
        company_view.setVisibility(View.VISIBLE);
        LinearLayout company_view2 = toolbar.findViewById(R.id.company_view2);
        company_view2.setVisibility(View.GONE);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title1);
        TextView toolbar_subtitle = toolbar.findViewById(R.id.toolbar_subtitle1);
        LinearLayout weather_layout = toolbar.findViewById(R.id.weatherInfo);
        ImageView back = toolbar.findViewById(R.id.img_back1);


        toolbar_title.setText(title);
        toolbar_subtitle.setText(subtile);
        // The Delta headers may have hidden this shared subtitle view.
        toolbar_subtitle.setVisibility(View.VISIBLE);
        weather_layout.setVisibility(visibility);
        // When showBack is false, the back view is hidden but keeps any listener attached by an
        // earlier call.
        if (showBack) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
                    // Each type maps to one action from its source destination. A type matching no
                    // branch makes the click do nothing. HOME_DETAILS_TO_HOME also calls
                    // setBackground(1) on HomeActivity after navigating.
                    if (type == Constants.ZONE_ENTRIES_TO_ZONE) {
                        navController.navigate(R.id.action_zoneDetailsFragment_to_nav_zone, ((HomeActivity) activity).getBundle(type));
                    } else if (type == Constants.WEBVIEW_TO_REPORTS) {
                        navController.navigate(R.id.action_webViewerFragment_to_nav_reports, ((HomeActivity) activity).getBundle(type));
                    } else if(type == Constants.HOME_DETAILS_TO_HOME){
                        navController.navigate(R.id.action_homeDetailsFragment_to_nav_home, ((HomeActivity) activity).getBundle(type));
                        ((HomeActivity) activity).setBackground(1);
                    } else if(type == Constants.FULLSCREEN_TO_TRENDS){
                        navController.navigate(R.id.action_trendFullscreenFragment_to_nav_trends, ((HomeActivity) activity).getBundle(type));
                    } else if(type == Constants.CHECKOUT_TO_PANERA_HOME){
                        // This branch passes the constant itself to getBundle, which equals type
                        // at this point.
                        navController.navigate(R.id.action_checkoutDetails_to_nav_panera_home, ((HomeActivity) activity).getBundle(Constants.CHECKOUT_TO_PANERA_HOME));
                    }
                }
            });
        } else {
            back.setVisibility(View.GONE);

            ActionBarDrawerToggle m_actionBarDrawerToggle = new ActionBarDrawerToggle(
                    activity,
                    activity.findViewById(R.id.drawer_layout),
                    R.string.action_settings,  /* "open drawer" description for accessibility */
                    R.string.action_sign_in  /* "close drawer" description for accessibility */
            );
            m_actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
            m_actionBarDrawerToggle.setDrawerSlideAnimationEnabled(true);
            m_actionBarDrawerToggle.setHomeAsUpIndicator(R.drawable.ic_navigationdrawer_icon);
        }
    }

    /**
     * Landscape variant that writes to the title2, subtitle2 and img_back2 views and shows
     * company_view2. It does not hide company_view or change the subtitle's visibility. There is
     * no CHECKOUT_TO_PANERA_HOME branch, so for that type the back click does nothing.
     */
    public static void setHeaderDynamicallyLandscape(Activity activity, String title, String subtile, int visibility, boolean showBack,int type) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar_header);
        LinearLayout company_view2 = toolbar.findViewById(R.id.company_view2);
        company_view2.setVisibility(View.VISIBLE);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title2);
        TextView toolbar_subtitle = toolbar.findViewById(R.id.toolbar_subtitle2);
        LinearLayout weather_layout = toolbar.findViewById(R.id.weatherInfo);
        ImageView back = toolbar.findViewById(R.id.img_back2);

        toolbar_title.setText(title);
        toolbar_subtitle.setText(subtile);
        weather_layout.setVisibility(visibility);
        if (showBack) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
                    if (type == Constants.ZONE_ENTRIES_TO_ZONE) {
                        navController.navigate(R.id.action_zoneDetailsFragment_to_nav_zone, ((HomeActivity) activity).getBundle(type));
                    } else if (type == Constants.WEBVIEW_TO_REPORTS) {
                        navController.navigate(R.id.action_webViewerFragment_to_nav_reports, ((HomeActivity) activity).getBundle(type));
                    } else if(type == Constants.HOME_DETAILS_TO_HOME){
                        navController.navigate(R.id.action_homeDetailsFragment_to_nav_home, ((HomeActivity) activity).getBundle(type));
                        ((HomeActivity) activity).setBackground(1);
                    } else if(type == Constants.FULLSCREEN_TO_TRENDS){
                        navController.navigate(R.id.action_trendFullscreenFragment_to_nav_trends, ((HomeActivity) activity).getBundle(type));
                    }
                }
            });
        } else {
            back.setVisibility(View.GONE);

            ActionBarDrawerToggle m_actionBarDrawerToggle = new ActionBarDrawerToggle(
                    activity,
                    activity.findViewById(R.id.drawer_layout),
                    R.string.action_settings,  /* "open drawer" description for accessibility */
                    R.string.action_sign_in  /* "close drawer" description for accessibility */
            );
            m_actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
            m_actionBarDrawerToggle.setDrawerSlideAnimationEnabled(true);
            m_actionBarDrawerToggle.setHomeAsUpIndicator(R.drawable.ic_navigationdrawer_icon);
        }
    }


    /**
     * Returns true only when an active network exists and reports itself connected. Having no
     * active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The dialog is not cancelable, so only the OK button closes it; the empty listener relies on
     * the button's default dismissal. Any exception from show() is printed and swallowed, so the
     * caller gets no signal when the dialog fails to appear.
     */
    public static void showAlert(String alert, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(alert).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        try {
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * pres as a percentage of goal, for example 75 against 300 gives 25.0. A zero or "-1" on
     * either side returns 0.0 instead of dividing.
     */
    public static double getGoalReachPercentage(String pres, String goal) {
        double percentage = 0.0;
        double current = Double.parseDouble(pres.equalsIgnoreCase("-1") ? "0" : pres);
        double goalValue = Double.parseDouble(goal.equalsIgnoreCase("-1") ? "0" : goal);
        if (current != 0 && goalValue != 0) {
            percentage = (current / goalValue) * 100;
        }
        return percentage;
    }

    public static String numberFormat(int theNumber) {
        // Locale.US is fixed, so 1234567 always formats as "1,234,567", whatever the device
        // locale.
        return NumberFormat.getNumberInstance(Locale.US).format(theNumber);
    }


    public static String getToJson(ArrayList<KeyStore.Entry> leftYaxisBarEntry) {
        // Gson writes the entries as a JSON array, with each element serialised by reflection over
        // its fields.
        return new Gson().toJson(leftYaxisBarEntry);
    }

    public static String decimalFormat(double theNumber) {
        // In this pattern the grouping size is taken from the last group of four, and at most two
        // decimals are kept. For example 12345678.456 gives "1234,5678.46"; separators follow the
        // default locale.
        return new DecimalFormat("####,####.##"  ).format(theNumber);
    }

    /**
     * Month strings are parsed and reformatted to the same "yyyy-MM" pattern. Day strings are
     * reordered from "yyyy-MM-dd" to "dd-MM-yyyy". Unparseable input returns "--".
     */
    public static String formatDateHomePage1(String inputDate, Boolean isMonth) {
        SimpleDateFormat outputFormatter = new SimpleDateFormat(isMonth ? "yyyy-MM" : "dd-MM-yyyy");
        String output = "--";
        try {
            output = outputFormatter.format(
                    new SimpleDateFormat(isMonth ? "yyyy-MM" : "yyyy-MM-dd").parse(inputDate));
        } catch (ParseException ex) {
        }
        return output;
    }

    public static void setWeatherDetails(Activity activity, Integer temperature, String weatherImgUrl)
    {
        TextView temp_txt = activity.findViewById(R.id.weather_txt);
        ImageView img = activity.findViewById(R.id.weather_img);


        // A null temperature leaves both views as they were; the image is updated only alongside a
        // temperature.
        if (temperature!=null)
        {
            img.setImageDrawable(setDrawableWeatherImage(activity, weatherImgUrl));
            // Appends a space and a degree sign, so 21 displays as "21 °".
            temp_txt.setText(String.valueOf(temperature) + " \u00B0");
        }

    }

    public static Drawable setDrawableWeatherImage(Activity activity, String imgUrl) {
        Drawable drawable = null;
        try
        {
            String fileName = URLUtil.guessFileName(imgUrl, null, null);
            String drawableName = "@drawable/ic_" + fileName.substring(0,fileName.lastIndexOf('.'));
            int resourceId = activity.getResources().getIdentifier(drawableName , null , activity.getPackageName());
            drawable =  activity.getResources().getDrawable(resourceId);
        }
        catch(Exception e)
        {
            Log.d("Helper", "setDrawableWeatherImage: "+e);
        }
        return drawable;
    }

    public static boolean isNegativeDouble(double value) {
        // Strictly below zero, so 0.0, -0.0 and NaN all return false.
        return value < 0.0;
    }
}
