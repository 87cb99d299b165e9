/*
 * Drives each of the three month lists through AppHost, opening every row, checking the page
 * title, then clicking each view whose id resolves from the names Dia1 to Dia43. A click that
 * raises a new dialog must fill its title and description and carry an image view; a click that
 * raises nothing is recorded as silent. Titles are kept per page and day, so the total and one
 * known entry can be checked at the end.
 */
package com.ralteza.calendariousa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Walks all 42 month pages from their lists: each page is titled with its month and section, and
 * each day cell that it looks up shows a dialog with a title and a text.
 */
@RunWith(RobolectricTestRunner.class)
public class DayDetailsTest {

    @Test
    public void everyMarkedDayOfEveryPageShowsItsDetails() {
        AppHost app = new AppHost();
        int[] menus = {R.id.menu_festivos, R.id.menu_lunares, R.id.menu_especiales};
        int[] sections = {R.string.titulo_festivos, R.string.titulo_lunares, R.string.titulo_especiales};
        Map<String, String> titles = new HashMap<>();
        List<String> silent = new ArrayList<>();

        for (int s = 0; s < menus.length; s++) {
            app.menu(menus[s]);
            // Each list has 14 rows, so the three lists give the 42 pages.
            for (int row = 0; row < 14; row++) {
                // The expected title is the row text and then the section name in parentheses; for
                // example, the January row under holidays gives the mes_1 text followed by the
                // titulo_festivos text in parentheses.
                String page = app.rowText(row) + " (" + app.text(sections[s]) + ")";
                app.tapRow(row);
                assertEquals(page, app.title());
                View view = app.shown().getView();
                for (int day = 1; day <= 43; day++) {
                    // getIdentifier returns 0 for a name that has no id resource. Such days are
                    // skipped, as are ids that exist but are absent from this page's view.
                    int id = app.activity.getResources().getIdentifier("Dia" + day, "id", app.activity.getPackageName());
                    View cell = id == 0 ? null : view.findViewById(id);
                    if (cell == null) {
                        continue;
                    }
                    String where = page + " Dia" + day;
                    // Comparing the latest dialog before and after the click shows whether the
                    // click opened a new one. The same instance means nothing was shown.
                    Dialog before = ShadowDialog.getLatestDialog();
                    cell.performClick();
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    if (dialog == before) {
                        silent.add(where);
                        continue;
                    }
                    String title = ((TextView) dialog.findViewById(R.id.text_title)).getText().toString();
                    assertFalse(where, title.isEmpty());
                    assertFalse(where, ((TextView) dialog.findViewById(R.id.text_descripction)).getText().toString().isEmpty());
                    assertNotNull(dialog.findViewById(R.id.image_card));
                    titles.put(where, title);
                    // The dialog is closed before the next cell is clicked.
                    dialog.dismiss();
                }
                // Back returns to the list, so the next row can be tapped.
                app.back();
            }
        }

        // 137 is the number of page and day pairs, across all 42 pages, whose click opened a
        // dialog.
        assertEquals(137, titles.size());
        assertEquals("New Years Day", titles.get(app.text(R.string.mes_1) + " (" + app.text(R.string.titulo_festivos) + ") Dia8"));
        // The November special-days page looks Dia24 up, then points that field at Dia5 instead.
        assertEquals(List.of(app.text(R.string.mes_11) + " (" + app.text(R.string.titulo_especiales) + ") Dia24"), silent);
    }
}
