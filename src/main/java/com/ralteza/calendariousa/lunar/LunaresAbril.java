/*
 * Shows one month's lunar-phase page as a fragment. It inflates the month layout and makes four
 * day labels open a pop-up describing a moon phase. It also offers a button that saves one fixed
 * image to storage, and keeps a free-text note in the app database under key 33. The day listeners
 * hand their content to Details through the shared titulo, detalle and urlImage fields, so each
 * listener sets all three before calling it. onResume puts the month name into the activity title.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.artjimlop.altex.AltexImageDownloader;
import com.ralteza.calendariousa.MyDatabaseHelper;
import com.ralteza.calendariousa.R;
import com.squareup.picasso.Picasso;

public class LunaresAbril extends Fragment {

    /**
     * State passed from a day listener to Details. It holds only the most recent tap's content, so
     * every caller must fill all three fields before opening the dialog, or it would show values
     * left from an earlier tap.
     */
    private String titulo, detalle, urlImage;

    private TextView festivo1, festivo2, festivo3, festivo4, festivo5, fecha;
    private TextView title, contenido;
    private TextView description;

    private ImageView imageView;

    /**
     * Holds the layout from this instance's latest onCreateView.
     */
    public View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.lunares_04_abril,container,false);

        // These lookups run against the freshly inflated layout. A missing ID would give null and
        // make the setOnClickListener calls below throw.
        festivo1 = view.findViewById(R.id.Dia9);
        festivo2 = view.findViewById(R.id.Dia15);
        festivo3 = view.findViewById(R.id.Dia22);
        festivo4 = view.findViewById(R.id.Dia30);


        // Each day listener follows the same pattern: the phase title and text come from string
        // resources, the picture from its own URL, and then Details builds the pop-up.
        festivo1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                titulo = getString(R.string.titulo_cuarto_menguante);
                detalle = getString(R.string.cuarto_menguante);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(17).jpg";
                Details(v);
            }
        });
        festivo2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                titulo = getString(R.string.titulo_luna_nueva);
                detalle = getString(R.string.luna_nueva);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(18).jpg";
                Details(v);
            }
        });
        festivo3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                titulo = getString(R.string.titulo_cuarto_creciente);
                detalle = getString(R.string.cuarto_creciente);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(19).jpg";
                Details(v);
            }
        });

        festivo4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                titulo = getString(R.string.titulo_luna_llena);
                detalle = getString(R.string.luna_llena);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(20).jpg";
                Details(v);
            }
        });

        ImageButton download33;
        download33 = view.findViewById(R.id.download33);

        // The download works only when both storage permissions are already granted. Otherwise the
        // tap only asks for them.
        download33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.
                        checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                        {
                            // The image is always the same fixed file, written into the "IMAGES"
                            // target. The toast is shown right after the call returns.
                            AltexImageDownloader.writeToDisk(getContext(), "https://storage.googleapis.com/brasil_desc_comp_2022/lun5.jpg", "IMAGES");
                            Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                }
                else {
                    // Request code 1 is passed with both permissions. This branch starts no
                    // download, so after granting, the user has to tap again to pass the check
                    // above.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                }
            }
        });

        Button save;
        save = view.findViewById(R.id.save);
        // Declared final so the Save listener can read its current text when tapped.
        final EditText Notes = view.findViewById(R.id.notas);
        //Put the text
        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
        // Key 33 ties this month's note to its row. The Save listener below must use the same key,
        // or a saved note would not reappear.
        Cursor cursor_saved = myDB.readData(33);
        // With no row the field stays empty. Otherwise only the first row's column 1 is shown, as
        // editable text.
        if (cursor_saved.getCount() != 0){
            cursor_saved.moveToPosition(0);
            Notes.setText(cursor_saved.getString(1),TextView.BufferType.EDITABLE);
        }
        // The cursor and helper are closed here; the Save listener opens its own helper later.
        cursor_saved.close();
        myDB.close();


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new helper and stores the text, with surrounding whitespace
                // trimmed, under key 33.
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                myDB.addDate(33, Notes.getText().toString().trim());
            }
        });

        return view;
    }
    /**
     * Builds and shows a new title-less dialog for every tap, filled from the titulo, detalle and
     * urlImage fields set just before.
     */
    public void Details(View view){

        final Dialog dialog = new Dialog(getContext());

        // Window features must be requested before setContentView, so this order cannot be
        // swapped.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.descriptions);

        title = dialog.findViewById(R.id.text_title);

        description = dialog.findViewById(R.id.text_descripction);

        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // Picasso loads asynchronously, so the dialog appears first and the picture fills in when
        // it arrives.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The title is built as the month string followed by the lunar heading in parentheses,
        // giving "<month> (<heading>)".
        String activityTitle = getString(R.string.mes_4) + " (" +
                getString(R.string.titulo_lunares) + ")";
        getActivity().setTitle(activityTitle);
    }



}
