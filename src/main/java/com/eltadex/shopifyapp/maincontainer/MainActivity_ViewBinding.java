/*
 * Satisfies Butter Knife's Unbinder for MainActivity. The constructor and unbind both do nothing,
 * so unbind may be called any number of times.
 */
package com.eltadex.shopifyapp.maincontainer;

import android.view.View;

import butterknife.Unbinder;

/** MainActivity binds no field, so there is nothing to bind or clear. */
public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(MainActivity target, View source) {
    }

    @Override
    public void unbind() {
    }
}
