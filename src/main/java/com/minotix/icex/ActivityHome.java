/*
 * Home screen with three switchable lists (programa, speakers, asistentes) and an agenda lookup by
 * email. onCreate binds the paired selected and unselected tab labels, gives each list an empty
 * backing list and its adapter, and starts the programa task when Utils reports connectivity.
 * onClick swaps the visible labels and list through ocultarTodo, while the agenda label opens
 * DialogCambiarPass, which calls validarCorreo. mostrarAgenda turns a response string into either
 * a toast or ActivityImagen. Each backing list and its adapter are handed by reference to the
 * async task that loads it, so the task and the screen share the same objects.
 */
package com.minotix.icex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.minotix.icex.Adapters.AdapterAsistentes;
import com.minotix.icex.Adapters.AdapterPrograma;
import com.minotix.icex.Adapters.AdapterSpeakers;
import com.minotix.icex.Utils.Utils;
import com.minotix.icex.VO.AsistentesVO;
import com.minotix.icex.VO.ProgramaVO;
import com.minotix.icex.VO.SpeakersVO;
import com.minotix.icex.servicios.AsynkTaskAsistentes;
import com.minotix.icex.servicios.AsynkTaskMirarCorreo;
import com.minotix.icex.servicios.AsynkTaskPrograma;
import com.minotix.icex.servicios.AsynkTaskSpeakers;

import java.util.ArrayList;
import java.util.List;

public class ActivityHome extends Activity implements View.OnClickListener {

	Utils util = new Utils();

	/**
	 * Backing list shared by reference with adapterPrograma and with the AsynkTaskPrograma started
	 * in onCreate, so items the adapter draws come from this one object.
	 */
	List<ProgramaVO> arrayListProgramas;
	AdapterPrograma adapterPrograma;
	ListView listPrograma;

	List<SpeakersVO> arrayListSpeakers;
	AdapterSpeakers adapterSpeakers;
	ListView listSpeakers;

	List<AsistentesVO> arrayListAsistentes;
	AdapterAsistentes adapterAsistentes;
	ListView listAsistentes;

	/**
	 * Each tab has two labels: the Selecc one is shown while the tab is active and the UnSelecc
	 * one otherwise. Only the UnSelecc labels get click listeners, so tapping the active tab does
	 * nothing.
	 */
	TextView txtProgramaSelecc;
	TextView txtProgramaUnSelecc;

	TextView txtSpeakersSelecc;
	TextView txtSpeakersUnSelecc;

	TextView txtAsistentesSelecc;
	TextView txtAsistentesUnSelecc;

	TextView txtMiAgendaSelecc;
	TextView txtMiAgendaUnSelecc;

	/**
	 * Pixel size of the foto_temporal drawable, read in onCreate before the speakers and
	 * asistentes adapters are built, which receive it; both stay 0 until then.
	 */
	int ancho = 0;
	int alto = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		txtProgramaSelecc = (TextView) this.findViewById(R.id.txtProgramaSelecc);
		txtProgramaUnSelecc = (TextView) this.findViewById(R.id.txtProgramaUnSelecc);

		txtSpeakersSelecc = (TextView) this.findViewById(R.id.txtSpeakersSelecc);
		txtSpeakersUnSelecc = (TextView) this.findViewById(R.id.txtSpeakersUnSelecc);

		txtAsistentesSelecc = (TextView) this.findViewById(R.id.txtAsistentesSelecc);
		txtAsistentesUnSelecc = (TextView) this.findViewById(R.id.txtAsistentesUnSelecc);

		txtMiAgendaSelecc = (TextView) this.findViewById(R.id.txtMiAgendaSelecc);
		txtMiAgendaUnSelecc = (TextView) this.findViewById(R.id.txtMiAgendaUnSelecc);

		txtProgramaUnSelecc.setOnClickListener(this);
		txtSpeakersUnSelecc.setOnClickListener(this);
		txtAsistentesUnSelecc.setOnClickListener(this);
		txtMiAgendaUnSelecc.setOnClickListener(this);

