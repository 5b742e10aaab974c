/*
 * Fetches the attendee list and adds it to a list that the caller owns and an adapter displays.
 * onPreExecute shows a blocking progress dialog on the UI thread. doInBackground then sends a GET
 * through ObjectHttp to Constans.URL_DOMAIN with /asistentes.json and parses the "asistentes"
 * array into AsistentesVO objects with company, logo, position, phone, email, company description
 * and name. onPostExecute closes the dialog and either appends the parsed items and refreshes the
 * adapter, or shows a toast. The caller's list is changed only in onPostExecute, which runs on the
 * UI thread.
 */
package com.minotix.icex.servicios;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.minotix.icex.ActivityHome;
import com.minotix.icex.Utils.Constans;
import com.minotix.icex.VO.AsistentesVO;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsynkTaskAsistentes extends AsyncTask<Void, Void, Boolean> {

    /**
     * The service path, passed to obtenerHttpGet together with Constans.URL_DOMAIN.
     */
    String urlServicio = "/asistentes.json";
    ActivityHome parent;
    String access_token;
    /**
     * Created in onPreExecute and closed in onPostExecute. Because touch and back cannot cancel
     * it, it blocks the screen until the request ends.
     */
    ProgressDialog progressDialog;


    /**
     * Owned by the caller and shown through the adapter. asistentesLeidos is filled on the worker
     * thread and handed over only in onPostExecute.
     */
    List<AsistentesVO> listAsistentes;
    List<AsistentesVO> asistentesLeidos;
    ArrayAdapter<AsistentesVO> adapter;

    /**
     * parent is the Context for the dialog and for ObjectHttp, and its application context is used
     * for the error toast.
     */
    public AsynkTaskAsistentes(ActivityHome parent, List<AsistentesVO> listAsistentes, ArrayAdapter<AsistentesVO> adapter) {
        this.parent = parent;
        this.access_token = access_token;
        this.listAsistentes = listAsistentes;
        this.adapter = adapter;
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

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected Boolean doInBackground(Void... parameters) {
        try {
            ObjectHttp objectHttp = new ObjectHttp(parent);
            String responseStr = objectHttp.obtenerHttpGet(Constans.URL_DOMAIN , urlServicio);
            // Items are collected in a list of their own first, so a parse error partway through
            // leaves the shared list untouched.
            asistentesLeidos = new ArrayList<AsistentesVO>();
            JSONObject responseJson = new JSONObject(responseStr);
            // org.json throws JSONException when this key is missing or is not an array, and
            // getString throws when a field is absent. So every item needs all seven fields. A
            // response of {"asistentes":[]} still returns true, adds nothing and refreshes the
            // adapter.
            JSONArray asistentesJson = responseJson.getJSONArray("asistentes");
            for (int i = 0; i < asistentesJson.length(); i++) {
                AsistentesVO objetoAsistente = new AsistentesVO();
                JSONObject itemJson = asistentesJson.getJSONObject(i);
                objetoAsistente.setEmpresa(itemJson.getString("empresa"));
                objetoAsistente.setLogo(itemJson.getString("logo"));
                objetoAsistente.setCargo(itemJson.getString("cargo"));
                objetoAsistente.setTelefono(itemJson.getString("telefono"));
                objetoAsistente.setEmail(itemJson.getString("email"));
                objetoAsistente.setDescripcion_empresa(itemJson.getString("descripcion_empresa"));
                objetoAsistente.setNombre(itemJson.getString("nombre"));
                asistentesLeidos.add(objetoAsistente);
            }
            return true;
        } catch (ProtocolException ex) {
            ex.printStackTrace();
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every caught failure ends here. The dialog still closes, the adapter is not refreshed
        // and onPostExecute tells the user.
        return false;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // The dialog is closed whether or not the fetch succeeded.
        if (progressDialog.isShowing())
            progressDialog.dismiss();

        if (result) {
            // Appends on the UI thread rather than replaces, so running again against the same
            // list adds duplicates.
            listAsistentes.addAll(asistentesLeidos);
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(parent.getApplicationContext(), "No se pudieron consultar los asistentes", Toast.LENGTH_LONG).show();
        }

    }
}
