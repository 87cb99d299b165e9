/*
 * Shows a month page with five lunar phase markers, a downloadable image and a notes box stored in
 * the local database. Each marker handler writes the shared titulo, detalle and urlImage fields
 * and then calls Details, which builds a popup from them, so the fields must be set before the
 * call. The note is read under key 34 while the view is built and written under the same key by
 * the save button. onResume sets the activity title from the month and section strings.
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

public class LunaresMayo extends Fragment {

    /**
     * Shared by all five marker handlers and read by Details; each tap overwrites all three, so
     * only the latest tap's values reach the popup.
     */
    private String titulo, detalle, urlImage;
    private TextView title, description;
    private ImageView imageView;
    private TextView fecha, contenido;

    private TextView festivo1;
    private TextView festivo2;
    private TextView festivo3;
    private TextView festivo4;
    private TextView festivo5;

    /**
     * Holds the layout from this instance's latest onCreateView.
     */
    public View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lunares_05_mayo, container, false);

        // Markers for days 3, 10, 17 and 25 plus the view with id Dia32; if any id is absent from
        // the layout, findViewById returns null and the listener setup below throws.
        festivo1 = view.findViewById(R.id.Dia3);
        festivo2 = view.findViewById(R.id.Dia10);
        festivo3 = view.findViewById(R.id.Dia17);
        festivo4 = view.findViewById(R.id.Dia25);
        festivo5 = view.findViewById(R.id.Dia32);

        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phases run cuarto_menguante, luna_nueva, cuarto_creciente, luna_llena, then
                // cuarto_menguante again.
                titulo = getString(R.string.titulo_cuarto_menguante);
                detalle = getString(R.string.cuarto_menguante);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(22).jpg";
                Details(v);
            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = getString(R.string.titulo_luna_nueva);
                detalle = getString(R.string.luna_nueva);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(23).jpg";
                Details(v);
            }
        });

        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = getString(R.string.titulo_cuarto_creciente);
                detalle = getString(R.string.cuarto_creciente);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(24).jpg";
                Details(v);
            }
        });

        festivo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = getString(R.string.titulo_luna_llena);
                detalle = getString(R.string.luna_llena);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(25).jpg";
                Details(v);
            }
        });

        festivo5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same strings as the first marker but a different image URL, so editing
                // one marker's image does not affect the other.
                titulo = getString(R.string.titulo_cuarto_menguante);
                detalle = getString(R.string.cuarto_menguante);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(2).jpg";
                Details(v);
            }
        });

        ImageButton imageButton = view.findViewById(R.id.download34);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both storage permissions must already be granted when the button is tapped. If
                // either is missing, both are requested with request code 1 and nothing is written
                // on this tap.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    AltexImageDownloader.writeToDisk(getContext(), "https://storage.googleapis.com/brasil_desc_comp_2022/lun6.jpg", "IMAGES");
                    // The toast appears right after writeToDisk returns.
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        });

        Button save = view.findViewById(R.id.save);
        EditText Notes = view.findViewById(R.id.notas);
        // Reads the note saved under key 34; this key must match the one in the save handler for a
        // note to reappear.
        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());

        Cursor cursor = myDB.readData(34);
        // With no rows the box stays empty; with several rows only the first is shown, taking the
        // text in column 1.
        if (cursor.getCount() != 0){
            cursor.moveToPosition(0);
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        // The note is already copied into the box, so the cursor and helper can be closed before
        // the view is returned.
        cursor.close();
        myDB.close();

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // Stores the trimmed box text, so "  nota " is saved as "nota".
                myDB.addDate(34, Notes.getText().toString().trim());

            }
        });

        return view;
    }

    /**
     * Creates a new untitled dialog on every tap, filled from the three fields set by the marker
     * handler just before the call.
     */
    public void Details(View v){

        final Dialog dialog = new Dialog(getContext());
        // Requested before setContentView, since Android refuses window features once content has
        // been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // Picasso fetches the image asynchronously and fills the ImageView when it arrives; the
        // dialog is shown without waiting.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeated on every resume so the title is set again when the page returns; month text M
        // and section text L give "M (L)".
        String nombreMes = getString(R.string.mes_5);
        String tituloLunares = getString(R.string.titulo_lunares);
        String title = nombreMes + " (" + tituloLunares + ")";
        getActivity().setTitle(title);
    }
}
