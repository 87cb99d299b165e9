/*
 * Builds a Fragment page with two holiday entries (Veterans Day and Thanksgiving Day), a wallpaper
 * download button and a notes box. Each holiday listener writes titulo, detalle and urlImage and
 * then calls Details, which copies those fields into a new popup. Notes are prefilled from
 * MyDatabaseHelper with key 26 and written back under that key when Save is tapped. onResume puts
 * the month and holiday label into the host activity's title.
 */
package com.ralteza.calendariousa.festivos;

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

public class FestivosNoviembre extends Fragment {

    /**
     * Holds the layout from this instance's latest onCreateView.
     */
    public View view;
    /**
     * The three fields are shared by both holiday listeners and Details. The last listener to run
     * decides what the popup shows.
     */
    private String titulo, detalle, urlImage;
    private TextView title;
    private TextView description;
    private TextView fecha;
    private TextView contenido;
    private TextView festivo1;
    private TextView festivo2;
    private ImageView imageView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.festivos_11_noviembre, container, false);
        String urlWallpaper = getString(R.string.mes26);
        festivo1 = view.findViewById(R.id.Dia15);
        festivo2 = view.findViewById(R.id.Dia32);

        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                titulo = "Veterans Day";
                detalle = "Veterans Day is a solemn occasion to honor and express gratitude to military veterans who have served in the United States Armed Forces. Originally commemorating the armistice that ended World War I, Veterans Day now pays tribute to all veterans for their sacrifices and dedication to protecting the nation.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/21.jpg";
                // Details reads the fields just assigned, so this call has to stay after them.
                Details(v);
            }
        });

        // Uses the same fields as the first listener. Tapping one entry after the other overwrites
        // them fully, because each listener sets all three.
        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                titulo = "Thanksgiving Day";
                detalle = "Thanksgiving Day is a cherished American holiday dedicated to expressing gratitude and sharing a festive meal with family and friends. It commemorates the early 17th-century harvest feast shared by English Pilgrims and Wampanoag Native Americans, symbolizing unity and gratitude for the blessings of the harvest season.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/22.jpg";
                Details(v);
            }
        });

        ImageButton btn_fondo = view.findViewById(R.id.download26);

        btn_fondo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The write runs only when both storage permissions are granted. Otherwise both
                // are requested together with code 1, and this tap downloads nothing, so the user
                // must tap again after granting.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    // Permisos concedidos. Realiza la acción para guardar.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Permisos no concedidos. Solicítalos al usuario.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }

        });

        Button save = view.findViewById(R.id.save);
        EditText Notes = view.findViewById(R.id.notas);

        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
        // Key 26 ties this read to the addDate call in the save listener; changing one without the
        // other would lose saved notes.
        Cursor cursor = myDB.readData(26);
        // Runs at most once because of the break. With rows present, column 1 of the first row
        // fills the box; with none, the layout's text stays.
        while (cursor.getCount() != 0) {
            cursor.moveToPosition(0);
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
            break;
        }
        // The cursor and helper are closed here because they are used only for this prefill.
        cursor.close();
        myDB.close();

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // The text is trimmed before storing, so surrounding spaces and line breaks are
                // not saved.
                myDB.addDate(26, Notes.getText().toString().trim());
            }
        });

        return view;
    }

    public void Details(View view){
        // A fresh untitled Dialog is created per call, and the title, description and imageView
        // fields are repointed to its views.
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // Picasso fetches asynchronously, so the popup may show before the image loads.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();
    }

    @Override
    public void onResume(){
        super.onResume();

        String nombreMes = getString(R.string.mes_11);
        String tituloFestivos = getString(R.string.titulo_festivos);

        // With month text M and label L, the result is "M (L)".
        String tituloActualizado = nombreMes + " (" + tituloFestivos + ")";
        getActivity().setTitle(tituloActualizado);
    }
}
