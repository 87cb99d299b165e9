/*
 * Shows February's lunar phase calendar as a fragment. onCreateView inflates the month layout and
 * wires four day cells to a detail dialog, a download button to an image saved on disk, and a
 * notes box to a database record. Each day handler stores a title, text and image address in
 * shared fields and then calls Details, which reads those fields into a new dialog. The notes box
 * is filled from record 31 once per view build and written back to record 31 on each save.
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

public class LunaresFebrero extends Fragment {

    private TextView festivo1;
    private TextView festivo2;
    private TextView festivo3;
    private TextView festivo4;

    public View view;

    /**
     * Set by whichever day cell was tapped last and read by Details, so a handler must fill them
     * before Details runs.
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

        // Inflated with attachToRoot false because the fragment manager adds the returned view
        // itself; this instance's field is overwritten each time it builds its view.
        view = inflater.inflate(R.layout.lunares_02_febrero, container, false);

        // Looked up once per view build; if an id were absent from the layout, findViewById would
        // return null and the setOnClickListener call below would throw.
        festivo1 = view.findViewById(R.id.Dia5);
        festivo2 = view.findViewById(R.id.Dia12);
        festivo3 = view.findViewById(R.id.Dia19);
        festivo4 = view.findViewById(R.id.Dia27);

        // The three assignments come before Details because Details takes no data arguments and
        // reads only these fields.
        festivo1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                titulo = getString(R.string.titulo_cuarto_menguante);
                detalle = getString(R.string.cuarto_menguante);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(9).jpg";

                Details(view);

            }

        });

        festivo2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                titulo = getString(R.string.titulo_luna_nueva);
                detalle = getString(R.string.luna_nueva);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(10).jpg";

                Details(view);

            }

        });

        festivo3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                titulo = getString(R.string.titulo_cuarto_creciente);
                detalle = getString(R.string.cuarto_creciente);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(11).jpg";

                Details(view);

            }

        });

        festivo4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                titulo = getString(R.string.titulo_luna_llena);
                detalle = getString(R.string.luna_llena);
                urlImage = "https://storage.googleapis.com/imag_paiseslunares_calendarios/Imag%20paises%20lunares%20calendarios%20(12).jpg";

                Details(view);

            }

        });

        ImageButton downloadButton = view.findViewById(R.id.download31);
        downloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The download runs only when both the read and the write storage permissions are
                // granted; if either is missing, the else branch runs.
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    AltexImageDownloader.writeToDisk(getContext(), "https://storage.googleapis.com/brasil_desc_comp_2022/lun3.jpg", "IMAGES");
                    Toast.makeText(getContext(),getString(R.string.mensaje_descargado),Toast.LENGTH_LONG).show();

                } else {

                    // Asks for both permissions together under request code 1; nothing is written
                    // to disk on this tap.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                }

            }

        });

        final Button save = view.findViewById(R.id.save);
        final EditText Notes = view.findViewById(R.id.notas);
        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
        // Record 31 is this screen's notes key, and the save handler writes under the same key so
        // the text returns on the next build.
        Cursor cursor = myDB.readData(31);

        // With no stored row, the box keeps the layout's own text; otherwise column 1 of the first
        // row is shown as editable text.
        if(cursor.getCount() != 0){
            cursor.moveToPosition(0);
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        // Both are closed before the view is returned, so the save handler opens its own helper.
        cursor.close();
        myDB.close();

        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // Trimming means a box holding only spaces is stored as an empty string.
                myDB.addDate(31,Notes.getText().toString().trim());

            }

        });

        return view;

    }

    /**
     * Each call builds and shows a new untitled dialog filled from the current titulo, detalle and
     * urlImage.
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
        // Picasso loads the image asynchronously, so the dialog can appear before the picture
        // fills in.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();

    }

    @Override
    public void onResume() {

        super.onResume();
        // Runs on every resume, restoring the title after another screen; it reads as the month
        // followed by the lunar label in parentheses.
        String title = getString(R.string.mes_2) + " (" + getString(R.string.titulo_lunares) + ")";
        getActivity().setTitle(title);

    }

}
