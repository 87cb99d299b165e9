/*
 * Shows one month of moon phases, labelled as the previous month, as a fragment with four tappable
 * day cells, an image download button and a notes box backed by the local database. Each day
 * cell's listener writes the shared titulo, detalle and urlImage fields and then calls Details,
 * which reads those fields back to fill a dialog. So the fields must be set before Details runs.
 * The notes box is filled from database key 29 when the view is built and saved under the same
 * key. onResume renames the host activity each time the fragment returns.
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

public class LunaresDiciembreAnterior extends Fragment {

    private TextView festivo1, festivo2, festivo3, festivo4, fecha, contenido;
    public View view;
    /**
     * Hold the phase chosen by the most recent tap; they keep that value until another cell
     * overwrites them, and Details reads whatever is there at call time.
     */
    private String titulo, detalle, urlImage;
    private TextView title, description;
    private ImageView imageView;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {


        // This instance's field is assigned on every inflate.
        view = inflater.inflate(R.layout.lunares_00_diciembre_ant, container, false);


        // The four tappable cells are Dia9, Dia16, Dia23 and Dia30 of this layout; if an id were
        // missing, findViewById would return null and the setOnClickListener call below would
        // throw.
        festivo1 = view.findViewById(R.id.Dia9);
        festivo2 = view.findViewById(R.id.Dia16);
        festivo3 = view.findViewById(R.id.Dia23);
        festivo4 = view.findViewById(R.id.Dia30);

        // Sets all three shared fields before calling Details; dropping one assignment would make
        // the dialog reuse that value from the previously tapped cell.
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = getString(R.string.titulo_cuarto_menguante);
                detalle = getString(R.string.cuarto_menguante);
                urlImage = "https://media.example/moon/phase-1.jpg";
                Details(view);
            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = getString(R.string.titulo_luna_nueva);
                detalle = getString(R.string.luna_nueva);
                urlImage = "https://media.example/moon/phase-2.jpg";
                Details(view);
            }
        });

        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = getString(R.string.titulo_cuarto_creciente);
                detalle = getString(R.string.cuarto_creciente);
                urlImage = "https://media.example/moon/phase-3.jpg";
                Details(view);
            }
        });

        festivo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = getString(R.string.titulo_luna_llena);
                detalle = getString(R.string.luna_llena);
                urlImage = "https://media.example/moon/phase-4.jpg";
                Details(view);
            }
        });


        // Saves the month's image once storage permissions are granted
        ImageButton downloadButton = view.findViewById(R.id.download29);

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Download runs only when both read and write storage permissions are granted. If
                // either is missing, both are requested together with request code 1 and nothing
                // is saved, so this listener writes the image only on a tap made after the grant.
                if ((ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {

                    AltexImageDownloader.writeToDisk(getContext(),
                            "https://media.example/downloads/lun1.jpg",
                            "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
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

        // Opened only to fill the notes box; it is closed right after the stored note is read.
        final MyDatabaseHelper db = new MyDatabaseHelper(getContext());

        // Key 29 ties this month to its note; the save listener below writes under the same
        // number, so changing one without the other would split reads from writes.
        datos = db.readData(29);

        // An empty cursor means no note exists yet and the box keeps its layout default; otherwise
        // column 1 of the first row holds the text.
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
                // The note is trimmed before storing, so "  full moon  " is saved as "full moon",
                // and a box holding only spaces stores an empty string.
                db.addDate(29,Anotaciones.getText().toString().trim());
            }
        });

        return view;
    }

    /**
     * Builds a new untitled dialog from the descriptions layout on every call and fills it from
     * the shared fields; Picasso loads urlImage into the card asynchronously, so the dialog can
     * appear before its picture does.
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
        // Builds "<mes_anterior> (<titulo_lunares>)" from two string resources; doing it in
        // onResume resets the activity title whenever this fragment comes back to the front.
        String title = getString(R.string.mes_anterior) + " ("+ getString(R.string.titulo_lunares) + ")";
        getActivity().setTitle(title);
    }

}
