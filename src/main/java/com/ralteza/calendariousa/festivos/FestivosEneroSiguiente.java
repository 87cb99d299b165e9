/*
 * Shows one month's holiday page and the note stored with it. Two day cells are wired so that a
 * tap puts a fixed title, description and image address into fields and then opens a dialog
 * through Details. A download button saves a wallpaper image, but only while storage permissions
 * are held. A note is read from MyDatabaseHelper under key 28 and saved back under the same key.
 * The click listeners and Details share the titulo, detalle and urlImage fields, so those fields
 * must be set before Details runs, and onResume writes the page name into the activity title.
 */
package com.ralteza.calendariousa.festivos;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.artjimlop.altex.AltexImageDownloader;
import com.ralteza.calendariousa.MyDatabaseHelper;
import com.ralteza.calendariousa.R;
import com.squareup.picasso.Picasso;

public class FestivosEneroSiguiente extends Fragment {

    public View view;

    private TextView title, description, contenido, fecha;
    private TextView festivo1, festivo2;
    private String titulo, detalle, urlImage;

    private ImageView imageView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated root goes into this instance's field, and each onCreateView replaces it.
        view = inflater.inflate(R.layout.festivos_13_enero_sig, container, false);

        // The string is looked up once, when the view is built, and the download listener captures
        // this final local rather than reading the resource on each tap.
        final String urlWallpaper = getString(R.string.mes28);

        festivo1 = view.findViewById(R.id.Dia10);
        festivo2 = view.findViewById(R.id.Dia24);

        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each holiday listener sets all three shared fields before it calls Details,
                // because Details reads whatever they hold at that moment.
                titulo = "New Years Day";
                urlImage = "https://cdn.example/img/42.jpg";
                detalle = "New Years Day marks the beginning of the calendar year and is celebrated with festivities, parties, and various traditions across the United States. It is a time for reflection on the past year, the setting of resolutions for the future, and the joyous welcoming of the new year with family and friends.";
                Details(v);
            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = "Martin Luther King Jr. Day";
                urlImage = "https://cdn.example/img/44.jpg";
                detalle = "Martin Luther King Jr. Day is a federal holiday dedicated to commemorating the life and achievements of civil rights leader Martin Luther King Jr. As one of the most influential figures in the American civil rights movement, Kings legacy is celebrated on this day with various events, including service projects, educational programs, and reflections on the ongoing pursuit of equality and justice in the United States. The day encourages citizens to honor Kings message of nonviolence, equality, and social justice through acts of service and community engagement.";
                Details(v);
            }
        });

//Download-Boton para descargar la imagen del mes
        ImageButton butDescarga = view.findViewById(R.id.download28);

        butDescarga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read and write storage must both be granted; if either is missing, nothing is
                // downloaded and both permissions are requested together.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager
                        .PERMISSION_GRANTED) {
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(),
                            getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // The request uses code 1, and the download itself runs only on a later tap
                    // made while both permissions are granted.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });
//Fin Download

        //Apartado Diario
        Button save = view.findViewById(R.id.save);
        EditText Notes = view.findViewById(R.id.notas);

        //Obtiene la nota almacenada
        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
        // The key passed here is the same one the save button gives addDate, so a saved note
        // reappears the next time this view is created.
        Cursor cursor =myDB.readData(28);
        // With no rows, the EditText keeps its layout contents; otherwise only the first row is
        // read, and its column 1 becomes editable note text.
        if (cursor.getCount() != 0){
            cursor.moveToPosition(0);
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        // The cursor and helper are closed before the view is returned, so the save listener opens
        // a new helper on each tap.
        cursor.close();
        myDB.close();

        //Guarda la nota en la base de datos
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed before storing, so "  buy milk " is saved as "buy
                // milk".
                new MyDatabaseHelper(getContext()).addDate(28,Notes.getText().toString().trim());
            }
        });
        //FIN Apartado Diario

        return view;
    }

    public void Details(View view) {
        // Each call builds a new dialog without a title bar, and the three view fields are pointed
        // at this dialog's views.
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        ////INITIALIZATION
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        ////DATA INITIALIZATION
        title.setText(titulo);
        description.setText(detalle);
        // Both texts are set first, and Picasso then fills the image from urlImage, so the dialog
        // can appear before the picture arrives.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        //CAMBIA EL NOMBRE DEL FRAGMENTO EN LA TOOLBAR
        String nombre = getString(R.string.mes_siguiente)+" ("+getString(R.string.titulo_festivos)+")";
        // The title takes the form "A (B)" from the two strings, and it is reapplied on every
        // resume.
        getActivity().setTitle(nombre);
    }
}
