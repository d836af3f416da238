package com.rentetec.cashonhand;

import static com.rentetec.cashonhand.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rentetec.cashonhand.activities.CreditHistoryActivity;
import com.rentetec.cashonhand.activities.HomeActivity;
import com.rentetec.cashonhand.activities.LoginActivity;
import com.rentetec.cashonhand.activities.SettingsActivity;
import com.rentetec.cashonhand.models.UserModel;
import com.rentetec.cashonhand.utils.SharedPrefs;
import com.rentetec.cashonhand.wsutils.ApiInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private UserModel.Data user;

    @Before
    public void setUp() throws Exception {
        user = TestSupport.loggedInUser();
    }

    /** Lays the list out and clicks row i (its cardView if it has one). */
    private static View row(Activity activity, int list, int i) {
        RecyclerView rv = activity.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        View item = rv.findViewHolderForAdapterPosition(i).itemView;
        View card = item.findViewById(R.id.cardView);
        (card != null ? card : item).performClick();
        return item;
    }

    private static <T extends AppCompatActivity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("tag") == null);
        return activity;
    }

    private SettingsActivity openSettings() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("tag") == null);
        row(home, R.id.rvHome, 8);
        return next(home, SettingsActivity.class);
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void settingsShowTheUserAndHistoryListsTheEarnings() throws Exception {
        CashPoint.getClient().create(ApiInterface.class)
                .dailyEarn("earning", "daily_earn", user.userId, "10").execute();
        SettingsActivity settings = openSettings();
        assertEquals("Tester", text(settings.findViewById(R.id.tvName)));
        assertEquals(user.email, text(settings.findViewById(R.id.tvEmail)));
        assertEquals(settings.getString(R.string.label_credit, "10"), text(settings.findViewById(R.id.tvCredit)));

        row(settings, R.id.rvSetting, 0);
        CreditHistoryActivity history = next(settings, CreditHistoryActivity.class);
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.rvCredit)).getAdapter().getItemCount());
        View item = row(history, R.id.rvCredit, 0);
        assertEquals("daily_earn", text(item.findViewById(R.id.tvName)));
        assertEquals("10", text(item.findViewById(R.id.tvPoint)));
        assertEquals(View.GONE, history.findViewById(R.id.tvNoCredit).getVisibility());
    }

    @Test
    public void historyOfAFreshUserSaysThereIsNone() throws Exception {
        SettingsActivity settings = openSettings();
        row(settings, R.id.rvSetting, 0);
        CreditHistoryActivity history = next(settings, CreditHistoryActivity.class);
        assertEquals(View.VISIBLE, history.findViewById(R.id.tvNoCredit).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.rvCredit).getVisibility());
    }

    @Test
    public void shareOffersTheTextWithTheUsersCode() throws Exception {
        SettingsActivity settings = openSettings();
        row(settings, R.id.rvSetting, 1);
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(user.usercode));
    }

    @Test
    public void logOutClearsEverythingAndLeavesOnlyTheLoginScreen() throws Exception {
        SettingsActivity settings = openSettings();
        row(settings, R.id.rvSetting, 2);
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, login.getFlags() & flags);
        assertTrue(SharedPrefs.getSharedPref().getAll().isEmpty());
    }
}
