/*
 * Builds a plain-text ACTION_SEND intent holding ProductView's productUrl and starts it inside a
 * chooser titled with the share string, so the send intent itself sits in the chooser's
 * EXTRA_INTENT.
 */
package com.eltadex.shopifyapp.productviewsection;

import android.content.Intent;
import android.view.View;

import com.eltadex.shopifyapp.R;

/** Sends the product's URL through the share chooser. */
public class ShareClickListener implements View.OnClickListener {
    private final ProductView productView;

    public ShareClickListener(ProductView productView) {
        this.productView = productView;
    }

    @Override
    public void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, productView.productUrl);
        productView.startActivity(Intent.createChooser(share, productView.getString(R.string.share)));
    }
}
