/*
 * Checks the start state and the menu navigation through AppHost. It checks the first fragment and
 * title, and each list's class, title and 14-row count after each menu pick. It also checks that
 * the privacy section loads a shipped HTML page into its WebView with JavaScript on.
 */
package com.ralteza.calendariousa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: MainActivity shows the holidays list, and its menu opens each of the four sections. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnHolidaysAndMenuOpensEachSection() {
        AppHost app = new AppHost();
        showsList(app, ListadoFestivos.class, R.string.titulo_festivos);

        app.menu(R.id.menu_lunares);
        showsList(app, ListadoLunares.class, R.string.titulo_lunares);
        app.menu(R.id.menu_especiales);
        showsList(app, ListadoEspeciales.class, R.string.titulo_especiales);
        // Ending on holidays checks that a section can be opened again after another section has
        // replaced it.
        app.menu(R.id.menu_festivos);
        showsList(app, ListadoFestivos.class, R.string.titulo_festivos);
    }

    private static void showsList(AppHost app, Class<?> list, int title) {
        assertTrue(list.isInstance(app.shown()));
        assertEquals(app.text(title), app.title());
        // Every list holds 14 rows; MonthListsTest checks their texts one by one.
        assertEquals(14, app.list().getCount());
    }

    @Test
    public void privacyPolicyLoadsItsAddressWithJavaScript() throws Exception {
        AppHost app = new AppHost();
        app.menu(R.id.menu_politicas);
        assertTrue(app.shown() instanceof Politicas);
        assertEquals(app.text(R.string.titulo_politicas), app.title());
        WebView webView = app.activity.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/politicas.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The address is a page that the app ships.
        app.activity.getAssets().open("politicas.html").close();
    }
}
