/*
 * Shows a single image that Picasso loads from the URL given in the "urlImage" extra, as sent by
 * ActivityHome.mostrarAgenda.
 */
package com.minotix.icex;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ActivityImagen extends Activity {

	String urlImage;
	
	ImageView imgIcex;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imagen);
		
		imgIcex=(ImageView)findViewById(R.id.imgIcex);
		
		Bundle extras = getIntent().getExtras();

		// Without extras, urlImage keeps its default null before being passed to Picasso.
		if (extras != null) {
			urlImage = extras.getString("urlImage");
		}
		Picasso.with(getApplicationContext()).load(urlImage).into(imgIcex);
	}
}
