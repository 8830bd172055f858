/*
 * Static helper that applies the app's JSON setting to an activity's action bar. The activity's
 * theme must provide an action bar, because a null getActionBar result is not caught here.
 */
package core.commerce.app.setup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppSetup {
    /** Colours the action bar with the setting's "themecolor"; a missing or bad setting changes nothing. */
    public static void apply(String setting, Activity activity) {
        if (setting == null) return;
        try {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read. That
            // exception and a missing themecolor key are caught together, leaving the bar
            // unchanged.
            int color = Color.parseColor(new JSONObject(setting).getString("themecolor"));
            activity.getActionBar().setBackgroundDrawable(new ColorDrawable(color));
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
