/*
 * Holds one program entry as four unchecked strings; in the tests a row prints dia, hora and
 * titulo together and personas apart, and an entry without personas makes the program load fail.
 */
package com.minotix.icex.VO;

public class ProgramaVO {

    private String dia;
    private String hora;
    private String titulo;
    private String personas;

    public String getDia() {
        return dia;
    }

    public void setDia(String dia) {
        this.dia = dia;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getPersonas() {
        return personas;
    }

    public void setPersonas(String personas) {
        this.personas = personas;
    }
}
