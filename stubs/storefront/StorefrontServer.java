package storefront;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stand-in for the shop's storefront GraphQL server, JDK only: answers node, productByHandle, collection and
 * products(query:) from a catalog of one product a line, whose paths ("/images/red.png") it serves as URLs.
 */
public final class StorefrontServer {
    private static final String STRING = "(\"(?:[^\"\\\\]|\\\\.)*\")";
    private static final Pattern QUERY = Pattern.compile("\"query\"\\s*:\\s*" + STRING);
    private static final Pattern ROOT = Pattern.compile("\\{\\s*(\\w+)\\s*\\([^\"]*" + STRING);

    public static HttpServer start(Path catalog, int port) throws IOException {
        String origin = "\":\"http://localhost:" + port + "/";
        List<String> products = Files.readAllLines(catalog).stream().map(line -> line.replace("\":\"/", origin)).collect(Collectors.toList());
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/graphql", exchange -> {
            Matcher query = QUERY.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // An unmatched or unknown query gets a 404 with no body here, whereas a GraphQL server
            // answers with a JSON reply that lists the failure under "errors".
            send(exchange, query.find() ? answer(products, unquote(query.group(1))) : null);
        });
        server.createContext("/images/", exchange -> {
            Path file = catalog.resolveSibling("images").resolve(Path.of(exchange.getRequestURI().getPath()).getFileName());
            send(exchange, Files.isRegularFile(file) ? Files.readAllBytes(file) : null);
        });
        server.start();
        return server;
    }

    static byte[] answer(List<String> products, String query) {
        Matcher root = ROOT.matcher(query);
        if (!root.find()) return null;
        String field = root.group(1), value = unquote(root.group(2)), result;
        if (field.equals("node") || field.equals("productByHandle")) {
            String key = field.equals("node") ? "id" : "handle";
            // Whole catalog lines are sent back whatever fields the query selects, unlike a
            // GraphQL server, which returns only the selected fields.
            result = products.stream().filter(line -> value.equals(value(line, key))).findFirst().orElse("null");
        } else if (field.equals("collection")) {
            result = edges(products, line -> value.equals(value(line, "collection")));
            result = result.equals("{\"edges\":[]}") ? "null" : "{\"products\":" + result + "}";
        } else if (field.equals("products")) {
            // Any case-insensitive substring of the raw catalog line counts as a match here, ids
            // and image paths included.
            result = edges(products, line -> line.toLowerCase().contains(value.toLowerCase()));
        } else {
            return null;
        }
        return ("{\"data\":{\"" + field + "\":" + result + "}}").getBytes(StandardCharsets.UTF_8);
    }

    static String edges(List<String> products, Predicate<String> filter) {
        return products.stream().filter(filter).map(line -> "{\"node\":" + line + "}").collect(Collectors.joining(",", "{\"edges\":[", "]}"));
    }

    /** The first string value under the key in a catalog line: a product's own id stands first. */
    static String value(String line, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*" + STRING).matcher(line);
        return m.find() ? unquote(m.group(1)) : null;
    }

    /** The text of a JSON string literal. */
    static String unquote(String literal) {
        StringBuilder out = new StringBuilder();
        for (int i = 1; i < literal.length() - 1; i++) {
            char c = literal.charAt(i);
            if (c == '\\') {
                c = literal.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(literal.substring(i + 1, i + 5), 16);
                    i += 4;
                } else if ("bfnrt".indexOf(c) >= 0) {
                    c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
                }
            }
            out.append(c);
        }
        return out.toString();
    }

    static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) exchange.getResponseBody().write(body);
        exchange.close();
    }
}
