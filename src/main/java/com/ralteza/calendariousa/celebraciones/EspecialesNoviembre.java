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
 * One screen of special days for a month: each tapped day opens a description dialog, a button
 * downloads the wallpaper, and a notes box is saved to the database.
 */
public class EspecialesNoviembre extends Fragment {

    /**
     * Holds the layout from this instance's latest onCreateView.
     */
    public View view;
    private TextView title, contenido, festivo1, festivo2, fecha, festivo3;
    private String titulo, detalle, urlImage;
    private ImageView imageView;
    private TextView description;

    public EspecialesNoviembre() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.especiales_11_noviembre, container, false);

        // This fragment downloads the resource named mes12 while its title uses mes_11, so the
        // wallpaper and notes key are one ahead of the title's month resource.
        String urlWallpaper = getString(R.string.mes12);

        // Link those objects with their respective id's that were defined in the XML file
        festivo1 = view.findViewById(R.id.Dia24);

        // This assignment replaces the Dia24 lookup above, so only Dia5 gets the first listener.
        festivo1 = view.findViewById(R.id.Dia5);

        festivo2 = view.findViewById(R.id.Dia9);

        festivo3 = view.findViewById(R.id.Dia33);



        // OnClickListener for each holiday, when it is clicked initiates the function Details()
        festivo1.setOnClickListener(new View.OnClickListener() {
            // Each handler first stores its text and image in shared fields, then calls Details,
            // which reads those fields, so the order of these steps matters.
            @Override
            public void onClick(View view) {
                // Send this text to function Details and make object details visible
                titulo = "First Day of Native American Heritage Month";
                detalle = "The First Day of Native American Heritage Month initiates a month-long celebration dedicated to honoring the rich cultures, histories, and contributions of Native American and Indigenous peoples in the United States. This observance provides an opportunity to recognize the diversity of Native American tribes and the enduring legacy they have imparted to the nation.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/19.jpg";

                Details(view);
            }
        });
        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Send this text to function Details and make object details visible
                titulo = "Election Day";
                detalle = "Election Day is a pivotal event in the United States, allowing citizens to exercise their right to vote in various local, state, and national elections. It plays a crucial role in shaping the nations leadership and policies, with voters participating in the democratic process to choose representatives and influence important issues.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/20.jpg";

                Details(view);
            }
        });
        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Send this text to function Details and make object details visible
                titulo = "Black Friday";
                detalle = "Black Friday is a popular shopping day following Thanksgiving, known for significant discounts and promotions offered by retailers. It marks the beginning of the holiday shopping season, and many people take advantage of the sales to start their holiday gift shopping.";
                urlImage = "https://storage.googleapis.com/imag_calendario_usa/23.jpg";

                Details(view);
            }
        });


        // Identify the download button by it's ID
        ImageButton download12 = view.findViewById(R.id.download12);

        // When button is clicked start the download of the month's wallpaper image
        download12.setOnClickListener(new View.OnClickListener() {
            // Both storage permissions must already be granted; otherwise the request is made and
            // this tap downloads nothing, so the user has to tap again.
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

            // The toast appears as soon as writeToDisk returns and does not wait for the download
            // to finish.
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
        // Key 12 must match the key used by addDate below, or saved notes will not be reloaded.
        Cursor res = myDB.readData(12);

        // If there is not information stored nothing will happen, if there is stored info the Notes object will be updated to show the last
        // version of itself
        if (res.getCount() != 0) {
            // Only the first row is read, and column 1 is taken as the note text.
            res.moveToPosition(0);
            Notes.setText(res.getString(1), TextView.BufferType.EDITABLE);
        }
        // The cursor is closed even when no rows came back.
        res.close();
        myDB.close();

        // Listener for User's click on save button
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When clicked, the entry on the database for this month is modified with the new data from notes
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // The note is trimmed before saving, so leading and trailing spaces are dropped;
                // an empty box saves an empty string.
                myDB.addDate(12,Notes.getText().toString().trim());
            }
        });

        return view;
    }
    /**
     * The view argument is never read; the content comes from titulo, detalle and urlImage, which
     * must be set before this is called.
     */
    public void Details(View view){
        // Declare the dialog view and put it onscreen
        final Dialog dialog = new Dialog(getContext());
        // The no-title feature has to be requested before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);


        // Look for objects inside the layout
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);



        // Edit texts and picture to loaded details
        title.setText(titulo);
        description.setText(detalle);

        // Picasso loads the picture asynchronously, so the dialog may show before the image
        // arrives.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();
    }

    @Override
    public void onResume() {
        // The title is set on every resume, so it is restored when returning to this screen.
        super.onResume();
        // Set title
        String activityTitle = getString(R.string.mes_11) + " (" + getString(R.string.titulo_especiales) +")";
        getActivity().setTitle(activityTitle);
    }
}
