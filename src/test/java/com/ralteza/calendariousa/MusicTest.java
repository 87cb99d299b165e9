/*
 * Uses the static mp player field of each list fragment to check playback. The play button toggles
 * the sound and swaps its icon between pause and volume, and opening a month pauses the sound.
 * Coming back from a month leaves the player that was current before in the END state.
 */
package com.ralteza.calendariousa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The list's play button toggles the music and its icon; opening a month pauses the music, and
 * coming back releases the player of the list's old view.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    @Test
    public void playButtonTogglesTheSoundAndOpeningAMonthPausesIt() {
        AppHost app = new AppHost();
        ImageButton play = app.activity.findViewById(R.id.play);

        // The first click starts the sound, and the icon then shows pause.
        play.performClick();
        assertTrue(ListadoFestivos.mp.isPlaying());
        assertEquals(R.drawable.pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        play.performClick();
        assertFalse(ListadoFestivos.mp.isPlaying());
        assertEquals(R.drawable.volume, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Starts the sound again, so the tap that follows has something to pause.
        play.performClick();
        app.tapRow(1);
        assertFalse(ListadoFestivos.mp.isPlaying());
    }

    @Test
    public void comingBackToEachListReleasesThePlayerOfItsOldView() {
        AppHost app = new AppHost();
        assertReleasedOnReturn(app, ListadoFestivos.mp);
        app.menu(R.id.menu_lunares);
        assertReleasedOnReturn(app, ListadoLunares.mp);
        app.menu(R.id.menu_especiales);
        assertReleasedOnReturn(app, ListadoEspeciales.mp);
    }

    /**
     * old is read before the tap, so it is the player of the list's first view. After Back, this
     * checks that that player reached END, whatever the static field holds by then.
     */
    private static void assertReleasedOnReturn(AppHost app, MediaPlayer old) {
        app.tapRow(1);
        app.back();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
    }
}
