package com.ralteza.calendariousa;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

/**
 * Stores one text note per integer id in a single table.
 */
public class MyDatabaseHelper extends SQLiteOpenHelper {

    private Context context;
    private static final  String DATABASE_NAME = "PersonalNotes.db";
    private static final  int DATABASE_VERSION = 1;

    //Constantes para almacenar los datos de las notas en la base de datos
    private static final String TABLE_NAME = "mypersonaldates";
    private static final String MONTH_NOTES = "month_personal_notes";
    private static final String COLUMN_ID = "_id";

    public MyDatabaseHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }


    @Override
    public void onCreate(SQLiteDatabase db){
        String query =  "CREATE TABLE "+ TABLE_NAME + " (" +
                COLUMN_ID  + " INTEGER PRIMARY KEY,  " +
                MONTH_NOTES + " TEXT);";
        db.execSQL(query);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1){
        // Upgrading drops the table, so every stored note is lost when the version changes.
        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_NAME);
        onCreate(db);
    }

    // Aquí se deben configurar los atributos que hay que guardar en la base de datos
    public void addDate(int id, String notes){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        //estas son las columnas como en la base de datos
        cv.put(COLUMN_ID, id);
        cv.put(MONTH_NOTES, notes);

        // The delete before the insert makes the save a replace: at most one row per id, and a
        // later save overwrites the earlier note.
        db.execSQL("DELETE FROM "+ TABLE_NAME +" WHERE " + "_id = "+ Integer.toString(id));
        long result = db.insert(TABLE_NAME, null , cv);
        // The toast appears only when the insert succeeded; a failure gives no message.
        if (result != -1) {
            //Aquí se puede cambiar el mensaje que le llegue al usuario
            Toast.makeText(context, R.string.saved_successfully, Toast.LENGTH_SHORT).show();
        }
        db.close();
    }

    /**
     * The cursor may be empty when nothing is stored for the id, and the caller owns and closes
     * it.
     */
    public Cursor readData(int id){
        String query = "SELECT * FROM "+ TABLE_NAME + " WHERE " + "_id = "+ Integer.toString(id);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        if ( db != null){
            cursor = db.rawQuery(query, null);
        }

        return cursor;   }
}
