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
 * The September screen, with nine special days, each showing its own dialog.
 */
public class EspecialesSeptiembre extends Fragment {

    /**
     * Holds the layout from this instance's latest onCreateView.
     */
    public View view;
    private TextView title, contenido, festivo1,festivo2, fecha, festivo3, festivo4, festivo5, festivo6, festivo7, festivo8, festivo9;
    private String titulo, detalle, urlImage;
    private ImageView imageView;
    private TextView description;

    public EspecialesSeptiembre() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.especiales_09_septiembre, container, false);

        // Wallpaper resource mes10 while the title uses mes_9; the notes key is 10, the same as
        // the wallpaper's number.
        String urlWallpaper = getString(R.string.mes10);

        // Link those objects with their respective id's that were defined in the XML file
        festivo1 = view.findViewById(R.id.Dia13);

        // Each festivo field maps to a layout id, and the number in an id does not match the
        // field's number; keep listeners and ids paired when editing.
        festivo2 = view.findViewById(R.id.Dia14);

        festivo3 = view.findViewById(R.id.Dia17);

        festivo4 = view.findViewById(R.id.Dia21);

        festivo5 = view.findViewById(R.id.Dia23);

        festivo6 = view.findViewById(R.id.Dia26);

        festivo7 = view.findViewById(R.id.Dia28);

        festivo8 = view.findViewById(R.id.Dia34);

        festivo9 = view.findViewById(R.id.Dia35);


        // OnClickListener for each holiday, when it is clicked initiates the function Details()
        festivo1.setOnClickListener(new View.OnClickListener() {
            // Sets the three shared fields first, because Details reads them rather than taking
            // parameters.
            @Override
            public void onClick(View view) {
                // Send this text to function Details and make object details visible
                titulo = "Carl Garner Federal Lands Cleanup Day";
                detalle = "Carl Garner Federal Lands Cleanup Day is an annual observance aimed at encouraging community members to participate in the cleanup and restoration of federal lands. This day honors Carl Garner, an advocate for environmental stewardship, and emphasizes the importance of preserving natural spaces for future generations.";
                // Image files are numbered per holiday on the shared storage bucket; the number in
                // each URL must match the holiday it describes.
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/65.jpg";

                Details(view);
            }
        });
        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Send this text to function Details and make object details visible
                titulo = "National Grandparents Day";
                detalle = "National Grandparents Day is a special day to honor and express appreciation for grandparents, their wisdom, and the important role they play in families. This observance encourages spending time with grandparents and recognizing the contributions they make to family life.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/66.jpg";

                Details(view);
            }
        });
        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Send this text to function Details and make object details visible
                titulo = "Patriot Day";
                detalle = "Patriot Day is a solemn day of remembrance commemorating the tragic events of September 11, 2001. It honors the lives lost in the terrorist attacks and pays tribute to the heroism of first responders. Patriot Day encourages acts of service, reflection, and unity in the face of adversity.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/67.jpg";

                Details(view);
            }
        });
        festivo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Send this text to function Details and make object details visible
                titulo = "First Day of National Hispanic Heritage Month";
                detalle = "The First Day of National Hispanic Heritage Month marks the beginning of a month-long celebration highlighting the rich history, culture, and contributions of Hispanic and Latino Americans to the United States. It runs from September 15 to October 15.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/68.jpg";

                Details(view);
            }
        });
        festivo5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Send this text to function Details and make object details visible
                titulo = "Constitution Day and Citizenship Day";
                detalle = "Constitution Day and Citizenship Day commemorate the signing of the U.S. Constitution on September 17, 1787. This day also emphasizes the responsibilities and privileges of U.S. citizenship, encouraging educational programs and events to promote understanding of the Constitution.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/69.jpg";

                Details(view);
            }
        });
        festivo6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Send this text to function Details and make object details visible
                titulo = "National POW/MIA Recognition Day";
                detalle = "National POW/MIA Recognition Day is a day of remembrance and honor for prisoners of war (POWs) and those missing in action (MIA). The day recognizes the sacrifices made by members of the armed forces who were captured or went missing during their service.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/70.jpg";

                Details(view);
            }
        });
        festivo7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Send this text to function Details and make object details visible
                titulo = "September Equinox";
                detalle = "The September Equinox marks the official start of fall in the Northern Hemisphere and spring in the Southern Hemisphere. On this day, day and night are approximately equal in length, symbolizing the changing seasons.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/71.jpg";

                Details(view);
            }
        });
        festivo8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Send this text to function Details and make object details visible
                titulo = "National Public Lands Day";
                detalle = "National Public Lands Day is a day dedicated to the appreciation and conservation of public lands in the United States. Volunteers participate in various activities such as cleaning up parks, planting trees, and maintaining trails to contribute to the preservation of natural spaces.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/72.jpg";

                Details(view);
            }
        });
        festivo9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Send this text to function Details and make object details visible
                titulo = "Gold Star Mothers Day";
                detalle = "Gold Star Mothers Day honors and recognizes the mothers who have lost a son or daughter in military service. It is a day to express gratitude and provide support to these mothers, often symbolized by the display of gold star flags.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/73.jpg";

                Details(view);
            }
        });


        // Identify the download button by it's ID
        ImageButton download10 = view.findViewById(R.id.download10);

        // When button is clicked start the download of the month's wallpaper image
        download10.setOnClickListener(new View.OnClickListener() {
            // The download runs only when both read and write storage permissions are already
            // granted; a denial leaves the tap with no effect.
            @Override
            public void onClick(View v) {
                //check for permissions
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    downloadImage();
                } else { //ask for permissions
                    // Request code 1 is the same across all month screens.
                    ActivityCompat.requestPermissions(getActivity(), new
                            String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                }
            }

            // Runs only from the granted branch above; the toast shows as soon as the call
            // returns.
            private void downloadImage() {
                // Write to AltexImageDownloader the image url and path where to save image
                AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");

                // A toast is shown to the user notifiying that the download has started
                Toast toast = Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG);
                toast.show();
            }

        });

        // Identify the save button and notes by it's ID
        Button save = view.findViewById(R.id.save);
        EditText Notes = view.findViewById(R.id.notas);

        // Identify the database with the class MyDatabaseHelper
        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
        // Must match key 10 in the save handler so notes persist between visits.
        Cursor res = myDB.readData(10);

        // If there is not information stored nothing will happen, if there is stored info the Notes object will be updated to show the last
        // version of itself
        if (res.getCount() != 0) {
            // Only the first row is used; column 1 is the note text.
            res.moveToPosition(0);
            Notes.setText(res.getString(1), TextView.BufferType.EDITABLE);
        }
        // Closed whether or not a row was found.
        res.close();
        myDB.close();

        // Listener for User's click on save button
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When clicked, the entry on the database for this month is modified with the new data from notes
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // Saves the trimmed notes under key 10; a new helper is created for each click.
                myDB.addDate(10,Notes.getText().toString().trim());
            }
        });

        return view;
    }
    /**
     * The dialog content comes from the last values set by a click handler; the view parameter is
     * unused.
     */
    public void Details(View view){
        // Declare the dialog view and put it onscreen
        final Dialog dialog = new Dialog(getContext());
        // Requested before setContentView, the order Dialog requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);


        // Look for objects inside the layout
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);



        // Edit texts and picture to loaded details
        title.setText(titulo);
        description.setText(detalle);

        // Loading is asynchronous; the image may appear after the dialog is already shown.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();
    }

    @Override
    public void onResume() {
        // Restores the month title each time this screen becomes active.
        super.onResume();
        // Set title
        String activityTitle = getString(R.string.mes_9) + " (" + getString(R.string.titulo_especiales) +")";
        getActivity().setTitle(activityTitle);
    }
}
