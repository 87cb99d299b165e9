/*
 * Builds a screen of December observances: six day views each open a dialog with a fixed title,
 * description and remote image, a download button saves a wallpaper image, and a notes box is
 * loaded from and saved to the database under key 1. The day listeners and Details share state
 * only through the titulo, detalle and urlImage fields, so each listener assigns all three before
 * calling Details. The saved note is read once while the view is built, and it is written only
 * when the save button is tapped. onResume resets the activity title each time the fragment
 * returns to the foreground.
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

public class EspecialesDiciembreAnterior extends Fragment {

    /**
     * festivo1 to festivo6 are bound to day views in onCreateView, and each one gets its own
     * listener that fills the selection fields and opens Details.
     */
    private TextView contenido,festivo1, festivo2, festivo3, festivo4, festivo5, festivo6;
    /**
     * Holds the layout from this instance's latest onCreateView.
     */
    public View view;
    /**
     * This is the current selection shared by the day listeners and Details. Every listener
     * overwrites all three before calling Details, so the dialog always shows the entry tapped
     * last.
     */
    private String titulo, detalle, urlImage;
    /**
     * description, title and imageView are reassigned on every Details call to the views of the
     * newly built dialog, so they refer only to the most recent dialog.
     */
    private TextView description;
    private TextView title;
    private TextView fecha;
    private ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout is inflated with attachToRoot false because the fragment manager adds the
        // returned view to container itself. The field keeps the view for later access.
        view = inflater.inflate(R.layout.especiales_00_diciembre_ant, container, false);

        // The URL is read once here and captured by the download listener, so the wallpaper
        // address stays fixed for this view's lifetime.
        String urlWallpaper = getString(R.string.mes1);

        // Each id must exist in the inflated layout, or findViewById returns null and the
        // setOnClickListener call below throws.
        festivo1 = view.findViewById(R.id.Dia11);
        festivo2 = view.findViewById(R.id.Dia19);
        festivo3 = view.findViewById(R.id.Dia21);
        festivo4 = view.findViewById(R.id.Dia25);
        festivo5 = view.findViewById(R.id.Dia28);
        festivo6 = view.findViewById(R.id.Dia35);

        // Every day listener follows the same order: set titulo, detalle and urlImage, then call
        // Details. Calling Details first would show the previous selection.
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                titulo = "Pearl Harbor Remembrance Day";
                detalle = "Pearl Harbor Remembrance Day holds a solemn significance in the " +
                        "United States, serving as a day of remembrance for the tragic events " +
                        "that unfolded on December 7, 1941. On this day, the Japanese launched a " +
                        "surprise attack on the U.S. naval base at Pearl Harbor, Hawaii, leading to " +
                        "the loss of 2,403 American lives and prompting the nations entry into " +
                        "World War II. The observance encourages reflection on the sacrifices " +
                        "made by military personnel and the impact of the attack on the course " +
                        "of history.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/15.jpg";

                // The dialog content comes only from the fields set above, not from the clicked
                // view passed here.
                Details(view);
            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                titulo = "Bill of Rights Day";
                detalle = "Bill of Rights Day commemorates a pivotal moment in American history—the " +
                        "ratification of the Bill of Rights on December 15, 1791. This foundational " +
                        "document, comprising the first ten amendments to the U.S. Constitution, " +
                        "guarantees essential rights and freedoms to American citizens. On this day, " +
                        "the nation reflects on the principles enshrined in the Bill of Rights, " +
                        "emphasizing the importance of individual liberties and the rule of law.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/16.jpg";

                Details(view);
            }
        });

        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                titulo = "Pan American Aviation Day";
                detalle = "Pan American Aviation Day and Wright Brothers Day share this date, celebrating " +
                        "the transformative influence of aviation. Pan American Aviation Day recognizes the " +
                        "advancements in inter-American aviation and cooperation, coinciding with the anniversary " +
                        "of the Wright brothers first powered flight on December 17, 1903. Wright Brothers Day " +
                        "specifically honors Orville and Wilbur Wright, who achieved a historic milestone with " +
                        "their groundbreaking flight in Kitty Hawk, North Carolina, fundamentally altering the " +
                        "course of transportation and exploration.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/17.jpg";

                Details(view);
            }
        });

        festivo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                titulo = "December Solstice";
                detalle = "December Solstice, occurring around December 21, marks a celestial event " +
                        "signaling the official start of winter in the Northern Hemisphere and summer " +
                        "in the Southern Hemisphere. On this day, the North Pole is tilted farthest " +
                        "from the sun, resulting in the shortest day and longest night in the " +
                        "Northern Hemisphere. This astronomical occurrence has cultural and religious " +
                        "significance across various societies, often celebrated with rituals and festivals.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/18.jpg";

                Details(view);
            }
        });

        festivo5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                titulo = "Christmas Eve";
                detalle = "Christmas Eve is a cherished occasion, marked by a sense of anticipation and " +
                        "festive spirit as individuals and families come together to prepare for the joyous " +
                        "celebration of Christmas Day. Traditionally observed on the evening before " +
                        "Christmas, it is a time for gatherings, special meals, and the exchange of gifts. " +
                        "Many engage in religious services, while others participate in secular traditions " +
                        "that contribute to the overall atmosphere of warmth and goodwill.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/19.jpg";

                Details(view);
            }
        });

        festivo6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                titulo = "New Years Eve";
                detalle = "New Years Eve, the final day of the year, is marked by revelry and " +
                        "reflection as people bid farewell to the old year and welcome the new one. " +
                        "Festivities include parties, fireworks, and countdowns to midnight, symbolizing " +
                        "the transition to a fresh start. It is a time for resolutions, hope, and the " +
                        "celebration of accomplishments, bringing communities together in a shared " +
                        "anticipation of the possibilities that the coming year holds.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/21.jpg";

                Details(view);
            }
        });

        // The download needs both storage permissions. The checks go through getActivity(), so
        // they run only while the fragment is attached.
        ImageButton download = view.findViewById(R.id.download1);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    // This saves the image at urlWallpaper under the IMAGES name through
                    // AltexImageDownloader, then confirms with a long toast.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();

                } else {

                    // Both permissions are requested together with request code 1. This branch
                    // does not start the download, so the user taps again once access is granted.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                                    ,Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                }

            }
        });

        Button guardar = view.findViewById(R.id.save);
        EditText Notes = view.findViewById(R.id.notas);

        // The helper is opened only to load the saved note and is closed right after, cursor
        // first, so no connection stays open while the fragment is shown.
        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());

        // Key 1 identifies this screen's note. The save listener writes with the same key, so a
        // saved note reappears the next time the view is built.
        Cursor data = myDB.readData(1);
        // An empty cursor means nothing has been saved yet, and the field keeps its layout
        // default. moveToPosition(0) is needed because a new cursor sits before its first row.
        if (data.getCount() != 0) {
            data.moveToPosition(0);
            // Column 1 of the first row holds the note text. EDITABLE keeps the restored text
            // editable in the field.
            Notes.setText(data.getString(1), TextView.BufferType.EDITABLE);
        }
        data.close();
        myDB.close();

        guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new helper is created on every tap, so each save uses its own connection.
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // The text is trimmed so surrounding whitespace never reaches the database. An
                // empty field is passed on as an empty string.
                String text = Notes.getText().toString().trim();

               myDB.addDate(1,text);

            }
        });

        return view;
    }

    /**
     * This builds a fresh dialog on every call from the current titulo, detalle and urlImage, so
     * callers must assign those first.
     */
    public void Details(View view) {

        //Initialize dialog
        Dialog dialog = new Dialog(getContext());

        //set custom dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        //Initialize and assign variable
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        // image_card receives the Picasso load below, which completes asynchronously, so the
        // dialog can open before the image appears.
        imageView = dialog.findViewById(R.id.image_card);

        //set values into text view
        title.setText(titulo);
        description.setText(detalle);

        //use Picasso to load remote image carga la imagen
        Picasso.get().load(urlImage).into(imageView);

        //show dialog

        dialog.show();

    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is the month string followed by the specials label in parentheses. It is set
        // in onResume so it is restored whenever this fragment comes back to the foreground.
        String title = getString(R.string.mes_anterior) + " (" + getString(R.string.titulo_especiales) + ")";
        getActivity().setTitle(title);
    }
}
