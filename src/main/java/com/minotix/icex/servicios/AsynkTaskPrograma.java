/*
 * Downloads the event programme and turns each entry of the "programa" array into a ProgramaVO
 * with day, hour, title and people, then appends the entries to the caller's list. The work
 * follows AsyncTask's split. The dialog opens on the UI thread, the GET through ObjectHttp and the
 * parsing run on the worker thread, and the results are applied back on the UI thread. After a
 * successful load it calls parent.asynkSpeakers(). After a failure that call is skipped and only a
 * toast appears.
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
import com.minotix.icex.VO.ProgramaVO;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsynkTaskPrograma extends AsyncTask<Void, Void, Boolean> {

    /**
     * Path requested together with Constans.URL_DOMAIN.
     */
    String urlServicio = "/programa.json";
    ActivityHome parent;
    String access_token;
    /**
     * Shown in onPreExecute, and it cannot be cancelled by the user. It stays up until
     * onPostExecute dismisses it.
     */
    ProgressDialog progressDialog;


    List<ProgramaVO> listProgramas;
    /**
     * Written by doInBackground and read in onPostExecute. It is null if the request failed before
     * parsing began, but that path only shows the toast.
     */
    List<ProgramaVO> programasLeidos;
    ArrayAdapter<ProgramaVO> adapter;

    /**
     * parent supplies the Context for the dialog and the HTTP object, and it also receives the
     * follow-up asynkSpeakers call.
     */
    public AsynkTaskPrograma(ActivityHome parent, List<ProgramaVO> listProgramas, ArrayAdapter<ProgramaVO> adapter) {
        this.parent = parent;
        this.access_token = access_token;
        this.listProgramas = listProgramas;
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
            // Parsing into a list of its own means a bad item leaves the shared list unchanged.
            programasLeidos = new ArrayList<ProgramaVO>();
            JSONObject responseJson = new JSONObject(responseStr);
            // A missing "programa" key, or any item without dia, hora, titulo or personas, throws
            // JSONException and sends the task to the failure toast. An empty array counts as
            // success.
            JSONArray programaJson = responseJson.getJSONArray("programa");
            for (int i = 0; i < programaJson.length(); i++) {
                ProgramaVO objetoPrograma = new ProgramaVO();
                JSONObject itemJson = programaJson.getJSONObject(i);
                objetoPrograma.setDia(itemJson.getString("dia"));
                objetoPrograma.setHora(itemJson.getString("hora"));
                objetoPrograma.setTitulo(itemJson.getString("titulo"));
                objetoPrograma.setPersonas(itemJson.getString("personas"));
                programasLeidos.add(objetoPrograma);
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
        return false;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // The dialog is dismissed before either branch runs, so it closes on success and on
        // failure.
        if (progressDialog.isShowing())
            progressDialog.dismiss();

        if (result) {
            // Appends on the UI thread, so a repeated run duplicates the entries.
            listProgramas.addAll(programasLeidos);
            // This runs only after a successful parse and before the adapter refresh, so a failed
            // programme load never reaches asynkSpeakers.
            parent.asynkSpeakers();
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(parent.getApplicationContext(), "No se pudo consultar el programa", Toast.LENGTH_LONG).show();
        }

    }
}
