/*
 * Shows one product on an activity built on MainActivity. onCreate reads the product id, an
 * optional category id and position, and optional serialized product objects from the intent, then
 * binds views and marks the wishlist icon. It then either renders at once from those objects or
 * has fetchProduct start a product query. renderProduct records the product in the stored
 * recently-viewed list, fills the image pager, prices, option spinners, description web view and
 * similar-products grid, and fills variantsByKey, which selectOption and toggleWishlist later read
 * to find the variant matching the chosen option values. The cart badge is redrawn through
 * invalidateOptionsMenu whenever onResume or refreshCartCount recomputes cartCount.
 */
package com.eltadex.shopifyapp.productviewsection;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import c.d.a.u;

import core.commerce.app.api.ApiClient;
import core.commerce.app.formatting.CurrencyFormatter;
import core.commerce.app.network.QueryExecutor;
import core.commerce.app.queries.StoreQueries;
import core.commerce.app.setup.AppSetup;

import com.eltadex.shopifyapp.R;
import com.eltadex.shopifyapp.adaptersection.SimilarProductsAdapter;
import com.eltadex.shopifyapp.maincontainer.MainActivity;
import com.eltadex.shopifyapp.productlistingsection.ProductListing;
import com.eltadex.shopifyapp.searchsection.AutoSearch;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ProductView extends MainActivity {
    /**
     * Text shown in the cart badge by onCreateOptionsMenu; it stays "0" until onResume or
     * refreshCartCount reads the cart.
     */
    String cartCount = "0";
    int loadCount = 0;
    int retryCount = 0;

    RelativeLayout similarsection, MageNative_wishlistsection, MageNative_sharesection;
    RelativeLayout main;
    TextView addtocart;
    LinearLayout dynamic_fields_section;
    ScrollView scrollmain;
    RecyclerView products;
    /**
     * Replaced by the "id" intent extra when present, and used as the key for this product in both
     * the wishlist and the recently-viewed JSON.
     */
    String productId = "noid";
    com.eltadex.shopifyapp.checkoutsection.CartManager cartManager = null;
    core.commerce.app.storage.SessionManager sessionManager = null;
    String pendingSearch = "";
    /**
     * Set true by renderProduct only when the product has a single variant and that variant fails
     * the check on it; add-to-cart is disabled at the same time.
     */
    boolean outOfStock = false;
    TextView MageNative_productname;
    TextView MageNative_specialprice;
    TextView MageNative_normalprice;
    TextView description;
    WebView products_details;
    ImageView MageNative_wishlist;
    RelativeLayout horizontal;
    c.d.a.g_2 graphQlClient = null;
    u.gd productSummary = null;
    u.bd productDetails = null;
    ViewPager MageNative_productimages;
    CirclePageIndicator MageNative_indicator;
    TextView product_id;
    /**
     * Index of this product in ProductListing.productItems, read from the "position" extra only
     * when a catID extra is given, otherwise 0.
     */
    int position;
    int variantCount;
    String categoryId = "";
    String productUrl = "";
    /**
     * Number of option spinners built by renderProduct; selectOption builds a key only for 1, 2 or
     * 3, so with any other count the key keeps its previous value.
     */
    int optionCount = 0;
    String selectedVariantKey = "";
    String selectedOption1 = "";
    String selectedOption2 = "";
    String selectedOption3 = "";
    /**
     * Variants keyed by their trimmed title, filled in renderProduct and created in onCreate
     * before any render can write to it.
     */
    HashMap<String, ProductView.VariantInfo> variantsByKey;

    /**
     * Filled by renderProduct and shared with the pager adapter; toggleWishlist stores its first
     * entry as the wishlist image.
     */
    ArrayList<String> imageUrls;

    /**
     * Flips whether this product is in the stored wishlist JSON: a present key is removed and the
     * icon reset to wishlike, otherwise an entry with id, name, first image, variant count and the
     * selected variant's id is added and the icon set to wishred. The lookup uses the productId
     * argument, while new entries are keyed by the field this.productId. Any exception, for
     * example unparsable stored JSON, is only logged.
     */
    void toggleWishlist(ImageView wish, String productId) {
        JSONObject jsonObject;
        try {


            // Null when the chosen options match no stored variant. The entry then has no
            // varinatid.
            ProductView.VariantInfo variant = variantsByKey.get(selectedVariantKey);


            if (sessionManager.getWishlist() != null) {

                jsonObject = new JSONObject(sessionManager.getWishlist());

                if (jsonObject.has(productId)) {
                    Log.i("InRemoval", "In");
                    jsonObject.remove(productId);
                    sessionManager.saveWishlist(jsonObject);
                    wish.setImageResource(R.drawable.wishlike);
                    // Returning here skips the wishred icon below, which only the two add paths
                    // reach.
                    return;
                } else {
                    JSONObject object = new JSONObject();
                    object.put("product_id", this.productId);
                    object.put("product_name", MageNative_productname.getText().toString());
                    object.put("image", imageUrls.get(0));
                    object.put("varinats", variantCount);
                    object.put("varinatid", variant == null ? null : variant.variantId);
                    jsonObject.put(this.productId, object);
                    sessionManager.saveWishlist(jsonObject);
                }
            } else {
                // With no stored wishlist, a new object holding only this product is saved.
                jsonObject = new JSONObject();
                JSONObject productPut = new JSONObject();
                productPut.put("product_id", this.productId);
                productPut.put("product_name", MageNative_productname.getText().toString());
                productPut.put("varinats", variantCount);
                productPut.put("varinatid", variant == null ? null : variant.variantId);
                productPut.put("image", imageUrls.get(0));
                jsonObject.put(this.productId, productPut);
                sessionManager.saveWishlist(jsonObject);
            }
            wish.setImageResource(R.drawable.wishred);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the screen from one product object. With useExtras it comes from the intent,
     * productDetails first and otherwise from productSummary; without it, it comes from response,
     * with the accessor chosen by whether productId contains "*#*". Any exception, such as an
     * empty image or variant list, is logged and ends rendering, so later steps, including making
     * main visible, do not run.
     */
    void renderProduct(c.d.a.l_2<u.Ed> response, boolean useExtras) {
        try {
            // Saved as special_price. It stays "nospecial" unless the first variant has the value
            // VariantInfo keeps as compareAtPrice; in that case "price" holds that formatted value
            // and special_price holds the formatted regular price.
            String spv = "nospecial";
            u.bd product;
            if (useExtras) {
                if (productDetails != null) {
                    product = productDetails;

                } else {
                    product = productSummary.b();

                }
            } else {
                if (productId.contains("*#*")) {
                    product = response.a().d();
                } else {
                    product = (u.bd) response.a().c();
                }
            }
            // All three branches build the same entry; they differ only in whether a stored object
            // exists and whether it already holds 50 keys.
            JSONObject object = sessionManager.getRecentProducts();
            if (object == null) {
                object = new JSONObject();
                JSONObject object1 = new JSONObject();
                object1.put("id", productId);
                object1.put("name", product.g());
                object1.put("image", product.d().a().get(0).a().b());
                object1.put("price", CurrencyFormatter.format(product.h().a().get(0).a().e(), sessionManager.getCurrencyCode()));
                if (product.h().a().get(0).a().b() != null) {
                    object1.put("price", CurrencyFormatter.format(product.h().a().get(0).a().b(), sessionManager.getCurrencyCode()));
                    spv = CurrencyFormatter.format(product.h().a().get(0).a().e(), sessionManager.getCurrencyCode());
                }
                object1.put("special_price", spv);
                object.put(productId, object1);
                sessionManager.saveRecentProducts(object, productId);
            } else {
                object = sessionManager.getRecentProducts();
                JSONObject object1;
                // Below 50 keys the entry is simply added; an id that is already stored is
                // overwritten in place, so the count does not grow.
                if (object.names().length() < 50) {
                    object1 = new JSONObject();
                    object1.put("id", productId);
                    object1.put("name", product.g());
                    object1.put("image", product.d().a().get(0).a().b());
                    object1.put("price", CurrencyFormatter.format(product.h().a().get(0).a().e(), sessionManager.getCurrencyCode()));
                    if (product.h().a().get(0).a().b() != null) {
                        object1.put("price", CurrencyFormatter.format(product.h().a().get(0).a().b(), sessionManager.getCurrencyCode()));
                        spv = CurrencyFormatter.format(product.h().a().get(0).a().e(), sessionManager.getCurrencyCode());
                    }
                    object1.put("special_price", spv);
                    object.put(productId, object1);
                    sessionManager.saveRecentProducts(object, productId);
                } else {
                    // The stored list is full: drop the ten oldest before adding this product.
                    for (int x = 0; x < 10; x++) {
                        // Each pass removes whichever key names() lists first, so 50 stored keys
                        // drop to 40 and adding this product makes 41.
                        object.remove(object.names().getString(0));
                    }
                    object1 = new JSONObject();
                    object1.put("id", productId);
                    object1.put("name", product.g());
                    object1.put("image", product.d().a().get(0).a().b());
                    object1.put("price", CurrencyFormatter.format(product.h().a().get(0).a().e(), sessionManager.getCurrencyCode()));
                    if (product.h().a().get(0).a().b() != null) {
                        object1.put("price", CurrencyFormatter.format(product.h().a().get(0).a().b(), sessionManager.getCurrencyCode()));
                        spv = CurrencyFormatter.format(product.h().a().get(0).a().e(), sessionManager.getCurrencyCode());
                    }
                    object1.put("special_price", spv);
                    object.put(productId, object1);
                    sessionManager.saveRecentProducts(object, productId);
                }
            }
            // The URLs are collected before the pager adapter is built from this same list.
            for (u.Tb imageEdge : product.d().a()) {
                imageUrls.add(imageEdge.a().a());
            }
            ProductImageAdapter imageAdapter = new ProductImageAdapter(getSupportFragmentManager(), imageUrls);
            MageNative_productimages.setAdapter(imageAdapter);
            MageNative_indicator.setViewPager(MageNative_productimages);
            // Only the first variant's prices fill the price views here; later changes come from
            // selectOption.
            boolean first = true;
            u.sd productVariants = product.h();
            List<u.vd> variants = productVariants.a();

            Log.i("productvariantedge", "" + productVariants);
            Log.i("productvariantedge", "" + variants.size());
            // Kept for the wishlist entry and for the single-variant out-of-stock test below.
            variantCount = variants.size();
            if (variants != null) {
                Log.i("productvariantedge", "" + variants.size());
                Iterator<u.vd> variantEdges = variants.iterator();
                List<u.kd> options = product.f();

                while (variantEdges.hasNext()) {

                    u.vd variantEdge = variantEdges.next();


                    // With a compareAtPrice value, the normal view is struck through and shows it
                    // while the special view shows the price; without one, the normal view shows
                    // the price and the special view is hidden.
                    if (first) {
                        if (variantEdge.a().b() != null) {
                            MageNative_normalprice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            MageNative_specialprice.setText(CurrencyFormatter.format(variantEdge.a().e(), sessionManager.getCurrencyCode()));
                            MageNative_normalprice.setText(CurrencyFormatter.format(variantEdge.a().b(), sessionManager.getCurrencyCode()));

                        } else {
                            MageNative_normalprice.setText(CurrencyFormatter.format(variantEdge.a().e(), sessionManager.getCurrencyCode()));
                            MageNative_specialprice.setVisibility(View.GONE);
                        }
                        first = false;
                    }

                    // Only variants that pass this check go into variantsByKey, so a spinner
                    // combination matching a failing variant finds no entry and selectOption
                    // leaves the prices unchanged.
                    if (variantEdge.a().a()) {

                        variantEdge.a().f();

                        if (variants.size() > 1) {
                            // The key is the same trimmed string stored as title; a later variant
                            // with an equal title overwrites the earlier one.
                            variantsByKey.put(
                                    variantEdge.a().g().trim(),
                                    new ProductView.VariantInfo(
                                            variantEdge.a().c().toString(),
                                            variantEdge.a().g().trim(),
                                            variantEdge.a().e(),
                                            variantEdge.a().b(),
                                            variantEdge.a().d().a()
                                    )
                            );
                        } else {
                            variantsByKey.put(variantEdge.a().g().trim(), new ProductView.VariantInfo(variantEdge.a().c().toString(), variantEdge.a().g().trim(), variantEdge.a().e(), variantEdge.a().b(), variantEdge.a().d().a()));
                        }
                    } else {
                        // Only a single-variant product is marked out of stock; with several
                        // variants a failing one is just left out of the map.
                        if (variantCount == 1) {
                            outOfStock = true;
                            addtocart.setText(getResources().getString(R.string.outofstock));
                            addtocart.setEnabled(false);
                        }
                    }
                }
                // One spinner row is built per option, and index i ties each spinner to
                // selectedOption1, 2 or 3 in selectOption.
                optionCount = options.size();
                for (int i = 0; i < options.size(); i++) {
                    Log.i("REpo", "Variants" + options.get(i).a());
                    final View dynamicView = View.inflate(getApplicationContext(), R.layout.variantoption, null);
                    // Zero width with weight 1 makes all option views share the row width equally.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.MATCH_PARENT, 1
                    );
                    param.setMargins(10, 0, 10, 10);
                    dynamicView.setLayoutParams(param);
                    TextView textView = (TextView) dynamicView.findViewById(R.id.opt_text);
                    textView.setText(options.get(i).a());
                    // This one option label is allowed two lines of text.
                    if (options.get(i).a().equalsIgnoreCase("Change Background Colors")) {
                        textView.setMaxLines(2);
                    }
                    final Spinner spin = (Spinner) dynamicView.findViewById(R.id.pallet);
                    dynamic_fields_section.addView(dynamicView);
                    ArrayList<String> variantObject = new ArrayList<>();
                    for (int add = 0; add < options.get(i).b().size(); add++) {
                        variantObject.add(options.get(i).b().get(add));
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(),
                            android.R.layout.simple_list_item_1, variantObject);
                    spin.setAdapter(adapter);
                    final int finalI = i;

                    // Spinners also report their initial selection after layout, so each
                    // selectedOption field gets a first value without any user input.
                    spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                            String selectedValue = spin.getSelectedItem().toString();
                            selectOption(selectedValue, finalI);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
                // The option row is shown only when at least one spinner was added.
                if (dynamic_fields_section.getChildCount() > 0) {
                    horizontal.setVisibility(View.VISIBLE);
                }
            }
            MageNative_productname.setText(product.g());
            product_id.setText(productId);
            Log.i("Description", "" + product.b());
            // Both the null check and the emptiness check must pass before the description views
            // are shown and loaded.
            if (product.b() != null) if (!product.a().isEmpty()) {
                description.setVisibility(View.VISIBLE);
                products_details.setVisibility(View.VISIBLE);
                products_details.getSettings().setLoadsImagesAutomatically(true);
                products_details.getSettings().setJavaScriptEnabled(true);
                products_details.getSettings().setDomStorageEnabled(true);

                // Prepended so that images in the description fit the view width, each with a gap
                // above it.
                String imageStyle = "<style>img{width:100%;margin-top:10px;}</style>";

                String html = product.b();
                // A null base URL gives the page no http(s) base, so scheme-relative "//cdn" links
                // are made absolute in order to load.
                html = html.replace("//cdn", "https://cdn");
                html = imageStyle + html;
                products_details.loadDataWithBaseURL(null, html.trim(), "text/html", "utf-8", null);
            }

            productUrl = product.e();
            // Similar products appear only when the screen was opened with a catID extra and the
            // listing's static product list is set.
            if (!categoryId.isEmpty()) {
                if (ProductListing.productItems != null) {
                    similarsection.setVisibility(View.VISIBLE);
                    products.setHasFixedSize(true);
                    products.setLayoutManager(new GridLayoutManager(this, 2));
                    products.setNestedScrollingEnabled(false);
                    // The listing without the product shown here.
                    List otherProducts = new ArrayList<>(ProductListing.productItems);
                    // position is an int, so remove drops the element at that index: a list of 5
                    // with position 2 leaves 4, and the same index is passed to the adapter.
                    otherProducts.remove(position);
                    RecyclerView.Adapter categoryAdapter = new SimilarProductsAdapter(this, otherProducts, categoryId, position);
                    products.setAdapter(categoryAdapter);
                    categoryAdapter.notifyDataSetChanged();
                }

            }
            main.setVisibility(View.VISIBLE);
            // Deferred by 100 ms through a Handler instead of running during rendering.
            new Handler().postDelayed((new Runnable() {
                public void run() {
                    MageNative_productimages.arrowScroll(0);
                }
            }), 100);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the value for option index i (other indexes are ignored) and rebuilds
     * selectedVariantKey. It shows that variant's prices when the combination exists; an unknown
     * combination leaves the prices as they were but still updates the key.
     */
    private void selectOption(String opt, int i) {
        Log.i("option", "opt : " + opt + " i : " + i);
        if (i == 0) {
            selectedOption1 = opt;
        } else if (i == 1) {
            selectedOption2 = opt;
        } else if (i == 2) {
            selectedOption3 = opt;
        }


        // Variant titles join the option values with " / ".
        if (optionCount == 1) {
            selectedVariantKey = selectedOption1;
        } else if (optionCount == 2) {
            // For example, "Red" and "M" give "Red / M", which must equal a trimmed variant title
            // to match.
            selectedVariantKey = selectedOption1 + " / " + selectedOption2;
        } else if (optionCount == 3) {
            selectedVariantKey = selectedOption1 + " / " + selectedOption2 + " / " + selectedOption3;
        }

        if (variantsByKey.containsKey(selectedVariantKey)) {
            Log.i("option", "variant-available : " + selectedVariantKey);
            ProductView.VariantInfo variantInfo = variantsByKey.get(selectedVariantKey);
            // Shown as renderProduct shows the first variant's prices.
            boolean sale = variantInfo.compareAtPrice != null;
            // Without a compareAtPrice the strike flag is cleared by mask, so a previously struck
            // price shows plainly and other paint flags stay set.
            MageNative_normalprice.setPaintFlags(sale ? Paint.STRIKE_THRU_TEXT_FLAG : MageNative_normalprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            MageNative_specialprice.setVisibility(sale ? View.VISIBLE : View.GONE);
            MageNative_specialprice.setText(CurrencyFormatter.format(variantInfo.price, sessionManager.getCurrencyCode()));
            MageNative_normalprice.setText(CurrencyFormatter.format(sale ? variantInfo.compareAtPrice : variantInfo.price, sessionManager.getCurrencyCode()));


        }
    }

    /**
     * Builds the product query for productId and hands it to QueryExecutor with a
     * ProductResponseCallback bound to this activity; exceptions while starting the call are only
     * logged.
     */
    private void fetchProduct(final String productId) {
        try {

            QueryExecutor.execute(
                    graphQlClient.a(StoreQueries.productQuery(productId)),
                    new ProductResponseCallback(this),
                    this
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The product layout goes into MainActivity's frame container, and the bind below can find
        // these views only after this inflate.
        ViewGroup content = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.magenative_productview, content, true);

        // The list and the map below are created before any render, because renderProduct and
        // selectOption write to them.
        this.imageUrls = new ArrayList<>();

        sessionManager = new core.commerce.app.storage.SessionManager(this);
        cartManager = new com.eltadex.shopifyapp.checkoutsection.CartManager(this);
        variantsByKey = new HashMap<>();
        // A serialized product object in either extra lets the screen render without a network
        // query.
        if (this.getIntent().getSerializableExtra("productobject") != null)
            productDetails = ((u.bd) this.getIntent().getSerializableExtra("productobject"));
        if (this.getIntent().getSerializableExtra("object") != null)
            productSummary = ((u.gd) this.getIntent().getSerializableExtra("object"));

        if (this.getIntent().getStringExtra("id") != null) {
            productId = this.getIntent().getStringExtra("id");
            Log.i("Product_id", "" + this.productId);
        }

        // position is read only together with catID; otherwise it stays 0.
        if (this.getIntent().getStringExtra("catID") != null) {
            categoryId = this.getIntent().getStringExtra("catID");
            position = getIntent().getIntExtra("position", 0);
        }

        // fetchProduct needs this client, so it is created before the render-or-fetch choice at
        // the end of onCreate.
        this.graphQlClient = ApiClient.getClient(this, true);
        showBackButton();
        setToolbarTitle(" ");

        // Binding must come after the inflate above and before every view access below;
        // ProductView_ViewBinding throws if a required view is missing.
        ButterKnife.bind(ProductView.this);

        // The icon is set only when a stored wishlist exists; otherwise it keeps its layout image.
        if (sessionManager.getWishlist() != null) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(sessionManager.getWishlist());
                if (jsonObject.has(productId)) {
                    Log.i("INproduct", "IN");
                    MageNative_wishlist.setImageResource(R.drawable.wishred);
                } else {
                    MageNative_wishlist.setImageResource(R.drawable.wishlike);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        MageNative_sharesection.setOnClickListener(new ShareClickListener(this));

        MageNative_wishlistsection.setOnClickListener(new WishlistClickListener(this));
        addtocart.setOnClickListener(new AddToCartClickListener(this));

        // Extras take priority: productId is fetched only when both are absent, and with no "id"
        // extra it is still "noid".
        if (this.productSummary != null || this.productDetails != null) {
            this.renderProduct(null, true);
        } else {
            this.fetchProduct(productId);
        }
    }

    /**
     * Rebuilt after each invalidateOptionsMenu call, which is how a new cartCount reaches the
     * badge on the cart item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_product, menu);
        final MenuItem item = menu.findItem(R.id.MageNative_action_cart);
        item.setActionView(R.layout.magenative_feed_update_count);
        View view = item.getActionView();

        TextView textView = (TextView) view.findViewById(R.id.MageNative_hotlist_hot);
        textView.setText(this.cartCount);
        view.setOnClickListener(new CartIconClickListener(this));

        return true;
    }

    /**
     * Home closes the screen; search opens AutoSearch with the slide animation and still passes
     * the item on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.MageNative_action_search) {
            Intent intent = new Intent(this, AutoSearch.class);
            startActivity(intent);
            this.overridePendingTransition(R.anim.magenative_slide_in, R.anim.magenative_slide_out);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Settings are applied and the cart count is re-read each time the screen returns to the
     * front, so cart changes made elsewhere show in the badge.
     */
    @Override
    public void onResume() {
        AppSetup.apply(sessionManager.getAppSetting(), this);

        // The count is "0" whenever no cart data is stored, without asking cartManager.
        this.cartCount = sessionManager.getCartData() != null ? String.valueOf(cartManager.getItemCount()) : "0";
        invalidateOptionsMenu();
        super.onResume();
    }

    /**
     * The same recount as onResume, for callers that change the cart while this screen stays open.
     */
    public void refreshCartCount() {
        this.cartCount = sessionManager.getCartData() != null ? String.valueOf(cartManager.getItemCount()) : "0";
        invalidateOptionsMenu();
    }


    /**
     * One variant as stored in variantsByKey; a null compareAtPrice means only price is shown,
     * with no struck-through value.
     */
    public static class VariantInfo {
        public String variantId;
        public String title;
        public BigDecimal price;
        public BigDecimal compareAtPrice;
        public String imageUrl;

        public VariantInfo(String variantId, String title, BigDecimal price, BigDecimal compareAtPrice, String imageUrl) {
            this.variantId = variantId;
            this.title = title;
            this.price = price;
            this.compareAtPrice = compareAtPrice;
            this.imageUrl = imageUrl;
        }
    }

}
