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
 * Fragment for the June specials page: six day labels open detail dialogs, the button downloads
 * the mes7 wallpaper, and notes use record id 7.
 */
public class EspecialesJunio extends Fragment {

    /**
     * Holds the layout from this instance's latest onCreateView.
     */
    public View view; //creo la variable view como publica
    private TextView fecha, contenido, description, festivo1, festivo2, festivo3, festivo4, festivo5, festivo6, title;
    /**
     * Written by every click handler before Details; the dialog shows the values of the last label
     * clicked.
     */
    private String titulo, detalle, urlImage;
    private ImageView imageView;

    //No hay que olvidarse siempre de Inflar nuestra View que corresponde
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.especiales_06_junio, container, false);

        // Captured once by the download listener below.
        String urlWallpaper = getString(R.string.mes7);

        // Every label must exist in this layout, or the listener calls below throw.
        festivo1 = view.findViewById(R.id.Dia6); //defino y creo el texto que va a lllevar el evento
        festivo2 = view.findViewById(R.id.Dia11); //defino y creo el texto que va a lllevar el evento
        festivo3 = view.findViewById(R.id.Dia17); //defino y creo el texto que va a lllevar el evento
        festivo4 = view.findViewById(R.id.Dia19); //defino y creo el texto que va a lllevar el evento
        festivo5 = view.findViewById(R.id.Dia21); //defino y creo el texto que va a lllevar el evento
        festivo6 = view.findViewById(R.id.Dia25); //defino y creo el texto que va a lllevar el evento

        //Evento al hacer click en cada feriado
        festivo1.setOnClickListener(new View.OnClickListener() {//is running when the user clicks on it
            public void onClick(View view) {
                titulo = "First Day of Pride Month\n\nFirst Day of Caribbean-American Heritage Month";
                // The text starts and ends with literal quote marks, which the dialog shows as
                // written.
                detalle = "\"The First Day of Pride Month marks the beginning of a month-long celebration and recognition of the LGBTQ+ communitys contributions, history, and ongoing struggle for equality. Pride Month is marked by various events, parades, and activities aimed at promoting inclusivity and raising awareness of LGBTQ+ issues.\n\nThe First Day of Caribbean-American Heritage Month initiates a month-long celebration of the rich cultural heritage and contributions of Caribbean Americans to the United States. This observance highlights the diversity and impact of Caribbean culture on American society.\"";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/52.jpg";


                // Details does not use the clicked view it is given.
                Details(view);
            }
        });

        //Evento al hacer click en cada feriado
        festivo2.setOnClickListener(new View.OnClickListener() {//is running when the user clicks on it
            public void onClick(View view) {
                titulo = "D-Day";
                detalle = "D-Day commemorates the Allied invasion of Normandy during World War II on June 6, 1944. It honors the courage and sacrifices of the soldiers who participated in the largest seaborne invasion in history, ultimately leading to the liberation of Western Europe from Nazi occupation.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/53.jpg";

                Details(view);
            }
        });


        //Evento al hacer click en cada feriado
        festivo3.setOnClickListener(new View.OnClickListener() {//is running when the user clicks on it
            public void onClick(View view) {
                titulo = "Loving Day";
                detalle = "Loving Day celebrates the anniversary of the landmark Supreme Court decision in 1967, Loving v. Virginia, which struck down state laws prohibiting interracial marriage. This day honors the Lovings, an interracial couple, and symbolizes the triumph of love over discriminatory laws.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/54.jpg";

                Details(view);
            }
        });


        //Evento al hacer click en cada feriado
        festivo4.setOnClickListener(new View.OnClickListener() {//is running when the user clicks on it
            public void onClick(View view) {
                titulo = "Flag Day";
                detalle = "Flag Day is a commemoration of the adoption of the United States flag on June 14, 1777. It is a day to reflect on the symbol of the nation, honor the flags history, and appreciate the principles it represents, such as liberty and justice.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/55.jpg";

                Details(view);
            }
        });


        //Evento al hacer click en cada feriado
        festivo5.setOnClickListener(new View.OnClickListener() {//is running when the user clicks on it
            public void onClick(View view) {
                titulo = "Fathers Day";
                detalle = "Fathers Day is a day dedicated to honoring fathers, father figures, and paternal bonds. Celebrated on the third Sunday of June, it is a time for expressing gratitude and love to fathers for their role in families and society.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/56.jpg";

                Details(view);
            }
        });


        //Evento al hacer click en cada feriado
        festivo6.setOnClickListener(new View.OnClickListener() {//is running when the user clicks on it
            public void onClick(View view) {
                // Two titles joined by a blank line, so the dialog title must allow several lines.
                titulo = "American Eagle Day\n\nJune Solstice";
                detalle = "\"American Eagle Day celebrates the recovery and restoration of the bald eagle, the national symbol of the United States. This day raises awareness of conservation efforts and the importance of protecting the habitats of these majestic birds.\n\nThe June Solstice, occurring around June 20th, marks the official beginning of summer in the Northern Hemisphere and winter in the Southern Hemisphere. It is the longest day of the year in the Northern Hemisphere and the shortest day in the Southern Hemisphere, symbolizing the changing seasons.\"";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/58.jpg";

                Details(view);
            }
        });


        //Boton para descargar imágenes en la galeria
        ImageButton image = view.findViewById(R.id.download7);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //ON CLICK get the permissions
                // Both storage permissions must be held; otherwise this click only asks for them.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Request code 1 is also used by the other months and no result handler is
                    // shown, so another tap is needed after granting.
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
        // Id 7 must match the addDate call below for notes to load back.
        Cursor cursor = myDB.readData(7); //leo la info... Aca paso el ID del Evento
        if (cursor.getCount() != 0) {
            cursor.moveToPosition(0);
            // Column 1 of the first row only; with no row the box keeps its default text.
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        cursor.close();
        myDB.close();


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // Trimmed text is saved; an empty box saves an empty string under id 7.
                myDB.addDate(7, Notes.getText().toString().trim());
            }
        });


        return view;
    }

    /**
     * Builds and shows a new dialog on each call from the shared fields.
     */
    public void Details(View view) {
        final Dialog dialog = new Dialog(getContext());
        // Must precede setContentView, which would otherwise make this request throw.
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
        // Set on every resume so the toolbar title returns to this month after navigation.
        String titulo = getString(R.string.mes_6) + " (" + getString(R.string.titulo_especiales) + ")";
        getActivity().setTitle(titulo); //Setea en la toolbar el titulo del evento correspondiente
    }
}
