/*
 * Runs a storefront call on a new thread per request and posts the response to the callback
 * through the activity's runOnUiThread, so callbacks may update views. A failing call is only
 * printed: the callback then never runs, and the caller gets neither a response nor an error.
 */
package core.commerce.app.network;

import android.app.Activity;

import java.util.concurrent.Callable;

import c.d.a.l_2;
import c.d.a.u;

/** Runs a storefront call in the background and hands its response to the callback on the UI thread. */
public final class QueryExecutor {
    public interface Callback {
        void onResponse(l_2<u.Ed> response);
    }

    public static void execute(Callable<l_2<u.Ed>> call, Callback callback, Activity activity) {
        new Thread(() -> {
            try {
                l_2<u.Ed> response = call.call();
                activity.runOnUiThread(() -> callback.onResponse(response));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
