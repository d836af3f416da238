/*
 * Tests the registration screen, opened as a user would open it through the login screen's
 * register link in setUp, and the forgotten-password dialog on that login screen. signUp() fills
 * the five FIELDS in order from its arguments and taps sign-up. A good sign-up starts HomeActivity
 * in a cleared new task and saves the user's details. A taken email, each bad input and both
 * forgot-password cases end in toasts. Each test that creates an account uses a fresh address from
 * newEmail.
 */
package com.rentetec.cashonhand;

import static com.rentetec.cashonhand.TestSupport.api;
import static com.rentetec.cashonhand.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.rentetec.cashonhand.activities.HomeActivity;
import com.rentetec.cashonhand.activities.LoginActivity;
import com.rentetec.cashonhand.activities.RegistationActivity;
import com.rentetec.cashonhand.models.UserModel;
import com.rentetec.cashonhand.utils.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * This order sets the order of signUp's arguments: name, email, phone, password, confirmation.
     */
    private static final int[] FIELDS = {R.id.edtUserName, R.id.edtEmailAddress, R.id.edtPhoneNumber,
            R.id.edtPassword, R.id.edtConfirmPassword};
    /**
     * The login screen is kept because the forgot-password dialog is opened from it.
     */
    private LoginActivity login;
    private RegistationActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.llRegister).performClick();
        activity = TestSupport.next(login, RegistationActivity.class);
    }

    /**
     * Needs at least five values; a sixth one, as in the bad-input rows, is ignored.
     */
    private void signUp(String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) activity.findViewById(FIELDS[i])).setText(values[i]);
        }
        activity.findViewById(R.id.btnSignUp).performClick();
    }

    @Test
    public void newUserSignsUpAndReachesHome() throws Exception {
        String email = TestSupport.newEmail();
        signUp("Bob", email, "+919876543210", "secret1", "secret1");
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Both flags must be set; the mask ignores any other flags on the intent.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, next.getFlags() & flags);
        // Logs in through the API only to learn the new user's id and code, so the stored values
        // can be checked.
        UserModel.Data user = api().logIn("login", email, "secret1").execute().body().data;
        assertEquals(user.userId, SharedPrefs.getInteger("UserId"));
        assertEquals(user.usercode, SharedPrefs.getString("UserCode"));
        assertEquals(email, SharedPrefs.getString("EmailAddress"));
        assertEquals("Bob", SharedPrefs.getString("UserName"));
        assertEquals("+919876543210", SharedPrefs.getString("Phone"));
        // Building HomeActivity from the started intent checks that home shows the user's total
        // earned points.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals("" + user.totalEarnPoints, ((TextView) home.findViewById(R.id.tvPoint)).getText().toString());
    }

    @Test
    public void takenEmailShowsTheServersMessage() throws Exception {
        String email = TestSupport.newEmail();
        // Registering the address through the API first means the screen's sign-up meets an
        // existing account.
        api().registration("registration", email, "secret1", "Ann", "9876543210").execute();
        signUp("Bob", email, "9876543210", "secret1", "secret1");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This email is already registered", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void badInputShowsItsMessageAndSendsNothing() {
        // Each row holds the five field values and then the name of the string resource the toast
        // must show: an empty phone, a rejected email, a five-digit phone, a five-character
        // password and a confirmation that differs.
        String[][] cases = {
                {"Bob", "bob@example.com", "", "secret1", "secret1", "please_fill_all_field"},
                {"Bob", "bob@example", "9876543210", "secret1", "secret1", "validEmail"},
                {"Bob", "bob@example.com", "98765", "secret1", "secret1", "validPhone"},
                {"Bob", "bob@example.com", "9876543210", "12345", "12345", "more_then_5"},
                {"Bob", "bob@example.com", "9876543210", "secret1", "secret2", "passNotMatch"}};
        for (String[] c : cases) {
            signUp(c);
            // Looks the message up by resource name, so the table can hold plain strings.
            int message = activity.getResources().getIdentifier(c[5], "string", activity.getPackageName());
            assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
        }
        // No fragment tagged "tag" and no started activity show that no case got past the checks.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("tag"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // llLogin finishes the registration activity.
        activity.findViewById(R.id.llLogin).performClick();
        assertTrue(activity.isFinishing());
    }

    private void forgot(String email) {
        login.findViewById(R.id.tvForgot).performClick();
        // The forgot-password dialog is found as the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtEmailAddress)).setText(email);
        dialog.findViewById(R.id.btnSend).performClick();
    }

    @Test
    public void forgottenPasswordAnswersWithTheServersMessage() throws Exception {
        String email = TestSupport.newEmail();
        api().registration("registration", email, "secret1", "Ann", "9876543210").execute();
        // The "nobody-" prefix gives an unregistered address, so the server answers with its
        // not-found message.
        forgot("nobody-" + email);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No account with this email", ShadowToast.getTextOfLatestToast());
        String sent = "A link to reset your password was sent to " + email + " (the stand-in server sends no mail)";
        forgot(email);
        // The expected message includes the registered email, so the wait ends only on the success
        // answer.
        waitUntil(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void forgottenPasswordRejectsAnEmptyOrBadEmail() {
        // Empty and malformed addresses get the same messages as on the login form.
        forgot("");
        assertEquals(login.getString(R.string.please_fill_all_field), ShadowToast.getTextOfLatestToast());
        forgot("not-an-email");
        assertEquals(login.getString(R.string.validEmail), ShadowToast.getTextOfLatestToast());
    }
}
