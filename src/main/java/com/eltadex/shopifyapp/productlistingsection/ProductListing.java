/*
 * Loads one collection, chosen by the catID extra, and shows its items in a two-column grid using
 * SimilarProductsAdapter. The grid is attached empty in onCreate, and QueryExecutor runs the
 * collection query on a background thread. The callback runs on the UI thread, replaces the static
 * productItems and only then sets the adapter.
 */
package com.eltadex.shopifyapp.productlistingsection;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.eltadex.shopifyapp.R;
import com.eltadex.shopifyapp.adaptersection.SimilarProductsAdapter;
import com.eltadex.shopifyapp.maincontainer.MainActivity;

import core.commerce.app.api.ApiClient;
import core.commerce.app.network.QueryExecutor;
import core.commerce.app.queries.StoreQueries;

import java.util.List;

import c.d.a.u;

/** Category "catID" in a two-column grid; productItems keeps it for the product screen's similar products. */
public class ProductListing extends MainActivity {
    /**
     * Static and replaced by every listing load, so the most recently loaded category is the one
     * that ProductView's similar grid and the position extras refer to.
     */
    public static List<u.gd> productItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String categoryId = getIntent().getStringExtra("catID");
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        ((ViewGroup) findViewById(R.id.MageNative_frame_container)).addView(grid);
        QueryExecutor.execute(ApiClient.getClient(this, true).a(StoreQueries.collectionQuery(categoryId)), response -> {
            productItems = response.a().b().a();
            grid.setAdapter(new SimilarProductsAdapter(this, productItems, categoryId, 0));
        }, this);
    }
}
