/*
 * Title-less dialog that asks for an email address and hands it to ActivityHome. Aceptar checks
 * the text with Utils.isValidEmail; a valid address is passed to ActivityHome.validarCorreo and
 * the dialog closes, while an invalid one shows a toast and leaves the dialog open for correction.
 * Cancelar just closes it. Taking ActivityHome rather than any Activity is what lets it call
 * validarCorreo.
 */
package com.minotix.icex;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.minotix.icex.Utils.HelveticaNeueThin;
import com.minotix.icex.Utils.Utils;

public class DialogCambiarPass extends Dialog implements
        android.view.View.OnClickListener {

    Utils util = new Utils();
    ActivityHome activityHome;

    EditText editCorreo;

    HelveticaNeueThin txtCancelar;
    HelveticaNeueThin txtAceptar;

    public DialogCambiarPass(ActivityHome a) {
        super(a);
        this.activityHome=a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView, so removing the title must
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_correo);

        editCorreo=(EditText)findViewById(R.id.editCorreo);
        txtCancelar = (HelveticaNeueThin) findViewById(R.id.txtCancelar);
        txtAceptar = (HelveticaNeueThin) findViewById(R.id.txtAceptar);

        txtCancelar.setOnClickListener(this);
        txtAceptar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtCancelar:
                dismiss();
                break;
            case R.id.txtAceptar:
               // The same trimmed-free text read here is what validarCorreo receives; dismiss
               // follows the call so the lookup is started before the dialog closes.
               if(util.isValidEmail(editCorreo.getText().toString())){
                   activityHome.validarCorreo(editCorreo.getText().toString());
                   dismiss();
               }else{
                   Toast.makeText(activityHome,"Por favor ingrese un correo valido",Toast.LENGTH_LONG).show();

               }

                break;

        }
    }
}
