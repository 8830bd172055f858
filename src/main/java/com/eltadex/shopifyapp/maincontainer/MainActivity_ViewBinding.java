package com.eltadex.shopifyapp.maincontainer;

import android.view.View;

import butterknife.Unbinder;

/** MainActivity binds no field. unbind clears the target, and a second unbind throws. */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
