/*
 * Forwards the tap to ProductView.toggleWishlist with the heart image view and the current product
 * id. The click can therefore be set on a surrounding section while the icon itself is the view
 * updated.
 */
package com.eltadex.shopifyapp.productviewsection;

import android.view.View;

/** The heart: adds the product to the wishlist, or removes it. */
public class WishlistClickListener implements View.OnClickListener {
    private final ProductView productView;

    public WishlistClickListener(ProductView productView) {
        this.productView = productView;
    }

    @Override
    public void onClick(View view) {
        productView.toggleWishlist(productView.MageNative_wishlist, productView.productId);
    }
}
