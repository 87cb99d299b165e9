/*
 * Shows the February holiday page, with one tappable day, a wallpaper download and a note stored
 * under key 17. The day listener fills the titulo, detalle and urlImage fields and then calls
 * Details, which builds a dialog from whatever those fields hold. The download goes ahead only
 * when both storage permissions are granted; otherwise it asks for them. The note is loaded once
 * when the view is created and is written through a new MyDatabaseHelper on each save tap.
 * onResume sets the activity title for this page.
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

public class FestivosFebrero extends Fragment {

    public View view;

    private TextView title, description, contenido, fecha;
    private TextView festivo1, festivo2, festivo3;
    private String titulo, detalle, urlImage;

    private ImageView imageView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // This instance's field is replaced each time a view is created.
        view = inflater.inflate(R.layout.festivos_02_febrero, container, false);

        // This is resolved once, when the view is created, and the download listener keeps it as a
        // captured final local.
        final String urlWallpaper = getString(R.string.mes17);

        festivo1 = view.findViewById(R.id.Dia22);

        // The fields must be assigned before Details is called, because Details reads them
        // directly rather than taking them as arguments.
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = "Presidents Day";
                detalle = "Presidents Day, officially Washingtons Birthday, honors George Washingtons and Abraham Lincolns birthdays. It serves as a federal holiday, celebrating the contributions of all U.S. presidents. Many Americans observe the day with activities, events, and sales, and it has become a time to reflect on the nations history and the leadership of its presidents.";
                urlImage = "https://cdn.example/img/31.jpg";
                Details(v);
            }
        });

//Download-Boton para descargar la imagen del mes
        ImageButton butDescarga = view.findViewById(R.id.download17);

        butDescarga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download needs both read and write storage granted; if either is denied, the
                // user is asked for both.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(),
                            getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Request code 1 is used, and a download happens only on a tap made after both
                    // permissions are in place.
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
        // Reading with key 17 matches the key used by addDate below, which ties this page's saved
        // note to the one it loads.
        Cursor cursor =myDB.readData(17);
        // An empty result leaves the field as laid out; otherwise column 1 of the first row
        // becomes the editable text.
        if (cursor.getCount() != 0){
            cursor.moveToPosition(0);
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        // Both are closed right away, which is why saving creates its own helper later instead of
        // reusing this one.
        cursor.close();
        myDB.close();

        //Guarda la nota en la base de datos
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored text is trimmed, so a note of only spaces is saved as an empty
                // string.
                new MyDatabaseHelper(getContext()).addDate(17,Notes.getText().toString().trim());
            }
        });
        //FIN Apartado Diario

        return view;
    }

    public void Details(View view) {
        // A new dialog is made on every call, and the title, description and imageView fields are
        // rebound to its views.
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
        // Picasso fetches urlImage and puts it into the dialog's image view, after the text has
        // already been set.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        //CAMBIA EL NOMBRE DEL FRAGMENTO EN LA TOOLBAR
        String nombre = getString(R.string.mes_2)+" ("+getString(R.string.titulo_festivos)+")";
        // The toolbar title is built as "A (B)" and is set again each time the fragment resumes.
        getActivity().setTitle(nombre);
    }
}
