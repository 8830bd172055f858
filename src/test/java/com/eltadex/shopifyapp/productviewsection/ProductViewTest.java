package com.eltadex.shopifyapp.productviewsection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.Spinner;
import android.graphics.Paint;
import android.view.View;


import com.eltadex.shopifyapp.R;
import com.eltadex.shopifyapp.Shop;
import com.eltadex.shopifyapp.checkoutsection.CartManager;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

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

@RunWith(RobolectricTestRunner.class)
public class ProductViewTest {
    @Before
    public void storefront() throws Exception {
        Shop.start();
    }

    static ActivityController<ProductView> open(Intent intent) throws Exception {
        ActivityController<ProductView> controller = Robolectric.buildActivity(ProductView.class, intent).setup();
        Shop.await(() -> controller.get().main.getVisibility() == View.VISIBLE);
        return controller;
    }

    static ProductView open(String id) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), ProductView.class).putExtra("id", id)).get();
    }

    @Test
    public void fetchesProductByIdAndByHandle() throws Exception {
        assertEquals("Leather Wallet", open("p3").MageNative_productname.getText().toString());
        assertEquals("Steel Bottle", open("*#*steel-bottle").MageNative_productname.getText().toString());
    }

    @Test
    public void strikesCompareAtPriceAndMarksSingleUnavailableVariantOutOfStock() throws Exception {
        ProductView tote = open("p1");
        assertTrue((tote.MageNative_normalprice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("$25.00", tote.MageNative_specialprice.getText().toString());
        assertTrue(tote.addtocart.isEnabled());

        ProductView scarf = open("p2");
        assertEquals(scarf.getString(R.string.outofstock), scarf.addtocart.getText().toString());
        assertFalse(scarf.addtocart.isEnabled());
    }

    @Test
    public void showsProductHandedOverWithoutFetching() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        u.bd wallet = ApiClient.getClient(context, false).a(StoreQueries.productQuery("p3")).call().a().c();
        u.gd scarf = ApiClient.getClient(context, false).a(StoreQueries.collectionQuery("c1")).call().a().b().a().get(1);
        ProductView shown = Robolectric.buildActivity(ProductView.class, new Intent(context, ProductView.class)
                .putExtra("id", "p3").putExtra("productobject", wallet)).setup().get();
        assertEquals(View.VISIBLE, shown.main.getVisibility());
        assertEquals("Leather Wallet", shown.MageNative_productname.getText().toString());
        shown = Robolectric.buildActivity(ProductView.class, new Intent(context, ProductView.class)
                .putExtra("id", "p2").putExtra("object", scarf)).setup().get();
        assertEquals("Wool Scarf", shown.MageNative_productname.getText().toString());
    }

    @Test
    public void pagesImagesWithIndicatorAndOpensTappedImageFullScreen() throws Exception {
        ProductView tote = open("p1");
        assertEquals(2, tote.MageNative_productimages.getAdapter().getCount());
        tote.MageNative_productimages.setCurrentItem(1);
        Shop.await(() -> tote.MageNative_indicator.current == 1);
        ProductViewImageFragment page = null;
        for (Fragment fragment : tote.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProductViewImageFragment && fragment.getArguments().getInt("position") == 1) page = (ProductViewImageFragment) fragment;
        }
        ImageView image = page.image;
        Shop.await(() -> image.getDrawable() instanceof GlideBitmapDrawable || image.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) image.getDrawable()).getDrawable(1) instanceof GlideBitmapDrawable);

        image.performClick();
        Intent zoom = shadowOf(tote).getNextStartedActivity();
        ProductImageZoom gallery = Robolectric.buildActivity(ProductImageZoom.class, zoom).setup().get();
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

    static Spinner option(ProductView view, int index) {
        return (Spinner) view.dynamic_fields_section.getChildAt(index).findViewById(R.id.pallet);
    }

    static void choose(ProductView view, int color, int size) throws Exception {
        option(view, 0).setSelection(color);
        option(view, 1).setSelection(size);
        Shop.await(() -> view.selectedVariantKey.equals(option(view, 0).getSelectedItem() + " / " + option(view, 1).getSelectedItem()));
    }

    @Test
    public void choosingOptionValuesShowsThatVariantsPrice() throws Exception {
        ProductView tote = open("p1");
        assertEquals(2, tote.dynamic_fields_section.getChildCount());
        choose(tote, 0, 1);
        assertEquals("$27.00", tote.MageNative_normalprice.getText().toString());
    }

    @Test
    public void recordsRecentlyViewedAndDropsTenWhenFull() throws Exception {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        JSONObject recent = new JSONObject();
        for (int i = 0; i < 50; i++) recent.put("r" + i, new JSONObject());
        session.saveRecentProducts(recent, "r49");
        open("p1");
        JSONObject stored = session.getRecentProducts();
        assertEquals(41, stored.length());
        assertFalse(stored.has("r0"));
        assertEquals("p1", stored.names().getString(40));
        assertEquals("$30.00", stored.getJSONObject("p1").getString("price"));
        assertEquals("$25.00", stored.getJSONObject("p1").getString("special_price"));
    }

    static int icon(ProductView view) {
        return shadowOf(view.MageNative_wishlist.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void heartTogglesWishlistAndShowsItOnOpen() throws Exception {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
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
        Intent chooser = shadowOf(tote).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://localhost:8089/products/canvas-tote", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void addsChosenVariantToCartAndCountsIt() throws Exception {
        ProductView tote = open("p1");
        choose(tote, 0, 1);
        tote.addtocart.performClick();
        JSONObject cart = new CartManager(tote).getCart();
        assertEquals(1, cart.getJSONObject("v1-red-l").getInt("quantity"));
        assertEquals("1", tote.cartCount);

        choose(tote, 1, 1);
        tote.addtocart.performClick();
        assertEquals(tote.getString(R.string.not_available), ShadowToast.getTextOfLatestToast());
        assertEquals(1, new CartManager(tote).getItemCount());
    }

    @Test
    public void homeClosesScreen() throws Exception {
        ProductView tote = open("p1");
        shadowOf(tote).clickMenuItem(android.R.id.home);
        assertTrue(tote.isFinishing());
    }

    @Test
    public void resumeAppliesThemeColourAndRefreshesBadge() throws Exception {
        ActivityController<ProductView> controller = open(new Intent(RuntimeEnvironment.getApplication(), ProductView.class).putExtra("id", "p3"));
        ProductView wallet = controller.get();
        new CartManager(wallet).addToCart("v3-black", "Leather Wallet", "Black", "$42.00");
        controller.pause().resume();
        assertEquals("1", wallet.cartCount);
        View bar = wallet.getWindow().getDecorView().findViewById(Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));
        ColorDrawable background = ReflectionHelpers.getField(bar, "mBackground");
        assertEquals(0xFF00695C, background.getColor());
    }
}
