/*
 * Presents one month's moon-phase days, a month image download and a persisted note. Each day
 * handler writes the phase's title, description and image URL into shared fields and then calls
 * Details, which shows them in a dialog. The note is read from MyDatabaseHelper under key 38 when
 * the view is built. Tapping save writes the note back under the same key. onResume resets the
 * activity title every time the fragment resumes.
 */
package com.ralteza.calendariousa.lunar;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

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

public class LunaresSeptiembre extends  Fragment {
    public View view;
    private TextView festivo1,festivo2,festivo3, festivo4, fecha, contenido;
    /**
     * Shared between the day handlers and Details. Each handler overwrites them just before
     * opening the dialog.
     */
    private String titulo, detalle, urlImage;
    private TextView title, description;
    private ImageView imageView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept in this instance's field and is overwritten on each inflation.
        view = inflater.inflate(R.layout.lunares_09_septiembre, container, false);
        // Each of the four day views is tied to one phase: new moon, first quarter, full moon,
        // then last quarter, each with its own image URL.
        festivo1 = view.findViewById(R.id.Dia8);
        festivo2 = view.findViewById(R.id.Dia17);
        festivo3 = view.findViewById(R.id.Dia23);
        festivo4 = view.findViewById(R.id.Dia30);
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = getString(R.string.titulo_luna_nueva);
                detalle = getString(R.string.luna_nueva);
                urlImage = "https://media.lunar-calendar.example/moon-phases/phase-38.jpg";
                // The fields above are Details' only input, so they must be set before it is
                // called.
                Details(v);
            }
        });
        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = getString(R.string.titulo_cuarto_creciente);
                detalle = getString(R.string.cuarto_creciente);
                urlImage = "https://media.lunar-calendar.example/moon-phases/phase-39.jpg";
                Details(v);
            }
        });
        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = getString(R.string.titulo_luna_llena);
                detalle = getString(R.string.luna_llena);
                urlImage = "https://media.lunar-calendar.example/moon-phases/phase-40.jpg";
                Details(v);
            }
        });
        festivo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = getString(R.string.titulo_cuarto_menguante);
                detalle = getString(R.string.cuarto_menguante);
                urlImage = "https://media.lunar-calendar.example/moon-phases/phase-41.jpg";
                Details(v);
            }
        });
        ImageButton Descarga = view.findViewById(R.id.download38);
        Descarga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download runs only when both storage permissions are granted. If either is
                // missing, both are requested at once with request code 1 and no file is written.
                if (ActivityCompat.checkSelfPermission(getActivity(), READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    AltexImageDownloader.writeToDisk(getContext(), "https://media.lunar-calendar.example/downloads/lun10.jpg", "IMAGES");
                    // The confirmation toast appears as soon as writeToDisk returns.
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                }
                else {
                    ActivityCompat.requestPermissions(getActivity(), new  String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},1);
                }
            }
        });
        Button save = view.findViewById(R.id.save);
        EditText Notes = view.findViewById(R.id.notas);
        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
        // Note key 38 belongs to this month, and the save handler must use the same number or the
        // saved note won't be reloaded here.
        Cursor cursor = myDB.readData(38);
        // The note box is filled from column 1 of the first row only when at least one row exists.
        if(cursor.getCount() != 0){
            cursor.moveToPosition(0);
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        // Both the cursor and the helper are closed right after the read. Saving later creates a
        // fresh helper.
        cursor.close();
        myDB.close();
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // Trimming drops surrounding whitespace, so a note of only spaces is passed as an
                // empty string.
                myDB.addDate(38,Notes.getText().toString().trim());
            }
        });
        return view;
    }
    /**
     * Creates a fresh dialog on each call, filled from whatever the shared fields held at that
     * moment.
     */
    public void Details(View v) {
        Dialog DetalleDesc = new Dialog(getContext());
        // This must come before setContentView, because a window feature can't be requested once
        // content is set.
        DetalleDesc.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DetalleDesc.setContentView(R.layout.descriptions);
        title = DetalleDesc.findViewById(R.id.text_title);
        description = DetalleDesc.findViewById(R.id.text_descripction);
        imageView = DetalleDesc.findViewById(R.id.image_card);
        title.setText(titulo);
        description.setText(detalle);
        // The image loads asynchronously, so the dialog may appear before the image does.
        Picasso.get()
                .load(urlImage)
                .into(imageView);
        DetalleDesc.show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // This titulo is a local variable that hides the field. If mes_9 is "X" and titulo_lunares
        // is "Y", the title reads "X (Y)".
        String titulo = getString(R.string.mes_9) + " (" + getString(R.string.titulo_lunares) + ")";
        getActivity().setTitle(titulo);
    }
}
