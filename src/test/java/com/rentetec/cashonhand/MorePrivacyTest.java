/*
 * Covers two simple screens. The more-apps list has two rows whose install buttons open the store
 * app through a market: link, or the store web page when only a browser can take the link. The
 * privacy policy screen renders its HTML string resource into htmlText with bold spans, and its
 * back button finishes the activity.
 */
package com.rentetec.cashonhand;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.rentetec.cashonhand.activities.MoreAppsActivity;
import com.rentetec.cashonhand.activities.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MorePrivacyTest {

    @Test
    public void installOpensTheStoreAppOrElseItsWebPage() {
        MoreAppsActivity a = Robolectric.setupActivity(MoreAppsActivity.class);
        RecyclerView rv = a.findViewById(R.id.rvMoreApps);
        // Laying out the list creates view holders for its rows, so their buttons can be clicked.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        assertEquals(2, rv.getAdapter().getItemCount());

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnInstall).performClick();
        Intent market = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.techvirtual.boost_bracker", market.getDataString());

        // no app takes market: links, a browser takes the web page
        String web = "https://play.google.com/store/apps/details?id=com.techvirtual.cash_stacker";
        TestSupport.onlyBrowserTakes(a, web);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnInstall).performClick();
        assertEquals(web, shadowOf(a).getNextStartedActivity().getDataString());
        // The second click started only the web intent, with no market intent queued alongside it.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void privacyPolicyShowsStyledTextAndCloses() {
        PrivacyPolicyActivity a = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        TextView html = a.findViewById(R.id.htmlText);
        String content = a.getString(R.string.label_privacy_policy_content);
        // Both sides pass through Html.fromHtml in legacy mode, so the comparison is on the plain
        // text left after the tags are parsed.
        assertEquals(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY).toString(), html.getText().toString());

        Spanned text = (Spanned) html.getText();
        boolean bold = false;
        // Checks every StyleSpan for one that is bold and covers exactly "Cash On Hand"; the |=
        // keeps the flag true once such a span is found.
        for (StyleSpan s : text.getSpans(0, text.length(), StyleSpan.class)) {
            bold |= s.getStyle() == Typeface.BOLD
                    && text.subSequence(text.getSpanStart(s), text.getSpanEnd(s)).toString().equals("Cash On Hand");
        }
        assertTrue(bold);

        a.findViewById(R.id.ivBack).performClick();
        // isFinishing turns true as soon as finish() has been called, with no need to advance the
        // lifecycle.
        assertTrue(a.isFinishing());
    }
}
