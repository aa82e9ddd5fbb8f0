/*
 * Drives LoginActivity under Robolectric. Each test starts the API through TestSupport, builds the
 * activity, fills the email and password fields, and then checks one of three things: the field
 * errors, the password visibility toggle, or what follows a click on the login button. The sign-in
 * answer arrives asynchronously, so tests poll with TestSupport.waitFor before they read the next
 * started activity or the latest toast.
 */
package com.dn.deepnorth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The API is started before the activity is built; setup() takes the activity through create,
     * start and resume, so its views exist and can be clicked.
     */
    private LoginActivity start() {
        TestSupport.startApi();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Sets both fields in one call; validate and the login button read whatever text the fields
     * hold at that moment.
     */
    private static void type(LoginActivity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
    }

    @Test
    public void validateShowsBothErrorsAndPassesAValidPair() {
        LoginActivity activity = start();
        EditText email = activity.findViewById(R.id.email);
        EditText password = activity.findViewById(R.id.password);

        // An empty email and a three-character password fail both checks, so each field carries
        // its own error text.
        type(activity, "", "abc");
        assertFalse(activity.validate());
        assertEquals("enter a valid email address", email.getError().toString());
        assertEquals("enter the password", password.getError().toString());

        // With four characters the password error is gone while the malformed email still fails
        // validation.
        type(activity, "not-an-email", "abcd");
        assertFalse(activity.validate());
        assertNull(password.getError());

        // Once validation passes, the email error set by the earlier calls is cleared.
        type(activity, "someone@example.com", "abcd");
        assertTrue(activity.validate());
        assertNull(email.getError());
    }

    @Test
    public void eyeIconTogglesThePassword() {
        LoginActivity activity = start();
        EditText password = activity.findViewById(R.id.password);
        // Gives the field 400 by 60 pixels of bounds so tap coordinates land inside it;
        // unlaid-out, it has zero width and no tap could reach the right-hand icon.
        password.layout(0, 0, 400, 60);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // x = 395 is 5 pixels from the right edge, where the eye icon sits; each tap there flips
        // between hidden and plain text.
        tap(password, 395);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(password, 395);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // x = 10 is far from the icon, so this tap must leave the password hidden.
        tap(password, 10);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /**
     * Sends only an ACTION_UP at y = 30, the vertical middle of the 60-pixel layout; the
     * assertions show that the release alone drives the toggle.
     */
    private static void tap(EditText view, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 30, 0);
        view.dispatchTouchEvent(up);
    }

    @Test
    public void signingInOpensCompanySelectionWithTheAccount() {
        LoginActivity activity = start();
        type(activity, "sam.tremblay@example.ca", "maple2024");
        activity.findViewById(R.id.btn_login).performClick();

        // peekNextStartedActivity does not consume the intent, so polling with it leaves the
        // intent for getNextStartedActivity to take and check.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SelectCompanyActivity.class.getName(), next.getComponent().getClassName());
        // The account travels as a serializable LoginInfo under Constants.USERDATA; its name and
        // first company must match what the API answered for these credentials.
        LoginInfo info = (LoginInfo) next.getSerializableExtra(Constants.USERDATA);
        assertEquals("Sam Tremblay", info.getName());
        assertEquals("Home Depot Canada", info.getCompanies().get(0).getName());
        // After starting company selection, the login screen must also be finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingWhileSigningInOpensNothingAfterwards() {
        TestSupport.startApi();
        // Keeps the controller so the activity can be paused, stopped and destroyed right after
        // the click, while the sign-in request is still open.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = screen.get();
        type(activity, "sam.tremblay@example.ca", "maple2024");
        activity.findViewById(R.id.btn_login).performClick();
        screen.pause().stop().destroy();

        // Long enough for the stand-in's answer to come back.
        long until = System.currentTimeMillis() + 3000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > until);
        // The destroyed activity must not start company selection when the late answer arrives.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordStaysWithTheToast() {
        LoginActivity activity = start();
        type(activity, "sam.tremblay@example.ca", "wrong-password");
        activity.findViewById(R.id.btn_login).performClick();

        // A failed sign-in also answers asynchronously, so the test waits for the toast to appear.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Login Fail, try again!", ShadowToast.getTextOfLatestToast());
        // On failure the screen stays open and starts nothing.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
