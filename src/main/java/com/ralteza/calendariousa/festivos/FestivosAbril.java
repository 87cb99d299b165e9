/*
 * Shows one month's holiday page as a fragment. onCreateView inflates the layout and wires a
 * wallpaper download button that checks storage permissions first. It also loads a saved note into
 * an editable field and wires a save button that writes the trimmed note back under the same key,
 * 19. Details builds a popup from the titulo, detalle and urlImage fields, and onResume puts the
 * month and holiday titles on the host activity.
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

public class FestivosAbril extends Fragment {

    private TextView festivo1;
    private TextView festivo2;

    /**
     * Holds the layout from this instance's latest onCreateView.
     */
    public View view;

    /**
     * Details reads these as the popup's title, body text and image URL, so it shows whatever they
     * hold when it runs.
     */
    private String titulo, detalle, urlImage;
    private TextView fecha;
    private TextView contenido;
    private TextView title;
    private TextView description;
    private ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.festivos_04_abril, container, false);

        final String urlWallpaper = getString(R.string.mes19);
        ImageButton download = view.findViewById(R.id.download19);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read and write storage must both be granted before anything is written. If
                // either is missing, the else branch only asks for them, so the user must tap
                // again after granting.
                if ((ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED)&&(ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED)){
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Solicitar los permisos
                    ActivityCompat.requestPermissions(getActivity(), new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                }
            }
        });

        final Button button = view.findViewById(R.id.save);
        final EditText Notes = view.findViewById(R.id.notas);

        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
        final Cursor cursor = myDB.readData(19);

        // With no stored row, the field keeps its layout text. When rows exist, only the first row
        // is read, and column 1 supplies the note.
        if(cursor.getCount()!=0){
            cursor.moveToPosition(0);
            final String nota = cursor.getString(1);
            Notes.setText(nota, TextView.BufferType.EDITABLE);
        }

        // The cursor is closed before its helper, once the note has been copied into the field.
        cursor.close();
        myDB.close();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds its own helper. Key 19 must match the readData key above, or the
                // saved note would not load back.
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // Trimming drops surrounding whitespace, so a note of only spaces is saved as an
                // empty string.
                final String nota = Notes.getText().toString().trim();
                myDB.addDate(19, nota);
            }
        });

        return view;
    }

    public void Details(View view) {

        Dialog dialog = new Dialog(getContext());
        // This has to come before setContentView, because Android rejects window features
        // requested after content is set.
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
        // This runs on every resume, so the activity title follows whichever page is showing. With
        // month string A and holiday string B, it reads "A (B)".
        getActivity().setTitle(getString(R.string.mes_4) + " (" + getString(R.string.titulo_festivos) + ")");
    }

}
