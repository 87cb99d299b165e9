package com.ralteza.calendariousa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The interstitial shows on every third month tap, and only once the ad has loaded. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @Test
    public void everyThirdTapShowsTheLoadedAd() {
        AppHost app = new AppHost();
        // The tap count outlives the list fragment: tap until an ad shows, which sets it to zero.
        for (int taps = 1; adsShown() == 0; taps++) {
            // Whatever the count starts at, the next ad comes within three taps.
            assertTrue(taps <= 3);
            tapAndComeBack(app);
        }

        // After an ad, two more taps show nothing and the third shows the second.
        tapAndComeBack(app);
        tapAndComeBack(app);
        assertEquals(1, adsShown());
        tapAndComeBack(app);
        assertEquals(2, adsShown());

        // A new list whose ad has not answered yet: its third tap shows nothing.
        shadowOf(app.activity).clickMenuItem(R.id.menu_festivos);
        // Running only the transaction, not the looper, leaves the stub's posted load answer
        // unrun.
        app.activity.getSupportFragmentManager().executePendingTransactions();
        for (int tap = 0; tap < 3; tap++) {
            shadowOf(app.list()).performItemClick(tap);
        }
        assertEquals(2, adsShown());
    }

    private static void tapAndComeBack(AppHost app) {
        app.tapRow(0);
        app.back();
    }

    private static int adsShown() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }
}
