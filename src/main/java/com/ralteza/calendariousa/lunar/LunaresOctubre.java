/*
 * Shows one month's four moon phases, a downloadable image and a saved note for that month.
 * Tapping a day stores that phase's title, text and image URL in the fields, then calls Details,
 * which builds a dialog from those fields. The note box is filled from MyDatabaseHelper under key
 * 39 when the view is created. The save button writes the note back under the same key. onResume
 * sets the activity title each time the fragment comes back to the foreground.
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

public class LunaresOctubre extends  Fragment {
    public View view;
    private TextView festivo1,festivo2,festivo3, festivo4, fecha, contenido;
    /**
     * These three fields carry data from a click handler to Details, so the dialog shows the
     * values from the tap that opened it.
     */
    private String titulo, detalle, urlImage;
    private TextView title, description;
    private ImageView imageView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in this instance's field and is replaced on each onCreateView.
        view = inflater.inflate(R.layout.lunares_10_octubre, container, false);
        // The four day views stand for fixed phases in order: new moon, first quarter, full moon
        // and last quarter, each with its own image URL.
        festivo1 = view.findViewById(R.id.Dia10);
        festivo2 = view.findViewById(R.id.Dia18);
        festivo3 = view.findViewById(R.id.Dia25);
        festivo4 = view.findViewById(R.id.Dia32);
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = getString(R.string.titulo_luna_nueva);
                detalle = getString(R.string.luna_nueva);
                urlImage = "https://media.lunar-calendar.example/moon-phases/phase-42.jpg";
                // Details reads titulo, detalle and urlImage rather than taking parameters, so all
                // three must be assigned before this call.
                Details(v);
            }
        });
        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = getString(R.string.titulo_cuarto_creciente);
                detalle = getString(R.string.cuarto_creciente);
                urlImage = "https://media.lunar-calendar.example/moon-phases/phase-43.jpg";
                Details(v);
            }
        });
        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = getString(R.string.titulo_luna_llena);
                detalle = getString(R.string.luna_llena);
                urlImage = "https://media.lunar-calendar.example/moon-phases/phase-44.jpg";
                Details(v);
            }
        });
        festivo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = getString(R.string.titulo_cuarto_menguante);
                detalle = getString(R.string.cuarto_menguante);
                urlImage = "https://media.lunar-calendar.example/moon-phases/phase-45.jpg";
                Details(v);
            }
        });
        ImageButton Descarga = view.findViewById(R.id.download39);
        Descarga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both permissions must be granted to download. If either one is missing, nothing
                // is written and both are requested together under request code 1.
                if (ActivityCompat.checkSelfPermission(getActivity(), READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    AltexImageDownloader.writeToDisk(getContext(), "https://media.lunar-calendar.example/downloads/lun11.jpg", "IMAGES");
                    // The toast appears as soon as writeToDisk returns.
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
        // Key 39 identifies this month's note, and addDate in the save handler uses the same key,
        // so the two numbers must stay equal.
        Cursor cursor = myDB.readData(39);
        // An empty cursor leaves the note box with its layout text. Otherwise column 1 of the
        // first row is loaded as editable text.
        if(cursor.getCount() != 0){
            cursor.moveToPosition(0);
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        // The cursor is closed before its helper, and both are closed before the view is returned.
        // The save handler opens a helper of its own.
        cursor.close();
        myDB.close();
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // The text is trimmed first, so an entry made only of spaces is passed as an empty
                // string.
                myDB.addDate(39,Notes.getText().toString().trim());
            }
        });
        return view;
    }
    /**
     * Builds a new dialog on every call from the shared fields, so two quick taps open two
     * dialogs.
     */
    public void Details(View v) {
        Dialog DetalleDesc = new Dialog(getContext());
        // Window features must be requested before content is added, so this has to run before
        // setContentView.
        DetalleDesc.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DetalleDesc.setContentView(R.layout.descriptions);
        title = DetalleDesc.findViewById(R.id.text_title);
        description = DetalleDesc.findViewById(R.id.text_descripction);
        imageView = DetalleDesc.findViewById(R.id.image_card);
        title.setText(titulo);
        description.setText(detalle);
        // Picasso loads the image asynchronously, so the dialog is shown first and the image fills
        // in when it arrives.
        Picasso.get()
                .load(urlImage)
                .into(imageView);
        DetalleDesc.show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // This local titulo hides the field of the same name, so the dialog data is left
        // untouched. If mes_10 is "X" and titulo_lunares is "Y", the title becomes "X (Y)".
        String titulo = getString(R.string.mes_10) + " (" + getString(R.string.titulo_lunares) + ")";
        getActivity().setTitle(titulo);
    }
}
