package com.minotix.icex.servicios;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.minotix.icex.ActivityHome;
import com.minotix.icex.Utils.Constans;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * Asks the web service for the agenda of an email and hands the answer, "nada" or the agenda
 * image's URL, to the parent.
 */
public class AsynkTaskMirarCorreo extends AsyncTask<Void, Void, String> {

    String urlServicio = "/agenda?correo=";
    ActivityHome parent;
    String correo;
    ProgressDialog progressDialog;

    public AsynkTaskMirarCorreo(ActivityHome parent, String correo) {
        this.parent = parent;
        this.correo = correo;
    }

    @Override
    protected void onPreExecute() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(parent);
            progressDialog.setMessage("Consultando, por favor espere");
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
    }

    @Override
    protected String doInBackground(Void... parameters) {
        try {
            ObjectHttp objectHttp = new ObjectHttp(parent);
            return objectHttp.obtenerHttpGet(Constans.URL_DOMAIN, urlServicio + URLEncoder.encode(correo, "UTF-8"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // On a failure nothing is handed on, and onPostExecute tells the user, as the other tasks do.
        return null;
    }

    @Override
    protected void onPostExecute(String response) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();

        if (response != null) {
            parent.mostrarAgenda(response);
        } else {
            Toast.makeText(parent.getApplicationContext(), "No se pudo consultar la agenda", Toast.LENGTH_LONG).show();
        }
    }
}
