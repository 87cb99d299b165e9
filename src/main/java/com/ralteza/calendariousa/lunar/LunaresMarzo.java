/*
 * Builds a month page of lunar phase markers, a downloadable image and a notes box backed by the
 * local database. Each of the four day views sets the shared titulo, detalle and urlImage fields
 * and then calls Details, which reads them into a popup, so they must be set before that call.
 * Notes are read under key 32 when the view is created and saved under that key by the button, and
 * onResume writes the month and section text into the activity title.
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

public class LunaresMarzo extends Fragment {

    /**
     * Popup state shared by every marker handler: each handler overwrites all three before calling
     * Details, so the popup shows the marker tapped last.
     */
    private String titulo, detalle, urlImage;
    private TextView title, description;
    private ImageView imageView;
    private TextView fecha, contenido;

    private TextView festivo1;
    private TextView festivo2;
    private TextView festivo3;
    private TextView festivo4;

    /**
     * Holds the layout from this instance's latest onCreateView.
     */
    public View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lunares_03_marzo, container, false);

        // Marker views for days 7, 14, 21 and 29, looked up in the inflated layout; a missing id
        // returns null and the setOnClickListener call below would throw.
        festivo1 = view.findViewById(R.id.Dia7);
        festivo2 = view.findViewById(R.id.Dia14);
        festivo3 = view.findViewById(R.id.Dia21);
        festivo4 = view.findViewById(R.id.Dia29);

        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order here is cuarto_menguante, luna_nueva, cuarto_creciente, luna_llena, each
                // with its own image URL.
                titulo = getString(R.string.titulo_cuarto_menguante);
                detalle = getString(R.string.cuarto_menguante);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(13).jpg";
                Details(v);
            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = getString(R.string.titulo_luna_nueva);
                detalle = getString(R.string.luna_nueva);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(14).jpg";
                Details(v);
            }
        });

        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = getString(R.string.titulo_cuarto_creciente);
                detalle = getString(R.string.cuarto_creciente);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(15).jpg";
                Details(v);
            }
        });

        festivo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = getString(R.string.titulo_luna_llena);
                detalle = getString(R.string.luna_llena);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(16).jpg";
                Details(v);
            }
        });

        ImageButton imageButton = view.findViewById(R.id.download32);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is written only when both storage permissions are already granted at
                // tap time. Otherwise both are requested together with request code 1, and this
                // handler downloads only on a later tap.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    AltexImageDownloader.writeToDisk(getContext(), "https://storage.googleapis.com/brasil_desc_comp_2022/lun4.jpg", "IMAGES");
                    // The toast is shown as soon as writeToDisk returns.
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        });

        Button save = view.findViewById(R.id.save);
        EditText Notes = view.findViewById(R.id.notas);
        // Preloads the stored note for key 32; the save handler must use the same key or the text
        // will not come back on the next visit.
        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());

        Cursor cursor = myDB.readData(32);
        // An empty cursor leaves the box blank; otherwise only the first row is used, showing its
        // column 1 as editable text.
        if (cursor.getCount() != 0){
            cursor.moveToPosition(0);
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        // Both are closed before returning, because the note has already been copied into Notes.
        cursor.close();
        myDB.close();

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // Saves the box text with outer whitespace removed, so "  leche " is stored as
                // "leche".
                myDB.addDate(32, Notes.getText().toString().trim());

            }
        });

        return view;
    }

    /**
     * Builds a new untitled dialog on every call and fills it from the fields the tapped marker
     * has just set.
     */
    public void Details(View v){

        final Dialog dialog = new Dialog(getContext());
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // Picasso loads in the background and sets the image when it arrives, so the dialog may
        // appear before its picture.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the title is restored whenever this page comes back; with month
        // text M and section text L the title is "M (L)".
        String nombreMes = getString(R.string.mes_3);
        String tituloLunares = getString(R.string.titulo_lunares);
        String title = nombreMes + " (" + tituloLunares + ")";
        getActivity().setTitle(title);
    }
}
