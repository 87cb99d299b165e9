/*
 * Builds the May special-dates page. Nine day cells each open a popup with a title, a text and a
 * picture, one button downloads a wallpaper, and a notes box is saved to a local database. The day
 * listeners share three fields with Details: a tap writes titulo, detalle and urlImage, then calls
 * Details, which builds a dialog from whatever those fields hold at that moment. The note is read
 * once while the view is created and written back only when the save button is tapped, both under
 * one fixed event id. onResume puts the month name and the page label into the activity title
 * whenever the page becomes visible.
 */
package com.ralteza.calendariousa.celebraciones;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.artjimlop.altex.AltexImageDownloader;
import com.ralteza.calendariousa.MyDatabaseHelper;
import com.ralteza.calendariousa.R;
import com.squareup.picasso.Picasso;

public class EspecialesMayo extends Fragment {

    private TextView contenido;
    private TextView fecha;
    /**
     * Holds the layout from this instance's latest onCreateView.
     */
    public View view;
    private TextView festivo1;
    private TextView festivo2;
    private TextView festivo3;
    private TextView festivo4;
    private TextView festivo5;
    private TextView festivo6;
    private TextView festivo7;
    private TextView festivo8;
    private TextView festivo9;

    /**
     * Filled by whichever day listener ran last and read only by Details, so they must be assigned
     * before each Details call.
     */
    private String titulo;
    private String detalle;
    private String urlImage;

    /**
     * Point to the views of the most recently built dialog; each Details call rebinds them.
     */
    private TextView title, description;
    private ImageView imageView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, because the fragment host places the returned view into the
        // container; attaching it here too would make the host's later add fail.
        view = inflater.inflate(R.layout.especiales_05_mayo, container, false);
        // Resolved once per view creation and captured by the download listener, so every download
        // from this view uses this same string.
        String urlWallpaper = getString(R.string.mes6);


        // The ids must exist in especiales_05_mayo; a missing one makes findViewById return null,
        // and the listener setup below would then throw.
        festivo1 = view.findViewById(R.id.Dia3);        //3
        festivo2 = view.findViewById(R.id.Dia4);        //4
        festivo3 = view.findViewById(R.id.Dia7);        //7
        festivo4 = view.findViewById(R.id.Dia10);        //10
        festivo5 = view.findViewById(R.id.Dia14);        //14
        festivo6 = view.findViewById(R.id.Dia17);        //17
        festivo7 = view.findViewById(R.id.Dia19);        //19
        festivo8 = view.findViewById(R.id.Dia20);        //20
        festivo9 = view.findViewById(R.id.Dia24);        //24

        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The embedded newline puts the two names on separate lines in the dialog's title
                // view.
                titulo = "Law Day\n" +
                        "First Day of Jewish American Heritage Month\"";
                // Several observances share this cell, so their descriptions are joined into one
                // text, with a blank line before the second group.
                detalle =
                        "\"Law Day, Loyalty Day, and the First Day of Military Appreciation Month collectively mark the beginning of several observances. " +
                                "Law Day emphasizes the role of law in society and the importance of the legal system. Loyalty Day, a time to reaffirm loyalty to the United States, " +
                                "acknowledges the principles of freedom and democracy. Additionally, the First Day of Military Appreciation Month honors the service and sacrifices of the military, " +
                                "recognizing the contributions of the armed forces to national security.\n\nThe First Day of Asian Pacific American Heritage Month and the First Day of Jewish American Heritage Month " +
                                "initiate month-long celebrations dedicated to recognizing the rich cultural contributions and histories of Asian Pacific Americans and Jewish Americans, respectively. " +
                                "These observances highlight the diverse heritage and accomplishments of these communities in shaping the cultural mosaic of the United States.\"";

