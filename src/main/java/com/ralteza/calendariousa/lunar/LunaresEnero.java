/*
 * Shows the January moon phases as a fragment: four day cells each open a dialog about one phase,
 * a button saves a month image to storage, and a notes box is read from and written to the local
 * database under key 30. Tapping a cell stores the phase's title, text and image address in the
 * titulo, detalle and urlImage fields and then calls Details. Details builds the dialog from those
 * fields, so their values always reflect the last tap. The activity title is set again in
 * onResume.
 */
package com.ralteza.calendariousa.lunar;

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

public class LunaresEnero extends Fragment {

    private TextView festivo1, festivo2, festivo3, festivo4, fecha, contenido;
    public View view;
    /**
     * Shared between the click listeners and Details; each tap replaces all three, and Details
     * reads whatever they hold when it runs.
     */
    private String titulo, detalle, urlImage;
    private TextView title, description;
    private ImageView imageView;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {


        // This instance's field is overwritten by each inflate.
        view = inflater.inflate(R.layout.lunares_01_enero, container, false);


        // Taps on Dia11, Dia18, Dia25 and Dia32 open the phase dialog; the ids belong to this
        // month's layout, and a missing one would make findViewById return null and the listener
        // setup below throw.
        festivo1 = view.findViewById(R.id.Dia11);
        festivo2 = view.findViewById(R.id.Dia18);
        festivo3 = view.findViewById(R.id.Dia25);
        festivo4 = view.findViewById(R.id.Dia32);

        // Order matters: the fields are filled first because Details reads them, not its argument,
        // to build the dialog.
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = getString(R.string.titulo_cuarto_menguante);
                detalle = getString(R.string.cuarto_menguante);
                urlImage = "https://media.example/moon/phase-5.jpg";
                Details(view);
            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = getString(R.string.titulo_luna_nueva);
                detalle = getString(R.string.luna_nueva);
                urlImage = "https://media.example/moon/phase-6.jpg";
                Details(view);
            }
        });

        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = getString(R.string.titulo_cuarto_creciente);
                detalle = getString(R.string.cuarto_creciente);
                urlImage = "https://media.example/moon/phase-7.jpg";
                Details(view);
            }
        });

        festivo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = getString(R.string.titulo_luna_llena);
                detalle = getString(R.string.luna_llena);
                urlImage = "https://media.example/moon/phase-8.jpg";
                Details(view);
            }
        });


        // Saves the month's image once storage permissions are granted
        ImageButton downloadButton = view.findViewById(R.id.download30);

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both storage permissions must already be granted; otherwise no file is written
                // and both permissions are requested at once with request code 1, and only a tap
                // made after the grant saves the image from this listener.
                if ((ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {

                    AltexImageDownloader.writeToDisk(getContext(),
                            "https://media.example/downloads/lun2.jpg",
                            "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                }
            }

        });

        Button guardar;
        final EditText Anotaciones;
        Cursor datos;

        guardar = view.findViewById(R.id.save);
        Anotaciones = view.findViewById(R.id.notas);

        // Short-lived helper used only to preload the note; closed once the cursor has been read.
        final MyDatabaseHelper db = new MyDatabaseHelper(getContext());

        // Key 30 is shared with the save listener below; both must use the same number or saved
        // notes would not reappear.
        datos = db.readData(30);

        // With no stored row the box keeps its layout default; otherwise the first row's column 1
        // supplies the note.
        if(datos.getCount() != 0) {
            datos.moveToPosition(0);
            Anotaciones.setText(datos.getString(1), EditText.BufferType.EDITABLE);
        }
        datos.close();
        db.close();

        guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final MyDatabaseHelper db = new MyDatabaseHelper(getContext());
                // Whitespace at both ends is dropped before storing, so " pay rent " becomes "pay
                // rent"; an all-blank entry becomes an empty string.
                db.addDate(30,Anotaciones.getText().toString().trim());
            }
        });

        return view;
    }

    /**
     * Creates a fresh untitled dialog on every tap using the descriptions layout; Picasso fetches
     * urlImage asynchronously, so text appears first and the image fills in when loaded.
     */
    public void Details(View view) {
        Dialog dialog = new Dialog(getContext());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        Picasso.get().load(urlImage).into(imageView);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title takes the form "<mes_1> (<titulo_lunares>)" from string resources and is reapplied
        // in onResume each time the fragment becomes visible again.
        String title = getString(R.string.mes_1) + " ("+ getString(R.string.titulo_lunares) + ")";
        getActivity().setTitle(title);
    }

}
