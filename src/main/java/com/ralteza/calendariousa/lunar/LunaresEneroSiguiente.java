/*
 * Shows one month of moon phases, labelled as the following month, as a fragment: four day cells
 * each open a phase dialog, a button saves a month image, and a notes box persists text under
 * database key 42. Unlike the other phase fragments, its cells run cuarto_creciente, luna_llena,
 * cuarto_menguante, luna_nueva in that order. Each cell listener writes the shared titulo, detalle
 * and urlImage fields before calling Details, which reads them to build the dialog. The host
 * activity's title is reset in onResume.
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

public class LunaresEneroSiguiente extends Fragment {

    private TextView festivo1, festivo2, festivo3, festivo4, fecha, contenido;
    public View view;
    /**
     * Set by the most recent cell tap and read by Details; a value stays until the next tap
     * overwrites it.
     */
    private String titulo, detalle, urlImage;
    private TextView title, description;
    private ImageView imageView;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {


        // This instance's field is replaced on every inflate.
        view = inflater.inflate(R.layout.lunares_13_enero_sig, container, false);

        // Ids Dia15, Dia22, Dia30 and Dia43 are looked up in this month's layout, so the same id
        // name can mark a different phase here than in another month's layout; a missing id would
        // give null and make the listener setup throw.
        festivo1 = view.findViewById(R.id.Dia15);
        festivo2 = view.findViewById(R.id.Dia22);
        festivo3 = view.findViewById(R.id.Dia30);
        festivo4 = view.findViewById(R.id.Dia43);

        // The three fields are assigned before Details is called because the dialog is built from
        // them; leaving one out would reuse the previous tap's value.
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = getString(R.string.titulo_cuarto_creciente);
                detalle = getString(R.string.cuarto_creciente);
                urlImage = "https://media.example/moon/phase-56.jpg";
                Details(view);
            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = getString(R.string.titulo_luna_llena);
                detalle = getString(R.string.luna_llena);
                urlImage = "https://media.example/moon/phase-57.jpg";
                Details(view);
            }
        });

        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = getString(R.string.titulo_cuarto_menguante);
                detalle = getString(R.string.cuarto_menguante);
                urlImage = "https://media.example/moon/phase-58.jpg";
                Details(view);
            }
        });

        festivo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = getString(R.string.titulo_luna_nueva);
                detalle = getString(R.string.luna_nueva);
                urlImage = "https://media.example/moon/phase-59.jpg";
                Details(view);
            }
        });


        // Saves the month's image once storage permissions are granted
        ImageButton downloadButton = view.findViewById(R.id.download42);

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the image only if both storage permissions are already granted. Otherwise
                // no file is written and both are requested together with request code 1, so from
                // this listener only a later tap saves the image.
                if ((ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {

                    AltexImageDownloader.writeToDisk(getContext(),
                            "https://media.example/downloads/lun14.jpg",
                            "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                }
            }

        });

        Button guardar;
        final EditText Anotaciones;
        Cursor datos;

        guardar = view.findViewById(R.id.save);
        Anotaciones = view.findViewById(R.id.notas);

        // Opened just to preload the note and closed once the cursor has been read.
        final MyDatabaseHelper db = new MyDatabaseHelper(getContext());

        // Key 42 must match the key used by the save listener below, or stored notes would not be
        // shown on return.
        datos = db.readData(42);

        // No rows means nothing saved yet and the box keeps its layout default; otherwise column 1
        // of row 0 is the stored note.
        if(datos.getCount() != 0) {
            datos.moveToPosition(0);
            Anotaciones.setText(datos.getString(1), EditText.BufferType.EDITABLE);
        }
        datos.close();
        db.close();

        guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final MyDatabaseHelper db = new MyDatabaseHelper(getContext());
                // Trimming stores "  call home  " as "call home"; an empty or all-space box is
                // saved as an empty string.
                db.addDate(42,Anotaciones.getText().toString().trim());
            }
        });

        return view;
    }

    /**
     * Each call inflates a new untitled dialog from the descriptions layout and fills it from the
     * shared fields; Picasso loads urlImage asynchronously, so the image may appear after the
     * dialog opens.
     */
    public void Details(View view) {
        Dialog dialog = new Dialog(getContext());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        Picasso.get().load(urlImage).into(imageView);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title reads "<mes_siguiente> (<titulo_lunares>)" from string resources; setting it in
        // onResume restores it each time this fragment comes back into view.
        String title = getString(R.string.mes_siguiente) + " ("+ getString(R.string.titulo_lunares) + ")";
        getActivity().setTitle(title);
    }

}