                // Only the address is stored here; the picture is fetched when Details hands it to
                // Picasso.
                urlImage = "https://holiday-pictures.example/42.jpg";
                // The view parameter is the tapped cell, which shadows the view field; Details
                // does not read its argument.
                Details(view);
            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every listener keeps this order: set all three fields, then call Details.
                // Reversing it would show whatever the previous tap stored.
                titulo = "National Day of Prayer";
                detalle =
                        "National Day of Prayer is an annual observance encouraging people of all faiths to come together in prayer for the nation. " +
                                "On this day, individuals and communities across the country gather to pray for unity, guidance, and healing.";
                urlImage = "https://holiday-pictures.example/43.jpg";
                Details(view);
            }
        });

        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = "Cinco de Mayo";
                detalle =
                        "Cinco de Mayo, celebrated widely in the United States, commemorates the Mexican victory over the French at the Battle of Puebla in 1862. " +
                                "This day is marked with vibrant festivities, including parades, music, dance, and the enjoyment of Mexican cuisine, contributing to " +
                                "a celebration of Mexican culture and heritage.";
                urlImage = "https://holiday-pictures.example/44.jpg";
                Details(view);
            }
        });

        festivo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = "Victory in Europe Day";
                detalle =
                        "Victory in Europe Day (VE Day) marks the end of World War II in Europe, commemorating the Allied forces victory over Nazi Germany. " +
                                "It is a day to reflect on the sacrifices made during the war and to honor the courage and resilience of those who contributed " +
                                "to the defeat of fascism.";
                urlImage = "https://holiday-pictures.example/45.jpg";
                Details(view);
            }
        });

        festivo5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = "Mothers Day";
                detalle =
                        "Mothers Day is a special day to honor and appreciate mothers, grandmothers, and maternal figures for their love, " +
                                "care, and contributions to families. It is celebrated with gestures of gratitude, heartfelt cards, and meaningful " +
                                "activities to show mothers they are cherished and valued.";
                urlImage = "https://holiday-pictures.example/46.jpg";
                Details(view);
            }
        });

        festivo6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = "Peace Officers Memorial Day";
                detalle =
                        "Peace Officers Memorial Day pays tribute to law enforcement officers who have lost their lives in the line of duty. " +
                                "This day is part of National Police Week, honoring the service and sacrifice of police officers and recognizing " +
                                "their role in maintaining public safety.";
                urlImage = "https://holiday-pictures.example/47.jpg";
                Details(view);
            }
        });

        festivo7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = "National Defense Transportation Day";
                detalle =
                        "National Defense Transportation Day acknowledges the critical role of transportation in the defense of the nation. " +
                                "It recognizes the efforts of the transportation industry and its workers in supporting the military and national security.";
                urlImage = "https://holiday-pictures.example/48.jpg";
                Details(view);
            }
        });

        festivo8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = "Armed Forces Day";
                detalle =
                        "Armed Forces Day honors the men and women serving in the United States Armed Forces. It is a day to express appreciation " +
                                "for the contributions and sacrifices of military personnel from all branches.";
                urlImage = "https://holiday-pictures.example/49.jpg";
                Details(view);
            }
        });

        festivo9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = "National Maritime Day";
                detalle =
                        "National Maritime Day recognizes the importance of the maritime industry and its contributions to the nations " +
                                "economy and security. It honors the merchant mariners and highlights the role of maritime transportation in " +
                                "maintaining a strong and prosperous nation.";
                urlImage = "https://holiday-pictures.example/50.jpg";
                Details(view);
            }
        });


        // Looked up in this page's layout; the listener below downloads the string read into
        // urlWallpaper.
        ImageButton btnImageD;
        btnImageD = view.findViewById(R.id.download6);

        btnImageD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both storage permissions must already be granted for the download to start. If
                // either is missing, the else branch asks for both and skips the download on this
                // tap.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                {
                    // Permission is already granted
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    // Shown immediately after writeToDisk returns, without waiting for any
                    // completion signal from the download.
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Ask for the storage permissions

                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }


            }
        });

        Button btnSave;
        EditText Notes;
        btnSave = view.findViewById(R.id.save);
        Notes = view.findViewById(R.id.notas);
        // Fixed key for this page's note, used both for the read below and for the save listener,
        // so the two always address the same entry.
        int idEvento = 6;

        // Opened only for the initial read and closed a few lines down; the save button creates
        // its own helper each time it is tapped.
        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
        Cursor cursor = myDB.readData(idEvento);

        // When nothing is stored yet, the notes field is left as the layout defines it.
        if (cursor.getCount() == 0) {
        } else {
            // Only the first row is read, and column 1 is taken as the note text; any extra rows
            // are not used.
            if (cursor.moveToPosition(0)) {
                Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
            }
        }
        // The text now lives in the EditText, so the cursor and the helper can be released before
        // the view is returned.
        cursor.close();
        myDB.close();

        // The listener captures idEvento and Notes, which Java allows because neither local is
        // reassigned.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                    // Trimmed before saving, so surrounding whitespace is not stored; a field of
                    // only spaces is passed as an empty string.
                    myDB.addDate(idEvento, Notes.getText().toString().trim());
                }
            }
        });

        return view;

    }


    /**
     * Creates a fresh untitled dialog on each call, binds its title, text and image views into the
     * fields, and fills them from titulo, detalle and urlImage.
     */
    public void Details(View view) {
        Dialog dialog = new Dialog(getContext());

        // This call has to come before setContentView; Android throws if a window feature is
        // requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // The load runs asynchronously, so the dialog appears right away and the picture shows
        // once Picasso delivers it.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();
    }
    @Override
    public void onResume(){
        super.onResume();
        // This local titulo hides the field, so the popup values are not changed. With mes_5 "A"
        // and titulo_especiales "B", the activity title becomes "A (B)".
        String titulo =getString(R.string.mes_5) + " (" + getString(R.string.titulo_especiales)+ ")";
        getActivity().setTitle(titulo);
    }
}
