/*
 * Plays the colour and emoji quizzes that open from home tiles 6 and 5. open() logs in, taps the
 * tile and keeps the started quiz in a. rightPos() reads the quiz's private nameArray by
 * reflection to find which of the 16 items the question names, and answer() picks an item and
 * presses next. Each quiz saves its count of right answers in SharedPrefs as "ColorPoint" or
 * "emojiPoint". The tests seed that count just below 20, so a payout comes within a few answers:
 * once with the server down, where the count stays at 19, then with the server up, where a reward
 * dialog shows 20.
 */
package com.rentetec.cashonhand;

import static com.rentetec.cashonhand.TestSupport.next;
import static com.rentetec.cashonhand.TestSupport.reward;
import static com.rentetec.cashonhand.TestSupport.tapRow;
import static com.rentetec.cashonhand.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentetec.cashonhand.activities.ColorQuizActivity;
import com.rentetec.cashonhand.activities.EmojiActivity;
import com.rentetec.cashonhand.activities.HomeActivity;
import com.rentetec.cashonhand.utils.SharedPrefs;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Set by open() and read by every helper, so open() must run before any of them.
     */
    private Activity a;

    /** A new user at home taps the tile; the quiz opens from the Intent it started. */
    private void open(int tile, Class<? extends AppCompatActivity> quiz) throws Exception {
        TestSupport.loggedInUser();
        HomeActivity home = TestSupport.open(HomeActivity.class, null);
        tapRow(home, R.id.rvHome, tile);
        a = next(home, quiz);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Lays the list out on every call, so the holder for pos exists even after the list has
     * changed.
     */
    private static View at(RecyclerView rv, int pos) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private View item(int pos, int id) {
        return at(a.findViewById(R.id.rvQuestion), pos).findViewById(id);
    }

    private int drawn(View v) {
        // Returns the resource id the background was created from, which tells a selected item
        // (white_square_border) from an unselected one (transparent).
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** The position of the item that the shown question names. */
    private int rightPos(int format) throws Exception {
        Field names = a.getClass().getDeclaredField("nameArray");
        names.setAccessible(true);
        // Formatting the string with "" yields just the question's prefix, so cutting that many
        // characters leaves the name; if the prefix is 10 characters long, substring(10) returns
        // the name. indexOf gives −1 when the name is not in the array.
        String name = text(R.id.tvQuestion).substring(a.getString(format, "").length());
        return Arrays.asList((String[]) names.get(a)).indexOf(name);
    }

    private void answer(int pos, int id) {
        item(pos, id).performClick();
        a.findViewById(R.id.btnNext).performClick();
    }

    private void nextQuestion() {
        // Advancing the main looper by 1.5 s lets the delayed step that shows the next question
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** The twentieth right answer while the server cannot be reached: no reward, and it is asked again. */
    private void unpaidTwentieth(int format, int id, String key) throws Exception {
        // try-with-resources brings the server back when the block ends, even if the wait fails.
        try (AutoCloseable down = TestSupport.serverDown()) {
            answer(rightPos(format), id);
            // Waiting for this exact toast shows that the failed payout request has been handled.
            waitUntil(() -> a.getString(R.string.label_please_try_again_later).equals(ShadowToast.getTextOfLatestToast()));
        }
        assertNull(reward());
        // The count stays at 19 both on screen and in prefs, so the twentieth right answer has to
        // be given again.
        assertEquals("19", text(R.id.tvStartProgress));
        assertEquals(19, SharedPrefs.getInteger(key));
        nextQuestion();
    }

    @Test
    public void colourQuizCountsRightAnswersAndPaysAtTwenty() throws Exception {
        // Starting from 18 means two right answers reach 20.
        SharedPrefs.putInteger("ColorPoint", 18);
        open(6, ColorQuizActivity.class);
        RecyclerView rv = a.findViewById(R.id.rvQuestion);
        assertEquals(16, rv.getAdapter().getItemCount());
        assertEquals("18", text(R.id.tvStartProgress));

        // Pressing next with nothing selected shows only the select-a-colour toast.
        a.findViewById(R.id.btnNext).performClick();
        assertEquals(a.getString(R.string.label_select_any_color), ShadowToast.getTextOfLatestToast());

        int right = rightPos(R.string.label_color_name);
        // (right + 1) % 16 is the following item, wrapping 15 to 0, so it is never the right one.
        int wrong = (right + 1) % 16;
        item(wrong, R.id.btnColor).performClick();
        // Selecting an item gives only that item the border; the right item stays transparent.
        assertEquals(R.drawable.white_square_border, drawn(item(wrong, R.id.llColor)));
        assertEquals(R.drawable.transparent, drawn(item(right, R.id.llColor)));
        a.findViewById(R.id.btnNext).performClick();
        assertEquals(a.getString(R.string.label_your_answer_wrong), text(R.id.tvAnswer));
        // A wrong answer leaves the count unchanged.
        assertEquals("18", text(R.id.tvStartProgress));
        nextQuestion();
        // tvAnswer is hidden again once the next question is shown.
        assertEquals(View.GONE, a.findViewById(R.id.tvAnswer).getVisibility());

        // This right answer raises the count from 18 to 19 in the text, the progress label, the
        // progress bar and the prefs.
        answer(rightPos(R.string.label_color_name), R.id.btnColor);
        assertEquals(a.getString(R.string.label_your_answer_correct), text(R.id.tvAnswer));
        assertEquals("19", text(R.id.tvStartProgress));
        assertEquals(a.getString(R.string.label_current_progress, "19"), text(R.id.tvProgress));
        assertEquals(19, ((ProgressBar) a.findViewById(R.id.progress)).getProgress());
        assertEquals(19, SharedPrefs.getInteger("ColorPoint"));
        nextQuestion();
        unpaidTwentieth(R.string.label_color_name, R.id.btnColor, "ColorPoint");

        // After the unpaid try, the same twentieth answer goes through and brings up a reward
        // dialog that shows 20.
        answer(rightPos(R.string.label_color_name), R.id.btnColor);
        waitUntil(() -> reward() != null);
        Dialog reward = reward();
        assertEquals("20", ((TextView) reward.findViewById(R.id.tvPoint)).getText().toString());
        // The saved total comes from the server's answer, which can arrive after the dialog, so
        // the test waits for it.
        waitUntil(() -> SharedPrefs.getPoints() == 20); // the server's new total
        reward.findViewById(R.id.btnCool).performClick();
        assertFalse(reward.isShowing());
        // Closing the reward with btnCool resets the count to 0, both on screen and in prefs.
        assertEquals("0", text(R.id.tvStartProgress));
        assertEquals(0, SharedPrefs.getInteger("ColorPoint"));
    }

    @Test
    public void emojiQuizShowsTheEmojiAndPaysAtTwenty() throws Exception {
        // Starting at 19 makes the very first right answer the twentieth.
        SharedPrefs.putInteger("emojiPoint", 19);
        open(5, EmojiActivity.class);
        assertEquals(16, ((RecyclerView) a.findViewById(R.id.rvQuestion)).getAdapter().getItemCount());
        int right = rightPos(R.string.label_emoji_name);
        // Item right (0-based) is shown by drawable emoji(right+1); right = 3 shows emoji4.
        assertEquals(a.getResources().getIdentifier("emoji" + (right + 1), "drawable", a.getPackageName()),
                shadowOf(((ImageView) a.findViewById(R.id.ivEmoji)).getDrawable()).getCreatedFromResId());

        a.findViewById(R.id.btnNext).performClick();
        assertEquals(a.getString(R.string.label_select_any_emoji), ShadowToast.getTextOfLatestToast());
        // (right + 15) % 16 is the preceding item, wrapping 0 to 15, so it is never the right one.
        int wrong = (right + 15) % 16;
        answer(wrong, R.id.ivEmoji);
        assertEquals(R.drawable.white_square_border, drawn(item(wrong, R.id.ivEmoji)));
        assertEquals(R.drawable.transparent, drawn(item(right, R.id.ivEmoji)));
        assertEquals(a.getString(R.string.label_your_answer_wrong), text(R.id.tvAnswer));
        assertEquals(19, SharedPrefs.getInteger("emojiPoint"));
        nextQuestion();
        unpaidTwentieth(R.string.label_emoji_name, R.id.ivEmoji, "emojiPoint");

        // Unlike the colour quiz, this test checks that the answer text and the count of 20 are
        // shown before the reward dialog appears.
        answer(rightPos(R.string.label_emoji_name), R.id.ivEmoji);
        assertEquals(a.getString(R.string.label_your_answer_correct), text(R.id.tvAnswer));
        assertEquals("20", text(R.id.tvStartProgress));
        assertEquals(20, SharedPrefs.getInteger("emojiPoint"));
        waitUntil(() -> reward() != null);
        assertEquals("20", ((TextView) reward().findViewById(R.id.tvPoint)).getText().toString());
        waitUntil(() -> SharedPrefs.getPoints() == 20);
    }
}
