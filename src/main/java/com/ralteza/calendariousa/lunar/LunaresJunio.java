/*
 * Displays June's lunar phases as a fragment. Four day cells each set a title, text and image
 * address in shared fields, then call Details, which builds a dialog from those fields. A download
 * button writes a month image to disk if both storage permissions are held and otherwise requests
 * them. Notes for this screen are read from record 35 during view creation and written back to
 * record 35 when save is tapped.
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

public class LunaresJunio extends Fragment {

    private TextView festivo1;
    private TextView festivo2;
    private TextView festivo3;
    private TextView festivo4;

    public View view;

    /**
     * Written by the tapped day's handler and consumed by Details; they are null until a cell is
     * tapped.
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

        // Replaces this instance's view on each build; attachToRoot stays false for fragment
        // attachment.
        view = inflater.inflate(R.layout.lunares_06_junio, container, false);

        // If an id were missing from the June layout, the lookup would return null and attaching
        // the listener below would throw.
        festivo1 = view.findViewById(R.id.Dia11);
        festivo2 = view.findViewById(R.id.Dia19);
        festivo3 = view.findViewById(R.id.Dia26);
        festivo4 = view.findViewById(R.id.Dia33);

        // Details takes no content arguments, so these assignments must run before it is called.
        festivo1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                titulo = getString(R.string.titulo_luna_nueva);
                detalle = getString(R.string.luna_nueva);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(26).jpg";

                Details(view);

            }

        });

        festivo2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                titulo = getString(R.string.titulo_cuarto_creciente);
                detalle = getString(R.string.cuarto_creciente);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(27).jpg";

                Details(view);

            }

        });

        festivo3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                titulo = getString(R.string.titulo_luna_llena);
                detalle = getString(R.string.luna_llena);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(28).jpg";

                Details(view);

            }

        });

        festivo4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                titulo = getString(R.string.titulo_cuarto_menguante);
                detalle = getString(R.string.cuarto_menguante);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(29).jpg";

                Details(view);

            }

        });

        ImageButton downloadButton = view.findViewById(R.id.download35);
        downloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The file is written only if both storage permissions are held; otherwise the
                // permission request runs instead.
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    AltexImageDownloader.writeToDisk(getContext(), "https://storage.googleapis.com/brasil_desc_comp_2022/lun7.jpg", "IMAGES");
                    Toast.makeText(getContext(),getString(R.string.mensaje_descargado),Toast.LENGTH_LONG).show();

                } else {

                    // Request code 1 covers both permissions, and this tap does not download
                    // anything.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                }

            }

        });

        final Button save = view.findViewById(R.id.save);
        final EditText Notes = view.findViewById(R.id.notas);
        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
        // Key 35 must match the key used in the save handler so a saved note is found on the next
        // build.
        Cursor cursor = myDB.readData(35);

        // When no row exists, the layout's text is kept; otherwise the first row's second column
        // fills the box.
        if(cursor.getCount() != 0){
            cursor.moveToPosition(0);
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        // Closed immediately after loading; the save handler opens a separate helper for its
        // write.
        cursor.close();
        myDB.close();

        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // Trimming turns whitespace-only input into an empty string before it is stored.
                myDB.addDate(35,Notes.getText().toString().trim());

            }

        });

        return view;

    }

    /**
     * Shows a fresh untitled dialog built from the last stored title, text and image address.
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
        // Picasso fills the image view asynchronously after the dialog may already be visible.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();

    }

    @Override
    public void onResume() {

        super.onResume();
        // Set on every resume so the title shows the month and the lunar label in parentheses
        // after navigating back.
        String title = getString(R.string.mes_6) + " (" + getString(R.string.titulo_lunares) + ")";
        getActivity().setTitle(title);

    }

}
