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

/**
 * Fragment for the July specials page: two day labels open detail dialogs, the wallpaper button
 * downloads mes8, and notes are stored under record id 8.
 */
public class EspecialesJulio extends Fragment {

    /**
     * Holds the layout from this instance's latest onCreateView.
     */
    public View view; //creo la variable view como publica
    private TextView fecha, contenido, description, festivo1, festivo2, title;
    /**
     * Each click handler sets all three before calling Details; they hold whichever label was
     * clicked last.
     */
    private String titulo, detalle, urlImage;
    private ImageView imageView;

    //No hay que olvidarse siempre de Inflar nuestra View que corresponde
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.especiales_07_julio, container, false);

        // Captured by the download listener when the view is built.
        String urlWallpaper = getString(R.string.mes8);

        festivo1 = view.findViewById(R.id.Dia34); //defino y creo el texto que va a lllevar el evento
        festivo2 = view.findViewById(R.id.Dia35); //defino y creo el texto que va a lllevar el evento


        //Evento al hacer click en cada feriado
        festivo1.setOnClickListener(new View.OnClickListener() {//is running when the user clicks on it
            public void onClick(View view) {
                titulo = "National Korean War Veterans Armistice Day";
                detalle = "National Korean War Veterans Armistice Day recognizes the ceasefire agreement signed on July 27, 1953, ending the Korean War. This day honors the service and sacrifices of veterans who served in the Korean War, ensuring that their contributions to the defense of South Korea and the principles of democracy are remembered and acknowledged.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/60.jpg";
                // Details ignores the clicked view and reads only the fields set just above.
                Details(view);
            }
        });


        //Evento al hacer click en cada feriado
        festivo2.setOnClickListener(new View.OnClickListener() {//is running when the user clicks on it
            public void onClick(View view) {
                titulo = "Parents Day";
                detalle = "Parents Day is a day to honor and appreciate the role of parents in the lives of individuals and in the well-being of families. This observance recognizes the vital contributions of parents to the development and support of their children. Parents Day serves as an occasion for expressions of gratitude and love towards parents, acknowledging their efforts in nurturing and guiding the next generation.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/61.jpg";

                Details(view);
            }
        });


        //Boton para descargar imágenes en la galeria
        ImageButton image = view.findViewById(R.id.download8);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //ON CLICK get the permissions
                // Downloads only when both storage permissions are already granted.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Request code 1, same as the other pages; after granting, the user must tap
                    // again to download.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                }
            }
        });

        //Boton para grabar Notas
        Button save = view.findViewById(R.id.save);
        EditText Notes = view.findViewById(R.id.notas);
        //comprueba si existe algún dato guardado y lo muestra
        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext()); //Creo una nueva conexion a la base de datos
        // Id 8 must match the id passed to addDate below, or saved notes will not reappear.
        Cursor cursor = myDB.readData(8); //leo la info... Aca paso el ID del Evento
        if (cursor.getCount() != 0) {
            cursor.moveToPosition(0);
            // Only the first row's column 1 is shown; with no row the box keeps its default text.
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        cursor.close();
        myDB.close();


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // Stores the trimmed text; an empty box saves an empty string.
                myDB.addDate(8, Notes.getText().toString().trim());
            }
        });
        return view;
    }


    /**
     * Opens a fresh untitled dialog each call; titulo, detalle and urlImage must already be set.
     */
    public void Details(View view) {

        final Dialog dialog = new Dialog(getContext());
        // Has to come before setContentView, or the window throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);


        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);
        title.setText(titulo);
        description.setText(detalle);
        //load the image from a url into theimageview
        Picasso.get().load(urlImage).into(imageView);
        //To show the dialog box
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the toolbar shows this month again after navigating back.
        String titulo = getString(R.string.mes_7) + " (" + getString(R.string.titulo_especiales) + ")";
        getActivity().setTitle(titulo); //Setea en la toolbar el titulo del evento correspondiente
    }
}
