package com.minotix.icex.Utils;

public class Constans {

    /**
     * Base address for every service; each task appends its own path, such as /programa.json.
     */
    public static final String URL_DOMAIN = "http://events.example/app";

}
