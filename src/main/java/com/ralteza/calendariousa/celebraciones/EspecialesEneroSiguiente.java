/*
 * Builds a screen with one observance for the following January: its day view opens a dialog with
 * a fixed title, description and remote image, a download button saves the wallpaper named by
 * mes14, and a notes box is loaded from and saved to the database under key 14. The day listener
 * passes its choice to Details through the titulo, detalle and urlImage fields, so it assigns them
 * before the dialog is built. The note is loaded once while the view is created and stored only
 * when save is tapped. onResume sets the activity title whenever the fragment is shown.
 */
package com.ralteza.calendariousa.celebraciones;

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

public class EspecialesEneroSiguiente extends Fragment {

    private TextView contenido,festivo1, festivo2 ;
    /**
     * Holds the layout from this instance's latest onCreateView.
     */
    public View view;
    /**
     * These fields are filled by the day listener immediately before Details reads them, so they
     * hold the entry tapped last.
     */
    private String titulo, detalle, urlImage;
    private TextView description;
    private TextView title;
    private TextView fecha;
    private ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.especiales_13_enero_sig, container, false);

        // The URL is read once and captured by the download listener for this view's lifetime.
        String urlWallpaper = getString(R.string.mes14);
        festivo1 = view.findViewById(R.id.Dia22);

        // The listener assigns titulo, detalle and urlImage first, then calls Details; the reverse
        // order would show stale or null content.
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                titulo = "Stephen Foster Memorial Day";
                detalle = "Stephen Foster Memorial Day honors the renowned American composer Stephen " +
                        "Foster, known for his iconic contributions to the countrys musical heritage " +
                        "with timeless classics like \"Oh! Susanna\" and \"Swanee River.\" This day " +
                        "pays tribute to Fosters life and works, recognizing his impact on shaping " +
                        "the landscape of American folk and popular music during the 19th century.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/23.jpg";

                Details(view);
            }
        });

        // The download runs only when both storage permissions are already granted.
        ImageButton download = view.findViewById(R.id.download2);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();

                } else {

                    // Both permissions are requested with code 1. This branch does not download,
                    // so the user taps again once access is granted.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                                    ,Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                }

            }
        });

        Button guardar = view.findViewById(R.id.save);
        EditText Notes = view.findViewById(R.id.notas);

        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());

        // Key 14 identifies this screen's note and matches the addDate call below. An empty cursor
        // leaves the field as laid out, and moveToPosition(0) moves off the position before the
        // first row.
        Cursor data = myDB.readData(14);
        if (data.getCount()!= 0){
            data.moveToPosition(0);
            Notes.setText(data.getString(1), TextView.BufferType.EDITABLE);
        }
        // The cursor is closed before its helper, so nothing stays open after the load.
        data.close();
        myDB.close();

        guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());

                // Trimmed text is stored, so surrounding whitespace is dropped and a blank field
                // becomes an empty string.
                String text = Notes.getText().toString().trim();

                myDB.addDate(14,text);

            }
        });

        return view;
    }

    /**
     * Each call creates a new dialog from the current selection fields, and title, description and
     * imageView are rebound to that dialog's views.
     */
    public void Details(View view) {

        //Initialize dialog
        Dialog dialog = new Dialog(getContext());

        //set custom dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        //Initialize and assign variable
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        // image_card is filled by Picasso asynchronously, so the dialog may appear before its
        // image.
        imageView = dialog.findViewById(R.id.image_card);

        //set values into text view
        title.setText(titulo);
        description.setText(detalle);

        //use Picasso to load remote image carga la imagen
        Picasso.get().load(urlImage).into(imageView);

        //show dialog

        dialog.show();

    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is the next-month label followed by the specials label in parentheses,
        // reapplied on every resume.
        String title = getString(R.string.mes_siguiente) + " (" + getString(R.string.titulo_especiales) + ")";
        getActivity().setTitle(title);
    }
}
