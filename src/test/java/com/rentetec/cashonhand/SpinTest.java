/*
 * Tests the spin wheel. A spin must pay the value of the slice it stops at, and a failed request
 * must pay nothing. The server's daily limit must stop both the spinner and home's tile, and the
 * drawn wheel must end with the reported slice under its cursor. openSpinner keeps the activity
 * and wheel in fields for the tests. spin() drives one full spin: it starts the wheel, advances
 * the looper past the animation, waits for the reward dialog, reads it and closes it.
 */
package com.rentetec.cashonhand;

import static com.rentetec.cashonhand.TestSupport.alert;
import static com.rentetec.cashonhand.TestSupport.api;
import static com.rentetec.cashonhand.TestSupport.next;
import static com.rentetec.cashonhand.TestSupport.reward;
import static com.rentetec.cashonhand.TestSupport.tapRow;
import static com.rentetec.cashonhand.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.rentetec.cashonhand.activities.HomeActivity;
import com.rentetec.cashonhand.activities.SpinnerActivity;
import com.rentetec.cashonhand.models.CreditHistoryModel;
import com.rentetec.cashonhand.utils.SharedPrefs;
import com.rentetec.cashonhand.utils.spinner.LuckyWheelView;
import com.rentetec.cashonhand.utils.spinner.model.LuckyItem;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cashserver.ApiServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpinTest {

    /**
     * Point values of the 12 slices in order; the wheel reports a 1-based slice, so slice i pays
     * VALUES[i - 1]: a start at target index 2 reports 3 and pays VALUES[2], which is 9.
     */
    private static final String[] VALUES = "0,10,9,1,3,4,8,12,11,5,50,7".split(",");
    private HomeActivity home;
    private SpinnerActivity a;
    private LuckyWheelView wheel;

    /** Opens home and taps the spin tile once home has heard the server. */
    private void tapSpinTile() throws Exception {
        home = TestSupport.open(HomeActivity.class, null);
        tapRow(home, R.id.rvHome, 7);
    }

    private void openSpinner() throws Exception {
        TestSupport.loggedInUser();
        tapSpinTile();
        a = next(home, SpinnerActivity.class);
        wheel = a.findViewById(R.id.luckyWheel);
    }

    /**
     * Seven seconds of looper time end a spin's animation; the drawing test checks that the
     * listener has reported by then.
     */
    private static void turn() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
    }

    /** Runs a spin to its end; gives the reward dialog's points and message and closes it. */
    private String[] spin(Runnable start) throws Exception {
        start.run();
        turn();
        // The reward follows the server's answer, which arrives on another thread, so advancing
        // the clock alone is not enough.
        waitUntil(() -> reward() != null);
        Dialog d = reward();
        String[] shown = {((TextView) d.findViewById(R.id.tvPoint)).getText().toString(),
                ((TextView) d.findViewById(R.id.tvMessage)).getText().toString()};
        // Closing matters: reward() returns the first showing dialog with a points view, so a
        // dialog left open would be read again by the next spin.
        d.findViewById(R.id.btnCool).performClick();
        return shown;
    }

    @Test
    public void spinsPayTheValueTheWheelStopsAt() throws Exception {
        openSpinner();
        // While down, requests go to a port where nothing listens; closing clears the redirected
        // client before the later spins.
        try (AutoCloseable down = TestSupport.serverDown()) {
            wheel.startLuckyWheelWithTargetIndex(2);
            turn();
            waitUntil(() -> a.getString(R.string.label_please_try_again_later).equals(ShadowToast.getTextOfLatestToast()));
        }
        assertNull(reward());

        // Target 0 is the zero slice: it shows 0 and the better-luck message instead of
        // congratulations.
        String[] shown = spin(() -> wheel.startLuckyWheelWithTargetIndex(0));
        assertEquals("0", shown[0]);
        assertEquals(a.getString(R.string.label_better_luck), shown[1]);

        shown = spin(() -> wheel.startLuckyWheelWithTargetIndex(2));
        assertEquals("9", shown[0]);
        assertEquals(a.getString(R.string.congratulation_you_ve_won), shown[1]);
        assertEquals(9, SharedPrefs.getPoints());
        List<CreditHistoryModel.DataItem> earned = api()
                .creditHistory("daily_earning_list", SharedPrefs.getInteger("UserId")).execute().body().data;
        // A single entry shows that neither the failed spin nor the zero spin left an earning at
        // the server.
        assertEquals(1, earned.size());
        assertEquals("spin_win_quiz", earned.get(0).earnType);
        assertEquals(9, earned.get(0).earnPoint);

        // play: the reward is the item the wheel reports to the app's listener
        Field f = LuckyWheelView.class.getDeclaredField("listener");
        f.setAccessible(true);
        LuckyWheelView.LuckyRoundItemSelectedListener app = (LuckyWheelView.LuckyRoundItemSelectedListener) f.get(wheel);
        int[] landed = {0};
        wheel.setLuckyRoundItemSelectedListener(i -> app.LuckyRoundItemSelected(landed[0] = i));
        shown = spin(() -> a.findViewById(R.id.play).performClick());
        String value = VALUES[landed[0] - 1];
        assertEquals(value, shown[0]);
        // A zero result pays nothing and shows better luck, so only a non-zero result is checked,
        // e.g. a total of 9 + 12 = 21 for the slice worth 12.
        if (!value.equals("0")) {
            assertEquals(a.getString(R.string.congratulation_you_ve_won), shown[1]);
            assertEquals(9 + Integer.parseInt(value), SharedPrefs.getPoints());
        }
    }

    @Test
    public void pastTheDailySpinsTheServersMessageShows() throws Exception {
        openSpinner();
        // Uses up today's spins at the server directly, one point each, so the next spin is
        // refused with the limit message.
        for (int i = 0; i < ApiServer.SPINS_PER_DAY; i++) {
            api().gameQuiz("earning", "spin_win_quiz", SharedPrefs.getInteger("UserId"), "1").execute();
        }
        wheel.startLuckyWheelWithTargetIndex(2);
        turn();
        waitUntil(a::isFinishing);
        assertEquals(ApiServer.SPIN_LIMIT_MESSAGE, ShadowToast.getTextOfLatestToast());

        // A new home now keeps the user out: it starts nothing and shows the server's message in
        // an alert.
        tapSpinTile();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(ApiServer.SPIN_LIMIT_MESSAGE, alert());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wheelStopsWithTheReportedSliceUnderTheCursor() {
        // Built straight on the application, without SpinnerActivity; native graphics mode makes
        // draw put real pixels in the bitmap.
        LuckyWheelView w = new LuckyWheelView(RuntimeEnvironment.getApplication());
        List<LuckyItem> items = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            LuckyItem item = new LuckyItem();
            // Each slice gets its own colour, from rgb(0, 250, 100) for slice 0 to rgb(220, 30,
            // 100) for slice 11, so one pixel tells which slice lies there.
            item.color = Color.rgb(20 * i, 250 - 20 * i, 100);
            items.add(item);
        }
        w.setData(items);
        w.measure(400, 400);
        w.layout(0, 0, 400, 400);
        int[] reported = {0};
        w.setLuckyRoundItemSelectedListener(i -> reported[0] = i);
        Bitmap b = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // Both ends of the range are covered, and 7 twice checks a spin that begins where the last
        // one stopped.
        for (int target : new int[]{3, 0, 11, 7, 7}) {
            w.setRound(target);
            w.startLuckyWheelWithTargetIndex(target);
            turn();
            assertEquals(target + 1, reported[0]);
            w.draw(new Canvas(b));
            // under the cursor, between the centre and the slice's text
            assertEquals(items.get(target).color, b.getPixel(200, 120));
        }
    }
}
