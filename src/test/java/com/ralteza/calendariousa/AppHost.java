package com.ralteza.calendariousa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts MainActivity under Robolectric as a device does (the sound known to the player, Picasso's
 * provider created) and walks it the way a user goes: menu entry, list row, page, Back.
 */
class AppHost {

    final MainActivity activity;

    AppHost() {
        // Without registered info Robolectric's media player rejects the theme as an unknown
        // source; this one lasts 1000 ms and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://com.ralteza.calendariousa/" + R.raw.theme),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Picasso.get() takes its context from this provider, which a device creates before the
        // activity.
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    void menu(int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    ListView list() {
        return activity.findViewById(R.id.lista_meses);
    }

    /** The row's text as the list's adapter draws it. */
    String rowText(int position) {
        // A null convertView makes the adapter build a fresh row, so this works without the list
        // laid out.
        View row = list().getAdapter().getView(position, null, list());
        return ((TextView) row.findViewById(R.id.texto_lista)).getText().toString();
    }

    void tapRow(int position) {
        shadowOf(list()).performItemClick(position);
        idle();
    }

    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.window_principal);
    }

    void back() {
        activity.onBackPressed();
        idle();
    }

    String title() {
        return activity.getTitle().toString();
    }

    String text(int resId) {
        return activity.getString(resId);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
