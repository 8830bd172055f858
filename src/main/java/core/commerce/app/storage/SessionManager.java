/*
 * Wraps the private "session" SharedPreferences. Wishlist, recent products and cart are each
 * stored as one serialised JSON object under their own key and written with apply, so saves return
 * before reaching disk. The wishlist and cart getters return the raw string, or null when nothing
 * was saved; getRecentProducts parses it instead. Currency code and app setting come from string
 * resources, not from preferences.
 */
package core.commerce.app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltadex.shopifyapp.R;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's stored state: wishlist, recently viewed products and cart, each a JSON object. */
public class SessionManager {
    private final Context context;
    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public String getWishlist() {
        return preferences.getString("wishlist", null);
    }

    public void saveWishlist(JSONObject wishlist) {
        save("wishlist", wishlist);
    }

    public JSONObject getRecentProducts() throws JSONException {
        String recent = preferences.getString("recent_products", null);
        return recent == null ? null : new JSONObject(recent);
    }

    /** Stores the products with the entry under id moved last, so the oldest entries stand first. */
    public void saveRecentProducts(JSONObject products, String id) throws JSONException {
        // remove returns the old value, and putting that value back appends the key at the end. An
        // absent id gives null, and put with null removes the key, so it stays absent. For
        // example, entries a, b, c saved with id a end up ordered b, c, a.
        save("recent_products", products.put(id, products.remove(id)));
    }

    public String getCartData() {
        return preferences.getString("cart", null);
    }

    public void saveCartData(JSONObject cart) {
        save("cart", cart);
    }

    private void save(String key, JSONObject value) {
        preferences.edit().putString(key, value.toString()).apply();
    }

    public String getCurrencyCode() {
        return context.getString(R.string.currency_code);
    }

    public String getAppSetting() {
        return context.getString(R.string.app_setting);
    }
}
