/*
 * Shows a list whose rows pair each titulosMeses string with the image at the same index of
 * imagenesLunares. Tapping a row opens the matching Lunares month fragment in place of this one,
 * with the list kept on the back stack. Each view creation also releases and recreates the
 * class-wide music player behind the play button, and requests one interstitial ad. ContarAnuncio
 * counts the taps and shows the ad, if loaded, on each third one. Pausing the fragment pauses the
 * music, and resuming it sets the activity title.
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

import com.ralteza.calendariousa.lunar.LunaresAbril;
import com.ralteza.calendariousa.lunar.LunaresAgosto;
import com.ralteza.calendariousa.lunar.LunaresDiciembre;
import com.ralteza.calendariousa.lunar.LunaresDiciembreAnterior;
import com.ralteza.calendariousa.lunar.LunaresEnero;
import com.ralteza.calendariousa.lunar.LunaresEneroSiguiente;
import com.ralteza.calendariousa.lunar.LunaresFebrero;
import com.ralteza.calendariousa.lunar.LunaresJulio;
import com.ralteza.calendariousa.lunar.LunaresJunio;
import com.ralteza.calendariousa.lunar.LunaresMarzo;
import com.ralteza.calendariousa.lunar.LunaresMayo;
import com.ralteza.calendariousa.lunar.LunaresNoviembre;
import com.ralteza.calendariousa.lunar.LunaresOctubre;
import com.ralteza.calendariousa.lunar.LunaresSeptiembre;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class ListadoLunares extends Fragment {

    /**
     * Found in the inflated layout under lista_meses. It is reassigned with each new view, so it
     * always refers to the current view's list.
     */
    private ListView listadoLunares;
    private ArrayList<PojoMeses> listItems;
    /**
     * One player held in a static field and shared by all instances of this class. Releasing and
     * replacing it happens only in onCreateView.
     */
    public static MediaPlayer mp;
    public static int milsec;
    /**
     * Tap counter for ads, private and static to this class, so it is separate from the counter in
     * ListadoFestivos: taps in one list never advance the other's count. Between calls of
     * ContarAnuncio it holds 0, 1 or 2.
     */
    private static int contar=0;
    /**
     * Null until a load succeeds and set back to null when loading fails or the ad is shown;
     * ContarAnuncio shows an ad only when this holds one.
     */
    public InterstitialAd interstitialAd2;

    /**
     * Builds the view in this order: ad SDK start and ad request, player replacement, list data,
     * adapter, tap handler. Returning from a month fragment destroys and recreates the view, so
     * the whole sequence repeats on each return, including a fresh ad request and a new player.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.seleccion_de_meses, container, false);

        // inicializa el SDK de anuncios
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            // The completion callback is empty, and the load below does not wait for it.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        //crea la petición del anuncio
        AdRequest adRequest = new AdRequest.Builder().build();
        //método para generar el anuncio intersticial
        InterstitialAd.load(getContext(), getString(R.string.bloque_anuncio_intersticial), adRequest,
                new InterstitialAdLoadCallback() {
                    // Delivered asynchronously after the request. Until then interstitialAd2 is
                    // null, and a third tap only logs.
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitialAd2 = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // Clearing the field on failure means no ad is attempted until
                        // onCreateView issues a new request.
                        interstitialAd2 = null;
                    }
                });

        //Incia la reproducción del audio
        final ImageButton play_pause = view.findViewById(R.id.play);
        // Replaced with each new view, after the previous player is released; onPause and the
        // button use whichever player was created last.
        if (mp != null) {
            mp.release();
        }
        // The created player is already prepared from the raw theme resource, so start needs no
        // prepare call. Nothing plays until the button is tapped.
        mp = MediaPlayer.create(getContext(), R.raw.theme);
        play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decides by the player's current state rather than a stored flag, so the icon
                // follows whatever the player is doing at tap time. A paused player continues from
                // where it stopped.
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
        // Indexed together with titulosMeses: row i takes title i and image i. The image id is 0
        // when entry i is not a resource reference.
        TypedArray imagenesArray = getResources().obtainTypedArray(R.array.imagenesLunares);
        listItems = new ArrayList<>();
        for (int i = 0; i < titulosMeses.length; i++) {
            PojoMeses items = new PojoMeses(titulosMeses[i], imagenesArray.getResourceId(i, 0));
            listItems.add(items);
        }
        // Released only after every id has been read into listItems, because a recycled TypedArray
        // can no longer be read.
        imagenesArray.recycle();

        //instancia el objeto del adaptador (la lista) llamado adaptadorMeses
        AdaptadorFestivos adaptadorMeses = new AdaptadorFestivos(getContext(), listItems);
        listadoLunares = view.findViewById(R.id.lista_meses);
        // Uses the same adapter class as ListadoFestivos; only the image array differs between the
        // two lists.
        listadoLunares.setAdapter(adaptadorMeses);

        //abre el fragmento del mes seleccionado
        listadoLunares.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Runs first on every tap, whatever the position and whether or not the
                // transaction below succeeds.
                ContarAnuncio();

                // 0 opens LunaresDiciembreAnterior, 1 to 12 open LunaresEnero, LunaresFebrero and
                // so on through LunaresDiciembre, and 13 opens LunaresEneroSiguiente. No other
                // position opens anything.
                if(position==0){
                    // Exceptions from the transaction are caught and ignored. The tap then leaves
                    // the list showing, with the ad count already advanced.
                    try {
                        //Instancia el fragmento activity
                        Fragment nuevoFragmento = new LunaresDiciembreAnterior();
                        // Putting the replace on the back stack lets the back button restore this
                        // list, whose view is then rebuilt through onCreateView.
                        FragmentTransaction transaction = getFragmentManager().beginTransaction().addToBackStack(null);
                        transaction.replace(R.id.window_principal, nuevoFragmento);
                        // commit queues the transaction; the switch to the month fragment happens
                        // afterward on the main thread.
                        transaction.commit();
                    }
                    catch(Exception e){
                    }
                }
                if(position==1){
                    try {
                        //Instancia el fragmento activity
                        Fragment nuevoFragmento = new LunaresEnero();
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
                        Fragment nuevoFragmento = new LunaresFebrero();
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
                        Fragment nuevoFragmento = new LunaresMarzo();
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
                        Fragment nuevoFragmento = new LunaresAbril();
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
                        Fragment nuevoFragmento = new LunaresMayo();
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
                        Fragment nuevoFragmento = new LunaresJunio();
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
                        Fragment nuevoFragmento = new LunaresJulio();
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
                        Fragment nuevoFragmento = new LunaresAgosto();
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
                        Fragment nuevoFragmento = new LunaresSeptiembre();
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
                        Fragment nuevoFragmento = new LunaresOctubre();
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
                        Fragment nuevoFragmento = new LunaresNoviembre();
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
                        Fragment nuevoFragmento = new LunaresDiciembre();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction().addToBackStack(null);
                        transaction.replace(R.id.window_principal, nuevoFragmento);
                        transaction.commit();
                    }
                    catch(Exception e){
                    }
                }
                // Final branch; a position above 13 matches nothing and only counts toward the ad.
                if(position==13){
                    try {
                        //Instancia el fragmento activity
                        Fragment nuevoFragmento = new LunaresEneroSiguiente();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction().addToBackStack(null);
                        transaction.replace(R.id.window_principal, nuevoFragmento);
                        transaction.commit();
                    }
                    catch(Exception e){
                    }
                }

            }
        });
        // The returned view already has its adapter and both listeners. The player stays silent
        // until the button is used.
        return view;
    }
    //Aquí empiezan los metodos para llamar al anuncio cada 3 criterios
    public void ContarAnuncio() {
        ++contar;
        // Worked case: the first two taps move contar to 1 and 2 with no other effect. The third
        // tap reaches 3, shows the ad or logs, and resets the count, making tap six the next
        // attempt.
        if(contar == 3){
            if (interstitialAd2 != null) {
                // A shown InterstitialAd cannot be shown again, so the field is cleared right
                // after. Later third taps only log until onCreateView loads another.
                interstitialAd2.show(getActivity());
                interstitialAd2 = null;
            } else {
                // The log uses the literal tag "TAG". The missed chance is not carried over,
                // because the counter resets below either way.
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
            // The reset happens on both branches, so the count keeps cycling every three taps.
            contar = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the title is restored each time this list is shown again from
        // the back stack.
        getActivity().setTitle(R.string.titulo_lunares);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses without releasing, so the position is kept. Release waits for the next
        // onCreateView, and onResume does not restart playback.
        mp.pause();
    }
    }
