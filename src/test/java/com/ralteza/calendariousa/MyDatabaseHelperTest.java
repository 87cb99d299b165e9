package com.ralteza.calendariousa;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notes store: one note per id, a later save replacing the earlier, nothing for an unsaved id. */
@RunWith(RobolectricTestRunner.class)
public class MyDatabaseHelperTest {

    @Test
    public void keepsOneNotePerIdAndNothingForAnUnsavedId() {
        MyDatabaseHelper notes = new MyDatabaseHelper(RuntimeEnvironment.getApplication());
        notes.addDate(5, "first");
        // Same id again: the store must keep one row, holding the later note.
        notes.addDate(5, "second");

        Cursor saved = notes.readData(5);
        assertEquals(1, saved.getCount());
        saved.moveToFirst();
        // Column 1 holds the note text.
        assertEquals("second", saved.getString(1));
        saved.close();

        // An unsaved id gives an empty cursor.
        Cursor unsaved = notes.readData(6);
        assertEquals(0, unsaved.getCount());
        unsaved.close();
    }
}
