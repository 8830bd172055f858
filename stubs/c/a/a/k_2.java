package c.a.a;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;

/** Stand-in for the image loader's request under its shrunk name: hands on to a Glide 3 request. */
public final class k_2<T> {
    private final DrawableRequestBuilder<String> request;

    k_2(DrawableRequestBuilder<String> request) {
        this.request = request;
    }

    public k_2<T> a(c.a.a.g.e_2 options) {
        request.placeholder(options.placeholder).error(options.error).diskCacheStrategy(options.diskCache.strategy);
        if (options.centerCrop) request.centerCrop();
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
