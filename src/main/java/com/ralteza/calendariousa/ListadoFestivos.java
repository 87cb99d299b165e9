/*
 * Shows a list built from the titulosMeses strings, each paired with the image at the same index
 * of imagenesFestivos. Tapping a row replaces this fragment with the Festivos month fragment for
 * that position and keeps the list on the back stack. Each time the view is created it also
 * recreates a class-wide music player toggled by a button, and starts loading one interstitial ad.
 * Every tap first passes through ContarAnuncio, which shows that ad on every third counted tap
 * once one has loaded. onPause pauses the music and onResume sets the activity title.
 */
package com.ralteza.calendariousa;

import static android.content.ContentValues.TAG;

import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ralteza.calendariousa.festivos.FestivosAbril;
import com.ralteza.calendariousa.festivos.FestivosAgosto;
import com.ralteza.calendariousa.festivos.FestivosDiciembre;
import com.ralteza.calendariousa.festivos.FestivosDiciembreAnterior;
import com.ralteza.calendariousa.festivos.FestivosEnero;
import com.ralteza.calendariousa.festivos.FestivosEneroSiguiente;
import com.ralteza.calendariousa.festivos.FestivosFebrero;
import com.ralteza.calendariousa.festivos.FestivosJulio;
import com.ralteza.calendariousa.festivos.FestivosJunio;
import com.ralteza.calendariousa.festivos.FestivosMarzo;
import com.ralteza.calendariousa.festivos.FestivosMayo;
import com.ralteza.calendariousa.festivos.FestivosNoviembre;
import com.ralteza.calendariousa.festivos.FestivosOctubre;
import com.ralteza.calendariousa.festivos.FestivosSeptiembre;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class ListadoFestivos extends Fragment {

    /**
     * Static, so one player is shared by every instance of this fragment and outlives any single
     * view. Within this class, only the next onCreateView releases it.
     */
    public static MediaPlayer mp;
    public static int milsec;
    /**
     * Counts taps toward the next ad. Because it is static, the count carries over when the view
     * is recreated after a month fragment, and every instance of this class shares it. Only
     * ContarAnuncio changes it, and it leaves the value at 0, 1 or 2 after each call.
     */
    private static int contar=0;
    private ListView listadoFestivos;
    /**
     * Rebuilt from resources on each onCreateView, with one PojoMeses per title in the same order
     * as the rows. A row's position is therefore also its index here.
     */
    private ArrayList<PojoMeses> listItems;
    /**
     * Stays null until the ad load succeeds, and is set back to null if it fails or once it is
     * shown; ContarAnuncio checks it before showing.
     */
    public InterstitialAd interstitialAd2;

    /**
     * Inflates the layout, then in order starts the ad SDK and one ad load, replaces the music
     * player, builds the list from resources and attaches the tap handler. It runs again each time
     * the fragment returns from the back stack, so each return repeats all of these steps,
     * including a new ad request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.seleccion_de_meses, container, false);

        // inicializa el SDK de anuncios
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            // Left empty, so nothing waits for initialization: the ad load below is requested
            // right away rather than from this callback.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        //crea la petición del anuncio
        AdRequest adRequest = new AdRequest.Builder().build();
        //método para generar el anuncio intersticial
        InterstitialAd.load(getContext(), getString(R.string.bloque_anuncio_intersticial), adRequest,
                new InterstitialAdLoadCallback() {
                    // Called asynchronously once the ad arrives. A third tap handled before then
                    // finds interstitialAd2 null, and no ad is shown for it.
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitialAd2 = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // With the field null, ContarAnuncio only logs on its next third tap.
                        // Nothing retries the load until the view is created again.
                        interstitialAd2 = null;
                    }
                });

        //Incia la reproducción del audio
        final ImageButton play_pause = view.findViewById(R.id.play);
        // Static and reassigned on every view creation, so onPause and the click listener always
        // act on the player from the latest view; the previous view's player is released first.
        if (mp != null) {
            mp.release();
        }
        // MediaPlayer.create returns a player already prepared for the raw theme resource, so the
        // button can call start without a separate prepare step. Nothing plays here; playback
        // waits for the first button press.
        mp = MediaPlayer.create(getContext(), R.raw.theme);
        play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles on the player's current state. If it is playing, it pauses and shows the
                // volume drawable; otherwise it starts and shows the pause drawable. After a
                // pause, start continues from the paused position.
                if (mp.isPlaying()) {
                    mp.pause();
                    play_pause.setImageResource(R.drawable.volume);
                } else {
                    mp.getDuration();
                    mp.start();
                    play_pause.setImageResource(R.drawable.pause);
                }

            }
        });

        // Crea los elementos que compondrán la lista
        String[] titulosMeses = getResources().getStringArray(R.array.titulosMeses);
        // Read by index in step with titulosMeses, so entry i pairs title i with image i.
        // getResourceId returns 0 when that entry does not hold a resource reference.
        TypedArray imagenesArray = getResources().obtainTypedArray(R.array.imagenesFestivos);
        listItems = new ArrayList<>();
        for (int i = 0; i < titulosMeses.length; i++) {
            PojoMeses items = new PojoMeses(titulosMeses[i], imagenesArray.getResourceId(i, 0));
            listItems.add(items);
        }
        // Recycled only after the loop, because a recycled TypedArray can no longer be read. The
        // ids already copied into listItems remain usable.
        imagenesArray.recycle();

        //instancia el objeto del adaptador (la lista) llamado adaptadorMeses
        AdaptadorFestivos adaptadorMeses = new AdaptadorFestivos(getContext(), listItems);
        listadoFestivos = view.findViewById(R.id.lista_meses);
        listadoFestivos.setAdapter(adaptadorMeses);

        //abre el fragmento del mes seleccionado
        listadoFestivos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Called before any branch, so every tap advances the ad counter. That includes a
                // tap whose transaction throws and a position with no matching branch. If an ad is
                // shown, it appears while the month fragment is being opened.
                ContarAnuncio();

                // Positions map to fragments in order: 0 opens FestivosDiciembreAnterior, 1 to 12
                // open FestivosEnero, FestivosFebrero and so on through FestivosDiciembre, and 13
                // opens FestivosEneroSiguiente. The checks are separate ifs, but a position can
                // equal at most one of them; a position outside 0 to 13 opens nothing.
                if(position==0){
                    // Any exception raised while building or committing the transaction is caught
                    // and dropped. That tap then leaves the list on screen, with the counter
                    // already advanced.
                    try {
                        //Instancia el fragmento activity
                        Fragment nuevoFragmento = new FestivosDiciembreAnterior();
                        // addToBackStack(null) lets the back button undo the replace and bring
                        // this list back. The list's view is destroyed in the meantime, so
                        // onCreateView runs again on return.
                        FragmentTransaction transaction = getFragmentManager().beginTransaction().addToBackStack(null);
                        transaction.replace(R.id.window_principal, nuevoFragmento);
                        // commit schedules the transaction for the fragment manager to run
                        // afterward on the main thread; fragments do not switch within this call.
                        transaction.commit();
                    }
                    catch(Exception e){
                    }
                }
                // Same steps as position 0; here and in each branch below, only the fragment class
                // differs.
                if(position==1){
                    try {
                        //Instancia el fragmento activity
                        Fragment nuevoFragmento = new FestivosEnero();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction().addToBackStack(null);
                        transaction.replace(R.id.window_principal, nuevoFragmento);
                        transaction.commit();
                    }
                    catch(Exception e){
                    }
                }
                if(position==2){
                    try {
                        //Instancia el fragmento activity
                        Fragment nuevoFragmento = new FestivosFebrero();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction().addToBackStack(null);
                        transaction.replace(R.id.window_principal, nuevoFragmento);
                        transaction.commit();
                    }
                    catch(Exception e){
                    }
                }
                if(position==3){
                    try {
                        //Instancia el fragmento activity
                        Fragment nuevoFragmento = new FestivosMarzo();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction().addToBackStack(null);
                        transaction.replace(R.id.window_principal, nuevoFragmento);
                        transaction.commit();
                    }
                    catch(Exception e){
                    }
                }
                if(position==4){
                    try {
                        //Instancia el fragmento activity
                        Fragment nuevoFragmento = new FestivosAbril();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction().addToBackStack(null);
                        transaction.replace(R.id.window_principal, nuevoFragmento);
                        transaction.commit();
                    }
                    catch(Exception e){
                    }
                }
                if(position==5){
                    try {
                        //Instancia el fragmento activity
                        Fragment nuevoFragmento = new FestivosMayo();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction().addToBackStack(null);
                        transaction.replace(R.id.window_principal, nuevoFragmento);
                        transaction.commit();
                    }
                    catch(Exception e){
                    }
                }
                if(position==6){
                    try {
                        //Instancia el fragmento activity
                        Fragment nuevoFragmento = new FestivosJunio();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction().addToBackStack(null);
                        transaction.replace(R.id.window_principal, nuevoFragmento);
                        transaction.commit();
                    }
                    catch(Exception e){
                    }
                }
                if(position==7){
                    try {
                        //Instancia el fragmento activity
                        Fragment nuevoFragmento = new FestivosJulio();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction().addToBackStack(null);
                        transaction.replace(R.id.window_principal, nuevoFragmento);
                        transaction.commit();
                    }
                    catch(Exception e){
                    }
                }
                if(position==8){
                    try {
                        //Instancia el fragmento activity
                        Fragment nuevoFragmento = new FestivosAgosto();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction().addToBackStack(null);
                        transaction.replace(R.id.window_principal, nuevoFragmento);
                        transaction.commit();
                    }
                    catch(Exception e){
                    }
                }
                if(position==9){
                    try {
                        //Instancia el fragmento activity
                        Fragment nuevoFragmento = new FestivosSeptiembre();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction().addToBackStack(null);
                        transaction.replace(R.id.window_principal, nuevoFragmento);
                        transaction.commit();
                    }
                    catch(Exception e){
                    }
                }
                if(position==10){
                    try {
                        //Instancia el fragmento activity
                        Fragment nuevoFragmento = new FestivosOctubre();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction().addToBackStack(null);
                        transaction.replace(R.id.window_principal, nuevoFragmento);
                        transaction.commit();
                    }
                    catch(Exception e){
                    }
                }
                if(position==11){
                    try {
                        //Instancia el fragmento activity
                        Fragment nuevoFragmento = new FestivosNoviembre();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction().addToBackStack(null);
                        transaction.replace(R.id.window_principal, nuevoFragmento);
                        transaction.commit();
                    }
                    catch(Exception e){
                    }
                }
                if(position==12){
                    try {
                        //Instancia el fragmento activity
                        Fragment nuevoFragmento = new FestivosDiciembre();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction().addToBackStack(null);
                        transaction.replace(R.id.window_principal, nuevoFragmento);
                        transaction.commit();
                    }
                    catch(Exception e){
                    }
                }
                // Last mapped position. A higher position falls through every branch and only
                // counts toward the ad.
                if(position==13){
                    try {
                        //Instancia el fragmento activity
                        Fragment nuevoFragmento = new FestivosEneroSiguiente();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction().addToBackStack(null);
                        transaction.replace(R.id.window_principal, nuevoFragmento);
                        transaction.commit();
                    }
                    catch(Exception e){
                    }
                }
            }
        });
        // The returned view already has the adapter and both listeners attached. The player exists
        // but stays silent until the button is pressed.
        return view;
    }
    //Aquí empiezan los metodos para llamar al anuncio cada 3 criterios
    public void ContarAnuncio() {
        ++contar;
        // Example: starting from 0, taps one and two leave contar at 1 and 2 and do nothing else.
        // Tap three reaches 3, attempts the ad and resets to 0, so the next attempt comes on tap
        // six.
        if(contar == 3){
            if (interstitialAd2 != null) {
                // A shown ad can't be shown again; the next view creation loads a new one.
                interstitialAd2.show(getActivity());
                interstitialAd2 = null;
            } else {
                // Logged under the literal tag "TAG", not the imported TAG constant. The tap still
                // uses up the third slot, so a missed ad waits three more taps rather than showing
                // on the next one.
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
            // The reset runs whether or not an ad was shown, which keeps the count cycling through
            // 1, 2 and 3.
            contar = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, including a return from a month fragment through the back stack, so
        // the title is set again every time this list becomes active.
        getActivity().setTitle(R.string.titulo_festivos);
    }

    @Override
    public void onPause() {
        // Pause only: the player keeps its position and is released only when the next
        // onCreateView replaces it. Neither this method nor onResume restarts it, so playback
        // resumes only from the button.
        super.onPause();
        //solo pausará la reproducción del audio
        mp.pause();
    }
}
