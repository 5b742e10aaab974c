package com.minotix.icex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;

/**
 * The start: launches the app as its launcher would, in Robolectric, against the stand-in web
 * service of stubs/ and its sample data, prints what the screen shows and writes
 * target/pantalla.png. Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StandIn.servir(Paths.get("stubs", "data"));
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        ListView listAsistentes = (ListView) home.findViewById(R.id.listAsistentes);
        StandIn.esperar(() -> listAsistentes.getCount() > 0);

        View pantalla = home.getWindow().getDecorView();
        StringBuilder texto = new StringBuilder();
        mostrar(pantalla, texto, "\n");
        System.out.println(texto);

        Bitmap imagen = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
        pantalla.draw(new Canvas(imagen));
        try (FileOutputStream out = new FileOutputStream("target/pantalla.png")) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Pantalla: target/pantalla.png");
    }

    /** Appends the text of each visible view, then fin; a row of a visible list is one line. */
    static void mostrar(View vista, StringBuilder texto, String fin) {
        if (vista.getVisibility() != View.VISIBLE) {
            return;
        }
        if (vista instanceof TextView) {
            texto.append(((TextView) vista).getText()).append(fin);
        } else if (vista instanceof ListView) {
            ListView lista = (ListView) vista;
            for (int i = 0; i < lista.getCount(); i++) {
                texto.append("  | ");
                mostrar(lista.getAdapter().getView(i, null, lista), texto, " | ");
                texto.append('\n');
            }
        } else if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                mostrar(((ViewGroup) vista).getChildAt(i), texto, fin);
            }
        }
    }
}
