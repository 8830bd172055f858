/*
 * Handles taps on the add-to-cart button. It looks up ProductView's selectedVariantKey in
 * variantsByKey, formats that variant's price with the session currency, and adds it to the cart
 * under its variant id with the title read from the name view. It then refreshes the cart badge
 * and confirms with a toast.
 */
package com.eltadex.shopifyapp.productviewsection;

import android.view.View;
import android.widget.Toast;

import com.eltadex.shopifyapp.R;

import core.commerce.app.formatting.CurrencyFormatter;

import org.json.JSONException;

/** Adds the chosen variant to the cart; options that match no variant only show a toast. */
public class AddToCartClickListener implements View.OnClickListener {
    private final ProductView productView;

    public AddToCartClickListener(ProductView productView) {
        this.productView = productView;
    }

    @Override
    public void onClick(View view) {
        ProductView.VariantInfo variant = productView.variantsByKey.get(productView.selectedVariantKey);
        // A null lookup means the chosen option values form no existing variant; in the tests, the
        // second colour with the second size is such a case.
        if (variant == null) {
            Toast.makeText(productView, R.string.not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            String price = CurrencyFormatter.format(variant.price, productView.sessionManager.getCurrencyCode());
            productView.cartManager.addToCart(variant.variantId, productView.MageNative_productname.getText().toString(), variant.title, price);
            productView.refreshCartCount();
            Toast.makeText(productView, R.string.added_to_cart, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            // If the stored cart fails to parse, it is left unchanged, the badge is not refreshed
            // and no confirmation toast appears.
            e.printStackTrace();
        }
    }
}
