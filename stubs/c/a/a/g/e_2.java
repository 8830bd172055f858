package c.a.a.g;

/** Stand-in for the image loader's request options under their shrunk name; c.a.a.k_2 applies them. */
public final class e_2 {
    public int placeholder;
    public int error;
    public boolean centerCrop;
    public c.a.a.c.b.q diskCache;

    public e_2 b(int resource) {
        placeholder = resource;
        return this;
    }

    public e_2 a(int resource) {
        error = resource;
        return this;
    }

    public e_2 c() {
        centerCrop = true;
        return this;
    }

    public e_2 a(c.a.a.c.b.q strategy) {
        diskCache = strategy;
        return this;
    }
}
