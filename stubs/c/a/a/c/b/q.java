package c.a.a.c.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Stand-in for the image loader's disk cache strategy under its shrunk name: a caches all. */
public final class q {
    public static final q a = new q(DiskCacheStrategy.ALL);

    public final DiskCacheStrategy strategy;

    private q(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
