/*
 * Binds each SpeakersVO of a list to a row of adapter_speakers. getView reuses or inflates the
 * row, fills three text views with the name, talk title and description, and has Picasso load the
 * photo URL into the image view at the ancho by alto fixed at construction.
 */
package com.minotix.icex.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.minotix.icex.R;
import com.minotix.icex.Utils.HelveticaNeueMedium;
import com.minotix.icex.Utils.HelveticaNeueThin;
import com.minotix.icex.VO.SpeakersVO;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterSpeakers extends ArrayAdapter<SpeakersVO> {

	private LayoutInflater inflate;
	Context context;
	int ancho;
	/**
	 * Target width and height, in pixels, for Picasso's resize of every photo.
	 */
	int alto;

	public AdapterSpeakers(Context context, List<SpeakersVO> listSpeakers, int ancho, int alto) {
		super(context, R.layout.adapter_speakers, listSpeakers);

		inflate = LayoutInflater.from(context);
		this.context = context;
		this.ancho = ancho;
		this.alto = alto;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only a null convertView costs an inflation. A recycled row still shows an earlier
			// speaker, so every view must be set again on each call.
			convertView = inflate.inflate(R.layout.adapter_speakers, parent, false);
		}

		SpeakersVO speaker = getItem(position);
		ImageView imgFoto = (ImageView) convertView.findViewById(R.id.imgFoto);
		// The layout must declare these exact text view classes for the casts to hold.
		HelveticaNeueMedium txtNombreSpeaker = (HelveticaNeueMedium) convertView.findViewById(R.id.txtNombreSpeaker);
		HelveticaNeueThin txtTituloConferencia = (HelveticaNeueThin) convertView.findViewById(R.id.txtTituloConferencia);
		HelveticaNeueThin txtDescripcionSpeaker = (HelveticaNeueThin) convertView.findViewById(R.id.txtDescripcionSpeaker);
		txtNombreSpeaker.setText(speaker.getNombre());
		txtTituloConferencia.setText(speaker.getTitulo_conferencia());
		txtDescripcionSpeaker.setText(speaker.getDescripcion());
		// The photo takes the size of foto_temporal, which shows until it arrives.
		Picasso.with(context).load(speaker.getFoto()).resize(ancho, alto).placeholder(R.drawable.foto_temporal).into(imgFoto);
		return convertView;
	}
}
