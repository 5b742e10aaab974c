/*
 * Renders each ProgramaVO as a row with a title line of day, hour and title and a second line of
 * people. Rows are read through getItem from the list handed to the superclass, the same list
 * ActivityHome shares with its loading task.
 */
package com.minotix.icex.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.minotix.icex.R;
import com.minotix.icex.Utils.HelveticaNeueMedium;
import com.minotix.icex.Utils.HelveticaNeueThin;
import com.minotix.icex.VO.ProgramaVO;

import java.util.List;

public class AdapterPrograma extends ArrayAdapter<ProgramaVO> {

	private LayoutInflater inflate;
	private List<ProgramaVO> listProgramas;
	Context context;

	public AdapterPrograma(Context context, List<ProgramaVO> listProgramas) {
		super(context, R.layout.adapter_programa, listProgramas);

		inflate = LayoutInflater.from(context);
		this.listProgramas = listProgramas;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Reuses a recycled row when the ListView supplies one and inflates the layout only when
		// convertView is null.
		if (convertView == null) {

			convertView = inflate.inflate(R.layout.adapter_programa, parent, false);
		}

		HelveticaNeueMedium txtTituloPrograma = (HelveticaNeueMedium) convertView.findViewById(R.id.txtTituloPrograma);
		HelveticaNeueThin txtContenidoPrograma = (HelveticaNeueThin) convertView.findViewById(R.id.txtContenidoPrograma);
		// Joins day, hour and title with single spaces; for dia "Lunes", hora "10:00" and titulo
		// "Apertura" the text is "Lunes 10:00 Apertura". The casts require these views to be
		// HelveticaNeueMedium and HelveticaNeueThin in adapter_programa.
		txtTituloPrograma.setText(getItem(position).getDia() + " " + getItem(position).getHora() + " " + getItem(position).getTitulo());
		txtContenidoPrograma.setText(getItem(position).getPersonas());
		return convertView;
	}
}
