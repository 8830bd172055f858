package butterknife.a;

import android.view.View;

import butterknife.internal.Utils;

/** Stand-in for butterknife's view finder under its shrunk name: hands on to butterknife.internal.Utils. */
public final class c_2 {
    public static <T> T b(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
