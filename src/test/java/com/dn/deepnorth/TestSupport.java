package com.dn.deepnorth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.LoginRequest;
import com.dn.deepnorth.remote.RestApiManager;
import com.dn.deepnorth.utils.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** Points the app at the REST stand-in (started once per JVM) and waits for its answers. */
public final class TestSupport {

    public static synchronized void startApi() {
        if (System.getProperty("deepnorth.api.url") == null) {
            try {
                System.setProperty("deepnorth.api.url", ApiServer.start(0).baseUrl());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Signs in through the app's own API service, as LoginRepository does. */
    public static LoginInfo login(String email, String password) {
        startApi();
        return RestApiManager.getRemoteServiceCallObj().doLogin(new LoginRequest(email, password)).blockingFirst().getData();
    }

    /**
     * Signs in and hands the company's property to PreHomeActivity, which loads its latest records
     * and starts HomeActivity: returns that intent (user, company, property with its records).
     */
    public static Intent homeIntent(String email, String password, String companyName, int propertyIndex) {
        LoginInfo user = login(email, password);
        Company company = null;
        for (Company c : user.getCompanies()) {
            if (c.getName().equals(companyName)) {
                company = c;
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreHomeActivity.class);
        intent.putExtra(Constants.USERDATA, user);
        intent.putExtra(Constants.COMPANY, company);
        intent.putExtra(Constants.PROPERTYOBJ, company.getProperties().get(propertyIndex));
        PreHomeActivity preHome = Robolectric.buildActivity(PreHomeActivity.class, intent).setup().get();
        waitFor(() -> shadowOf(preHome).peekNextStartedActivity() != null);
        return shadowOf(preHome).getNextStartedActivity();
    }

    /** The fragment HomeActivity's navigation host shows now. */
    public static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Picks a day (yyyy-MM-dd) in the date picker of the header the activity shows. */
    public static void pickDay(Activity activity, String date) {
        LocalDate day = LocalDate.parse(date);
        activity.findViewById(R.id.dateDisplayView).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getWindow().getDecorView().findViewWithTag("day");
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Lays the list out on a screen of the given height and returns the rows it then shows. */
    public static List<View> laidOutRows(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The stand-in's data follows the wall clock: a check whose requests straddle a minute turn runs once more. */
    public static void withinAMinute(Runnable check) {
        long minute = Instant.now().getEpochSecond() / 60;
        try {
            check.run();
        } catch (AssertionError e) {
            if (Instant.now().getEpochSecond() / 60 == minute) {
                throw e;
            }
            check.run();
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
