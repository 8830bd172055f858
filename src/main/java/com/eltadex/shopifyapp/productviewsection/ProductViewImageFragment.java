/*
 * Shows one image page: it reads a url, a CharSequence stack and a position from its arguments,
 * loads the url into the bound ImageView with Glide, and passes the stack and position to an
 * ImageClickListener for taps. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.eltadex.shopifyapp.productviewsection;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.eltadex.shopifyapp.R;

import java.util.Objects;

public class ProductViewImageFragment extends Fragment {


    ImageView image;

    Unbinder butterknifeUnbinder;


    /**
     * requireNonNull throws when no arguments were set, and that ends in the outer catch; Glide
     * errors are caught separately, so the inflated view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {


        View view = null;

        try {


            view = layoutInflater.inflate(R.layout.magenative_image, container, false);

            butterknifeUnbinder = ButterKnife.bind(ProductViewImageFragment.this, view);

            String url = Objects.requireNonNull(getArguments()).getString("url");
            final CharSequence[] stack = getArguments().getCharSequenceArray("stack");
            final int position = getArguments().getInt("position");


            image.setOnClickListener(new ImageClickListener(this, stack, position));

            try {

                RequestBuilder<Drawable> request = Glide.with(getActivity()).load(url);

                // The tab drawable covers both the loading and the failed state, and ALL caches
                // both the source and the transformed image on disk.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.tab)
                        .error(R.drawable.tab)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                request.apply(requestOptions);
                request.into(image);

            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;

    }

    /**
     * Unbinding clears the image field once the view is gone, which requires that the bind in
     * onCreateView ran.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        butterknifeUnbinder.unbind();
    }


}
