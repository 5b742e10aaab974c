/*
 * Drives ActivityHome under Robolectric against a local HTTP service that serves JSON and images
 * that each test writes into a data folder before it runs. Each test launches the activity, lets
 * the background loads and the main looper run through StandIn.esperar, and then checks the lists,
 * tab visibility, dialogs, toasts and started activities. The helpers read rows back as text
 * through Start.mostrar and read images as the colour of their first pixel.
 */
package com.minotix.icex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of the home screen, through the real ActivityHome against the stand-in web service of
 * stubs/, with data of the tests' own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityHomeTest {

    /**
     * Holds every tab label in its chosen and unchosen form, plus the three lists. assertVisibles
     * requires that exactly the ids it is given among these are VISIBLE. Mi agenda has labels but
     * no list.
     */
    static final int[] ETIQUETAS_Y_LISTAS = {
            R.id.txtProgramaSelecc, R.id.txtProgramaUnSelecc, R.id.txtSpeakersSelecc, R.id.txtSpeakersUnSelecc,
            R.id.txtAsistentesSelecc, R.id.txtAsistentesUnSelecc, R.id.txtMiAgendaSelecc, R.id.txtMiAgendaUnSelecc,
            R.id.listPrograma, R.id.listSpeakers, R.id.listAsistentes};

    Path datos;

    @Before
    public void datos() throws IOException {
        // The service starts once per JVM on the first folder, so every test gets that same
        // folder. Rewriting all files here restores any that an earlier test changed or deleted.
        datos = StandIn.datos();
        escribir("programa.json", "{'programa':[{'dia':'Lunes','hora':'9:00','titulo':'Apertura','personas':'Comité'}]}");
        escribir("speakers.json", "{'speakers':[{'nombre':'Laura','titulo_conferencia':'Mercados',"
                + "'foto':'{base}/rojo.png','descripcion':'Consultora'}]}");
        escribir("asistentes.json", "{'asistentes':[{'nombre':'Ana','empresa':'Conservas','logo':'{base}/rojo.png',"
                + "'cargo':'Gerente','telefono':'600 111','email':'ana@example.com','descripcion_empresa':'Pescado'}]}");
        // Only Ana's email has an agenda, azul.png; the service answers nada for any other email.
        escribir("agendas.properties", "ana@example.com=azul.png");
        png("rojo.png", Color.RED);
        png("azul.png", Color.BLUE);
    }

    @Test
    public void alArrancarMuestraElProgramaYLlenaLasTresListas() throws Exception {
        ActivityHome home = lanzarYCargar();

        assertVisibles(home, R.id.txtProgramaSelecc, R.id.txtSpeakersUnSelecc, R.id.txtAsistentesUnSelecc,
                R.id.txtMiAgendaUnSelecc, R.id.listPrograma);
        // Day, hour and title share one text view and personas has its own, so the expected string
        // holds two "|".
        assertEquals("Lunes 9:00 Apertura|Comité|", textos(fila(home, R.id.listPrograma)));

        View speaker = fila(home, R.id.listSpeakers);
        assertEquals("Laura|Mercados|Consultora|", textos(speaker));
        View asistente = fila(home, R.id.listAsistentes);
        assertEquals("Ana|Gerente Conservas|Pescado|600 111 ana@example.com|", textos(asistente));

        ImageView foto = (ImageView) speaker.findViewById(R.id.imgFoto);
        ImageView logo = (ImageView) asistente.findViewById(R.id.imgLogo);
        // Picasso loads off the main thread, so both colours are polled until they turn red or the
        // wait runs out.
        StandIn.esperar(() -> color(foto) == Color.RED && color(logo) == Color.RED);
        assertEquals(Color.RED, color(foto));
        assertEquals(Color.RED, color(logo));
    }

    @Test
    public void ningunaListaCambiaAntesDeQueSuCargaVuelvaAlHiloPrincipal() throws Exception {
        ActivityController<ActivityHome> controlador = Robolectric.buildActivity(ActivityHome.class);
        List<String> alAcabarCadaDescarga = new ArrayList<>();
        // Each task's background work runs at once. The row counts are then recorded before its
        // result is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(tarea -> {
            tarea.run();
            alAcabarCadaDescarga.add(filas(controlador.get()));
        });
        controlador.setup();
        // The second and third loads start only once the previous result is handled on the main
        // looper, which esperar runs.
        StandIn.esperar(() -> alAcabarCadaDescarga.size() == 3);

        // Loads run in the order program, speakers, assistants. Each count grows only after its
        // own download's result is handed back.
        assertEquals(Arrays.asList("0 0 0", "1 0 0", "1 1 0"), alAcabarCadaDescarga);
        assertEquals("1 1 1", filas(controlador.get()));
    }

    @Test
    public void cadaPestanaMuestraSuEtiquetaElegidaYSuListaSola() throws Exception {
        ActivityHome home = lanzarYCargar();

        home.findViewById(R.id.txtSpeakersUnSelecc).performClick();
        assertVisibles(home, R.id.txtProgramaUnSelecc, R.id.txtSpeakersSelecc, R.id.txtAsistentesUnSelecc,
                R.id.txtMiAgendaUnSelecc, R.id.listSpeakers);

        home.findViewById(R.id.txtAsistentesUnSelecc).performClick();
        assertVisibles(home, R.id.txtProgramaUnSelecc, R.id.txtSpeakersUnSelecc, R.id.txtAsistentesSelecc,
                R.id.txtMiAgendaUnSelecc, R.id.listAsistentes);

        home.findViewById(R.id.txtProgramaUnSelecc).performClick();
        assertVisibles(home, R.id.txtProgramaSelecc, R.id.txtSpeakersUnSelecc, R.id.txtAsistentesUnSelecc,
                R.id.txtMiAgendaUnSelecc, R.id.listPrograma);
    }

    @Test
    public void miAgendaPideUnCorreoValidoYMuestraSuAgenda() throws Exception {
        ActivityHome home = lanzarYCargar();

        // An empty email shows the toast and leaves the dialog open. For the malformed second try,
        // only the dialog staying open is checked.
        Dialog dialogo = pedirAgenda(home, "");
        assertTrue(dialogo.isShowing());
        assertEquals("Por favor ingrese un correo valido", ShadowToast.getTextOfLatestToast());
        pedirAgenda(home, "ana@");
        assertTrue(dialogo.isShowing());
        dialogo.findViewById(R.id.txtCancelar).performClick();
        assertFalse(dialogo.isShowing());

        // A valid email closes the dialog at once, but the agenda answer comes later, so the next
        // started activity is polled.
        assertFalse(pedirAgenda(home, "ana@example.com").isShowing());
        Intent[] abierta = new Intent[1];
        StandIn.esperar(() -> (abierta[0] = shadowOf(home).getNextStartedActivity()) != null);
        Intent intent = abierta[0];
        assertEquals(ActivityImagen.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("urlImage").endsWith("/azul.png"));
        // ActivityImagen is built from the captured intent to check that it shows the blue picture
        // named in urlImage.
        ActivityImagen imagen = Robolectric.buildActivity(ActivityImagen.class, intent).setup().get();
        ImageView imgIcex = (ImageView) imagen.findViewById(R.id.imgIcex);
        StandIn.esperar(() -> color(imgIcex) == Color.BLUE);
        assertEquals(Color.BLUE, color(imgIcex));

        // An email absent from agendas.properties gets nada, which shows this toast and starts no
        // activity.
        pedirAgenda(home, "luis@example.com");
        String sinAgenda = "No se encontro una agenda asociada a este correo";
        StandIn.esperar(() -> sinAgenda.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sinAgenda, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void sinConexionNadaSePide() {
        ConnectivityManager conexiones = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, no dialog may appear and the program list must stay empty.
        shadowOf(conexiones).setActiveNetworkInfo(null);

        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, lista(home, R.id.listPrograma).getCount());
    }

    @Test
    public void unaCargaFallidaDejaSuListaVaciaYNoPideLaSiguiente() throws Exception {
        // The original program file is kept so the third case can restore it.
        String programa = Files.readString(datos.resolve("programa.json"));
        // An entry without personas makes the program load fail. Speakers and assistants stay
        // empty because their loads are never requested.
        escribir("programa.json", "{'programa':[{'dia':'Lunes','hora':'9:00','titulo':'Apertura'}]}");
        assertCargas(0, 0, 0);

        // A missing file makes the service answer 404, with the same result.
        Files.delete(datos.resolve("programa.json"));
        assertCargas(0, 0, 0);

        escribir("programa.json", programa);
        // With the program back but speakers missing, the chain of loads stops after the first
        // list.
        Files.delete(datos.resolve("speakers.json"));
        assertCargas(1, 0, 0);
    }

    void assertCargas(int programa, int speakers, int asistentes) throws Exception {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // The latest dialog closing is taken as the end of the loads, whether they failed or not.
        // If no dialog was shown at all, this throws NullPointerException.
        StandIn.esperar(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(programa, lista(home, R.id.listPrograma).getCount());
        assertEquals(speakers, lista(home, R.id.listSpeakers).getCount());
        assertEquals(asistentes, lista(home, R.id.listAsistentes).getCount());
    }

    ActivityHome lanzarYCargar() throws Exception {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // Assistants load last, so a filled assistants list means all three loads are done.
        // Exactly one row matches the single entry written in datos().
        StandIn.esperar(() -> lista(home, R.id.listAsistentes).getCount() > 0);
        assertEquals(1, lista(home, R.id.listAsistentes).getCount());
        return home;
    }

    /** Opens Mi agenda, types correo and presses Aceptar; returns the dialog. */
    static Dialog pedirAgenda(ActivityHome home, String correo) {
        // An agenda dialog still open from a previous try is reused. Otherwise, clicking the Mi
        // agenda label opens a new one.
        if (!(ShadowDialog.getLatestDialog() instanceof DialogCambiarPass) || !ShadowDialog.getLatestDialog().isShowing()) {
            home.findViewById(R.id.txtMiAgendaUnSelecc).performClick();
        }
        Dialog dialogo = ShadowDialog.getLatestDialog();
        ((EditText) dialogo.findViewById(R.id.editCorreo)).setText(correo);
        dialogo.findViewById(R.id.txtAceptar).performClick();
        return dialogo;
    }

    static void assertVisibles(ActivityHome home, Integer... visibles) {
        for (int id : ETIQUETAS_Y_LISTAS) {
            assertEquals(home.getResources().getResourceEntryName(id), Arrays.asList(visibles).contains(id),
                    home.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    static ListView lista(ActivityHome home, int id) {
        return (ListView) home.findViewById(id);
    }

    /** The rows in the adapters of the three lists. */
    static String filas(ActivityHome home) {
        return lista(home, R.id.listPrograma).getAdapter().getCount() + " "
                + lista(home, R.id.listSpeakers).getAdapter().getCount() + " "
                + lista(home, R.id.listAsistentes).getAdapter().getCount();
    }

    static View fila(ActivityHome home, int id) {
        ListView lista = lista(home, id);
        // Builds a fresh row for item 0 with no recycled view, so it shows the adapter's binding
        // whether or not the list has laid out.
        return lista.getAdapter().getView(0, null, lista);
    }

    /** The texts of a row as the start prints them, each ending in "|". */
    static String textos(View fila) {
        StringBuilder textos = new StringBuilder();
        Start.mostrar(fila, textos, "|");
        return textos.toString();
    }

    static int color(ImageView imagen) {
        Drawable dibujo = imagen.getDrawable();
        // Reads the top-left pixel. A drawable that is not a BitmapDrawable, or no drawable at
        // all, gives 0, which equals neither Color.RED nor Color.BLUE.
        return dibujo instanceof BitmapDrawable ? ((BitmapDrawable) dibujo).getBitmap().getPixel(0, 0) : 0;
    }

    void escribir(String nombre, String contenido) throws IOException {
        // Every single quote in contenido becomes a double quote, so test data can't hold an
        // apostrophe.
        Files.writeString(datos.resolve(nombre), contenido.replace('\'', '"'));
    }

    void png(String nombre, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = Files.newOutputStream(datos.resolve(nombre))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
