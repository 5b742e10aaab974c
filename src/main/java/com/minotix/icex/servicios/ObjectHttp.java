package com.minotix.icex.servicios;

import com.minotix.icex.ActivityHome;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP access to the event's web service for the tasks.
 */
public class ObjectHttp {

    ActivityHome parent;

    public ObjectHttp(ActivityHome parent) {
        this.parent = parent;
    }

    /**
     * GETs dominio + servicio and returns the body as UTF-8 text. No answer, or a status other
     * than 200, ends in an IOException.
     */
    public String obtenerHttpGet(String dominio, String servicio) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(dominio + servicio).openConnection();
        try {
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " en " + servicio);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, read);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
