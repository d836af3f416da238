package com.rentetec.cashonhand;

import static com.rentetec.cashonhand.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rentetec.cashonhand.activities.GiftVoucherActivity;
import com.rentetec.cashonhand.activities.HomeActivity;
import com.rentetec.cashonhand.utils.SharedPrefs;
import com.rentetec.cashonhand.wsutils.ApiInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GiftVoucherTest {

    /** The payout tile's screen, once its offer_list has answered. */
    private static RecyclerView vouchers() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("tag") == null);
        RecyclerView tiles = home.findViewById(R.id.rvHome);
        int spec = View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY);
        tiles.measure(spec, spec);
        tiles.layout(0, 0, 3000, 3000);
        tiles.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.cardView).performClick();
        GiftVoucherActivity screen = Robolectric.buildActivity(GiftVoucherActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rv = screen.findViewById(R.id.rvGiftVoucher);
        waitUntil(() -> rv.getAdapter() != null);
        rv.measure(spec, spec);
        rv.layout(0, 0, 3000, 3000);
        return rv;
    }

    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** Taps a voucher and returns the message of the alert that answers. */
    private static String redeem(RecyclerView rv, int row) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString();
    }

    @Test
    public void listsTheServersVouchers() throws Exception {
        TestSupport.loggedInUser();
        RecyclerView rv = vouchers();
        assertEquals(4, rv.getAdapter().getItemCount());
        String[][] rows = {{"500 Credit", "$. 5"}, {"1000 Credit", "$. 10"}, {"300 Credit", "Rs. 50"}, {"600 Credit", "Rs. 100"}};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], text(rv, i, R.id.tvPoints));
            assertEquals(rows[i][1], text(rv, i, R.id.tvPrice));
        }
        assertEquals(View.GONE, rv.getRootView().findViewById(R.id.tvNoCredit).getVisibility());
    }

    @Test
    public void redeemIsGrantedWithEnoughPointsAndRefusedWithTooFew() throws Exception {
        int user = TestSupport.loggedInUser().userId;
        for (int i = 0; i < 16; i++) {
            CashPoint.getClient().create(ApiInterface.class).gameQuiz("earning", "color_quiz", user, "20").execute();
        }
        RecyclerView rv = vouchers();
        assertEquals(320, SharedPrefs.getPoints());

        assertEquals("Voucher redeemed: Paytm Rs 50 Voucher", redeem(rv, 2));
        assertEquals(20, SharedPrefs.getPoints());

        assertEquals("Not enough points: 500 needed, you have 20", redeem(rv, 0));
        assertEquals(20, SharedPrefs.getPoints());
    }
}
