/*
 * Adapts a list of PojoMeses items to rows of the componentes_de_la_lista layout, each row showing
 * the item's text in texto_lista and its image resource in imagen_lista.
 */
package com.ralteza.calendariousa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class AdaptadorFestivos extends ArrayAdapter<PojoMeses> {

    public AdaptadorFestivos(Context context, List<PojoMeses> listaArchivos) {
        super(context, R.layout.componentes_de_la_lista, listaArchivos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflador= LayoutInflater.from(getContext());
        // A new row is inflated on every call, so whatever convertView was passed in is replaced
        // rather than reused.
        convertView=inflador.inflate(R.layout.componentes_de_la_lista, null);

        TextView texto= convertView.findViewById(R.id.texto_lista);
        ImageView imagen=convertView.findViewById(R.id.imagen_lista);

        texto.setText(getItem(position).getTexto());
        imagen.setImageResource(getItem(position).getImagen());
        return convertView;
    }
}
