/*
 * Loads the speaker list for the caller's adapter. onPreExecute shows a dialog that cannot be
 * cancelled. doInBackground sends a GET for /speakers.json through ObjectHttp and parses the
 * "speakers" array into SpeakersVO objects with name, talk title, photo and description.
 * onPostExecute closes the dialog. On success it appends the speakers, refreshes the adapter and
 * then calls parent.asynkAsistentes(). On failure it shows a toast instead and does not make that
 * call.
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
import com.minotix.icex.VO.SpeakersVO;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsynkTaskSpeakers extends AsyncTask<Void, Void, Boolean> {

    /**
     * The service path, combined by obtenerHttpGet with Constans.URL_DOMAIN.
     */
    String urlServicio = "/speakers.json";
    ActivityHome parent;
    String access_token;
    /**
     * It cannot be dismissed by touch or back, so only onPostExecute closes it.
     */
    ProgressDialog progressDialog;


    List<SpeakersVO> listSpeakers;
    /**
     * Holds the items parsed on the worker thread until onPostExecute appends them to
     * listSpeakers, which the caller owns.
     */
    List<SpeakersVO> speakersLeidos;
    ArrayAdapter<SpeakersVO> adapter;

    /**
     * parent is used as the Context for the dialog and the HTTP request, as the source of the
     * toast's application context, and as the target of asynkAsistentes.
     */
    public AsynkTaskSpeakers(ActivityHome parent, List<SpeakersVO> listSpeakers, ArrayAdapter<SpeakersVO> adapter) {
        this.parent = parent;
        this.access_token = access_token;
        this.listSpeakers = listSpeakers;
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
            String responseStr = objectHttp.obtenerHttpGet(Constans.URL_DOMAIN, urlServicio);
            // Items go into a list of their own first, so a JSON error leaves the shared list
            // untouched.
            speakersLeidos = new ArrayList<SpeakersVO>();
            JSONObject responseJson = new JSONObject(responseStr);
            // getJSONArray and each getString throw JSONException when a key is missing. One
            // speaker without foto, for example, fails the whole load. An empty array returns
            // true.
            JSONArray speakersJson = responseJson.getJSONArray("speakers");
            for (int i = 0; i < speakersJson.length(); i++) {
                SpeakersVO objetoSpeaker = new SpeakersVO();
                JSONObject itemJson = speakersJson.getJSONObject(i);
                objetoSpeaker.setNombre(itemJson.getString("nombre"));
                objetoSpeaker.setTitulo_conferencia(itemJson.getString("titulo_conferencia"));
                objetoSpeaker.setFoto(itemJson.getString("foto"));
                objetoSpeaker.setDescripcion(itemJson.getString("descripcion"));
                speakersLeidos.add(objetoSpeaker);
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
        // Closing the dialog comes first, so the screen is unblocked on both outcomes.
        if (progressDialog.isShowing())
            progressDialog.dismiss();

        if (result) {
            // Appends on the UI thread, so a second run on the same list duplicates the speakers.
            listSpeakers.addAll(speakersLeidos);
            adapter.notifyDataSetChanged();
            // This is reached only after the speakers have been added and the adapter notified,
            // and it is skipped when the load fails.
            parent.asynkAsistentes();
        } else {
            Toast.makeText(parent.getApplicationContext(), "No se pudieron consultar los speakers", Toast.LENGTH_LONG).show();
        }

    }
}
