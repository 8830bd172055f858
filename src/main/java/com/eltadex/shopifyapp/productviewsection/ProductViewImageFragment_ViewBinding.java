/*
 * Connects ProductViewImageFragment's image field to the MageNative_image view of the inflated
 * layout when ButterKnife.bind runs in the fragment, and clears the field again on unbind.
 */
package com.eltadex.shopifyapp.productviewsection;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltadex.shopifyapp.R;

public class ProductViewImageFragment_ViewBinding implements Unbinder {
    private ProductViewImageFragment target;

    public ProductViewImageFragment_ViewBinding(ProductViewImageFragment target, View source) {
        this.target = target;

        // Throws if the layout has no MageNative_image view of type ImageView.
        target.image = Utils.findRequiredViewAsType(source, R.id.MageNative_image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProductViewImageFragment target = this.target;
        // A second unbind fails, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
    }
}
