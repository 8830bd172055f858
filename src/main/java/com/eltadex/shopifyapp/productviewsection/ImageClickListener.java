/*
 * Opens ProductImageZoom from the fragment's activity, passing the full image list as stack and
 * the tapped image's index as position, which becomes the gallery's starting page.
 */
package com.eltadex.shopifyapp.productviewsection;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

/** Opens the tapped image full screen, in a pager of all the product's images. */
public class ImageClickListener implements View.OnClickListener {
    private final Fragment fragment;
    private final CharSequence[] stack;
    private final int position;

    public ImageClickListener(Fragment fragment, CharSequence[] stack, int position) {
        this.fragment = fragment;
        this.stack = stack;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // stack and position are fixed when the listener is built, so a given listener always
        // opens the same page of the same list.
        fragment.startActivity(new Intent(fragment.getActivity(), ProductImageZoom.class)
                .putExtra("stack", stack)
                .putExtra("position", position));
    }
}
