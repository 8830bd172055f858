/*
 * Returns a Callable that, when called, POSTs the query as JSON with the access token header and
 * wraps the reply's data object.
 */
package c.d.a;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/** Stand-in for the storefront SDK's GraphQL client under its shrunk name: POSTs a query to the shop. */
public final class g_2 {
    private final String shopUrl;
    private final String accessToken;

    public g_2(String shopUrl, String accessToken) {
        this.shopUrl = shopUrl;
        this.accessToken = accessToken;
    }

    public Callable<l_2<u.Ed>> a(String query) {
        return () -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(shopUrl + "/api/graphql").openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("X-Storefront-Access-Token", accessToken);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new JSONObject().put("query", query).toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                JSONObject reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                return new l_2<>(new u.Ed(reply.getJSONObject("data")));
            }
        };
    }
}
