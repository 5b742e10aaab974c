package com.minotix.icex.Utils;

public class Constans {

    /**
     * Base address for every service; each task appends its own path, such as /programa.json.
     * The system property URL_DOMAIN points it at another server, such as the stand-in of stubs/.
     */
    public static final String URL_DOMAIN = System.getProperty("URL_DOMAIN", "http://events.example/app");

}
