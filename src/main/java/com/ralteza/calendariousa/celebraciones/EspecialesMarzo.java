/*
 * Builds the March special-dates page. It inflates a calendar-style layout and makes six day cells
 * open a popup with a title, a text and a picture. It also offers a wallpaper download and keeps
 * one note for the page in a local database. Each day listener first writes the shared fields
 * titulo, detalle and urlImage and then calls Details, which reads those fields to fill a new
 * Dialog, so the fields must be set before Details runs. The note is loaded once while the view is
 * built and written back only when the save button is tapped, both under the same event id.
 * onResume sets the activity title each time the page comes to the front.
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

public class EspecialesMarzo extends Fragment {

    private TextView contenido;
    private TextView fecha;
    /**
     * Holds the layout from this instance's latest onCreateView.
     */
    public View view;
    private TextView festivo1;
    private TextView festivo2;
    private TextView festivo3;
    private TextView festivo4;
    private TextView festivo5;
    private TextView festivo6;
    /**
     * Scratch values for the popup: every day listener overwrites all three before calling
     * Details, so they always describe the last tapped day.
     */
    private String titulo;
    private String detalle;
    private String urlImage;

    /**
     * Rebound to the views of the newest dialog on each Details call; a dialog opened earlier
     * keeps its own views.
     */
    private TextView title, description;
    private ImageView imageView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself; attaching it here as well would give it a parent, and the host's own add would
        // then fail.
        view = inflater.inflate(R.layout.especiales_03_marzo, container, false);
        // Read once here and captured by the download listener below, so the wallpaper for this
        // page is fixed when the view is built.
        String urlWallpaper = getString(R.string.mes4);

        // Each id must exist in especiales_03_marzo: findViewById returns null for a missing id,
        // and the setOnClickListener calls below would then throw.
        festivo1 = view.findViewById(R.id.Dia5);           //5
        festivo2 = view.findViewById(R.id.Dia21);           //21
        festivo3 = view.findViewById(R.id.Dia23);           //23
        festivo4 = view.findViewById(R.id.Dia33);
        festivo5 = view.findViewById(R.id.Dia34);
        festivo6 = view.findViewById(R.id.Dia35);


        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two observances share this cell, so the title stacks both names with a blank
                // line between them, and the text below keeps the same order.
                titulo = "First Day of Womens History Month\n\nFirst Day of Irish American Heritage Month";
                detalle =
                        "The First Day of Womens History Month marks the beginning of a month-long " +
                                "celebration dedicated to recognizing and honoring the achievements, contributions, " +
                                "and history of women in various fields. It serves as a time to reflect on the " +
                                "accomplishments of women throughout history and to raise awareness of ongoing " +
                                "gender equality issues.\n\nThe First Day of Irish American Heritage Month initiates " +
                                "a month-long celebration of the contributions and rich cultural heritage of Irish Americans. " +
                                "This observance highlights the impact of Irish immigrants on the United States and " +
                                "showcases the traditions, art, and history of the Irish-American community.";
                // Picasso loads this image in Details; the title and text are already set by then,
                // so the popup still opens if the picture never arrives.
                urlImage = "https://holiday-pictures.example/32.jpg";
                // The view passed here is the clicked cell, which shadows the view field.
                // Details ignores it.
                Details(view);
            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as in every day listener: set all three fields, then open the popup.
                // Details reads the fields, so calling it first would show the previous day's
                // content.
                titulo = "St. Patricks Day";
                detalle =
                        "St. Patricks Day is a widely celebrated Irish cultural holiday in the United States. " +
                                "Characterized by vibrant parades, the wearing of green attire, and festivities, " +
                                "St. Patricks Day honors the patron saint of Ireland and has evolved into a day " +
                                "of general Irish and Irish-American pride.";
                urlImage = "https://holiday-pictures.example/33.jpg";
                Details(view);
            }
        });

        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = "March Equinox";
                detalle =
                        "The March Equinox, also known as the vernal equinox, marks the beginning of spring " +
                                "in the Northern Hemisphere. It is a celestial event when day and night are nearly " +
                                "equal in length. This transition is often symbolized by themes of renewal, growth, " +
                                "and the arrival of warmer weather.";
                urlImage = "https://holiday-pictures.example/34.jpg";
                Details(view);
            }
        });

        festivo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = "National Vietnam War Veterans Day";
                detalle =
                        "National Vietnam War Veterans Day is a day of remembrance and recognition for the " +
                                "veterans who served during the Vietnam War. Signed into law in 2017, this day " +
                                "acknowledges the sacrifices and contributions of Vietnam War veterans, expressing " +
                                "gratitude for their service.";
                urlImage = "https://holiday-pictures.example/35.jpg";
                Details(view);
            }
        });

        festivo5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = "Doctors Day";
                detalle =
                        "Doctors Day is a day to honor and appreciate the contributions of physicians and " +
                                "their dedication to providing quality healthcare. Recognized on the " +
                                "anniversary of the first use of general anesthesia in surgery by Dr. Crawford " +
                                "Long in 1842, this day celebrates the vital role that doctors play in promoting " +
                                "and maintaining public health.";
                urlImage = "https://holiday-pictures.example/36.jpg";
                Details(view);
            }
        });

        festivo6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo = "Easter Sunday";
                detalle =
                        "Easter Sunday, a Christian holiday, commemorates the resurrection of Jesus Christ. " +
                                "In the United States, Easter is celebrated with religious services, festive meals, " +
                                "and various traditions such as egg hunts and the sharing of chocolate treats. It marks " +
                                "the culmination of the Holy Week and is a time for reflection, renewal, and joy for Christians " +
                                "across the country.";
                urlImage = "https://holiday-pictures.example/37.jpg";
                Details(view);
            }
        });


        ImageButton btnImageD;
        btnImageD = view.findViewById(R.id.download4);

        btnImageD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download runs only when both read and write storage permissions are granted.
                // If either is missing, both are requested with request code 1 and nothing is
                // downloaded on this tap, so the download happens on a later tap after the user
                // grants them.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                {
                    // Permission is already granted
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    // The toast appears as soon as writeToDisk returns; it does not wait for any
                    // result from the download.
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Ask for the storage permissions

                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }


            }
        });

        Button btnSave;
        EditText Notes;
        btnSave = view.findViewById(R.id.save);
        Notes = view.findViewById(R.id.notas);
        // Key for this page's note. The same value loads the note here and saves it in the
        // listener below, so changing one use without the other would split reads from writes.
        int idEvento = 4;

        // This helper serves only the first read and is closed right after it; the save listener
        // opens a helper of its own.
        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
        Cursor cursor = myDB.readData(idEvento);

        // With no stored row, the notes field keeps whatever text the layout gives it.
        if (cursor.getCount() == 0) {
        } else {
            // Only the first row is used, and column 1 is taken as the note text; any further rows
            // are ignored.
            if (cursor.moveToPosition(0)) {
                Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
            }
        }
        // Closed here because the text has already been copied into the EditText and the cursor is
        // no longer needed.
        cursor.close();
        myDB.close();


        // idEvento and Notes are locals that are never reassigned, which Java requires for this
        // anonymous listener to capture them.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                    // The text is trimmed first, so leading and trailing spaces and newlines are
                    // not stored; an empty field passes an empty string.
                    myDB.addDate(idEvento, Notes.getText().toString().trim());
                }
            }
        });

        return view;

    }

   /**
    * Builds a new untitled dialog from the descriptions layout on each call and fills it from
    * titulo, detalle and urlImage as the last day listener left them.
    */
   public void Details(View view) {
       Dialog dialog = new Dialog(getContext());
       // requestWindowFeature must come before setContentView; Android throws if a window feature
       // is requested after the content is set.
       dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
       dialog.setContentView(R.layout.descriptions);

       title = dialog.findViewById(R.id.text_title);
       description = dialog.findViewById(R.id.text_descripction);
       imageView = dialog.findViewById(R.id.image_card);

       title.setText(titulo);
       description.setText(detalle);
       // Picasso fetches the image asynchronously, so the dialog is shown before the picture
       // arrives and the image view fills in later.
       Picasso.get().load(urlImage).into(imageView);

       dialog.show();

       }

    @Override
    public void onResume(){
        super.onResume();
        // The local titulo shadows the field of the same name, so the popup values stay untouched.
        // With mes_3 "A" and titulo_especiales "B", the title reads "A (B)".
        String titulo =getString(R.string.mes_3) + " (" +  getString(R.string.titulo_especiales)+ ")";
        getActivity().setTitle(titulo);
    }
}
