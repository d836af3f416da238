/*
 * Robolectric tests of three earning screens reached from home tiles: entering a friend's code,
 * inviting friends, and today's offer. Each test gets a user from TestSupport.loggedInUser, opens
 * a tile through open(), clicks views, and then checks alerts, toasts, the clipboard, started
 * intents and the total saved in SharedPrefs. The API client also queries the server directly, so
 * the app's saved total can be compared with the server's.
 */
package com.rentetec.cashonhand;

import static com.rentetec.cashonhand.TestSupport.ad;
import static com.rentetec.cashonhand.TestSupport.alert;
import static com.rentetec.cashonhand.TestSupport.alertAfter;
import static com.rentetec.cashonhand.TestSupport.api;
import static com.rentetec.cashonhand.TestSupport.tapRow;
import static com.rentetec.cashonhand.TestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.rentetec.cashonhand.activities.*;
import com.rentetec.cashonhand.models.UserModel;
import com.rentetec.cashonhand.utils.SharedPrefs;
import com.rentetec.cashonhand.wsutils.ApiInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cashserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class EarnTest {

    /**
     * Client used to read or change server state directly, outside the screens under test.
     */
    private final ApiInterface api = api();

    /** Opens a home tile, as a logged-in user does, once home has its points. */
    private static <T extends AppCompatActivity> T open(int tile, Class<T> screen) throws Exception {
        // Starts HomeActivity, taps the given row of rvHome and returns the next activity, which
        // must be of the given class.
        HomeActivity home = TestSupport.open(HomeActivity.class, null);
        tapRow(home, R.id.rvHome, tile);
        return TestSupport.next(home, screen);
    }

    private static void verify(VerifyAndEarnActivity a, String code) {
        ((EditText) a.findViewById(R.id.edtCode)).setText(code);
        a.findViewById(R.id.btnVerify).performClick();
    }

    @Test
    public void friendsCodeRaisesTheTotalOnce() throws Exception {
        String friend = TestSupport.loggedInUser().usercode;
        // Called a second time, so the code taken above is not the signed-in user's own; compare
        // the single call that yields own in the next test.
        TestSupport.loggedInUser();
        VerifyAndEarnActivity a = open(1, VerifyAndEarnActivity.class);

        // The latest dialog is captured first so alertAfter reads one shown after it.
        Dialog before = ShadowDialog.getLatestDialog();
        verify(a, friend);
        assertEquals("You earned " + ApiServer.FRIEND_CODE_POINTS + " points", alertAfter(before));
        assertEquals(ApiServer.FRIEND_CODE_POINTS, SharedPrefs.getPoints());

        // The same code entered again must be refused, and the total must stay put.
        Dialog first = ShadowDialog.getLatestDialog();
        verify(a, friend);
        assertEquals(a.getString(R.string.label_invalid_code), alertAfter(first));
        assertEquals(ApiServer.FRIEND_CODE_POINTS, SharedPrefs.getPoints());
    }

    @Test
    public void verifyRefusesEmptyOwnAndUnknownCodes() throws Exception {
        String own = TestSupport.loggedInUser().usercode;
        VerifyAndEarnActivity a = open(1, VerifyAndEarnActivity.class);
        FragmentManager fm = a.getSupportFragmentManager();
        String invalid = a.getString(R.string.label_invalid_code);

        // An empty code gets a toast, not an alert.
        verify(a, "");
        assertEquals("Please enter the code.", ShadowToast.getTextOfLatestToast());
        // The user's own code is sent in lower case and must still be refused with an alert.
        verify(a, own.toLowerCase());
        assertEquals(invalid, alert());
        // Pending fragment transactions are run first so the lookup sees the state after they
        // finish.
        fm.executePendingTransactions();
        assertNull(fm.findFragmentByTag("tag"));

        Dialog ownAlert = ShadowDialog.getLatestDialog();
        verify(a, "NOCODE7");
        assertEquals(invalid, alertAfter(ownAlert));
        // None of the refused codes added any points.
        assertEquals(0, SharedPrefs.getPoints());
    }

    @Test
    public void inviteShowsCopiesAndSharesTheCode() throws Exception {
        String code = TestSupport.loggedInUser().usercode;
        InviteFriendActivity a = open(2, InviteFriendActivity.class);
        TextView tvInvite = a.findViewById(R.id.tvInvite);
        assertEquals(code, tvInvite.getText().toString());

        // Tapping the code copies it as the first clipboard item.
        tvInvite.performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        a.findViewById(R.id.btnInvite).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The code must appear in the shared text with a space on each side.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(" " + code + " "));
    }

    @Test
    public void clickOnTodaysOfferRaisesTheTotal() throws Exception {
        int id = TestSupport.loggedInUser().userId;
        TodayOfferActivity a = open(3, TodayOfferActivity.class);
        // the server holds 20 more than the app knows of, so the saved total must be the server's
        int total = Integer.parseInt(api.gameQuiz("earning", "color_quiz", id, "20").execute().body().totalEarnPoints);

        a.findViewById(R.id.btnClickHere).performClick();
        // Runs the main looper's queued tasks before ad() is used.
        shadowOf(Looper.getMainLooper()).idle();
        ad().performClick();
        int offer = Integer.parseInt(UserModel.TODAY_OFFER);
        // Right after the tap the saved total equals only the offer value.
        assertEquals(offer, SharedPrefs.getPoints());

        // Once the server answers, the total becomes server total plus offer; if the server held
        // 20 and the offer were 5, the saved value would go from 5 to 25.
        waitUntil(() -> SharedPrefs.getPoints() != offer);
        assertEquals(total + offer, SharedPrefs.getPoints());
        // The server's own total must agree with the saved one.
        assertEquals(String.valueOf(total + offer),
                api.getPoints("daily_earning_check", id).execute().body().totalEarnPoints);
    }
}
