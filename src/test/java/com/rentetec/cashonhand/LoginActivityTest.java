/*
 * Tests the login screen against a running server. setUp gives each test a fresh LoginActivity,
 * and logIn() types an email and a password and taps the login button. A good login starts
 * HomeActivity and stores the user's id, email, name and code, with a point total of 0. Bad input,
 * no network and a wrong password each end in a toast, with no activity started. The register link
 * must open the registration screen.
 */
package com.rentetec.cashonhand;

import static com.rentetec.cashonhand.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.rentetec.cashonhand.activities.HomeActivity;
import com.rentetec.cashonhand.activities.LoginActivity;
import com.rentetec.cashonhand.activities.RegistationActivity;
import com.rentetec.cashonhand.models.UserModel;
import com.rentetec.cashonhand.utils.SharedPrefs;
import com.rentetec.cashonhand.wsutils.ApiInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    private void logIn(String email, String password) {
        ((EditText) activity.findViewById(R.id.edtEmailAddress)).setText(email);
        ((EditText) activity.findViewById(R.id.edtPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void registeredUserLogsInAndReachesHome() throws Exception {
        String email = TestSupport.newEmail();
        // Registers the account straight through the API, so this test exercises only login; the
        // returned data supplies the id and code to compare with what login stores.
        UserModel.Data user = CashPoint.getClient().create(ApiInterface.class)
                .registration("registration", email, "secret1", "Ann", "9876543210").execute().body().data;

        logIn(email, "secret1");
        // Login completes only after the server answers, so the test polls with peek, which leaves
        // the intent in place for getNextStartedActivity.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(user.userId, SharedPrefs.getInteger("UserId"));
        assertEquals(email, SharedPrefs.getString("EmailAddress"));
        assertEquals("Ann", SharedPrefs.getString("UserName"));
        assertEquals(user.usercode, SharedPrefs.getString("UserCode"));
        // The account was just registered and has earned nothing, so the stored total is 0.
        assertEquals(0, SharedPrefs.getPoints());
    }

    @Test
    public void badInputShowsItsMessageAndSendsNothing() {
        // These inputs fail in turn: an empty email, text that is not an email, then the
        // five-character password 12345, which is refused where the seven-character secret1
        // passes.
        logIn("", "secret1");
        assertEquals(activity.getString(R.string.please_fill_all_field), ShadowToast.getTextOfLatestToast());
        logIn("not-an-email", "secret1");
        assertEquals(activity.getString(R.string.validEmail), ShadowToast.getTextOfLatestToast());
        logIn("ann@example.com", "12345");
        assertEquals(activity.getString(R.string.more_then_5), ShadowToast.getTextOfLatestToast());
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check fail even though every field is
        // valid.
        shadowOf(manager).setActiveNetworkInfo(null);
        logIn("ann@example.com", "secret1");
        assertEquals(activity.getString(R.string.label_check_internet), ShadowToast.getTextOfLatestToast());
        // No fragment tagged "tag" and no started activity show that none of the four attempts got
        // past the checks.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("tag"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        // The "nobody-" prefix gives an address that was never registered, so the server answers
        // with its failure message.
        logIn("nobody-" + TestSupport.newEmail(), "secret1");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void registerLinkOpensRegistration() {
        activity.findViewById(R.id.llRegister).performClick();
        assertEquals(RegistationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
