/*
 * Saves notes on month pages through the notas field and the save button. It checks the success
 * toast and that the note returns when row 1 reopens. It also checks that row 2's page stays
 * empty, and that a blank note leaves the field empty on reopening.
 */
package com.ralteza.calendariousa;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A month's note: saved with a toast, back on the page when it reopens, kept apart per page. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Test
    public void noteIsSavedPerPageAndTrimmed() {
        AppHost app = new AppHost();
        app.tapRow(1);
        save(app, "Pay the rent");
        assertEquals(app.text(R.string.saved_successfully), ShadowToast.getTextOfLatestToast());

        app.back();
        app.tapRow(1);
        assertEquals("Pay the rent", notes(app).getText().toString());

        app.back();
        // Row 2 is another month page, so it must not show row 1's note.
        app.tapRow(2);
        assertEquals("", notes(app).getText().toString());

        app.back();
        app.tapRow(1);
        // A note of only spaces is saved, then the reopened page must show an empty field, so
        // whitespace is not kept.
        save(app, "   ");
        app.back();
        app.tapRow(1);
        assertEquals("", notes(app).getText().toString());
    }

    private static EditText notes(AppHost app) {
        return app.shown().getView().findViewById(R.id.notas);
    }

    private static void save(AppHost app, String note) {
        notes(app).setText(note);
        app.shown().getView().findViewById(R.id.save).performClick();
    }
}
