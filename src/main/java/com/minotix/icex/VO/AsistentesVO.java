/*
 * Holds one attendee's seven text fields, each read and written through an unchecked getter and
 * setter. AdapterAsistentes reads all seven to fill a row, joining cargo with empresa and telefono
 * with email, and treats logo as an image URL for Picasso.
 */
package com.minotix.icex.VO;

public class AsistentesVO {

    private String nombre;
    private String empresa;
    private String logo;
    private String cargo;
    private String telefono;
    private String email;
    /**
     * The tests' JSON uses this same key, descripcion_empresa, for the field.
     */
    private String descripcion_empresa;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDescripcion_empresa() {
        return descripcion_empresa;
    }

    public void setDescripcion_empresa(String descripcion_empresa) {
        this.descripcion_empresa = descripcion_empresa;
    }
}
