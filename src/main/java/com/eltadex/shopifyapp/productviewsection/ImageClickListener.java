package com.eltadex.shopifyapp.productviewsection;

import android.content.Intent;
import android.support.v4.app.k_2;
import android.view.View;

/** Opens the tapped image full screen, in a pager of all the product's images. */
public class ImageClickListener implements View.OnClickListener {
    private final k_2 fragment;
    private final CharSequence[] stack;
    private final int position;

    public ImageClickListener(k_2 fragment, CharSequence[] stack, int position) {
        this.fragment = fragment;
        this.stack = stack;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.d(), ProductImageZoom.class)
                .putExtra("stack", stack)
                .putExtra("position", position));
    }
}
