// Joins the R8 name b2.Q_2 (ViewCompat's per-view unhandled-key state): a, the views with unhandled-key listeners; b, the view that captured each key code; c, the last event seen.
package b2;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class Q_2 {
    public WeakHashMap<View, Boolean> a;
    public SparseArray<WeakReference<View>> b;
    public WeakReference<KeyEvent> c;
}
