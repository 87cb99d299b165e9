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
        assertTrue(app.shown() instanceof ListadoFestivos);
        assertEquals(app.text(R.string.titulo_festivos), app.title());
        assertEquals(14, app.list().getCount());

        app.menu(R.id.menu_lunares);
        assertTrue(app.shown() instanceof ListadoLunares);
        assertEquals(app.text(R.string.titulo_lunares), app.title());
        assertEquals(14, app.list().getCount());

        app.menu(R.id.menu_especiales);
        assertTrue(app.shown() instanceof ListadoEspeciales);
        assertEquals(app.text(R.string.titulo_especiales), app.title());
        assertEquals(14, app.list().getCount());

        app.menu(R.id.menu_festivos);
        assertTrue(app.shown() instanceof ListadoFestivos);
        assertEquals(app.text(R.string.titulo_festivos), app.title());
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
