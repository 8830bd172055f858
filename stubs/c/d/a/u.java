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
    /** The nodes of a connection's edges, each made by the given constructor. */
    static <T> ArrayList<T> nodes(JSONObject connection, Function<JSONObject, T> make) {
        ArrayList<T> list = new ArrayList<>();
        JSONArray edges = connection.optJSONArray("edges");
        for (int i = 0; edges != null && i < edges.length(); i++) {
            list.add(make.apply(edges.optJSONObject(i).optJSONObject("node")));
        }
        return list;
    }

    static String text(JSONObject o, String key) {
        return o.isNull(key) ? null : o.optString(key);
    }

    /** The reply's data. */
    public static class Ed implements Serializable {
        private final ProductConnection products;
        private final ProductConnection collectionProducts;
        private final bd node;
        private final bd productByHandle;

        public Ed(JSONObject data) {
            JSONObject collection = data.optJSONObject("collection");
            products = data.optJSONObject("products") == null ? null : new ProductConnection(data.optJSONObject("products"));
            collectionProducts = collection == null ? null : new ProductConnection(collection.optJSONObject("products"));
            node = data.optJSONObject("node") == null ? null : new bd(data.optJSONObject("node"));
            productByHandle = data.optJSONObject("productByHandle") == null ? null : new bd(data.optJSONObject("productByHandle"));
        }

        public ProductConnection a() { return products; }

        public ProductConnection b() { return collectionProducts; }

        public bd c() { return node; }

        public bd d() { return productByHandle; }
    }

    public static class ProductConnection implements Serializable {
        private final List<gd> edges;

        ProductConnection(JSONObject o) { edges = nodes(o, node -> new gd(new bd(node))); }

        public List<gd> a() { return edges; }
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
        private final ImageConnection images;
        private final List<kd> options = new ArrayList<>();
        private final sd variants;

        bd(JSONObject o) {
            id = o.optString("id");
            title = o.optString("title");
            description = o.optString("description");
            descriptionHtml = text(o, "descriptionHtml");
            onlineStoreUrl = text(o, "onlineStoreUrl");
            images = new ImageConnection(o.optJSONObject("images"));
            JSONArray list = o.optJSONArray("options");
            for (int i = 0; list != null && i < list.length(); i++) options.add(new kd(list.optJSONObject(i)));
            variants = new sd(o.optJSONObject("variants"));
        }

        public String a() { return description; }

        public String b() { return descriptionHtml; }

        public String c() { return id; }

        public ImageConnection d() { return images; }

        public String e() { return onlineStoreUrl; }

        public List<kd> f() { return options; }

        public String g() { return title; }

        public sd h() { return variants; }
    }

    public static class ImageConnection implements Serializable {
        private final List<Tb> edges;

        ImageConnection(JSONObject o) { edges = nodes(o, node -> new Tb(new Image(node))); }

        public List<Tb> a() { return edges; }
    }

    /** An image edge. */
    public static class Tb implements Serializable {
        private final Image node;

        Tb(Image node) { this.node = node; }

        public Image a() { return node; }
    }

    public static class Image implements Serializable {
        private final String src, originalSrc;

        Image(JSONObject o) {
            src = o.optString("src");
            originalSrc = o.optString("originalSrc");
        }

        public String a() { return src; }

        public String b() { return originalSrc; }
    }

    /** A product option. */
    public static class kd implements Serializable {
        private final String name;
        private final List<String> values = new ArrayList<>();

        kd(JSONObject o) {
            name = o.optString("name");
            JSONArray list = o.optJSONArray("values");
            for (int i = 0; list != null && i < list.length(); i++) values.add(list.optString(i));
        }

        public String a() { return name; }

        public List<String> b() { return values; }
    }

    /** A variant connection. */
    public static class sd implements Serializable {
        private final List<vd> edges;

        sd(JSONObject o) { edges = nodes(o, node -> new vd(new ProductVariant(node))); }

        public List<vd> a() { return edges; }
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
