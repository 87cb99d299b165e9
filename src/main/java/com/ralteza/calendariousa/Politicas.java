package com.ralteza.calendariousa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

public class Politicas extends Fragment {
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Llama el layout que contendrá el View con el archivo html
        View view = inflater.inflate(R.layout.politicas_de_privacidad, container, false);


        //Hace que las páginas se abran dentro del WebView
        webView = view.findViewById(R.id.web_view);
        // Without this client, links would leave the app and open outside the WebView.
        webView.setWebViewClient(new WebViewClient());

        // Carga la dirección url guardada en los recursos
        webView.loadUrl(getString(R.string.politicas));

        //Habilita JavaScript en el WebView
        webView.getSettings().setJavaScriptEnabled(true);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The title is reset on each resume so it is right when this screen comes back into view.
        getActivity().setTitle(R.string.titulo_politicas);
    }
}
