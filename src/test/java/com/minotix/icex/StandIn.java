package com.minotix.icex;

import android.os.Looper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.EventServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests and the start: the stand-in web service of stubs/, and a wait
 * that lets the tasks' threads and the main looper run.
 */
final class StandIn {

    private static Path datos;

    /**
     * Starts the stand-in once on data and points Constans.URL_DOMAIN at it, before the app's
     * classes read it.
     */
    static synchronized void servir(Path data) throws IOException {
        if (datos == null) {
            System.setProperty("URL_DOMAIN", EventServer.start(0, data));
            datos = data;
        }
    }

    /** The data folder of a stand-in of the tests' own, which they fill. */
    static Path datos() throws IOException {
        servir(Files.createTempDirectory("datos"));
        return datos;
    }

    /** Runs the main looper until hecho holds, for ten seconds at most. */
    static void esperar(BooleanSupplier hecho) throws InterruptedException {
        for (int i = 0; i < 200 && !hecho.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
