/*
 * Builds a list screen from paired title and image resources, starts loading an interstitial ad,
 * and sets up a background music player with a play/pause button. Each tap on a row first goes
 * through ContarAnuncio, which counts taps and tries to show the loaded ad on every third one,
 * then swaps the matching month fragment into window_principal on the back stack. The ad reference
 * is filled asynchronously by the load callback and cleared after showing or on failure. The
 * static player is replaced each time the view is built and is paused in onPause.
 */
package com.ralteza.calendariousa;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ralteza.calendariousa.celebraciones.EspecialesAbril;
import com.ralteza.calendariousa.celebraciones.EspecialesAgosto;
import com.ralteza.calendariousa.celebraciones.EspecialesDiciembre;
import com.ralteza.calendariousa.celebraciones.EspecialesDiciembreAnterior;
import com.ralteza.calendariousa.celebraciones.EspecialesEnero;
import com.ralteza.calendariousa.celebraciones.EspecialesEneroSiguiente;
import com.ralteza.calendariousa.celebraciones.EspecialesFebrero;
import com.ralteza.calendariousa.celebraciones.EspecialesJulio;
import com.ralteza.calendariousa.celebraciones.EspecialesJunio;
import com.ralteza.calendariousa.celebraciones.EspecialesMarzo;
import com.ralteza.calendariousa.celebraciones.EspecialesMayo;
import com.ralteza.calendariousa.celebraciones.EspecialesNoviembre;
import com.ralteza.calendariousa.celebraciones.EspecialesOctubre;
import com.ralteza.calendariousa.celebraciones.EspecialesSeptiembre;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

/**
 * A Fragment whose view is rebuilt in onCreateView, which also reloads the ad and recreates the
 * player.
 */
public class ListadoEspeciales extends Fragment {
    private ListView listadoEspeciales;
    /**
     * Rebuilt from resources on every onCreateView and handed to the adapter, so it holds one item
     * per title.
     */
    private ArrayList<PojoMeses> listItems;
    /**
     * Static and public so other screens can reach the same player; it is released and replaced
     * with a new MediaPlayer each time the view is created.
     */
    public static MediaPlayer mp = null;
    /**
     * Static, so the tap count carries over across instances and view rebuilds; it runs 0, 1, 2
     * and returns to 0 once it reaches 3.
     */
    private static int contar = 0;
    public static int milsec= 0;
    /**
     * Null until onAdLoaded runs, then set back to null after being shown or when loading fails,
     * so a single loaded ad is shown at most once.
     */
    public InterstitialAd interstitialAd2;
    @SuppressLint("UseRequireInsteadOfGet")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View vista =inflater.inflate(R.layout.seleccion_de_meses, container, false);

