/*
 * Holds one speaker as four unchecked strings. AdapterSpeakers shows nombre, titulo_conferencia
 * and descripcion as text and loads foto as an image URL through Picasso.
 */
package com.minotix.icex.VO;

public class SpeakersVO {

    private String nombre;
    private String titulo_conferencia;
    private String foto;
    private String descripcion;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getTitulo_conferencia() {
        return titulo_conferencia;
    }

    public void setTitulo_conferencia(String titulo_conferencia) {
        this.titulo_conferencia = titulo_conferencia;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}
