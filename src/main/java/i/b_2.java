package i;

import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * appcompat's ContextThemeWrapper under the name the copied code calls it by (app.theme.ThemeUtils): field a is the theme
 * resource, set after construction and applied when the theme is first asked for.
 */
public class b_2 extends ContextThemeWrapper {
    public int a;

    public b_2(Context base) {
        super(base, 0);
    }

    @Override
    public Resources.Theme getTheme() {
        if (a != getThemeResId()) {
            setTheme(a);
        }
        return super.getTheme();
    }
}
