/*
 * Builds GraphQL query strings by inserting the caller's text as a JSON-quoted string literal and
 * appending the shared PRODUCT selection, so every screen receives the same product fields.
 * Collection and search results come back as edges of nodes, while productQuery asks for a single
 * product.
 */
package core.commerce.app.queries;

import org.json.JSONObject;

/** The storefront GraphQL queries, each asking for the product fields that the screens read. */
public final class StoreQueries {
    private static final String PRODUCT = "id title description descriptionHtml onlineStoreUrl"
            + " images(first: 10) {edges {node {src originalSrc}}} options {name values}"
            + " variants(first: 50) {edges {node {id title availableForSale price compareAtPrice sku image {src originalSrc}}}}";

    /** By node id, or by handle when the id holds "*#*". */
    public static String productQuery(String id) {
        if (id.contains("*#*")) {
            // Every occurrence of the marker is removed, so "*#*canvas-tote" queries the handle
            // canvas-tote.
            return "{productByHandle(handle: " + JSONObject.quote(id.replace("*#*", "")) + ") {" + PRODUCT + "}}";
        }
        return "{node(id: " + JSONObject.quote(id) + ") {... on Product {" + PRODUCT + "}}}";
    }

    public static String collectionQuery(String categoryId) {
        return "{collection(id: " + JSONObject.quote(categoryId) + ") {products(first: 50) {edges {node {" + PRODUCT + "}}}}}";
    }

    public static String searchQuery(String text) {
        return "{products(first: 20, query: " + JSONObject.quote(text) + ") {edges {node {" + PRODUCT + "}}}}";
    }
}
