/*
 * Drives the payout screen reached from home tile 9 and checks the voucher rows it lists and what
 * a tap on one does. vouchers() opens home as a logged-in user, taps the tile and lays out the
 * list so that its rows exist. The tests then read rows through text() or tap them through
 * redeem(), which returns the alert that follows. The redeem test earns points through the API
 * before it opens the screen, so the saved total is already 320 when the list appears.
 */
package com.rentetec.cashonhand;

import static com.rentetec.cashonhand.TestSupport.alertAfter;
import static com.rentetec.cashonhand.TestSupport.api;
import static com.rentetec.cashonhand.TestSupport.next;
import static com.rentetec.cashonhand.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rentetec.cashonhand.activities.GiftVoucherActivity;
import com.rentetec.cashonhand.activities.HomeActivity;
import com.rentetec.cashonhand.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GiftVoucherTest {

    /** The payout tile's screen, once its offer_list has answered. */
    private static RecyclerView vouchers() throws Exception {
        HomeActivity home = TestSupport.open(HomeActivity.class, null);
        tapRow(home, R.id.rvHome, 9);
        RecyclerView rv = next(home, GiftVoucherActivity.class).findViewById(R.id.rvGiftVoucher);
        // Measuring and laying out in a 1000x3000 box creates the view holders; without this
        // findViewHolderForAdapterPosition returns null and text() or redeem() would throw a
        // NullPointerException.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        return rv;
    }

    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** Taps a voucher and returns the message of the alert that answers. */
    private static String redeem(RecyclerView rv, int row) throws Exception {
        // Keeps the dialog that was latest before the tap, so alertAfter can tell a new alert from
        // one already open.
        Dialog before = ShadowDialog.getLatestDialog();
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        return alertAfter(before);
    }

    @Test
    public void listsTheServersVouchers() throws Exception {
        TestSupport.loggedInUser();
        RecyclerView rv = vouchers();
        assertEquals(4, rv.getAdapter().getItemCount());
        // Each pair holds the expected points label and the expected price label, in adapter
        // order.
        String[][] rows = {{"500 Credit", "$. 5"}, {"1000 Credit", "$. 10"}, {"300 Credit", "Rs. 50"}, {"600 Credit", "Rs. 100"}};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], text(rv, i, R.id.tvPoints));
            assertEquals(rows[i][1], text(rv, i, R.id.tvPrice));
        }
        // tvNoCredit is looked up from the root view because it lies outside the list; GONE means
        // the list was not empty.
        assertEquals(View.GONE, rv.getRootView().findViewById(R.id.tvNoCredit).getVisibility());
    }

    @Test
    public void redeemIsGrantedWithEnoughPointsAndRefusedWithTooFew() throws Exception {
        int user = TestSupport.loggedInUser().userId;
        // Sixteen quiz earnings of 20 points each give 16 × 20 = 320 points.
        for (int i = 0; i < 16; i++) {
            api().gameQuiz("earning", "color_quiz", user, "20").execute();
        }
        RecyclerView rv = vouchers();
        assertEquals(320, SharedPrefs.getPoints());

        // Row 2 is the 300-credit voucher, so 320 − 300 leaves 20 points.
        assertEquals("Voucher redeemed: Paytm Rs 50 Voucher", redeem(rv, 2));
        assertEquals(20, SharedPrefs.getPoints());

        // Row 0 costs 500 and only 20 are left, so the redeem is refused and the total stays at
        // 20.
        assertEquals("Not enough points: 500 needed, you have 20", redeem(rv, 0));
        assertEquals(20, SharedPrefs.getPoints());
    }
}
