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
 * Fragment for the February specials page: six day labels each open a detail dialog, a button
 * saves the month wallpaper, and a notes box is stored under record id 3.
 */
public class EspecialesFebrero extends Fragment {

    /**
     * Holds the layout from this instance's latest onCreateView.
     */
    public View view; //creo la variable view como publica
    /**
     * fecha and contenido are never assigned here; the rest are filled in onCreateView and
     * Details.
     */
    private TextView fecha, contenido, description, festivo1, festivo2, festivo3, festivo4, festivo5, festivo6, title;
    /**
     * Shared by all six click handlers: each handler overwrites all three before calling Details,
     * so the dialog shows the label that was clicked last.
     */
    private String titulo, detalle, urlImage;
    private ImageView imageView;

    //No hay que olvidarse siempre de Inflar nuestra View que corresponde
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.especiales_02_febrero, container, false);

        // Read once when the view is created; the download listener captures this value, so
        // changing the resource later has no effect on an already built page.
        String urlWallpaper = getString(R.string.mes3);

        // Each label id names a day in the layout; a null lookup here would throw at
        // setOnClickListener below.
        festivo1 = view.findViewById(R.id.Dia4); //defino y creo el texto que va a lllevar el evento
        festivo2 = view.findViewById(R.id.Dia5); //defino y creo el texto que va a lllevar el evento
        festivo3 = view.findViewById(R.id.Dia10); //defino y creo el texto que va a lllevar el evento
        festivo4 = view.findViewById(R.id.Dia13); //defino y creo el texto que va a lllevar el evento
        festivo5 = view.findViewById(R.id.Dia16); //defino y creo el texto que va a lllevar el evento
        festivo6 = view.findViewById(R.id.Dia17); //defino y creo el texto que va a lllevar el evento


        //Evento al hacer click en cada feriado
        festivo1.setOnClickListener(new View.OnClickListener() {//is running when the user clicks on it
            public void onClick(View view) {
                // The title can span two lines, so the dialog title view must allow wrapping.
                titulo = "National Freedom Day \nFirst Day of Black History Month";
                detalle = "National Freedom Day commemorates the signing of the 13th Amendment to the U.S. Constitution on February 1, 1865, which abolished slavery. It serves as a day to reflect on the importance of freedom, equality, and the ongoing pursuit of civil rights in the United States.\n\nThe First Day of Black History Month kicks off a month-long celebration dedicated to recognizing and honoring the achievements and contributions of African Americans to the nations history and culture. Throughout February, events and educational programs highlight the impact of Black individuals in various fields.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/25.jpg";

                // The parameter is the clicked label, which Details does not read.
                Details(view);
            }
        });

        //Evento al hacer click en cada feriado
        festivo2.setOnClickListener(new View.OnClickListener() {//is running when the user clicks on it
            public void onClick(View view) {
                titulo = "Groundhog Day";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/26.jpg";
                detalle = "Groundhog Day, a quirky American tradition, involves the belief that a groundhogs behavior on this day predicts the weather for the coming weeks. The most famous celebration takes place in Punxsutawney, Pennsylvania, where Punxsutawney Phil emerges from his burrow, and if he sees his shadow, there will be six more weeks of winter.";

                Details(view);
            }
        });

        //Evento al hacer click en cada feriado
        festivo3.setOnClickListener(new View.OnClickListener() {//is running when the user clicks on it
            public void onClick(View view) {
                titulo = "National Girls and Women in Sports Day";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/27.jpg";
                detalle = "National Girls and Women in Sports Day promotes the benefits of sports participation for girls and women, emphasizing the importance of equal opportunities in athletics. The day celebrates female athletes achievements and encourages the continued advancement of women in sports.";
                Details(view);
            }
        });


        //Evento al hacer click en cada feriado
        festivo4.setOnClickListener(new View.OnClickListener() {//is running when the user clicks on it
            public void onClick(View view) {
                titulo = "Lunar New Year";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/28.jpg";
                detalle = "Lunar New Year, also known as the Chinese New Year, marks the beginning of the lunar calendar. Celebrated by many Asian communities in the United States, it involves vibrant festivities, parades, and traditional practices to usher in good fortune and prosperity for the coming year.";
                Details(view);
            }
        });

        //Evento al hacer click en cada feriado
        festivo5.setOnClickListener(new View.OnClickListener() {//is running when the user clicks on it
            public void onClick(View view) {
                titulo = "Shrove Tuesday/Mardi Gras";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/29.jpg";
                detalle = "Shrove Tuesday, also known as Mardi Gras or Fat Tuesday, precedes the Christian season of Lent. It is a day of revelry and indulgence, with vibrant carnivals and parades, particularly in places like New Orleans, where the festivities reach a culmination with colorful costumes, music, and feasting before the solemnity of Lent begins.";
                Details(view);
            }
        });

        //Evento al hacer click en cada feriado
        festivo6.setOnClickListener(new View.OnClickListener() {//is running when the user clicks on it
            public void onClick(View view) {
                titulo = "Valentines Day";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/30.jpg";
                detalle = "Valentines Day, a day dedicated to love and affection, is celebrated with the exchange of cards, flowers, and gifts between romantic partners. It is a time to express love and appreciation for friends and family, with symbols of hearts and Cupid permeating the cultural landscape.";
                Details(view);
            }
        });


        //Boton para descargar imágenes en la galeria
        ImageButton image = view.findViewById(R.id.download3);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //ON CLICK get the permissions
                // Both read and write storage must already be granted; if either is missing
                // nothing is downloaded on this click.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    // The same wallpaper string is downloaded every time; a second click writes it
                    // again.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Request code 1 is shared by all these pages; the result is not handled here,
                    // so the user has to press the button again after granting.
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
        // Notes are keyed by this id, which must match the one passed to addDate below so the
        // saved text loads back.
        Cursor cursor = myDB.readData(3); //leo la info... Aca paso el ID del Evento
        // With no stored row the notes box keeps its layout default text.
        if (cursor.getCount() != 0) {
            cursor.moveToPosition(0);
            // Column 1 is taken as the note text; only the first row is read.
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        // Closed right after the read so the cursor is not held while the page is shown.
        cursor.close();
        myDB.close();


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // Trimmed text is stored, so leading and trailing spaces typed by the user are
                // lost; an empty box stores an empty string.
                myDB.addDate(3, Notes.getText().toString().trim());
            }
        });


        return view;

    }

    /**
     * Builds a new dialog on each call from the current titulo, detalle and urlImage, so those
     * fields must be set first.
     */
    public void Details(View view) {
        final Dialog dialog = new Dialog(getContext());
        // Must run before setContentView; requesting a window feature after content is set throws.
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
        // Title is built as month name plus the specials label in parentheses, set on each resume
        // so returning from another page restores it.
        String titulo = getString(R.string.mes_2) + " (" + getString(R.string.titulo_especiales) + ")";
        getActivity().setTitle(titulo); //Setea en la toolbar el titulo del evento correspondiente
    }
}
