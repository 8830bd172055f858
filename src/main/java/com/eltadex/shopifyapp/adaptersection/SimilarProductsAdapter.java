package com.eltadex.shopifyapp.adaptersection;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltadex.shopifyapp.R;
import com.eltadex.shopifyapp.productlistingsection.ProductListing;
import com.eltadex.shopifyapp.productviewsection.ProductView;

import core.commerce.app.formatting.CurrencyFormatter;
import core.commerce.app.storage.SessionManager;

import java.util.List;

import c.d.a.u;

/**
 * Product cells with image, title and price. A tap opens the product, with its index in
 * ProductListing.productItems as "position".
 */
public class SimilarProductsAdapter extends RecyclerView.Adapter<SimilarProductsAdapter.Cell> {
    private final Context context;
    private final List<u.gd> items;
    private final String categoryId;

    public SimilarProductsAdapter(Context context, List items, String categoryId, int position) {
        this.context = context;
        this.items = items;
        this.categoryId = categoryId;
    }

    @Override
    public Cell onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Cell(LayoutInflater.from(context).inflate(R.layout.product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Cell cell, int index) {
        u.gd item = items.get(index);
        u.bd product = item.b();
        cell.title.setText(product.g());
        cell.price.setText(CurrencyFormatter.format(product.h().a().get(0).a().e(), new SessionManager(context).getCurrencyCode()));
        c.a.a.c_2.a(context).a(product.d().a().get(0).a().a()).a(cell.image);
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

    static class Cell extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;

        Cell(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            title = (TextView) view.findViewById(R.id.title);
            price = (TextView) view.findViewById(R.id.price);
        }
    }
}
