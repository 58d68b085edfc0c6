package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import i.b_2;

/**
 * Gives a view a themed context when its style attribute names a theme the context does not
 * already carry.
 */
public abstract class ThemeUtils {
    public static final int[] themeAttrs = { android.R.attr.theme, 2130969684 };

    public static final int[] styleAttrs = { 2130969323 };


    /**
     * Wraps the context in a themed context when the style attribute names a theme
     * that the context does not already carry.
     *
     * @param context      the context to wrap
     * @param attrs        the attribute set to scan
     * @param defStyleAttr the default style attribute
     * @param defStyleRes  the default style resource
     */
    public static Context createThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray a = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        final int themeId = a.getResourceId(0, 0);
        // Recycled before either return path so the array is released exactly once.
        a.recycle();

        // Reusing an existing b_2 with the same theme avoids stacking a second wrapper.
        final boolean isAlreadyThemedContext = (context instanceof b_2) &&
                ((b_2) context).a == themeId;
        if (themeId == 0 || isAlreadyThemedContext) {
            return context;
        } else {
            final b_2 themedContext = new b_2(context);
            themedContext.a = themeId;

            // Prefer android:theme, fall back to the second theme attribute.
            final TypedArray tintColorAttr = context.obtainStyledAttributes(attrs, themeAttrs);
            final int themedContextAttr = tintColorAttr.getResourceId(0, 0);
            final int themeColorAttr = tintColorAttr.getResourceId(1, 0);
            tintColorAttr.recycle();


            // android:theme wins; if both are 0, the wrapper is still returned without an applied
            // style.
            final int resolvedAttr = (themedContextAttr != 0) ? themedContextAttr : themeColorAttr;
            if (resolvedAttr != 0) {
                // With force set to true, values from this style replace ones already in the
                // theme.
                themedContext.getTheme().applyStyle(resolvedAttr, true);
            }
            return themedContext;
        }
    }
}
