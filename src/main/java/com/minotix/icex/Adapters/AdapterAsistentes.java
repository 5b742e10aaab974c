/*
 * Binds each AsistentesVO of a list to a row of adapter_asistentes. getView reuses the row or
 * inflates a new one, fills four text views from the item's getters and has Picasso load the logo
 * URL into the image view at the ancho by alto fixed at construction.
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
import com.minotix.icex.VO.AsistentesVO;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterAsistentes extends ArrayAdapter<AsistentesVO> {

	private LayoutInflater inflate;
	Context context;
	/**
	 * Target width and height, in pixels, that Picasso resizes every logo to; every row uses the
	 * same pair.
	 */
	int ancho;
	int alto;

	public AdapterAsistentes(Context context, List<AsistentesVO> listAsistentes, int ancho, int alto) {
		super(context, R.layout.adapter_asistentes, listAsistentes);

		inflate = LayoutInflater.from(context);
		this.context = context;
		this.ancho = ancho;
		this.alto = alto;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated without attaching it to parent, because the list view attaches
			// its rows itself.
			convertView = inflate.inflate(R.layout.adapter_asistentes, parent, false);
		}

		AsistentesVO asistente = getItem(position);
		ImageView imgLogo = (ImageView) convertView.findViewById(R.id.imgLogo);
		// These casts need the layout to declare exactly these text view classes, or a
		// ClassCastException follows.
		HelveticaNeueMedium txtNombreAsistente = (HelveticaNeueMedium) convertView.findViewById(R.id.txtNombreAsistente);
		HelveticaNeueThin txtCargoAsistente = (HelveticaNeueThin) convertView.findViewById(R.id.txtCargoAsistente);
		HelveticaNeueThin txtDescripcionEmpresa = (HelveticaNeueThin) convertView.findViewById(R.id.txtDescripcionEmpresa);
		HelveticaNeueThin txtContactoAsistente = (HelveticaNeueThin) convertView.findViewById(R.id.txtContactoAsistente);
		txtNombreAsistente.setText(asistente.getNombre());
		// Joined with single spaces, as in AdapterPrograma.
		txtCargoAsistente.setText(asistente.getCargo() + " " + asistente.getEmpresa());
		txtDescripcionEmpresa.setText(asistente.getDescripcion_empresa());
		// String concatenation shows a null phone or email as the word null rather than failing.
		txtContactoAsistente.setText(asistente.getTelefono() + " " + asistente.getEmail());
		// The logo takes the size of foto_temporal, which shows until it arrives.
		Picasso.with(context).load(asistente.getLogo()).resize(ancho, alto).placeholder(R.drawable.foto_temporal).into(imgLogo);
		return convertView;
	}
}
