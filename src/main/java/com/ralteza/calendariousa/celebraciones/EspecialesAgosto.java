/*
 * Builds the August special-days screen. Two day labels each set the shared titulo, detalle and
 * urlImage fields on tap and then call Details, which turns those fields into a dialog with an
 * image. A download button writes a wallpaper to disk when both storage permissions are granted,
 * and otherwise requests them. Notes are read from MyDatabaseHelper under key 9 as the view is
 * built and saved under the same key by a button. onResume sets the activity title.
 */
package com.ralteza.calendariousa.celebraciones;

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

public class EspecialesAgosto extends Fragment {
    /**
     * Holds the layout from this instance's latest onCreateView.
     */
    public View view;
    /**
     * Each Details call repoints these at the views of the dialog it creates.
     */
    private TextView title, description;
    private ImageView imageView;
    private TextView festivo1, festivo2, contenido, fecha;
    /**
     * Written by a label listener right before Details reads them, so the assignment order
     * matters.
     */
    private String titulo,detalle,urlImage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is returned unattached; the fragment framework adds it to container.
        view = inflater.inflate(R.layout.especiales_08_agosto, container,false);
        // Captured by the download listener as a final local.
        final String urlWallpaper = getString(R.string.mes9);
        festivo1 = view.findViewById(R.id.Dia10);
        // In the listeners below, the onClick parameter view shadows the field and is the tapped
        // label.
        festivo2 = view.findViewById(R.id.Dia22);

        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo="Purple Heart Day";
                detalle="Purple Heart Day is a solemn occasion dedicated to honoring the brave men and women who have been wounded or sacrificed their lives while serving in the United States military. Instituted in 1782 by General George Washington, the Purple Heart is a symbol of courage and sacrifice awarded to members of the armed forces who have been wounded or killed in action. On Purple Heart Day, Americans pay tribute to these individuals, expressing gratitude for their selfless service and acknowledging the sacrifices made in defense of the nations freedom.";
                urlImage="https://storage.googleapis.com/imag_calendario_usa/62.jpg";
                // Called after the three fields are set, because the dialog content is copied from
                // them at this point.
                Details(view);
            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo="National Aviation Day";
                detalle="National Aviation Day celebrates the achievements and contributions of aviation pioneers, particularly Orville and Wilbur Wright, who successfully flew the first powered aircraft in 1903. Established in 1939 by President Franklin D. Roosevelt on Orville Wrights birthday, this day recognizes the progress and innovations in aviation that have shaped the modern world. It serves as a tribute to the men and women in the aviation industry, including pilots, engineers, and air traffic controllers, who have played crucial roles in advancing air travel and exploration.";
                urlImage="https://storage.googleapis.com/imag_calendario_usa/63.jpg";
                Details(view);
            }
        });

        ImageButton button = view.findViewById(R.id.download9);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Verificar permisos de lectura y escritura
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Reached only when both storage permissions are granted; the file goes to the
                    // "IMAGES" folder. The other branch only requests the permissions with code 1.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    // The toast appears once writeToDisk returns.
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Solicitar permisos de lectura y escritura
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        Button saveBtn = view.findViewById(R.id.save);
        EditText Notes = view.findViewById(R.id.notas);
        // This helper and its cursor serve only the initial load and are closed before the method
        // returns.
        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
        Cursor dato = myDB.readData(9);
        // With no rows, the notes field keeps its layout text.
        if (dato.getCount() != 0) {
            // The cursor starts before the first row, so it is moved to row 0 before column 1 is
            // read as the note.
            dato.moveToPosition(0);
            Notes.setText(dato.getString(1), TextView.BufferType.EDITABLE);
        }
        dato.close();
        myDB.close();
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new helper is opened per tap, since the loading helper is closed by now.
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // The text is trimmed, and key 9 must stay equal to the readData key above.
                myDB.addDate(9,Notes.getText().toString().trim());
            }
        });
        return view;
    }

    /**
     * Builds a new untitled dialog each call from the three shared fields. The View parameter is
     * not read.
     */
    public void Details(View view){
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);
        title.setText(titulo);
        description.setText(detalle);
        // The image loads asynchronously, so the dialog may show before the image does.
        Picasso.get().load(urlImage).into(imageView);
        dialog.show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The local titulo shadows the field, leaving the dialog title untouched; the result is
        // month string plus the specials string in parentheses.
        String titulo= getString(R.string.mes_8)+" ("+getString(R.string.titulo_especiales)+")";
        getActivity().setTitle(titulo);
    }
}
