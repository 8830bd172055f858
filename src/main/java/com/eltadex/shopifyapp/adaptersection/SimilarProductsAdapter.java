/*
 * Binds a list of items into grid cells inflated from product_item, filling the title, price and
 * image, and makes each cell open ProductView for its item. ProductListing builds it over its
 * static productItems, and ProductView's similar grid reuses it. A tap passes the item, the
 * category and the item's index in ProductListing.productItems. That index is only meaningful
 * while that static list holds the items being shown.
 */
package com.eltadex.shopifyapp.adaptersection;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltadex.shopifyapp.R;
import com.eltadex.shopifyapp.productlistingsection.ProductListing;
import com.eltadex.shopifyapp.productviewsection.ProductView;

import core.commerce.app.formatting.CurrencyFormatter;
import core.commerce.app.storage.SessionManager;

import java.util.List;

import c.d.a.u;

/** Cells with image, title and price; a tap opens the product, "position" its index in ProductListing.productItems. */
public class SimilarProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<u.gd> items;
    private final String categoryId;
    private final String currencyCode;

    public SimilarProductsAdapter(Context context, List items, String categoryId, int position) {
        this.context = context;
        this.items = items;
        this.categoryId = categoryId;
        // The currency code is read once here, so every cell uses the same code for as long as
        // this adapter lives.
        this.currencyCode = new SessionManager(context).getCurrencyCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. Views are
        // looked up by id on every bind rather than kept in the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.product_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder cell, int index) {
        u.gd item = items.get(index);
        // Price and image both read element 0 of a nested list, so an item with an empty list
        // there throws IndexOutOfBoundsException while binding.
        u.bd product = item.b();
        ((TextView) cell.itemView.findViewById(R.id.title)).setText(product.g());
        ((TextView) cell.itemView.findViewById(R.id.price)).setText(CurrencyFormatter.format(product.h().a().get(0).a().e(), currencyCode));
        Glide.with(context).load(product.d().a().get(0).a().a()).into((ImageView) cell.itemView.findViewById(R.id.image));
        // indexOf searches ProductListing.productItems with equals. It gives -1 for an item not in
        // that list and throws NullPointerException if no listing has loaded yet. For example,
        // tapping the third item of a category passes position 2, even from a grid where it is
        // shown second.
        cell.itemView.setOnClickListener(view -> context.startActivity(new Intent(context, ProductView.class)
                .putExtra("id", product.c())
                .putExtra("object", item)
                .putExtra("catID", categoryId)
                .putExtra("position", ProductListing.productItems.indexOf(item))));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
