/*
 * Assigns ProductView's view fields from the inflated activity layout when
 * ButterKnife.bind(ProductView.this) runs, after the superclass binding has handled MainActivity's
 * own views, and on unbind nulls them before handing on to the superclass. Every lookup is
 * required, so the layout must contain each of these ids with the matching view type.
 */
package com.eltadex.shopifyapp.productviewsection;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.eltadex.shopifyapp.R;
import com.eltadex.shopifyapp.maincontainer.MainActivity_ViewBinding;

public class ProductView_ViewBinding extends MainActivity_ViewBinding {
    private ProductView target;

    public ProductView_ViewBinding(ProductView target, View source) {
        // The superclass runs first, so MainActivity's fields are bound before this screen's
        // fields.
        super(target, source);

        this.target = target;

        target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
        target.MageNative_productimages = Utils.findRequiredViewAsType(source, R.id.MageNative_productimages, "field 'MageNative_productimages'", ViewPager.class);
        target.MageNative_indicator = Utils.findRequiredViewAsType(source, R.id.MageNative_indicator, "field 'MageNative_indicator'", CirclePageIndicator.class);
        target.MageNative_specialprice = Utils.findRequiredViewAsType(source, R.id.MageNative_specialprice, "field 'MageNative_specialprice'", TextView.class);
        target.MageNative_normalprice = Utils.findRequiredViewAsType(source, R.id.MageNative_normalprice, "field 'MageNative_normalprice'", TextView.class);
        target.MageNative_productname = Utils.findRequiredViewAsType(source, R.id.MageNative_productname, "field 'MageNative_productname'", TextView.class);
        target.product_id = Utils.findRequiredViewAsType(source, R.id.product_id, "field 'product_id'", TextView.class);
        // The field horizontal is bound to the optionsection id, the row renderProduct shows once
        // option spinners exist.
        target.horizontal = Utils.findRequiredViewAsType(source, R.id.optionsection, "field 'horizontal'", RelativeLayout.class);
        target.dynamic_fields_section = Utils.findRequiredViewAsType(source, R.id.dynamic_fields_section, "field 'dynamic_fields_section'", LinearLayout.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.products_details = Utils.findRequiredViewAsType(source, R.id.products_details, "field 'products_details'", WebView.class);
        target.MageNative_sharesection = Utils.findRequiredViewAsType(source, R.id.MageNative_sharesection, "field 'MageNative_sharesection'", RelativeLayout.class);
        target.scrollmain = Utils.findRequiredViewAsType(source, R.id.scrollmain, "field 'scrollmain'", ScrollView.class);
        target.similarsection = Utils.findRequiredViewAsType(source, R.id.similarsection, "field 'similarsection'", RelativeLayout.class);
        target.products = Utils.findRequiredViewAsType(source, R.id.products, "field 'products'", RecyclerView.class);
        // addtocart, MageNative_sharesection and MageNative_wishlistsection get their click
        // listeners in onCreate right after this binding runs.
        target.addtocart = Utils.findRequiredViewAsType(source, R.id.addtocart, "field 'addtocart'", TextView.class);
        target.MageNative_wishlistsection = Utils.findRequiredViewAsType(source, R.id.MageNative_wishlistsection, "field 'MageNative_wishlistsection'", RelativeLayout.class);
        target.MageNative_wishlist = Utils.findRequiredViewAsType(source, R.id.MageNative_wishlist, "field 'MageNative_wishlist'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProductView target = this.target;
        // Throws on a second unbind, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main = null;
        target.MageNative_productimages = null;
        target.MageNative_indicator = null;
        target.MageNative_specialprice = null;
        target.MageNative_normalprice = null;
        target.MageNative_productname = null;
        target.product_id = null;
        target.horizontal = null;
        target.dynamic_fields_section = null;
        target.description = null;
        target.products_details = null;
        target.MageNative_sharesection = null;
        target.scrollmain = null;
        target.similarsection = null;
        target.products = null;
        target.addtocart = null;
        target.MageNative_wishlistsection = null;
        target.MageNative_wishlist = null;

        // The superclass unbinds last, after this class's fields are cleared.
        super.unbind();
    }
}
