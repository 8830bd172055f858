package c.a.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Stand-in for the image loader's entry point under its shrunk name: hands on to Glide 3. */
public final class c_2 {
    private final RequestManager manager;

    private c_2(RequestManager manager) {
        this.manager = manager;
    }

    public static c_2 a(Context context) {
        return new c_2(Glide.with(context));
    }

    public k_2<Drawable> a(String url) {
        return new k_2<>(manager.load(url));
    }
}
