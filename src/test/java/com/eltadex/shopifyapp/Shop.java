package com.eltadex.shopifyapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.IOException;
import java.time.Duration;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import storefront.StorefrontServer;

/** The stand-in storefront on the port that shop_url names, started once a test JVM, and a bounded wait. */
public final class Shop {
    private static boolean started;

    /** Also puts the device in touch mode, as a phone is. */
    public static synchronized void start() throws IOException {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        if (!started) StorefrontServer.start(Path.of("stubs/catalog.jsonl"), 8089);
        started = true;
    }

    /** Runs the main looper and its clock until the condition holds; fails after about five seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached");
    }
}
