package com.eltadex.shopifyapp.productviewsection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltadex.shopifyapp.R;
import com.eltadex.shopifyapp.Shop;
import com.eltadex.shopifyapp.checkoutsection.CartList;
import com.eltadex.shopifyapp.checkoutsection.CartManager;
import com.eltadex.shopifyapp.productlistingsection.ProductListing;
import com.eltadex.shopifyapp.searchsection.AutoSearch;

import c.d.a.u;
import core.commerce.app.api.ApiClient;
import core.commerce.app.queries.StoreQueries;
import core.commerce.app.storage.SessionManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The product screen's jobs, and the screens it opens, on the stand-in storefront's catalog. */
@RunWith(RobolectricTestRunner.class)
public class ProductViewTest {
    final SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());

    @Before
    public void storefront() throws Exception {
        Shop.start();
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static ActivityController<ProductView> open(Intent intent) throws Exception {
        ActivityController<ProductView> controller = Robolectric.buildActivity(ProductView.class, intent).setup();
        Shop.await(() -> controller.get().main.getVisibility() == View.VISIBLE);
        return controller;
    }

    static ProductView open(String id) throws Exception {
        return open(intent(ProductView.class).putExtra("id", id)).get();
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void showsProductHandedOverWithoutFetching() throws Exception {
        u.Ed category = ApiClient.getClient(RuntimeEnvironment.getApplication(), true).a(StoreQueries.collectionQuery("c1")).call().a();
        Intent intent = intent(ProductView.class).putExtra("productobject", category.b().a().get(2).b());
        assertEquals("Leather Wallet", text(Robolectric.buildActivity(ProductView.class, intent).setup().get().MageNative_productname));
        intent = intent(ProductView.class).putExtra("object", category.b().a().get(1));
        assertEquals("Wool Scarf", text(Robolectric.buildActivity(ProductView.class, intent).setup().get().MageNative_productname));
    }

    @Test
    public void fetchesProductByIdAndByHandle() throws Exception {
        assertEquals("Leather Wallet", text(open("p3").MageNative_productname));
        assertEquals("Canvas Tote", text(open("*#*canvas-tote").MageNative_productname));
    }

    @Test
    public void strikesCompareAtPriceAndMarksSingleUnavailableVariantOutOfStock() throws Exception {
        ProductView tote = open("p1");
        assertTrue((tote.MageNative_normalprice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("$25.00", text(tote.MageNative_specialprice));
        assertTrue(tote.addtocart.isEnabled());
        ProductView scarf = open("p2");
        assertEquals(scarf.getString(R.string.outofstock), text(scarf.addtocart));
        assertFalse(scarf.addtocart.isEnabled());
    }

    @Test
    public void pagesImagesWithIndicatorAndOpensTappedImageFullScreen() throws Exception {
        ProductView tote = open("p1");
        assertEquals(2, tote.MageNative_productimages.getAdapter().getCount());
        tote.MageNative_productimages.setCurrentItem(1);
        Shop.await(() -> tote.MageNative_indicator.current == 1);
        ImageView image = ((ProductViewImageFragment) tote.MageNative_productimages.getAdapter().instantiateItem(tote.MageNative_productimages, 1)).image;
        Shop.await(() -> image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.tab);
        image.performClick();
        ProductImageZoom gallery = Robolectric.buildActivity(ProductImageZoom.class, shadowOf(tote).getNextStartedActivity()).setup().get();
        assertEquals(2, gallery.pager.getAdapter().getCount());
        assertEquals(1, gallery.pager.getCurrentItem());
    }

    @Test
    public void showsHtmlDescriptionOnlyWhenThereIsOne() throws Exception {
        ProductView tote = open("p1");
        assertEquals(View.VISIBLE, tote.products_details.getVisibility());
        assertTrue(shadowOf(tote.products_details).getLastLoadData().data.contains("<b>canvas</b>"));
        assertEquals(View.GONE, open("p2").products_details.getVisibility());
    }

    static void choose(ProductView view, int color, int size) throws Exception {
        Spinner colors = view.dynamic_fields_section.getChildAt(0).findViewById(R.id.pallet);
        Spinner sizes = view.dynamic_fields_section.getChildAt(1).findViewById(R.id.pallet);
        colors.setSelection(color);
        sizes.setSelection(size);
        Shop.await(() -> view.selectedVariantKey.equals(colors.getSelectedItem() + " / " + sizes.getSelectedItem()));
    }

    @Test
    public void choosingOptionValuesShowsThatVariantsPrice() throws Exception {
        ProductView tote = open("p1");
        choose(tote, 0, 1);
        assertEquals("$27.00", text(tote.MageNative_normalprice));
    }

    @Test
    public void recordsRecentlyViewedAndDropsTenWhenFull() throws Exception {
        JSONObject recent = new JSONObject();
        for (int i = 0; i < 50; i++) recent.put("r" + i, new JSONObject());
        session.saveRecentProducts(recent, "r49");
        open("p1");
        JSONObject stored = session.getRecentProducts();
        assertEquals(41, stored.length());
        assertFalse(stored.has("r0"));
        assertEquals("$30.00", stored.getJSONObject(stored.names().getString(40)).getString("price"));
    }

    static int icon(ProductView view) {
        return shadowOf(view.MageNative_wishlist.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void heartTogglesWishlistAndShowsItOnOpen() throws Exception {
        ProductView tote = open("p1");
        tote.MageNative_wishlistsection.performClick();
        assertTrue(new JSONObject(session.getWishlist()).has("p1"));
        assertEquals(R.drawable.wishred, icon(tote));
        tote.MageNative_wishlistsection.performClick();
        assertFalse(new JSONObject(session.getWishlist()).has("p1"));
        assertEquals(R.drawable.wishlike, icon(tote));
        tote.MageNative_wishlistsection.performClick();
        assertEquals(R.drawable.wishred, icon(open("p1")));
    }

    @Test
    public void shareSendsProductUrl() throws Exception {
        ProductView tote = open("p1");
        tote.MageNative_sharesection.performClick();
        Intent share = shadowOf(tote).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://localhost:8089/products/canvas-tote", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void addsChosenVariantToCartAndCountsItAndCartIconListsIt() throws Exception {
        ProductView tote = open("p1");
        choose(tote, 0, 1);
        tote.addtocart.performClick();
        tote.addtocart.performClick();
        assertEquals(2, new CartManager(tote).getCart().getJSONObject("v1-red-l").getInt("quantity"));
        choose(tote, 1, 1);
        tote.addtocart.performClick();
        assertEquals(tote.getString(R.string.not_available), ShadowToast.getTextOfLatestToast());
        choose(tote, 1, 0);
        tote.addtocart.performClick();

        View bar = tote.getWindow().getDecorView();
        Shop.await(() -> bar.findViewById(R.id.MageNative_hotlist_hot) != null && text(bar.findViewById(R.id.MageNative_hotlist_hot)).equals("3"));
        ((View) bar.findViewById(R.id.MageNative_hotlist_hot).getParent()).performClick();
        CartList cart = Robolectric.buildActivity(CartList.class, shadowOf(tote).getNextStartedActivity()).setup().get();
        ListView rows = (ListView) ((ViewGroup) cart.findViewById(R.id.MageNative_frame_container)).getChildAt(0);
        assertEquals(2, rows.getCount());
        assertEquals("Canvas Tote - Red / L x 2", rows.getItemAtPosition(0));
    }

    @Test
    public void searchItemOpensAutoSearchWhichFindsAndOpensProducts() throws Exception {
        ProductView tote = open("p1");
        shadowOf(tote).clickMenuItem(R.id.MageNative_action_search);
        assertEquals(R.anim.magenative_slide_in, shadowOf(tote).getPendingTransitionEnterAnimationResourceId());
        AutoSearch search = Robolectric.buildActivity(AutoSearch.class, shadowOf(tote).getNextStartedActivity()).setup().get();
        EditText field = search.findViewById(R.id.search);
        ListView results = search.findViewById(R.id.results);
        field.setText("WALLET");
        Shop.await(() -> results.getCount() == 1);
        assertEquals("Leather Wallet", results.getItemAtPosition(0));
        results.performItemClick(null, 0, 0);
        assertEquals("p3", shadowOf(search).getNextStartedActivity().getStringExtra("id"));
        field.setText("");
        assertEquals(0, results.getCount());
    }

    @Test
    public void listingOpensProductWhoseSimilarGridShowsTheRestOfTheCategory() throws Exception {
        ProductListing listing = Robolectric.buildActivity(ProductListing.class, intent(ProductListing.class).putExtra("catID", "c1")).setup().get();
        RecyclerView grid = (RecyclerView) ((ViewGroup) listing.findViewById(R.id.MageNative_frame_container)).getChildAt(0);
        Shop.await(() -> grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals(3, ProductListing.productItems.size());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(listing).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("position", -1));

        ProductView scarf = open(opened).get();
        assertEquals("Wool Scarf", text(scarf.MageNative_productname));
        Shop.await(() -> scarf.products.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, scarf.products.getAdapter().getItemCount());
        scarf.products.findViewHolderForAdapterPosition(1).itemView.performClick();
        opened = shadowOf(scarf).getNextStartedActivity();
        assertEquals("p3", opened.getStringExtra("id"));
        assertEquals(2, opened.getIntExtra("position", -1));
    }

    @Test
    public void homeClosesScreen() throws Exception {
        ProductView tote = open("p1");
        shadowOf(tote).clickMenuItem(android.R.id.home);
        assertTrue(tote.isFinishing());
    }

    @Test
    public void resumeAppliesThemeColourAndRefreshesBadge() throws Exception {
        ActivityController<ProductView> controller = open(intent(ProductView.class).putExtra("id", "p3"));
        new CartManager(controller.get()).addToCart("v3-black", "Leather Wallet", "Black", "$42.00");
        controller.pause().resume();
        assertEquals("1", controller.get().cartCount);
        View bar = controller.get().getWindow().getDecorView().findViewById(Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));
        assertEquals(0xFF00695C, ((ColorDrawable) ReflectionHelpers.getField(bar, "mBackground")).getColor());
    }
}
