/*
 * Shows the July holiday page, with one tappable day, a downloadable wallpaper and a note kept
 * under key 22. The day listener sets titulo, detalle and urlImage and then calls Details, which
 * turns those fields into a dialog with a title, a description and an image loaded by Picasso. The
 * download button checks both storage permissions before writing the image, and requests them if
 * they are not held. The note is read into the EditText at view creation and written back on each
 * save tap, and onResume names the page in the toolbar.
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

public class FestivosJulio extends Fragment {

    public View view;

    private TextView title, description, contenido, fecha;
    private TextView festivo1, festivo2;
    private String titulo, detalle, urlImage;

    private ImageView imageView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // This instance's field is overwritten on each inflation.
        view = inflater.inflate(R.layout.festivos_07_julio, container, false);

        // This is captured as a final local when the view is created, so every download tap uses
        // the same string.
        final String urlWallpaper = getString(R.string.mes22);

        festivo1 = view.findViewById(R.id.Dia11);

        // The three shared fields are filled before Details is called, because Details has no
        // parameters for them and reads them directly.
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = "Independence Day";
                detalle = "Independence Day, also known as the Fourth of July, commemorates the adoption of the Declaration of Independence in 1776, signaling the birth of the United States. This day is marked by patriotic celebrations, fireworks, parades, and gatherings across the country as Americans come together to honor the nations history, freedom, and the principles outlined in the Declaration.";
                urlImage = "https://cdn.example/img/59.jpg";
                Details(v);
            }
        });

//Download-Boton para descargar la imagen del mes
        ImageButton butDescarga = view.findViewById(R.id.download22);

        butDescarga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both storage permissions must be granted to download; if either is missing, the
                // else branch runs and nothing is written.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(),
                            getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Both permissions are requested under code 1, and the user has to tap the
                    // button again once they are granted.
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
        // Key 22 is also the key the save button uses, so this read returns what that button
        // stored.
        Cursor cursor =myDB.readData(22);
        // When there are no rows, the note field keeps its layout text; otherwise only the first
        // row's column 1 is used.
        if (cursor.getCount() != 0){
            cursor.moveToPosition(0);
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        // The cursor and helper are released here, and saving later opens a separate helper for
        // each tap.
        cursor.close();
        myDB.close();

        //Guarda la nota en la base de datos
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so "  picnic  " is stored as "picnic".
                new MyDatabaseHelper(getContext()).addDate(22,Notes.getText().toString().trim());
            }
        });
        //FIN Apartado Diario

        return view;
    }

    public void Details(View view) {
        // Every call produces a new untitled dialog, and the title, description and imageView
        // fields now refer to its views.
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
        // The text appears straight away, and Picasso loads urlImage into the image view on its
        // own schedule.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        //CAMBIA EL NOMBRE DEL FRAGMENTO EN LA TOOLBAR
        String nombre = getString(R.string.mes_7)+" ("+getString(R.string.titulo_festivos)+")";
        // The title joins the month and section strings as "A (B)" and is reapplied on every
        // resume.
        getActivity().setTitle(nombre);
    }
}
