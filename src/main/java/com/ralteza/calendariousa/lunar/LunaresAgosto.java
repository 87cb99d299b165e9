/*
 * Shows one month's lunar-phase page as a fragment. It inflates the month layout and wires four
 * day labels to a pop-up describing a moon phase. It also adds a button that saves one fixed image
 * to storage, and keeps a free-text note in the app database under key 37. The listeners pass
 * content to Details through the shared titulo, detalle and urlImage fields, and each one sets all
 * three before the call. onResume puts the month name into the activity title.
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

public class LunaresAgosto extends Fragment {

    /**
     * Last tapped day's content, written by a listener and read by Details. Because it is shared,
     * every caller must fill all three fields first, or stale values from an earlier tap would be
     * shown.
     */
    private String titulo, detalle, urlImage;

    private TextView festivo1, festivo2, festivo3, festivo4, fecha;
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
        // Not attached here (false); the fragment manager places the returned view into the
        // container.
        view = inflater.inflate(R.layout.lunares_08_agosto,container,false);

        // Looked up in the inflated layout. If an ID were absent, findViewById would return null
        // and the next setOnClickListener call would throw.
        festivo1 = view.findViewById(R.id.Dia7);
        festivo2 = view.findViewById(R.id.Dia15);
        festivo3 = view.findViewById(R.id.Dia22);
        festivo4 = view.findViewById(R.id.Dia29);

        // Every day label follows one pattern: phase text from string resources, an image URL
        // unique to that day, then Details.
        festivo1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                titulo = getString(R.string.titulo_luna_nueva);
                detalle = getString(R.string.luna_nueva);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(34).jpg";
                Details(v);
            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                titulo = getString(R.string.titulo_cuarto_creciente);
                detalle = getString(R.string.cuarto_creciente);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(35).jpg";
                Details(v);
            }
        });

        festivo3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                titulo = getString(R.string.titulo_luna_llena);
                detalle = getString(R.string.luna_llena);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(36).jpg";
                Details(v);
            }
        });

        festivo4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                titulo = getString(R.string.titulo_cuarto_menguante);
                detalle = getString(R.string.cuarto_menguante);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(37).jpg";
                Details(v);
            }
        });

        ImageButton download37;
        download37 = view.findViewById(R.id.download37);

        // Requires both storage permissions to be granted before writing. Otherwise it only
        // requests them.
        download37.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.
                        checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                {
                    // Writes the same fixed file into the "IMAGES" target on every tap. The toast
                    // follows immediately after the call.
                    AltexImageDownloader.writeToDisk(getContext(), "https://storage.googleapis.com/brasil_desc_comp_2022/lun9.jpg", "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                }
                else {
                    // Asks for both permissions with request code 1. Nothing is downloaded in this
                    // branch, so a later tap repeats the check.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                }
            }
        });

        Button save;
        save = view.findViewById(R.id.save);
        // Final so the Save listener can read the field's text at the moment of the tap.
        final EditText Notes = view.findViewById(R.id.notas);
        //Put the text
        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
        // Key 37 is this month's note slot. The Save listener uses the same key, which is what
        // makes a saved note come back here.
        Cursor cursor_saved = myDB.readData(37);
        // An empty cursor leaves the field blank. Otherwise the first row's column 1 becomes
        // editable text.
        if (cursor_saved.getCount() != 0){
            cursor_saved.moveToPosition(0);
            Notes.setText(cursor_saved.getString(1),TextView.BufferType.EDITABLE);
        }
        // Both are released before returning; saving opens a fresh helper.
        cursor_saved.close();
        myDB.close();


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // Stores the trimmed text under key 37 through a new helper created for this tap.
                myDB.addDate(37, Notes.getText().toString().trim());
            }
        });


        return view;
    }
    /**
     * Creates a new dialog on each call and fills it from the three shared fields, which the
     * calling listener has just set.
     */
    public void Details(View view){

        final Dialog dialog = new Dialog(getContext());

        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.descriptions);

        title = dialog.findViewById(R.id.text_title);

        description = dialog.findViewById(R.id.text_descripction);

        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // Picasso fetches the picture in the background, so the dialog can show before the image
        // appears.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Concatenates the month string with the lunar heading in parentheses, for example
        // "<month> (<heading>)", and sets it on the host activity.
        String activityTitle = getString(R.string.mes_8) + " (" +
                getString(R.string.titulo_lunares) + ")";
        getActivity().setTitle(activityTitle);
    }



}
