/*
 * Pager adapter that creates one ProductViewImageFragment per URL. Each fragment's arguments carry
 * its URL, the whole list as a CharSequence array and its page index, so a tap on any page can
 * reopen the same list at that page.
 */
package com.eltadex.shopifyapp.productviewsection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/** One ProductViewImageFragment a product image, with the whole list as its "stack". */
public class ProductImageAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<String> urls;

    public ProductImageAdapter(FragmentManager fragmentManager, ArrayList<String> urls) {
        super(fragmentManager);
        this.urls = urls;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        arguments.putString("url", urls.get(position));
        // toArray builds a new array for every page, so with 10 images each of the 10 fragments
        // carries all 10 URLs.
        arguments.putCharSequenceArray("stack", urls.toArray(new CharSequence[0]));
        arguments.putInt("position", position);
        ProductViewImageFragment fragment = new ProductViewImageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return urls.size();
    }
}
