/*
 * Starts CartList from the given activity. The cart screen reads the stored cart itself, so the
 * intent carries no extras.
 */
package com.eltadex.shopifyapp.productviewsection;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.eltadex.shopifyapp.checkoutsection.CartList;

/** Opens the cart screen. */
public class CartIconClickListener implements View.OnClickListener {
    private final Activity activity;

    public CartIconClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, CartList.class));
    }
}
