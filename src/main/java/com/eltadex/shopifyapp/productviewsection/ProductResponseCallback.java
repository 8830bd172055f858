/*
 * QueryExecutor callback that passes the product query's response to ProductView.renderProduct
 * with false as the second argument; QueryExecutor delivers it on the UI thread, where view
 * updates are allowed.
 */
package com.eltadex.shopifyapp.productviewsection;

import c.d.a.l_2;
import c.d.a.u;
import core.commerce.app.network.QueryExecutor;

/** Renders the fetched product on the product screen. */
public class ProductResponseCallback implements QueryExecutor.Callback {
    private final ProductView productView;

    public ProductResponseCallback(ProductView productView) {
        this.productView = productView;
    }

    @Override
    public void onResponse(l_2<u.Ed> response) {
        productView.renderProduct(response, false);
    }
}
