/*
 * For each of the three month lists, reached at start or through the menu, checks that the 14 rows
 * show the MONTHS strings in order. It checks that tapping row 1 opens that section's January page
 * under a combined title, and that Back restores the list with its plain section title.
 */
package com.ralteza.calendariousa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralteza.calendariousa.celebraciones.EspecialesEnero;
import com.ralteza.calendariousa.festivos.FestivosEnero;
import com.ralteza.calendariousa.lunar.LunaresEnero;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each of the three month lists: its 14 rows in order, a row opening its month, Back returning. */
@RunWith(RobolectricTestRunner.class)
public class MonthListsTest {

    /**
     * The expected row texts in order: mes_anterior, the twelve months, then mes_siguiente, so row
     * 1 is January.
     */
    private static final int[] MONTHS = {R.string.mes_anterior, R.string.mes_1, R.string.mes_2,
            R.string.mes_3, R.string.mes_4, R.string.mes_5, R.string.mes_6, R.string.mes_7,
            R.string.mes_8, R.string.mes_9, R.string.mes_10, R.string.mes_11, R.string.mes_12,
            R.string.mes_siguiente};

    @Test
    public void holidaysListOpensJanuary() {
        // The holidays list is already shown at start, so no menu pick comes first.
        AppHost app = new AppHost();
        opensJanuaryAndComesBack(app, ListadoFestivos.class, R.string.titulo_festivos, FestivosEnero.class);
    }

    @Test
    public void moonPhasesListOpensJanuary() {
        AppHost app = new AppHost();
        app.menu(R.id.menu_lunares);
        opensJanuaryAndComesBack(app, ListadoLunares.class, R.string.titulo_lunares, LunaresEnero.class);
    }

    @Test
    public void specialDaysListOpensJanuary() {
        AppHost app = new AppHost();
        app.menu(R.id.menu_especiales);
        opensJanuaryAndComesBack(app, ListadoEspeciales.class, R.string.titulo_especiales, EspecialesEnero.class);
    }

    private static void opensJanuaryAndComesBack(AppHost app, Class<?> list, int section, Class<?> january) {
        assertEquals(MONTHS.length, app.list().getCount());
        for (int row = 0; row < MONTHS.length; row++) {
            assertEquals(app.text(MONTHS[row]), app.rowText(row));
        }

        // Row 1 rather than 0, since row 0 holds the mes_anterior entry.
        app.tapRow(1);
        assertTrue(january.isInstance(app.shown()));
        assertEquals(app.text(R.string.mes_1) + " (" + app.text(section) + ")", app.title());

        // Back pops the month page, so the list fragment that was replaced shows again.
        app.back();
        assertTrue(list.isInstance(app.shown()));
        assertEquals(app.text(section), app.title());
    }
}
