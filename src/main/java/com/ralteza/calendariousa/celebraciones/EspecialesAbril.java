/*
 * Builds the April special-days screen from a layout. Each of four day labels, when tapped, fills
 * the shared fields titulo, detalle and urlImage and then calls Details, which reads those fields
 * to build a description dialog. A download button saves a wallpaper through AltexImageDownloader
 * when both storage permissions are held, and asks for them when they are not. A notes box is
 * loaded from MyDatabaseHelper under key 5 and written back under that key by a save button.
 * onResume puts a month title on the host activity.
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

public class EspecialesAbril extends Fragment {
    /**
     * Holds the layout from this instance's latest onCreateView.
     */
    public View view;
    /**
     * Details reassigns these on each call to views inside the dialog it has just made, so they
     * only ever point at the latest dialog.
     */
    private TextView title, description;
    private ImageView imageView;
    private TextView festivo1, festivo2, festivo3, festivo4, contenido, fecha;
    /**
     * A click listener sets these just before calling Details, which takes no text arguments and
     * reads them from here instead.
     */
    private String titulo,detalle,urlImage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.especiales_04_abril, container,false);
        // Read once per inflation and captured as a final local by the download listener below.
        final String urlWallpaper = getString(R.string.mes5);
        // Inside each listener the onClick parameter named view is the tapped label and shadows
        // the view field, so Details receives the label, not the layout.
        festivo1 = view.findViewById(R.id.Dia8);
        festivo2 = view.findViewById(R.id.Dia20);
        festivo3 = view.findViewById(R.id.Dia22);
        festivo4 = view.findViewById(R.id.Dia32);

        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three assignments must come before Details, because Details copies the field
                // values into the dialog at the moment it is called.
                titulo="Easter Monday";
                detalle="Easter Monday, while not as widely observed in the United States as in some other countries, is a continuation of the Easter celebrations. It serves as a day for reflection and relaxation following Easter Sunday, often marked by family gatherings, festive meals, and outdoor activities.";
                urlImage="https://storage.googleapis.com/imag_calendario_usa/38.jpg";
                Details(view);
            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo="Thomas Jeffersons Birthday";
                detalle="Thomas Jeffersons Birthday commemorates the birth of the third President of the United States, Thomas Jefferson, on April 13, 1743. As one of the Founding Fathers, principal author of the Declaration of Independence, and an influential figure in American history, this day encourages reflection on Jeffersons contributions to the nations development and the principles he championed.";
                urlImage="https://storage.googleapis.com/imag_calendario_usa/39.jpg";
                Details(view);
            }
        });

        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo="Tax Day";
                detalle="Tax Day, typically observed on April 15th, is the deadline for filing federal income tax returns in the United States. This day can be a source of stress for many individuals and businesses as they complete their tax obligations, either by filing their returns or applying for extensions. Tax Day serves as a reminder of the financial responsibilities and obligations associated with citizenship.";
                urlImage="https://storage.googleapis.com/imag_calendario_usa/40.jpg";
                Details(view);
            }
        });

        festivo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titulo="Take our Daughters and Sons to Work Day";
                detalle="Take Our Daughters and Sons to Work Day is an annual event encouraging parents to bring their children to the workplace to expose them to various careers and work environments. The day aims to inspire and educate the younger generation about the world of work, emphasizing the value of education, career development, and the importance of setting future goals. It provides a unique opportunity for children to gain insights into different professions and industries.";
                urlImage="https://storage.googleapis.com/imag_calendario_usa/41.jpg";
                Details(view);
            }
        });

        ImageButton button = view.findViewById(R.id.download5);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Verificar permisos de lectura y escritura
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // This runs only when READ and WRITE external storage are both granted, and
                    // the file goes to the "IMAGES" folder. Otherwise the listener requests both
                    // permissions with request code 1 and downloads nothing on that tap.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    // The toast is shown as soon as writeToDisk returns.
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Solicitar permisos de lectura y escritura
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });
        Button saveBtn = view.findViewById(R.id.save);
        EditText Notes = view.findViewById(R.id.notas);
        // This helper serves only the initial load. It and its cursor are closed before the view
        // is returned, so the save listener opens a helper of its own.
        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
        Cursor dato = myDB.readData(5);
        // When the cursor is empty, the EditText keeps whatever text the layout gives it.
        if (dato.getCount() != 0) {
            // A new cursor sits before its first row, so it must be moved to position 0 before
            // getString can read. Column index 1 is taken as the note text.
            dato.moveToPosition(0);
            // EDITABLE keeps the loaded text in an editable buffer so the user can change it
            // before saving.
            Notes.setText(dato.getString(1), TextView.BufferType.EDITABLE);
        }
        dato.close();
        myDB.close();
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh helper is created on each tap, because the one used for loading is
                // already closed.
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // Leading and trailing whitespace is trimmed before storing. The key 5 matches the
                // readData call above, so the two must change together.
                myDB.addDate(5,Notes.getText().toString().trim());
            }
        });
        return view;
    }

    /**
     * Creates a new untitled dialog on every call from the current titulo, detalle and urlImage
     * values, so each caller sets those first. The View argument is not read.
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
        // Picasso loads asynchronously, so the dialog can appear before the picture arrives.
        Picasso.get().load(urlImage).into(imageView);
        dialog.show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // This local titulo shadows the field, so the dialog text chosen by the listeners stays as
        // it was. The result has the form month string, space, then the specials string in
        // parentheses.
        String titulo= getString(R.string.mes_4)+" ("+getString(R.string.titulo_especiales)+")";
        getActivity().setTitle(titulo);
    }
}
