/*
 * Holds one shared storefront client built from the shop_url and access_token string resources.
 * The first call, or any call with cached false, builds a new client and replaces the shared one
 * for all later callers.
 */
package core.commerce.app.api;

import android.content.Context;

import com.eltadex.shopifyapp.R;

import c.d.a.g_2;

/** The storefront client for the string resources shop_url and access_token. */
public final class ApiClient {
    private static g_2 client;

    public static g_2 getClient(Context context, boolean cached) {
        if (!cached || client == null) {
            client = new g_2(context.getString(R.string.shop_url), context.getString(R.string.access_token));
        }
        return client;
    }
}
