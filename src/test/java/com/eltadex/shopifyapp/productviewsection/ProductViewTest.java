/*
 * Robolectric tests that drive ProductView, and the screens it opens, against a local storefront
 * server fed from stubs/catalog.jsonl. They assert on views, stored session JSON and started
 * intents. Queries answer on background threads and post to the main looper, so screens are opened
 * through open, which waits for the product's main view to become visible. The nested StartApp
 * reuses the same setup to render one chosen screen and save a picture of it.
 */
package com.eltadex.shopifyapp.productviewsection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltadex.shopifyapp.R;
import com.eltadex.shopifyapp.checkoutsection.CartList;
import com.eltadex.shopifyapp.checkoutsection.CartManager;
import com.eltadex.shopifyapp.productlistingsection.ProductListing;
import com.eltadex.shopifyapp.searchsection.AutoSearch;

import androidx.test.platform.app.InstrumentationRegistry;

import c.d.a.u;
import core.commerce.app.api.ApiClient;
import core.commerce.app.queries.StoreQueries;
import core.commerce.app.storage.SessionManager;

import java.io.FileOutputStream;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import storefront.StorefrontServer;

/** What the product screen does, and the screens it opens, on the stand-in storefront. */
@RunWith(RobolectricTestRunner.class)
public class ProductViewTest {
    /**
     * Reads the same "session" preferences as the screens, so tests can seed and inspect the
     * wishlist, cart and recent products directly.
     */
    final SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());

    /**
     * Static and only changed inside the synchronized start, so any number of calls start the
     * server at most once.
     */
    private static boolean started;

    /** The stand-in storefront on shop_url's port, touch mode as on a phone, and a new image loader for the new main looper. */
    @Before
    public void storefront() throws Exception {
        start();
        // Glide's static tearDown is called through reflection so that the next Glide.with builds
        // a fresh instance for this test.
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
    }

    static synchronized void start() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        if (!started) StorefrontServer.start(Path.of("stubs/catalog.jsonl"), 8089);
        started = true;
    }

    /** Runs the main looper and its clock until the condition holds, for five seconds at most. */
    static void await(BooleanSupplier condition) throws Exception {
        // 100 rounds of 50 ms of looper clock plus 50 ms of real sleep each. The sleep lets
        // background query threads finish and post their results, and advancing the clock runs any
        // delayed posts.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached");
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static ActivityController<ProductView> open(Intent intent) throws Exception {
        // setup runs create, start, postCreate, resume and visible, so the product request is
        // already under way when the wait begins.
        ActivityController<ProductView> controller = Robolectric.buildActivity(ProductView.class, intent).setup();
        // The main view becoming visible is taken as the sign that the product has been rendered.
        await(() -> controller.get().main.getVisibility() == View.VISIBLE);
        return controller;
    }

    static ProductView open(String id) throws Exception {
        return open(intent(ProductView.class).putExtra("id", id)).get();
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /** The extra "object" is shown by the listing test; the id is fetched by the others. */
    @Test
    public void showsProductHandedOverWithoutFetching() throws Exception {
        // Fetches p3 synchronously on the test thread through the cached client, bypassing
        // QueryExecutor, to obtain a ready product object for the extra.
        u.bd wallet = ApiClient.getClient(RuntimeEnvironment.getApplication(), true).a(StoreQueries.productQuery("p3")).call().a().c();
        // There is no await, so the name must already be shown straight after setup, without any
        // query answering.
        ProductView shown = Robolectric.buildActivity(ProductView.class, intent(ProductView.class).putExtra("productobject", wallet)).setup().get();
        assertEquals("Leather Wallet", text(shown.MageNative_productname));
    }

    @Test
    public void fetchesProductByHandle() throws Exception {
        // The *#* prefix makes productQuery ask by handle instead of by node id.
        assertEquals("Canvas Tote", text(open("*#*canvas-tote").MageNative_productname));
    }

    @Test
    public void strikesCompareAtPriceAndMarksSingleUnavailableVariantOutOfStock() throws Exception {
        ProductView tote = open("p1");
        // p1 has a compare-at price, so the normal price is struck through and the special price
        // shows $25.00.
        assertTrue((tote.MageNative_normalprice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("$25.00", text(tote.MageNative_specialprice));
        ProductView scarf = open("p2");
        // p2's single variant is unavailable, so the button reads outofstock and is disabled.
        assertEquals(scarf.getString(R.string.outofstock), text(scarf.addtocart));
        assertFalse(scarf.addtocart.isEnabled());
    }

    @Test
    public void pagesImagesWithIndicatorAndOpensTappedImageFullScreen() throws Exception {
        ProductView tote = open("p1");
        assertEquals(2, tote.MageNative_productimages.getAdapter().getCount());
        // setCurrentItem on the main thread fires onPageSelected at once, so the indicator's
        // current is 1 without waiting.
        tote.MageNative_productimages.setCurrentItem(1);
        assertEquals(1, tote.MageNative_indicator.current);
        // instantiateItem hands back page 1's fragment, so its image view can be reached and
        // tapped.
        ImageView image = ((ProductViewImageFragment) tote.MageNative_productimages.getAdapter().instantiateItem(tote.MageNative_productimages, 1)).image;
        // Waits until the drawable was not created from R.drawable.tab, so the tap comes after the
        // loaded image has replaced it.
        await(() -> image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.tab);
        image.performClick();
        // The started intent is fed to a new ProductImageZoom, so its extras are checked by their
        // effect: the gallery opens on page 1.
        ProductImageZoom gallery = Robolectric.buildActivity(ProductImageZoom.class, shadowOf(tote).getNextStartedActivity()).setup().get();
        assertEquals(1, gallery.pager.getCurrentItem());
    }

    @Test
    public void showsHtmlDescriptionOnlyWhenThereIsOne() throws Exception {
        ProductView tote = open("p1");
        assertEquals(View.VISIBLE, tote.products_details.getVisibility());
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call, whose data must
        // contain p1's HTML description.
        assertTrue(shadowOf(tote.products_details).getLastLoadDataWithBaseURL().data.contains("<b>canvas</b>"));
        // p2 has no HTML description, so the details view is hidden.
        assertEquals(View.GONE, open("p2").products_details.getVisibility());
    }

    static void choose(ProductView view, int color, int size) throws Exception {
        // The option spinners are the first two rows of dynamic_fields_section, colour then size,
        // each found by the pallet id.
        Spinner colors = view.dynamic_fields_section.getChildAt(0).findViewById(R.id.pallet);
        Spinner sizes = view.dynamic_fields_section.getChildAt(1).findViewById(R.id.pallet);
        colors.setSelection(color);
        sizes.setSelection(size);
        // selectedVariantKey is the selected values joined with " / ", the key
        // AddToCartClickListener looks up. The wait covers spinner selection callbacks, which
        // arrive through the looper.
        await(() -> view.selectedVariantKey.equals(colors.getSelectedItem() + " / " + sizes.getSelectedItem()));
    }

    @Test
    public void choosingOptionValuesShowsThatVariantsPrice() throws Exception {
        ProductView tote = open("p1");
        choose(tote, 0, 1);
        // Choice 0, 1 is Red / L, as the cart row in the cart test shows. That variant's price
        // appears as the normal price and the special price is hidden.
        assertEquals("$27.00", text(tote.MageNative_normalprice));
        assertEquals(View.GONE, tote.MageNative_specialprice.getVisibility());
    }

    @Test
    public void recordsRecentlyViewedLastAndDropsTenWhenFull() throws Exception {
        JSONObject recent = new JSONObject();
        // Seeds 50 entries, r0 to r49 with p1 at index 10. Saving with r49 moves it last, which
        // keeps the order unchanged.
        for (int i = 0; i < 50; i++) recent.put(i == 10 ? "p1" : "r" + i, new JSONObject());
        session.saveRecentProducts(recent, "r49");
        // Opening p1 moves it to the end with its details. With 50 entries, the screen then drops
        // the ten oldest, r0 to r9, leaving 40 with p1 at index 39.
        open("p1");
        JSONObject stored = session.getRecentProducts();
        assertEquals(40, stored.length());
        assertFalse(stored.has("r9"));
        assertEquals("$30.00", stored.getJSONObject(stored.names().getString(39)).getString("price"));
    }

    static int icon(ProductView view) {
        // Reads which drawable resource the heart's current image was created from.
        return shadowOf(view.MageNative_wishlist.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void heartTogglesWishlistAndShowsItOnOpen() throws Exception {
        ProductView tote = open("p1");
        // The first tap adds p1 and turns the heart red, the second removes it and restores
        // wishlike. The third adds it again, so a freshly opened p1 shows red from storage.
        tote.MageNative_wishlistsection.performClick();
        assertTrue(new JSONObject(session.getWishlist()).has("p1"));
        assertEquals(R.drawable.wishred, icon(tote));
        tote.MageNative_wishlistsection.performClick();
        assertFalse(new JSONObject(session.getWishlist()).has("p1"));
        assertEquals(R.drawable.wishlike, icon(tote));
        tote.MageNative_wishlistsection.performClick();
        assertEquals(R.drawable.wishred, icon(open("p1")));
        // p2 must be added alongside the stored p1 entry.
        open("p2").MageNative_wishlistsection.performClick();
        assertTrue(new JSONObject(session.getWishlist()).has("p2"));
    }

    @Test
    public void shareSendsProductUrl() throws Exception {
        ProductView tote = open("p1");
        tote.MageNative_sharesection.performClick();
        // The chooser wraps the send intent in EXTRA_INTENT, so the URL is read from the inner
        // intent.
        Intent share = shadowOf(tote).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Host and port match the server that start launches.
        assertEquals("http://localhost:8089/products/canvas-tote", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void addsChosenVariantToCartAndCountsItAndCartIconListsIt() throws Exception {
        ProductView tote = open("p1");
        choose(tote, 0, 1);
        // Two adds of Red / L raise one entry to quantity 2.
        tote.addtocart.performClick();
        tote.addtocart.performClick();
        // The second colour with L matches no variant, so the third tap only shows not_available
        // and the badge stays at 2.
        choose(tote, 1, 1);
        tote.addtocart.performClick();
        assertEquals(tote.getString(R.string.not_available), ShadowToast.getTextOfLatestToast());
        View bar = tote.getWindow().getDecorView();
        // The badge is looked up from the decor view and may not exist until the options menu is
        // built, hence the null check inside the wait.
        await(() -> bar.findViewById(R.id.MageNative_hotlist_hot) != null && text(bar.findViewById(R.id.MageNative_hotlist_hot)).equals("2"));
        ((View) bar.findViewById(R.id.MageNative_hotlist_hot).getParent()).performClick();
        // Tapping the badge's parent starts CartList, rebuilt here from that intent; its one row
        // shows the summed quantity.
        CartList cart = Robolectric.buildActivity(CartList.class, shadowOf(tote).getNextStartedActivity()).setup().get();
        ListView rows = (ListView) ((ViewGroup) cart.findViewById(R.id.MageNative_frame_container)).getChildAt(0);
        assertEquals("Canvas Tote - Red / L x 2", rows.getItemAtPosition(0));
    }

    @Test
    public void searchItemOpensAutoSearchWhichFindsAndOpensProducts() throws Exception {
        ProductView tote = open("p1");
        // The search menu item must start AutoSearch with the slide-in enter animation.
        shadowOf(tote).clickMenuItem(R.id.MageNative_action_search);
        assertEquals(R.anim.magenative_slide_in, shadowOf(tote).getPendingTransitionEnterAnimationResourceId());
        AutoSearch search = Robolectric.buildActivity(AutoSearch.class, shadowOf(tote).getNextStartedActivity()).setup().get();
        EditText field = search.findViewById(R.id.search);
        ListView results = search.findViewById(R.id.results);
        field.setText("WALLET");
        // Waits for the background search to answer and fill the rows.
        await(() -> results.getCount() == 1);
        assertEquals("Leather Wallet", results.getItemAtPosition(0));
        results.performItemClick(null, 0, 0);
        // Row 0's tap passes found[0]'s product id, p3.
        assertEquals("p3", shadowOf(search).getNextStartedActivity().getStringExtra("id"));
        // Emptying the field clears the rows at once in afterTextChanged without a query, so no
        // wait is needed.
        field.setText("");
        assertEquals(0, results.getCount());
    }

    @Test
    public void listingOpensProductWhoseSimilarGridShowsTheRestOfTheCategory() throws Exception {
        // Category c1 fills ProductListing.productItems, which the similar grid and the position
        // extras later index into.
        ProductListing listing = Robolectric.buildActivity(ProductListing.class, intent(ProductListing.class).putExtra("catID", "c1")).setup().get();
        RecyclerView grid = (RecyclerView) ((ViewGroup) listing.findViewById(R.id.MageNative_frame_container)).getChildAt(0);
        await(() -> grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals(3, ProductListing.productItems.size());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The started intent already carries the item, its category and its position.
        ProductView scarf = open(shadowOf(listing).getNextStartedActivity()).get(); // shows the extra "object" it was handed
        await(() -> scarf.products.findViewHolderForAdapterPosition(1) != null);
        // The similar grid shows the category's other two products, so its adapter has 2 of the 3
        // items.
        assertEquals(2, scarf.products.getAdapter().getItemCount());
        scarf.products.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(scarf).getNextStartedActivity();
        assertEquals("p3", opened.getStringExtra("id"));
        // The similar cell for p3 passes position 2, its index in the static productItems, not its
        // index 1 in the similar grid.
        assertEquals(2, opened.getIntExtra("position", -1));
    }

    @Test
    public void homeClosesScreen() throws Exception {
        ProductView tote = open("p1");
        // Clicking android.R.id.home must finish the screen.
        shadowOf(tote).clickMenuItem(android.R.id.home);
        assertTrue(tote.isFinishing());
    }

    @Test
    public void resumeAppliesThemeColourAndRefreshesBadge() throws Exception {
        ActivityController<ProductView> controller = open(intent(ProductView.class).putExtra("id", "p3"));
        // Writes to the stored cart directly, so only the resume path can bring cartCount to 1.
        new CartManager(controller.get()).addToCart("v3-black", "Leather Wallet", "Black", "$42.00");
        controller.pause().resume();
        assertEquals("1", controller.get().cartCount);
        // The platform action bar container is found by its system id, and its mBackground field
        // is read reflectively to get the applied ColorDrawable.
        View bar = controller.get().getWindow().getDecorView().findViewById(Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));
        assertEquals(0xFF00695C, ((ColorDrawable) ReflectionHelpers.getField(bar, "mBackground")).getColor());
    }

    /** Starts the screen that -Did=, -DcatID= or -Dsearch= chooses, prints its texts and saves target/start.png. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class StartApp {
        @Test
        public void start() throws Exception {
            ProductViewTest.start();
            String category = System.getProperty("catID"), search = System.getProperty("search");
            // ProductListing when catID is set, otherwise AutoSearch when search is set, otherwise
            // ProductView with id defaulting to p1. Both extras are always put, as null when
            // unset.
            Class<? extends Activity> screen = category != null ? ProductListing.class : search != null ? AutoSearch.class : ProductView.class;
            Intent intent = intent(screen).putExtra("catID", category).putExtra("id", System.getProperty("id", "p1"));
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            if (search != null) ((EditText) activity.findViewById(R.id.search)).setText(search);
            View window = activity.getWindow().getDecorView();
            // The bitmap is sized from the decor view after setup. Each round redraws into the
            // same bitmap, so the saved picture is the last frame.
            Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
                window.draw(new Canvas(picture)); // lets the images' fade-in run its course
            }
            print(window);
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }

        static void print(View view) {
            // Walks depth-first, skipping invisible views with their whole subtrees, and prints
            // only non-empty TextViews, which includes subclasses such as EditText and Button.
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView && ((TextView) view).length() > 0) System.out.println(((TextView) view).getText());
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
