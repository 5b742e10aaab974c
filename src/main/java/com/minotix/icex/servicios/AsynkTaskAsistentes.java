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

/**
 * Fetches the attendee list in the background and appends it to the list behind the adapter.
 */
public class AsynkTaskAsistentes extends AsyncTask<Void, Void, Boolean> {

    String urlServicio = "/asistentes.json";
    ActivityHome parent;
    String access_token;
    ProgressDialog progressDialog;


    List<AsistentesVO> listBalanceTemp;
    List<AsistentesVO> balanceList;
    ArrayAdapter<AsistentesVO> adapter;

    public AsynkTaskAsistentes(ActivityHome parent, List<AsistentesVO> listBalanceTemp, ArrayAdapter<AsistentesVO> adapter) {
        this.parent = parent;
        this.access_token = access_token;
        this.listBalanceTemp = listBalanceTemp;
        this.adapter = adapter;
    }

    @Override
    protected void onPreExecute() {
        // The dialog cannot be dismissed by touch or back, so it stays up until onPostExecute
        // closes it.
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
            ObjectHttp httResponse = new ObjectHttp(parent);
            String responseStr = httResponse.obtenerHttpGet(Constans.URL_DOMAIN , urlServicio);
            // Items are collected in a list of their own first, so a parse error partway through
            // leaves the shared list untouched.
            balanceList = new ArrayList<AsistentesVO>();
            JSONObject jArrray = new JSONObject(responseStr);
            // Expects a top-level object holding an "asistentes" array. getString throws if any
            // item lacks one of these fields, which fails the whole load.
            JSONArray programaJson = jArrray.getJSONArray("asistentes");
            for (int i = 0; i < programaJson.length(); i++) {
                AsistentesVO objetoBalance = new AsistentesVO();
                JSONObject teamObj = programaJson.getJSONObject(i);
                objetoBalance.setEmpresa(teamObj.getString("empresa"));
                objetoBalance.setLogo(teamObj.getString("logo"));
                objetoBalance.setCargo(teamObj.getString("cargo"));
                objetoBalance.setTelefono(teamObj.getString("telefono"));
                objetoBalance.setEmail(teamObj.getString("email"));
                objetoBalance.setDescripcion_empresa(teamObj.getString("descripcion_empresa"));
                objetoBalance.setNombre(teamObj.getString("nombre"));
                balanceList.add(objetoBalance);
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
        if (progressDialog.isShowing())
            progressDialog.dismiss();

        // AsynkTaskSpeakers calls parent.asynkAsistentes() only after its own success.
        if (result) {
            // Appends on the UI thread rather than replaces, so running again against the same
            // list adds duplicates.
            listBalanceTemp.addAll(balanceList);
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(parent.getApplicationContext(), "No se pudieron consultar los asistentes", Toast.LENGTH_LONG).show();
        }

    }
}
