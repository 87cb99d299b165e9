package com.ralteza.calendariousa;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Start of the app: shows the holidays list in window_principal, and the options menu swaps in
 * each of the four sections.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the section that was showing.
        if (savedInstanceState == null) {
            abrirSeccion(new ListadoFestivos());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_festivos) {
            abrirSeccion(new ListadoFestivos());
        } else if (id == R.id.menu_lunares) {
            abrirSeccion(new ListadoLunares());
        } else if (id == R.id.menu_especiales) {
            abrirSeccion(new ListadoEspeciales());
        } else if (id == R.id.menu_politicas) {
            abrirSeccion(new Politicas());
        } else {
            // Items other than the four sections go to the default handling, so they are not
            // reported as consumed.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Replace drops whatever section is in window_principal, and with no back stack entry here a
     * menu switch is not undone by Back.
     */
    private void abrirSeccion(Fragment seccion) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.window_principal, seccion)
                .commit();
    }
}
