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
 * Same structure as the other month screens, with four special days.
 */
public class EspecialesOctubre extends Fragment {

    /**
     * Holds the layout from this instance's latest onCreateView.
     */
    public View view;
    private TextView title, contenido, festivo1, fecha, festivo2, festivo3, festivo4;
    private String titulo, detalle, urlImage;
    private ImageView imageView;
    private TextView description;

    public EspecialesOctubre() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.especiales_10_octubre, container, false);

        // Uses the wallpaper resource mes11 while the title uses mes_10; notes are keyed 11 to
        // match.
        String urlWallpaper = getString(R.string.mes11);

        // Link those objects with their respective id's that were defined in the XML file
        festivo1 = view.findViewById(R.id.Dia14);

        festivo2 = view.findViewById(R.id.Dia15);

        festivo3 = view.findViewById(R.id.Dia23);

        festivo4 = view.findViewById(R.id.Dia38);


        // OnClickListener for each holiday, when it is clicked initiates the function Details()
        festivo1.setOnClickListener(new View.OnClickListener() {
            // Sets the shared fields before Details reads them; because of this, a new tap
            // replaces any values left from the previous one.
            @Override
            public void onClick(View view) {
                // Send this text to function Details and make object details visible
                titulo = "German American Day";
                detalle = "German American Day commemorates the contributions of German immigrants to American culture and society. It recognizes the impact of German heritage on the nation, celebrating the achievements and influence of German Americans throughout history.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/74.jpg";

                Details(view);
            }
        });
        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Send this text to function Details and make object details visible
                titulo = "Child Health Day";
                detalle = "Child Health Day focuses on raising awareness about childrens health and well-being in the United States. This day encourages communities and families to prioritize the health of young people and supports initiatives that promote their physical, mental, and emotional well-being.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/15.jpg";

                Details(view);
            }
        });
        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Send this text to function Details and make object details visible
                titulo = "White Cane Safety Day";
                detalle = "White Cane Safety Day promotes awareness of the white cane as a symbol of independence for individuals with visual impairments. This day recognizes the achievements and capabilities of blind or visually impaired individuals and emphasizes the importance of pedestrian safety.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/17.jpg";

                Details(view);
            }
        });
        festivo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Send this text to function Details and make object details visible
                titulo = "Halloween";
                detalle = "Halloween is a widely celebrated holiday in the United States, marked by various traditions such as costume parties, trick-or-treating, and haunted house visits. It combines elements of ancient Celtic and Christian traditions and has evolved into a festive occasion for creativity, spooky decorations, and community gatherings.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/18.jpg";

                Details(view);
            }
        });


        // Identify the download button by it's ID
        ImageButton download11 = view.findViewById(R.id.download11);

        // When button is clicked start the download of the month's wallpaper image
        download11.setOnClickListener(new View.OnClickListener() {
            // If either permission is missing, the code only asks for them; the download waits for
            // a later tap.
            @Override
            public void onClick(View v) {
                //check for permissions
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    downloadImage();
                } else { //ask for permissions
                    ActivityCompat.requestPermissions(getActivity(), new
                            String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                }
            }

            // The toast reports that the download has started, not that it has finished.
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
        // Must use the same key as the save handler below, 11, so notes reload here.
        Cursor res = myDB.readData(11);

        // If there is not information stored nothing will happen, if there is stored info the Notes object will be updated to show the last
        // version of itself
        if (res.getCount() != 0) {
            // Only the first matching row is shown, and column 1 holds the note text.
            res.moveToPosition(0);
            Notes.setText(res.getString(1), TextView.BufferType.EDITABLE);
        }
        // Closed straight after reading; the save handler opens its own helper.
        res.close();
        myDB.close();

        // Listener for User's click on save button
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When clicked, the entry on the database for this month is modified with the new data from notes
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // The trimmed text is written under key 11; whitespace-only input becomes an empty
                // note.
                myDB.addDate(11,Notes.getText().toString().trim());
            }
        });

        return view;
    }
    /**
     * Reads titulo, detalle and urlImage rather than the view argument, so callers must set these
     * first.
     */
    public void Details(View view){
        // Declare the dialog view and put it onscreen
        final Dialog dialog = new Dialog(getContext());
        // Must come before setContentView, since window features cannot be requested after content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);


        // Look for objects inside the layout
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);



        // Edit texts and picture to loaded details
        title.setText(titulo);
        description.setText(detalle);

        // The image loads asynchronously into the already shown dialog.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();
    }

    @Override
    public void onResume() {
        // Re-sets the title whenever the fragment resumes.
        super.onResume();
        // Set title
        String activityTitle = getString(R.string.mes_10) + " (" + getString(R.string.titulo_especiales) +")";
        getActivity().setTitle(activityTitle);
    }
}
