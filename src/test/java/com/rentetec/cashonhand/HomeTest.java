package com.rentetec.cashonhand;

import static com.rentetec.cashonhand.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentetec.cashonhand.activities.HomeActivity;
import com.rentetec.cashonhand.activities.SpinnerActivity;
import com.rentetec.cashonhand.activities.VerifyAndEarnActivity;
import com.rentetec.cashonhand.models.UserModel;
import com.rentetec.cashonhand.utils.SharedPrefs;
import com.rentetec.cashonhand.wsutils.ApiInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cashserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static void earn(int user, String type, String points) throws Exception {
        CashPoint.getClient().create(ApiInterface.class).gameQuiz("earning", type, user, points).execute();
    }

    /** A home screen whose daily_earning_check has answered. */
    private static HomeActivity home() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("tag") == null);
        return home;
    }

    private static View tile(HomeActivity home, int i) {
        RecyclerView rv = home.findViewById(R.id.rvHome);
        int spec = View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY);
        rv.measure(spec, spec);
        rv.layout(0, 0, 3000, 3000);
        View item = rv.findViewHolderForAdapterPosition(i).itemView;
        item.findViewById(R.id.cardView).performClick();
        return item;
    }

    /** The message of the alert on screen, or null. */
    private static String alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView m = d == null || !d.isShowing() ? null : d.findViewById(R.id.tvMessage);
        return m == null ? null : m.getText().toString();
    }

    /** The interstitial on screen, or null. */
    private static View ad() {
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup c = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.content);
        View v = c == null ? null : c.getChildAt(0);
        return v instanceof TextView && "Ad".contentEquals(((TextView) v).getText()) ? v : null;
    }

    @Test
    public void homeShowsTotalAndDailyCheckInCountsOnce() throws Exception {
        UserModel.Data user = TestSupport.loggedInUser();
        earn(user.userId, "color_quiz", "20");
        HomeActivity home = home();
        TextView total = home.findViewById(R.id.tvPoint);
        assertEquals("20", total.getText().toString());
        assertEquals(10, ((RecyclerView) home.findViewById(R.id.rvHome)).getAdapter().getItemCount());
        assertEquals(home.getString(R.string.label_payout),
                ((TextView) tile(home, 9).findViewById(R.id.tvName)).getText().toString());

        tile(home, 0);
        waitUntil(() -> alert() != null);
        assertEquals("You earned " + UserModel.DAILY_POINTS + " points", alert());
        assertEquals("30", total.getText().toString());
        assertEquals(30, SharedPrefs.getPoints());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkay).performClick();
        waitUntil(() -> ad() != null);

        // the server says it was done today
        tile(home, 0);
        waitUntil(() -> alert() != null);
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
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VerifyAndEarnActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(VerifyAndEarnActivity.class, next).setup();
        waitUntil(() -> ad() != null);
        ad().performClick();
        assertEquals(10, SharedPrefs.getPoints());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rateOpensTheStoreOrItsWebPage() throws Exception {
        TestSupport.loggedInUser();
        HomeActivity home = home();
        tile(home, 4);
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.rentetec.cashonhand", market.getDataString());

        String page = "https://play.google.com/store/apps/details?id=com.rentetec.cashonhand";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(home.getApplication()).checkActivities(true);
        tile(home, 4);
        assertEquals(page, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void spinTileOpensTheWheelUntilTheDaysSpinsAreUsed() throws Exception {
        UserModel.Data user = TestSupport.loggedInUser();
        HomeActivity home = home();
        tile(home, 7);
        assertEquals(SpinnerActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        for (int i = 0; i < ApiServer.SPINS_PER_DAY; i++) {
            earn(user.userId, "spin_win_quiz", "5");
        }
        HomeActivity later = home();
        tile(later, 7);
        assertNull(shadowOf(later).getNextStartedActivity());
        assertEquals(ApiServer.SPIN_LIMIT_MESSAGE, alert());
    }
}
