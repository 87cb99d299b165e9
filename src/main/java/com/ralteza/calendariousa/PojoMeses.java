package com.ralteza.calendariousa;

/**
 * One row of a month list: the month's title and the image resource shown beside it.
 */
public class PojoMeses {

    /**
     * Fixed at construction: the class has getters only, so a row never changes.
     */
    private String texto;
    private int imagen;

    public PojoMeses(String texto, int imagen) {
        this.texto = texto;
        this.imagen = imagen;
    }

    public String getTexto() {
        return texto;
    }

    public int getImagen() {
        return imagen;
    }
}