        /*----------ANUNCIOS GOOGLE---------*/
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // A default request with no extra targeting, used only by the interstitial load below.
        AdRequest adRequest2 = new AdRequest.Builder().build();
        // The load is asynchronous; a row tapped before onAdLoaded runs finds interstitialAd2
        // still null and takes the not-ready branch in ContarAnuncio.
        InterstitialAd.load(getContext(),getString(R.string.bloque_anuncio_intersticial), adRequest2,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The interstitialAd2 reference will be null until
                        // an ad is loaded.
                        interstitialAd2 = interstitialAd;
                        Log.i("ContentValues", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("ContentValues", loadAdError.getMessage());
                        // Clearing on failure keeps ContarAnuncio from showing a stale ad left
                        // over from an earlier load.
                        interstitialAd2 = null;
                    }
                });

        //Integración con los potones de la MUSICA
        final ImageButton play_pause=vista.findViewById(R.id.play);

        //Llamado del sampleSound creado en RAW
        if(mp!=null){
            // Because mp is static, a player from an earlier view survives recreation; releasing
            // it first keeps two players from existing, and the release must come before it is
            // replaced.
            mp.release();
        }
        // The new player is created from the raw theme resource and starts out not playing, so the
        // first tap goes to the start branch.
        mp=MediaPlayer.create(this.getContext(), R.raw.theme);

        play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles on the player's current state: pause and show the volume icon
                // if playing, otherwise start and show the pause icon.
                if(mp.isPlaying()){
                    mp.pause();
                    play_pause.setImageResource(R.drawable.volume);
                }else{
                    mp.getDuration();
                    mp.start();
                    play_pause.setImageResource(R.drawable.pause);
                }
            }
        });

        //Botones Cargar lista
        String[] titulos= getResources().getStringArray(R.array.titulosMeses);
        // Titles and images are paired by index, so both arrays must list the months in the same
        // order; the titles array alone decides how many rows there are.
        TypedArray imagenes= getResources().obtainTypedArray(R.array.imagenesEspeciales);
        listItems =new ArrayList<>();

        //Llamado de la lista
        for (int i=0; i < titulos.length;i++){
            // getResourceId falls back to 0 when entry i is not a resource reference, giving that
            // row no valid image.
            listItems.add(new PojoMeses(titulos[i], imagenes.getResourceId(i,0)));
        }
        // The TypedArray is recycled only after every id has been read; reading from it afterwards
        // is not allowed.
        imagenes.recycle();
        AdaptadorFestivos adaptadorFestivos =new AdaptadorFestivos(getContext(), listItems);


        listadoEspeciales =vista.findViewById(R.id.lista_meses);
        // The adapter reads listItems directly, so rows appear in the order they were added above.
        listadoEspeciales.setAdapter(adaptadorFestivos);

        listadoEspeciales.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Counting happens on every tap, before any navigation and for every position, so
                // the third tap of a run can trigger the ad even if no branch matches.
                ContarAnuncio();
                //EVENTOS AL OPRIMIR UN BOTÓN
                if (position==0){
                    // Every branch follows the same pattern: a transaction that is added to the
                    // back stack so Back returns to this list, a replace inside window_principal,
                    // and a catch that drops any exception and leaves the list on screen.
                    try {
                        @SuppressLint("ResourceType") FragmentTransaction transaction =getFragmentManager().beginTransaction()
                                .addToBackStack(null);

                        // Position 0 opens EspecialesDiciembreAnterior; positions 1 to 12 open the
                        // twelve months in order, and 13 opens EspecialesEneroSiguiente.
                        EspecialesDiciembreAnterior fragmentDiciembreAnterior=new  EspecialesDiciembreAnterior();
                        transaction.replace(R.id.window_principal, fragmentDiciembreAnterior);

                        // commit schedules the replacement rather than running it at once, so this
                        // fragment's onPause, which pauses the music, runs once the swap happens.
                        transaction.commit();
                    }catch (Exception ignored){}
                }
                // Position tests are independent ifs, not else-ifs; only one can match a given
                // position.
                if (position==1){
                    try {
                        @SuppressLint("ResourceType") FragmentTransaction transaction =getFragmentManager().beginTransaction()
                                .addToBackStack(null);

                        EspecialesEnero fragmentEnero=new  EspecialesEnero();
                        transaction.replace(R.id.window_principal, fragmentEnero);

                        transaction.commit();
                    }catch (Exception ignored){}
                }
                if (position==2){
                    try {
                        @SuppressLint("ResourceType") FragmentTransaction transaction =getFragmentManager().beginTransaction()
                                .addToBackStack(null);

                        EspecialesFebrero fragmentFebrero=new  EspecialesFebrero();
                        transaction.replace(R.id.window_principal, fragmentFebrero);

                        transaction.commit();
                    }catch (Exception ignored){}
                }
                if (position==3){
                    try {
                        @SuppressLint("ResourceType") FragmentTransaction transaction =getFragmentManager().beginTransaction()
                                .addToBackStack(null);

                        EspecialesMarzo fragmentMarzo=new  EspecialesMarzo();
                        transaction.replace(R.id.window_principal, fragmentMarzo);

                        transaction.commit();
                    }catch (Exception ignored){}
                }
                if (position==4){
                    try {
                        @SuppressLint("ResourceType") FragmentTransaction transaction =getFragmentManager().beginTransaction()
                                .addToBackStack(null);

                        EspecialesAbril fragmentAbril=new  EspecialesAbril();
                        transaction.replace(R.id.window_principal, fragmentAbril);

                        transaction.commit();
                    }catch (Exception ignored){}
                }
                if (position==5){
                    try {
                        @SuppressLint("ResourceType") FragmentTransaction transaction =getFragmentManager().beginTransaction()
                                .addToBackStack(null);

                        EspecialesMayo fragmentMayo=new  EspecialesMayo();
                        transaction.replace(R.id.window_principal, fragmentMayo);

                        transaction.commit();
                    }catch (Exception ignored){}
                }
                if (position==6){
                    try {
                        @SuppressLint("ResourceType") FragmentTransaction transaction =getFragmentManager().beginTransaction()
                                .addToBackStack(null);

                        EspecialesJunio fragmentJunio=new  EspecialesJunio();
                        transaction.replace(R.id.window_principal, fragmentJunio);

                        transaction.commit();
                    }catch (Exception ignored){}
                }
                if (position==7){
                    try {
                        @SuppressLint("ResourceType") FragmentTransaction transaction =getFragmentManager().beginTransaction()
                                .addToBackStack(null);

                        EspecialesJulio fragmentJulio=new  EspecialesJulio();
                        transaction.replace(R.id.window_principal, fragmentJulio);

                        transaction.commit();
                    }catch (Exception ignored){}
                }
                if (position==8){
                    try {
                        @SuppressLint("ResourceType") FragmentTransaction transaction =getFragmentManager().beginTransaction()
                                .addToBackStack(null);

                        EspecialesAgosto fragmentAgosto=new  EspecialesAgosto();
                        transaction.replace(R.id.window_principal, fragmentAgosto);

                        transaction.commit();
                    }catch (Exception ignored){}
                }
                if (position==9){
                    try {
                        @SuppressLint("ResourceType") FragmentTransaction transaction =getFragmentManager().beginTransaction()
                                .addToBackStack(null);

                        EspecialesSeptiembre fragmentSeptiembre=new  EspecialesSeptiembre();
                        transaction.replace(R.id.window_principal, fragmentSeptiembre);

                        transaction.commit();
                    }catch (Exception ignored){}
                }
                if (position==10){
                    try {
                        @SuppressLint("ResourceType") FragmentTransaction transaction =getFragmentManager().beginTransaction()
                                .addToBackStack(null);

                        EspecialesOctubre fragmentOctubre=new  EspecialesOctubre();
                        transaction.replace(R.id.window_principal, fragmentOctubre);

                        transaction.commit();
                    }catch (Exception ignored){}
                }
                if (position==11){
                    try {
                        @SuppressLint("ResourceType") FragmentTransaction transaction =getFragmentManager().beginTransaction()
                                .addToBackStack(null);

                        EspecialesNoviembre fragmentNoviembre=new  EspecialesNoviembre();
                        transaction.replace(R.id.window_principal, fragmentNoviembre);

                        transaction.commit();
                    }catch (Exception ignored){}
                }
                if (position==12){
                    try {
                        @SuppressLint("ResourceType") FragmentTransaction transaction =getFragmentManager().beginTransaction()
                                .addToBackStack(null);

                        EspecialesDiciembre fragmentDiciembre=new  EspecialesDiciembre();
                        transaction.replace(R.id.window_principal, fragmentDiciembre);

                        transaction.commit();
                    }catch (Exception ignored){}
                }
                // Position 13 is the last one handled; a tap on any higher position still counts
                // toward the ad but does not navigate.
                if (position==13){
                    try {
                        @SuppressLint("ResourceType") FragmentTransaction transaction =getFragmentManager().beginTransaction()
                                .addToBackStack(null);

                        EspecialesEneroSiguiente fragmentEneroSiguiente=new  EspecialesEneroSiguiente();
                        transaction.replace(R.id.window_principal, fragmentEneroSiguiente);

                        transaction.commit();
                    }catch (Exception ignored){}
                }
            }
        });

        return vista;
    }

    /**
     * Example: taps one and two only raise contar to 1 and 2; the third reaches 3 and tries the
     * ad, then contar goes back to 0, so ads are attempted on taps 3, 6, 9 and so on.
     */
    public void ContarAnuncio(){
        contar++;
        if (contar == 3) {
            if (interstitialAd2 != null) {
                // The ad is shown over the host activity.
                interstitialAd2.show(getActivity());
                // Cleared right after showing; because a new ad is requested only in onCreateView,
                // later third taps log "not ready" until the view is built again.
                interstitialAd2 = null;
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
            // The reset happens whether or not an ad was shown, so a missed chance waits for three
            // more taps.
            contar =0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so returning from a month fragment through the back
        // stack restores this screen's title.
        getActivity().setTitle(R.string.titulo_especiales);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onPause() {
        // Music is paused whenever this fragment pauses, including when a month fragment replaces
        // it; the button icon is not changed here.
        super.onPause();
        //-------PAUSA SONIDO DE FONDO-------
        mp.pause();
    }
}
