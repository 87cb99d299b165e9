/*
 * Builds the December special-days screen. Six day labels each fill the shared titulo, detalle and
 * urlImage fields on tap and call Details, which reads them into a new dialog with a remotely
 * loaded image. A download button saves a wallpaper through AltexImageDownloader when read and
 * write external storage are both granted, and otherwise requests them. A notes EditText is
 * populated from MyDatabaseHelper under key 13 at inflation time and saved back under that key by
 * a button. Each onResume sets the host activity's title.
 */
package com.ralteza.calendariousa.celebraciones;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.artjimlop.altex.AltexImageDownloader;
import com.ralteza.calendariousa.MyDatabaseHelper;
import com.ralteza.calendariousa.R;
import com.squareup.picasso.Picasso;

public class EspecialesDiciembre extends Fragment {
    /**
     * Holds the layout from this instance's latest onCreateView.
     */
    public View view;
    /**
     * Details points these at the views of whichever dialog it most recently built.
     */
    private TextView title, description;
    private ImageView imageView;
    private TextView festivo1, festivo2, festivo3, festivo4,festivo5,festivo6,contenido, fecha;
    /**
     * Shared between the six label listeners and Details. A listener writes all three and then
     * calls Details, which reads them when it builds the dialog.
     */
    private String titulo,detalle,urlImage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to
        // container.
        view = inflater.inflate(R.layout.especiales_12_diciembre, container,false);
        // Read once and captured as a final local by the download listener.
        final String urlWallpaper = getString(R.string.mes13);
        // Six labels are wired the same way below. In each onClick the parameter view is the
        // tapped label, shadowing the view field.
        festivo1 = view.findViewById(R.id.Dia13);
        festivo2 = view.findViewById(R.id.Dia21);
        festivo3 = view.findViewById(R.id.Dia23);
        festivo4 = view.findViewById(R.id.Dia27);
        festivo5 = view.findViewById(R.id.Dia30);
        festivo6 = view.findViewById(R.id.Dia37);

        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every listener sets the three fields before calling Details. Reversing that
                // order would show the previous tap's text and image.
                titulo="Pearl Harbor Remembrance Day";
                detalle="Pearl Harbor Remembrance Day holds a solemn significance in the United States, serving as a day of remembrance for the tragic events that unfolded on December 7, 1941. On this day, the Japanese launched a surprise attack on the U.S. naval base at Pearl Harbor, Hawaii, leading to the loss of 2,403 American lives and prompting the nations entry into World War II. The observance encourages reflection on the sacrifices made by military personnel and the impact of the attack on the course of history.";
                urlImage="https://storage.googleapis.com/imag_calendario_usa/15.jpg";
                Details(view);
            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo="Bill of Rights Day";
                detalle="Bill of Rights Day commemorates a pivotal moment in American history—the ratification of the Bill of Rights on December 15, 1791. This foundational document, comprising the first ten amendments to the U.S. Constitution, guarantees essential rights and freedoms to American citizens. On this day, the nation reflects on the principles enshrined in the Bill of Rights, emphasizing the importance of individual liberties and the rule of law.";
                urlImage="https://storage.googleapis.com/imag_calendario_usa/16.jpg";
                Details(view);
            }
        });

        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo="Pan American Aviation Day";
                detalle="Pan American Aviation Day and Wright Brothers Day share this date, celebrating the transformative influence of aviation. Pan American Aviation Day recognizes the advancements in inter-American aviation and cooperation, coinciding with the anniversary of the Wright brothers first powered flight on December 17, 1903. Wright Brothers Day specifically honors Orville and Wilbur Wright, who achieved a historic milestone with their groundbreaking flight in Kitty Hawk, North Carolina, fundamentally altering the course of transportation and exploration.";
                urlImage="https://storage.googleapis.com/imag_calendario_usa/17.jpg";
                Details(view);
            }
        });

        festivo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo="December Solstice";
                detalle="December Solstice, occurring around December 21, marks a celestial event signaling the official start of winter in the Northern Hemisphere and summer in the Southern Hemisphere. On this day, the North Pole is tilted farthest from the sun, resulting in the shortest day and longest night in the Northern Hemisphere. This astronomical occurrence has cultural and religious significance across various societies, often celebrated with rituals and festivals.";
                urlImage="https://storage.googleapis.com/imag_calendario_usa/18.jpg";
                Details(view);
            }
        });

        festivo5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo="Christmas Eve";
                detalle="Christmas Eve is a cherished occasion, marked by a sense of anticipation and festive spirit as individuals and families come together to prepare for the joyous celebration of Christmas Day. Traditionally observed on the evening before Christmas, it is a time for gatherings, special meals, and the exchange of gifts. Many engage in religious services, while others participate in secular traditions that contribute to the overall atmosphere of warmth and goodwill.";
                urlImage="https://storage.googleapis.com/imag_calendario_usa/19.jpg";
                Details(view);
            }
        });

        festivo6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo="New Years Eve";
                // The last listener follows the same pattern as the other five. Only the text and
                // the image URL differ.
                detalle="New Years Eve, the final day of the year, is marked by revelry and reflection as people bid farewell to the old year and welcome the new one. Festivities include parties, fireworks, and countdowns to midnight, symbolizing the transition to a fresh start. It is a time for resolutions, hope, and the celebration of accomplishments, bringing communities together in a shared anticipation of the possibilities that the coming year holds.";
                urlImage="https://storage.googleapis.com/imag_calendario_usa/21.jpg";
                Details(view);
            }
        });

        ImageButton button = view.findViewById(R.id.download1);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Verificar permisos de lectura y escritura
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Runs only with both storage permissions granted; the image goes to the
                    // "IMAGES" folder. The else branch only requests the two permissions with code
                    // 1 and does not download on that tap.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    // The toast is shown once writeToDisk returns.
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Solicitar permisos de lectura y escritura
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });
        Button saveBtn = view.findViewById(R.id.save);
        EditText Notes = view.findViewById(R.id.notas);
        // Used only to load the saved note. It is closed together with the cursor before the view
        // is returned, which is why the save listener creates its own helper.
        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
        Cursor dato = myDB.readData(13);
        // An empty cursor means no stored note, and the EditText keeps its layout text.
        if (dato.getCount() != 0) {
            // A new cursor is positioned before the first row, so it must move to row 0 before
            // getString works. Column index 1 is read as the note text.
            dato.moveToPosition(0);
            // EDITABLE stores the text in an editable buffer so the user can keep typing.
            Notes.setText(dato.getString(1), TextView.BufferType.EDITABLE);
        }
        dato.close();
        myDB.close();
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new helper is opened per tap, because the loading helper above is already
                // closed.
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // The note is trimmed before being stored. Key 13 is the same value given to
                // readData, so changing one requires changing the other.
                myDB.addDate(13,Notes.getText().toString().trim());
            }
        });
        return view;
    }
    /**
     * Makes a fresh untitled dialog each time from titulo, detalle and urlImage, so it reflects
     * whichever listener ran last. The View parameter is not used.
     */
    public void Details(View view){
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);
        title.setText(titulo);
        description.setText(detalle);
        // Picasso fetches asynchronously, so the dialog can open with an empty image that fills in
        // later.
        Picasso.get().load(urlImage).into(imageView);
        dialog.show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The local titulo shadows the field, so the dialog text is unaffected. The title reads
        // month string, space, then the specials string in parentheses.
        String titulo= getString(R.string.mes_12)+" ("+getString(R.string.titulo_especiales)+")";
        getActivity().setTitle(titulo);
    }
}
