/*
 * Builds read-only value objects from the data object of a GraphQL reply. Ed picks out the
 * products list, a collection's products, a node and a product found by handle. Each Connection
 * turns its edges array into a list by applying a factory to every edge's node. bd, kd, Image and
 * ProductVariant copy their fields out with org.json opt lookups.
 */
package c.d.a;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the storefront SDK's schema types under their shrunk names, each built from the storefront's JSON. */
public final class u {
    static String text(JSONObject o, String key) {
        return o.isNull(key) ? null : o.optString(key);
    }

    static bd product(JSONObject o) {
        return o == null ? null : new bd(o);
    }

    static Connection<gd> products(JSONObject o) {
        return o == null ? null : new Connection<>(o, node -> new gd(new bd(node)));
    }

    public static class Ed implements Serializable {
        final Connection<gd> products, collectionProducts;
        final bd node, productByHandle;

        public Ed(JSONObject data) {
            JSONObject collection = data.optJSONObject("collection");
            products = products(data.optJSONObject("products"));
            collectionProducts = collection == null ? null : products(collection.optJSONObject("products"));
            node = product(data.optJSONObject("node"));
            productByHandle = product(data.optJSONObject("productByHandle"));
        }

        public Connection<gd> a() { return products; }
        public Connection<gd> b() { return collectionProducts; }
        public bd c() { return node; }
        public bd d() { return productByHandle; }
    }

    public static class Connection<T> implements Serializable {
        final List<T> edges = new ArrayList<>();

        Connection(JSONObject o, Function<JSONObject, T> make) {
            JSONArray list = o.optJSONArray("edges");
            for (int i = 0; list != null && i < list.length(); i++) edges.add(make.apply(list.optJSONObject(i).optJSONObject("node")));
        }

        public List<T> a() { return edges; }
    }

    public static class Edge<T> implements Serializable {
        final T node;
        Edge(T node) { this.node = node; }
        public T a() { return node; }
    }

    public static class gd extends Edge<bd> {
        gd(bd node) { super(node); }
        public bd b() { return node; }
    }

    public static class Tb extends Edge<Image> {
        Tb(Image node) { super(node); }
    }

    public static class vd extends Edge<ProductVariant> {
        vd(ProductVariant node) { super(node); }
    }

    public static class sd extends Connection<vd> {
        sd(JSONObject o) { super(o, node -> new vd(new ProductVariant(node))); }
    }

    public static class bd implements Serializable {
        final String id, title, description, descriptionHtml, onlineStoreUrl;
        final Connection<Tb> images;
        final List<kd> options = new ArrayList<>();
        final sd variants;

        bd(JSONObject o) {
            id = o.optString("id");
            title = o.optString("title");
            description = o.optString("description");
            descriptionHtml = text(o, "descriptionHtml");
            onlineStoreUrl = text(o, "onlineStoreUrl");
            images = new Connection<>(o.optJSONObject("images"), node -> new Tb(new Image(node)));
            JSONArray list = o.optJSONArray("options");
            for (int i = 0; list != null && i < list.length(); i++) options.add(new kd(list.optJSONObject(i)));
            variants = new sd(o.optJSONObject("variants"));
        }

        public String a() { return description; }
        public String b() { return descriptionHtml; }
        public String c() { return id; }
        public Connection<Tb> d() { return images; }
        public String e() { return onlineStoreUrl; }
        public List<kd> f() { return options; }
        public String g() { return title; }
        public sd h() { return variants; }
    }

    public static class Image implements Serializable {
        final String src, originalSrc;
        Image(JSONObject o) { src = o.optString("src"); originalSrc = o.optString("originalSrc"); }
        public String a() { return src; }
        public String b() { return originalSrc; }
    }

    public static class kd implements Serializable {
        final String name;
        final List<String> values = new ArrayList<>();

        kd(JSONObject o) {
            name = o.optString("name");
            JSONArray list = o.optJSONArray("values");
            for (int i = 0; list != null && i < list.length(); i++) values.add(list.optString(i));
        }

        public String a() { return name; }
        public List<String> b() { return values; }
    }

    public static class ProductVariant implements Serializable {
        final boolean availableForSale;
        final BigDecimal price, compareAtPrice;
        final String id, title, sku;
        final Image image;

        ProductVariant(JSONObject o) {
            availableForSale = o.optBoolean("availableForSale");
            price = new BigDecimal(o.optString("price"));
            compareAtPrice = o.isNull("compareAtPrice") ? null : new BigDecimal(o.optString("compareAtPrice"));
            id = o.optString("id");
            title = o.optString("title");
            sku = text(o, "sku");
            image = o.optJSONObject("image") == null ? null : new Image(o.optJSONObject("image"));
        }

        public boolean a() { return availableForSale; }
        public BigDecimal b() { return compareAtPrice; }
        public String c() { return id; }
        public Image d() { return image; }
        public BigDecimal e() { return price; }
        public String f() { return sku; }
        public String g() { return title; }
    }
}
