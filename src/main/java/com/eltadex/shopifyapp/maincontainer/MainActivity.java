/*
 * Base activity that sets activity_main as the content view. Subclasses must call super.onCreate
 * before adding their views into MageNative_frame_container.
 */
package com.eltadex.shopifyapp.maincontainer;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.eltadex.shopifyapp.R;

/** The screens' base: an action bar over the frame container that each screen fills. */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void showBackButton() {
        // getActionBar returns null when the theme has no action bar, and the call would then
        // throw NullPointerException.
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
    }
}
