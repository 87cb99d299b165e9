/*
 * Presents July's lunar phases in a fragment. It inflates the July layout and gives four day cells
 * handlers that each store a title, text and image address in shared fields before calling Details
 * to show them in a dialog. A download button saves a month image to disk once storage permissions
 * are granted. A notes box is loaded from record 36 while the view is built and saved back under
 * the same key.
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

public class LunaresJulio extends Fragment {

    private TextView festivo1;
    private TextView festivo2;
    private TextView festivo3;
    private TextView festivo4;

    public View view;

    /**
     * Shared between the day handlers, which write them, and Details, which reads them; they stay
     * null until the first tap.
     */
    private String titulo;
    private String detalle;
    private String urlImage;
    private TextView title;
    private TextView description;
    private ImageView imageView;
    private TextView fecha,contenido;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Each call replaces this instance's view; attachToRoot is false so the fragment manager
        // attaches it.
        view = inflater.inflate(R.layout.lunares_07_julio, container, false);

        // Each lookup must succeed, because its listener is attached on the next lines without a
        // null check.
        festivo1 = view.findViewById(R.id.Dia12);
        festivo2 = view.findViewById(R.id.Dia20);
        festivo3 = view.findViewById(R.id.Dia28);
        festivo4 = view.findViewById(R.id.Dia34);

        // The fields are assigned before Details is called because Details takes its content only
        // from them.
        festivo1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                titulo = getString(R.string.titulo_luna_nueva);
                detalle = getString(R.string.luna_nueva);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(30).jpg";

                Details(view);

            }

        });

        festivo2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                titulo = getString(R.string.titulo_cuarto_creciente);
                detalle = getString(R.string.cuarto_creciente);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(31).jpg";

                Details(view);

            }

        });

        festivo3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                titulo = getString(R.string.titulo_luna_llena);
                detalle = getString(R.string.luna_llena);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(32).jpg";

                Details(view);

            }

        });

        festivo4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                titulo = getString(R.string.titulo_cuarto_menguante);
                detalle = getString(R.string.cuarto_menguante);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(33).jpg";

                Details(view);

            }

        });

        ImageButton downloadButton = view.findViewById(R.id.download36);
        downloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Both storage permissions must be granted for the file to be written; if either
                // is denied, the request branch runs.
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    AltexImageDownloader.writeToDisk(getContext(), "https://storage.googleapis.com/brasil_desc_comp_2022/lun8.jpg", "IMAGES");
                    Toast.makeText(getContext(),getString(R.string.mensaje_descargado),Toast.LENGTH_LONG).show();

                } else {

                    // Both permissions are requested at once with request code 1, and no file is
                    // written during this tap.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                }

            }

        });

        final Button save = view.findViewById(R.id.save);
        final EditText Notes = view.findViewById(R.id.notas);
        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
        // Key 36 ties this read to the save handler's write, so saved notes reappear when the view
        // is rebuilt.
        Cursor cursor = myDB.readData(36);

        // An empty cursor leaves the notes box unchanged; otherwise the first row's column 1 is
        // placed into it as editable text.
        if(cursor.getCount() != 0){
            cursor.moveToPosition(0);
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        // They are released here, before the view is returned, and the save handler creates a
        // fresh helper.
        cursor.close();
        myDB.close();

        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // Text is trimmed before it is stored, so whitespace-only input becomes an empty
                // string under key 36.
                myDB.addDate(36,Notes.getText().toString().trim());

            }

        });

        return view;

    }

    /**
     * Creates a new untitled dialog on every call and fills it from whatever titulo, detalle and
     * urlImage were last set.
     */
    public void Details(View view){

        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);
        title.setText(titulo);
        description.setText(detalle);
        // The image arrives asynchronously through Picasso, so the text may show before the
        // picture.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();

    }

    @Override
    public void onResume() {

        super.onResume();
        // Reapplied on each resume so the activity title matches this month after navigating back.
        String title = getString(R.string.mes_7) + " (" + getString(R.string.titulo_lunares) + ")";
        getActivity().setTitle(title);

    }

}
