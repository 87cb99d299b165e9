/*
 * Shows the March holiday page, with a wallpaper download and a note stored under key 18. The
 * download writes the image only when both storage permissions are granted; otherwise it requests
 * them. The note is loaded into the EditText when the view is created, and it is saved through a
 * new MyDatabaseHelper each time save is tapped. Details builds a dialog from the titulo, detalle
 * and urlImage fields, and onResume sets the toolbar title.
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

public class FestivosMarzo extends Fragment {

    public View view;

    private TextView title, description, contenido, fecha;
    private TextView festivo1, festivo2;
    private String titulo, detalle, urlImage;

    private ImageView imageView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // This instance's field, overwritten on each inflation.
        view = inflater.inflate(R.layout.festivos_03_marzo, container, false);

        // This is read once, when the view is created, and the download listener captures it as a
        // final local.
        final String urlWallpaper = getString(R.string.mes18);

//Download-Boton para descargar la imagen del mes
        ImageButton butDescarga = view.findViewById(R.id.download18);

        butDescarga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read and write storage must both be granted before the image is written.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager
                        .PERMISSION_GRANTED) {
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(),
                            getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Otherwise both permissions are requested under code 1, and the user must tap
                    // again once they are granted.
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
        // Key 18 is shared with the addDate call below, so a saved note is reloaded here.
        Cursor cursor =myDB.readData(18);
        // With no rows, the field keeps its layout text; otherwise only column 1 of the first row
        // is shown.
        if (cursor.getCount() != 0){
            cursor.moveToPosition(0);
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        // These are closed at once, and the save listener opens its own helper on every tap.
        cursor.close();
        myDB.close();

        //Guarda la nota en la base de datos
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored text is trimmed, so "  note  " is saved as "note".
                new MyDatabaseHelper(getContext()).addDate(18,Notes.getText().toString().trim());
            }
        });
        //FIN Apartado Diario

        return view;
    }

    public void Details(View view) {
        // A new untitled dialog is built on each call, and its views replace those held in the
        // title, description and imageView fields.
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
        // Picasso loads from urlImage, so the image shown depends on that field's value when the
        // dialog is built.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        //CAMBIA EL NOMBRE DEL FRAGMENTO EN LA TOOLBAR
        String nombre = getString(R.string.mes_3)+" ("+getString(R.string.titulo_festivos)+")";
        // The title is set as "A (B)" from the month and section strings each time the fragment
        // resumes.
        getActivity().setTitle(nombre);
    }
}
