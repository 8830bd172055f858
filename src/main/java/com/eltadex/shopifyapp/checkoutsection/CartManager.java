/*
 * Keeps the cart as one JSON string in SessionManager and holds no state between calls. Every
 * method re-reads and parses the whole cart, and addToCart writes the whole cart back. A new
 * variant enters with quantity 0 and is then raised by one, so its first add leaves it at 1.
 * getItemCount sums the quantities of all entries.
 */
package com.eltadex.shopifyapp.checkoutsection;

import android.content.Context;

import core.commerce.app.storage.SessionManager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/** The cart: a JSON object keyed by variant id, each entry with name, variant, price and quantity. */
public class CartManager {
    private final SessionManager sessionManager;

    public CartManager(Context context) {
        sessionManager = new SessionManager(context);
    }

    public JSONObject getCart() throws JSONException {
        String cart = sessionManager.getCartData();
        // Nothing stored yields an empty object, so callers never receive null.
        return cart == null ? new JSONObject() : new JSONObject(cart);
    }

    public void addToCart(String variantId, String name, String variantTitle, String price) throws JSONException {
        JSONObject cart = getCart();
        JSONObject item = cart.optJSONObject(variantId);
        // Name, variant title and price are recorded only on the first add of a variant. Later
        // adds of the same id keep the original values and only raise the quantity.
        if (item == null) {
            item = new JSONObject().put("name", name).put("variant", variantTitle).put("price", price).put("quantity", 0);
            cart.put(variantId, item);
        }
        item.put("quantity", item.getInt("quantity") + 1);
        sessionManager.saveCartData(cart);
    }

    public int getItemCount() {
        int count = 0;
        try {
            JSONObject cart = getCart();
            for (Iterator<String> ids = cart.keys(); ids.hasNext(); ) {
                count += cart.getJSONObject(ids.next()).getInt("quantity");
            }
        } catch (JSONException e) {
            // A bad entry stops the count, and the sum reached up to that entry is returned.
            e.printStackTrace();
        }
        return count;
    }
}
