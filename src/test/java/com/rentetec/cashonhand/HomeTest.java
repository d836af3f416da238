/*
 * Checks the home screen's grid of tiles: check-in at position 0, the tile at 1 that opens
 * VerifyAndEarnActivity with an ad, rate at 4 and spin at 7. earn() adds points straight through
 * the API's gameQuiz call. home() then opens a fresh HomeActivity, and tile() taps a grid
 * position. Results are read from the tvPoint text, SharedPrefs, alerts, ads and the intents the
 * activity started.
 */
package com.rentetec.cashonhand;

import static com.rentetec.cashonhand.TestSupport.ad;
import static com.rentetec.cashonhand.TestSupport.alert;
import static com.rentetec.cashonhand.TestSupport.api;
import static com.rentetec.cashonhand.TestSupport.tapRow;
import static com.rentetec.cashonhand.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rentetec.cashonhand.activities.HomeActivity;
import com.rentetec.cashonhand.activities.SpinnerActivity;
import com.rentetec.cashonhand.activities.VerifyAndEarnActivity;
import com.rentetec.cashonhand.models.UserModel;
import com.rentetec.cashonhand.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cashserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static void earn(int user, String type, String points) throws Exception {
        // "earning" is the action sent to the server; type names the game and points is passed as
        // a string.
        api().gameQuiz("earning", type, user, points).execute();
    }

    /** A home screen whose daily_earning_check has answered. */
    private static HomeActivity home() throws Exception {
        return TestSupport.open(HomeActivity.class, null);
    }

    private static View tile(HomeActivity home, int i) {
        return tapRow(home, R.id.rvHome, i);
    }

    @Test
    public void homeShowsTotalAndDailyCheckInCountsOnce() throws Exception {
        UserModel.Data user = TestSupport.loggedInUser();
        earn(user.userId, "color_quiz", "20");
        HomeActivity home = home();
        TextView total = home.findViewById(R.id.tvPoint);
        assertEquals("20", total.getText().toString());
        // The grid has ten tiles, and position 9 is the payout tile, matched by its label.
        assertEquals(10, ((RecyclerView) home.findViewById(R.id.rvHome)).getAdapter().getItemCount());
        assertEquals(home.getString(R.string.label_payout),
                ((TextView) tile(home, 9).findViewById(R.id.tvName)).getText().toString());

        tile(home, 0);
        // The check-in alert appears only after the server answers, so the test polls for it.
        waitUntil(() -> alert() != null);
        // With 20 points already earned, the following asserts expect 30, so this check-in must
        // add exactly DAILY_POINTS = 10.
        assertEquals("You earned " + UserModel.DAILY_POINTS + " points", alert());
        assertEquals("30", total.getText().toString());
        assertEquals(30, SharedPrefs.getPoints());
        // Closing the alert with btnOkay leads to an ad, which the next wait expects.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkay).performClick();
        waitUntil(() -> ad() != null);

        // the server says it was done today
        tile(home, 0);
        waitUntil(() -> alert() != null);
        // A second tap in the same activity gets the already-checked-in alert and leaves the total
        // at 30.
        assertEquals(home.getString(R.string.label_you_have_already_checkIn), alert());
        assertEquals("30", total.getText().toString());

        // the saved flag says it: the alert comes at once, without a request
        HomeActivity again = home();
        tile(again, 0);
        assertEquals(home.getString(R.string.label_you_have_already_checkIn), alert());
    }

    @Test
    public void tileOpensItsScreenAndAClickOnTheAdAddsPoints() throws Exception {
        TestSupport.loggedInUser();
        HomeActivity home = home();
        tile(home, 1);
        TestSupport.next(home, VerifyAndEarnActivity.class);
        waitUntil(() -> ad() != null);
        // For a new user whose total starts at 0, a click on the ad raises it to 10 and leaves the
        // ad's dialog closed.
        ad().performClick();
        assertEquals(10, SharedPrefs.getPoints());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rateOpensTheStoreOrItsWebPage() throws Exception {
        TestSupport.loggedInUser();
        HomeActivity home = home();
        tile(home, 4);
        // While a store app can take market: links, the rate tile opens this package's store page
        // through one.
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.rentetec.cashonhand", market.getDataString());

        String page = "https://play.google.com/store/apps/details?id=com.rentetec.cashonhand";
        // After onlyBrowserTakes only the web page has a handler, so the second tap must fall back
        // to the https link.
        TestSupport.onlyBrowserTakes(home, page);
        tile(home, 4);
        assertEquals(page, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void spinTileOpensTheWheelUntilTheDaysSpinsAreUsed() throws Exception {
        UserModel.Data user = TestSupport.loggedInUser();
        AutoCloseable down = TestSupport.serverDown();
        // The server is down only while home() loads; closing down brings it back before the tile
        // is tapped.
        HomeActivity home = home(); // its points request fails
        down.close();
        tile(home, 7); // asks for the points again
        // The first tap asks for points again instead of opening the wheel, so no activity has
        // started yet.
        assertNull(shadowOf(home).getNextStartedActivity());
        // Waits until the fragment tagged "tag" is gone, which marks the end of that request.
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("tag") == null);
        tile(home, 7);
        assertEquals(SpinnerActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Earning SPINS_PER_DAY spin wins uses up the day's spins on the server.
        for (int i = 0; i < ApiServer.SPINS_PER_DAY; i++) {
            earn(user.userId, "spin_win_quiz", "5");
        }
        HomeActivity later = home();
        tile(later, 7);
        // The fresh screen now refuses the wheel: it starts nothing and shows SPIN_LIMIT_MESSAGE
        // as an alert.
        assertNull(shadowOf(later).getNextStartedActivity());
        assertEquals(ApiServer.SPIN_LIMIT_MESSAGE, alert());
    }
}
