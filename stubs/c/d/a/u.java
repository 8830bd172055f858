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
    static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) list.add(array.optString(i));
        return list;
    }

    static String text(JSONObject o, String key) {
        return o.isNull(key) ? null : o.optString(key);
    }

    static bd product(JSONObject o) {
        return o == null ? null : new bd(o);
    }

    static Connection<gd> products(JSONObject o) {
        return new Connection<>(o, node -> new gd(new bd(node)));
    }

    /** The reply's data. */
    public static class Ed implements Serializable {
        private final Connection<gd> products, collectionProducts;
        private final bd node, productByHandle;

        public Ed(JSONObject data) {
            JSONObject collection = data.optJSONObject("collection");
            products = data.optJSONObject("products") == null ? null : products(data.optJSONObject("products"));
            collectionProducts = collection == null ? null : products(collection.optJSONObject("products"));
            node = product(data.optJSONObject("node"));
            productByHandle = product(data.optJSONObject("productByHandle"));
        }

        public Connection<gd> a() { return products; }
        public Connection<gd> b() { return collectionProducts; }
        public bd c() { return node; }
        public bd d() { return productByHandle; }
    }

    /** A connection's nodes, each made by the given constructor. */
    public static class Connection<T> implements Serializable {
        private final List<T> edges = new ArrayList<>();

        Connection(JSONObject o, Function<JSONObject, T> make) {
            JSONArray list = o.optJSONArray("edges");
            for (int i = 0; list != null && i < list.length(); i++) edges.add(make.apply(list.optJSONObject(i).optJSONObject("node")));
        }

        public List<T> a() { return edges; }
    }

    /** A product edge. */
    public static class gd implements Serializable {
        private final bd node;

        gd(bd node) { this.node = node; }

        public bd b() { return node; }
    }

    /** A product. */
    public static class bd implements Serializable {
        private final String id, title, description, descriptionHtml, onlineStoreUrl;
        private final Connection<Tb> images;
        private final List<kd> options = new ArrayList<>();
        private final sd variants;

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

    /** An image edge. */
    public static class Tb implements Serializable {
        private final Image node;

        Tb(Image node) { this.node = node; }

        public Image a() { return node; }
    }

    public static class Image implements Serializable {
        private final String src, originalSrc;

        Image(JSONObject o) { src = o.optString("src"); originalSrc = o.optString("originalSrc"); }

        public String a() { return src; }
        public String b() { return originalSrc; }
    }

    /** A product option. */
    public static class kd implements Serializable {
        private final String name;
        private final List<String> values;

        kd(JSONObject o) { name = o.optString("name"); values = strings(o.optJSONArray("values")); }

        public String a() { return name; }
        public List<String> b() { return values; }
    }

    /** A variant connection. */
    public static class sd extends Connection<vd> {
        sd(JSONObject o) { super(o, node -> new vd(new ProductVariant(node))); }
    }

    /** A variant edge. */
    public static class vd implements Serializable {
        private final ProductVariant node;

        vd(ProductVariant node) { this.node = node; }

        public ProductVariant a() { return node; }
    }

    public static class ProductVariant implements Serializable {
        private final boolean availableForSale;
        private final BigDecimal price, compareAtPrice;
        private final String id, title, sku;
        private final Image image;

        ProductVariant(JSONObject o) {
            availableForSale = o.optBoolean("availableForSale");
            price = new BigDecimal(o.optString("price", "0"));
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
