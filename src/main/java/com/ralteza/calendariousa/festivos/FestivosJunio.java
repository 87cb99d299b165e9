/*
 * Shows the June holiday page, with one tappable day, a wallpaper download and a note saved under
 * key 21. Tapping the day stores a title, a description and an image address in fields, and
 * Details then builds a dialog from them. The download runs only when both storage permissions are
 * held, and it requests them otherwise. The note is loaded when the view is created and saved
 * through a new MyDatabaseHelper each time save is tapped. onResume sets the activity title.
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

public class FestivosJunio extends Fragment {

    public View view;

    private TextView title, description, contenido, fecha;
    private TextView festivo1, festivo2;
    private String titulo, detalle, urlImage;

    private ImageView imageView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Each new view replaces this instance's field.
        view = inflater.inflate(R.layout.festivos_06_junio, container, false);

        // This is resolved once per created view and then captured by the download listener.
        final String urlWallpaper = getString(R.string.mes21);

        festivo1 = view.findViewById(R.id.Dia24);

        // The listener must set titulo, detalle and urlImage before calling Details, because the
        // dialog is filled from those fields.
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = "Juneteenth";
                detalle = "Juneteenth, also known as Freedom Day or Emancipation Day, commemorates the emancipation of enslaved African Americans in the United States. On June 19, 1865, Union General Gordon Granger arrived in Texas to announce that slaves were free, marking a pivotal moment in American history.";
                urlImage = "https://cdn.example/img/57.jpg";
                Details(v);
            }
        });

//Download-Boton para descargar la imagen del mes
        ImageButton butDescarga = view.findViewById(R.id.download21);

        butDescarga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is written only if both read and write storage are granted.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(),
                            getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // If either permission is missing, both are requested with code 1, and the
                    // download waits for a later tap.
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
        // Key 21 matches the addDate call below, so the note saved here is the one loaded back.
        Cursor cursor =myDB.readData(21);
        // Zero rows leaves the field unchanged; otherwise column 1 of the first row is placed in
        // it as editable text.
        if (cursor.getCount() != 0){
            cursor.moveToPosition(0);
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        // The cursor and helper are closed immediately, and saving builds a new helper each time.
        cursor.close();
        myDB.close();

        //Guarda la nota en la base de datos
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before saving, so "  parade " becomes "parade".
                new MyDatabaseHelper(getContext()).addDate(21,Notes.getText().toString().trim());
            }
        });
        //FIN Apartado Diario

        return view;
    }

    public void Details(View view) {
        // Each call creates a new dialog without a title bar and rebinds the title, description
        // and imageView fields to its views.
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
        // Picasso loads urlImage into the image view, and the dialog is shown whether or not the
        // image has arrived.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        //CAMBIA EL NOMBRE DEL FRAGMENTO EN LA TOOLBAR
        String nombre = getString(R.string.mes_6)+" ("+getString(R.string.titulo_festivos)+")";
        // The title is formed as "A (B)" from the two strings and is set again on each resume.
        getActivity().setTitle(nombre);
    }
}