		// Only read the image size, without decoding the bitmap
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), R.drawable.foto_temporal, options);
		ancho = options.outWidth;
		alto = options.outHeight;

		arrayListProgramas = new ArrayList<ProgramaVO>();
		listPrograma = (ListView) findViewById(R.id.listPrograma);
		// The adapter gets the same list object, so anything added to arrayListProgramas shows
		// once the adapter is notified.
		adapterPrograma = new AdapterPrograma(getApplicationContext(), arrayListProgramas);
		listPrograma.setAdapter(adapterPrograma);

		arrayListSpeakers = new ArrayList<SpeakersVO>();
		listSpeakers = (ListView) findViewById(R.id.listSpeakers);
		adapterSpeakers = new AdapterSpeakers(getApplicationContext(), arrayListSpeakers, ancho, alto);
		listSpeakers.setAdapter(adapterSpeakers);

		arrayListAsistentes = new ArrayList<AsistentesVO>();
		listAsistentes = (ListView) findViewById(R.id.listAsistentes);
		adapterAsistentes = new AdapterAsistentes(getApplicationContext(), arrayListAsistentes, ancho, alto);
		listAsistentes.setAdapter(adapterAsistentes);

		// Only the programa list is requested at start; without connectivity no request is made
		// and the list stays empty. Speakers and asistentes are requested through asynkSpeakers
		// and asynkAsistentes.
		if (util.haveInternet(getApplicationContext())) {
			AsynkTaskPrograma asynk = new AsynkTaskPrograma(this, arrayListProgramas, adapterPrograma);
			asynk.execute();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txtProgramaUnSelecc:
			// ocultarTodo must run first: it hides every label, including the ones this case then
			// shows again, and clears the fade-in left on the previous tab's label.
			ocultarTodo();
			txtProgramaSelecc.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
			txtProgramaSelecc.setVisibility(View.VISIBLE);

			txtSpeakersUnSelecc.setVisibility(View.VISIBLE);
			txtAsistentesUnSelecc.setVisibility(View.VISIBLE);
			txtMiAgendaUnSelecc.setVisibility(View.VISIBLE);

			// Set as a layout animation, the slide-in applies to the list's rows as they are laid
			// out after the list becomes visible, not to the list view as a whole.
			Animation slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
			LayoutAnimationController layoutAnimationController = new LayoutAnimationController(slideRightIn);
			listPrograma.setLayoutAnimation(layoutAnimationController);
			listPrograma.setVisibility(View.VISIBLE);
			listSpeakers.setVisibility(View.GONE);
			listAsistentes.setVisibility(View.GONE);
			break;
		case R.id.txtSpeakersUnSelecc:

			ocultarTodo();
			txtProgramaUnSelecc.setVisibility(View.VISIBLE);
			txtSpeakersSelecc.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
			txtSpeakersSelecc.setVisibility(View.VISIBLE);
			txtAsistentesUnSelecc.setVisibility(View.VISIBLE);
			txtMiAgendaUnSelecc.setVisibility(View.VISIBLE);
			listPrograma.setVisibility(View.GONE);

			Animation slideRightInSp = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
			LayoutAnimationController layoutAnimationControllerSp = new LayoutAnimationController(slideRightInSp);
			listSpeakers.setLayoutAnimation(layoutAnimationControllerSp);
			listSpeakers.setVisibility(View.VISIBLE);
			listAsistentes.setVisibility(View.GONE);

			// Redraws from arrayListSpeakers, the list shared with AsynkTaskSpeakers, so rows
			// reflect its current contents when the tab opens.
			adapterSpeakers.notifyDataSetChanged();
			break;
		case R.id.txtAsistentesUnSelecc:
			ocultarTodo();
			txtProgramaUnSelecc.setVisibility(View.VISIBLE);
			txtSpeakersUnSelecc.setVisibility(View.VISIBLE);

			txtAsistentesSelecc.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
			txtAsistentesSelecc.setVisibility(View.VISIBLE);
			txtMiAgendaUnSelecc.setVisibility(View.VISIBLE);

			listPrograma.setVisibility(View.GONE);
			listSpeakers.setVisibility(View.GONE);
			Animation slideRightInAs = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
			LayoutAnimationController layoutAnimationControllerAs = new LayoutAnimationController(slideRightInAs);
			listAsistentes.setLayoutAnimation(layoutAnimationControllerAs);
			listAsistentes.setVisibility(View.VISIBLE);
			adapterAsistentes.notifyDataSetChanged();
			break;
		// The agenda label does not switch tabs or lists; it only opens the email dialog, which
		// calls validarCorreo when the address passes validation.
		case R.id.txtMiAgendaUnSelecc:
			DialogCambiarPass dialogCorreo = new DialogCambiarPass(this);
			dialogCorreo.show();

			break;

		default:
			break;
		}

	}

	/**
	 * Hides both labels of all four tabs and stops the fade-in on the selected labels, leaving the
	 * lists untouched; each onClick case then shows the labels it needs.
	 */
	public void ocultarTodo() {
		txtProgramaSelecc.setVisibility(View.GONE);
		txtProgramaUnSelecc.setVisibility(View.GONE);
		txtProgramaSelecc.clearAnimation();
		txtSpeakersSelecc.clearAnimation();
		txtSpeakersSelecc.setVisibility(View.GONE);
		txtSpeakersUnSelecc.setVisibility(View.GONE);
		txtAsistentesSelecc.clearAnimation();
		txtAsistentesSelecc.setVisibility(View.GONE);
		txtAsistentesUnSelecc.setVisibility(View.GONE);
		txtMiAgendaSelecc.setVisibility(View.GONE);
		txtMiAgendaUnSelecc.setVisibility(View.GONE);
	}

	/**
	 * Starts the speakers request with the shared list and adapter only when Utils reports
	 * connectivity; offline the call does nothing.
	 */
	public void asynkSpeakers() {
		if (util.haveInternet(getApplicationContext())) {
			AsynkTaskSpeakers asynk = new AsynkTaskSpeakers(this, arrayListSpeakers, adapterSpeakers);
			asynk.execute();
		}
	}

	/**
	 * Same pattern as asynkSpeakers, for the asistentes list and adapter.
	 */
	public void asynkAsistentes() {
		if (util.haveInternet(getApplicationContext())) {
			AsynkTaskAsistentes asynk = new AsynkTaskAsistentes(this, arrayListAsistentes, adapterAsistentes);
			asynk.execute();
		}
	}

	/**
	 * Starts the email lookup for the address from DialogCambiarPass; unlike the list loaders it
	 * runs without a connectivity check.
	 */
	public void validarCorreo(String correo) {
		AsynkTaskMirarCorreo asynk = new AsynkTaskMirarCorreo(this, correo);
		asynk.execute();
	}

	/**
	 * The exact string "nada" means no agenda and shows a toast; any other value is passed as the
	 * "urlImage" extra to ActivityImagen, so it must be an image URL. response must be non-null,
	 * since equals is called on it.
	 */
	public void mostrarAgenda(String response) {
		if (response.equals("nada")) {
			Toast.makeText(getApplicationContext(), "No se encontro una agenda asociada a este correo", Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(getApplicationContext(), ActivityImagen.class);
			intent.putExtra("urlImage", response);
			startActivity(intent);
		}
	}
}
