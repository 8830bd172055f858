package c.d.a;

/** Stand-in for the storefront SDK's query response under its shrunk name: a() is the reply's data. */
public final class l_2<T> {
    private final T data;

    public l_2(T data) {
        this.data = data;
    }

    public T a() {
        return data;
    }
}
