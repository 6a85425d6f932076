/*
 * Tests the app start in Robolectric. A first launch of SplashActivity goes to the two-page
 * LeadActivity guide, whose start button appears only on the last page. That button leads to
 * MainActivity with the home tab checked, and the Mine tab sends a logged-out user to login. A
 * second launch in the same test depends on what the first left behind: it skips the guide and
 * opens MainActivity only after a delay.
 */
package com.alnera.borrower.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.alnera.borrower.AppTest;
import com.alnera.borrower.R;

import org.junit.Test;

import java.time.Duration;

/** Starting the app: splash, the first-run guide, the main tabs. */
public class LaunchTest extends AppTest {

    @Test
    public void firstRunShowsGuideThenMainWithHomeChecked_laterRunsGoStraightToMain() {
        SplashActivity splash = launch(SplashActivity.class);
        LeadActivity lead = next(splash, LeadActivity.class);
        ViewPager pager = lead.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.GONE, lead.findViewById(R.id.lead_start_btn).getVisibility());
        // Reaching page 2 of 2 is what shows the start button.
        pager.setCurrentItem(1);
        idle();
        assertEquals(View.VISIBLE, lead.findViewById(R.id.lead_start_btn).getVisibility());
        lead.findViewById(R.id.lead_start_btn).performClick();
        MainActivity main = next(lead, MainActivity.class);
        assertTrue(((RadioButton) main.findViewById(R.id.tab_first)).isChecked());
        // Leaving the guide finishes it, so back does not return to it.
        assertTrue(lead.isFinishing());
        main.findViewById(R.id.tab_find).performClick();
        assertTrue(((RadioButton) main.findViewById(R.id.tab_find)).isChecked());
        main.findViewById(R.id.tab_mine).performClick();
        next(main, LoginVerificationActivity.class);

        SplashActivity again = launch(SplashActivity.class);
        // On a later run nothing starts at once. Idling 1000 ms lets the delayed start of
        // MainActivity happen.
        assertEquals(null, shadowOf(again).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        next(again, MainActivity.class);
    }
}
