/*
 * Checks the settings screen and the screens it leads to under Robolectric, each test with a new
 * user that TestSupport registers with the server and saves as logged in. openSettings reaches
 * settings the way a user does, from a tile on home. Each test then taps one settings row: 0 opens
 * the credit history, 1 shares the user's code and 2 logs out.
 */
package com.rentetec.cashonhand;

import static com.rentetec.cashonhand.TestSupport.api;
import static com.rentetec.cashonhand.TestSupport.next;
import static com.rentetec.cashonhand.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rentetec.cashonhand.activities.CreditHistoryActivity;
import com.rentetec.cashonhand.activities.HomeActivity;
import com.rentetec.cashonhand.activities.LoginActivity;
import com.rentetec.cashonhand.activities.SettingsActivity;
import com.rentetec.cashonhand.models.UserModel;
import com.rentetec.cashonhand.utils.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The data the server returned at registration; its email and usercode are what the screens
     * must show or share.
     */
    private UserModel.Data user;

    @Before
    public void setUp() throws Exception {
        // A new user for each test, with a unique email, so its earnings start empty even though
        // the server keeps every earlier test's users.
        user = TestSupport.loggedInUser();
    }

    /**
     * Row 8 of home's list must be the settings tile; next fails if the tap starts any other
     * screen.
     */
    private SettingsActivity openSettings() throws Exception {
        HomeActivity home = TestSupport.open(HomeActivity.class, null);
        tapRow(home, R.id.rvHome, 8);
        return next(home, SettingsActivity.class);
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void settingsShowTheUserAndHistoryListsTheEarnings() throws Exception {
        // Posted through the client before settings opens, so the screens load a total of 10 and
        // one history entry.
        api().dailyEarn("earning", "daily_earn", user.userId, "10").execute();
        SettingsActivity settings = openSettings();
        // Tester is the username that loggedInUser registers.
        assertEquals("Tester", text(settings.findViewById(R.id.tvName)));
        assertEquals(user.email, text(settings.findViewById(R.id.tvEmail)));
        assertEquals(settings.getString(R.string.label_credit, "10"), text(settings.findViewById(R.id.tvCredit)));

        tapRow(settings, R.id.rvSetting, 0);
        CreditHistoryActivity history = next(settings, CreditHistoryActivity.class);
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.rvCredit)).getAdapter().getItemCount());
        View item = tapRow(history, R.id.rvCredit, 0);
        // The row shows the earn type exactly as the server sends it, not a label made from it.
        assertEquals("daily_earn", text(item.findViewById(R.id.tvName)));
        assertEquals("10", text(item.findViewById(R.id.tvPoint)));
        assertEquals(View.GONE, history.findViewById(R.id.tvNoCredit).getVisibility());
    }

    @Test
    public void historyOfAFreshUserSaysThereIsNone() throws Exception {
        SettingsActivity settings = openSettings();
        tapRow(settings, R.id.rvSetting, 0);
        CreditHistoryActivity history = next(settings, CreditHistoryActivity.class);
        // A fresh user has no earnings, so the empty message replaces the list.
        assertEquals(View.VISIBLE, history.findViewById(R.id.tvNoCredit).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.rvCredit).getVisibility());
    }

    @Test
    public void shareOffersTheTextWithTheUsersCode() throws Exception {
        SettingsActivity settings = openSettings();
        tapRow(settings, R.id.rvSetting, 1);
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the code must appear in the text; the rest of the wording may change.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(user.usercode));
    }

    @Test
    public void logOutClearsEverythingAndLeavesOnlyTheLoginScreen() throws Exception {
        SettingsActivity settings = openSettings();
        tapRow(settings, R.id.rvSetting, 2);
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking limits the check to these two flags, so other flags the app adds don't fail it,
        // while both must be set to leave login as the only screen.
        assertEquals(flags, login.getFlags() & flags);
        // Logging out must clear every preference, including the ones loggedInUser wrote.
        assertTrue(SharedPrefs.getSharedPref().getAll().isEmpty());
    }
}
