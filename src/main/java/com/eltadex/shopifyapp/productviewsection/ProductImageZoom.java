/*
 * Full-screen gallery. It turns the stack extra back into strings, shows them in a ViewPager
 * through ProductImageAdapter, and opens at the position extra, or at page 0 when that extra is
 * missing.
 */
package com.eltadex.shopifyapp.productviewsection;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/** Full-screen pager of the images in "stack", opened at "position". */
public class ProductImageZoom extends FragmentActivity {
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> urls = new ArrayList<>();
        // Without a stack extra, getCharSequenceArrayExtra returns null and this loop throws
        // NullPointerException.
        for (CharSequence url : getIntent().getCharSequenceArrayExtra("stack")) urls.add(url.toString());
        pager = new ViewPager(this);
        // FragmentStatePagerAdapter adds its fragments to the container by the container's id, so
        // a pager built in code needs a generated id.
        pager.setId(View.generateViewId());
        setContentView(pager);
        pager.setAdapter(new ProductImageAdapter(getSupportFragmentManager(), urls));
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
