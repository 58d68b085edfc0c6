package text.font;

import androidx.core.content.res.ResourcesCompat;

import support.KpiActions;

import android.graphics.Typeface;

/**
 * Font callback that reports a ResourcesCompat lookup back to a TextAppearance. Both outcomes mark
 * the font resolved, so later loadFontSync calls return the cached typeface, and then forward to
 * the KpiActions callback.
 */
public final class AppearanceCallback extends ResourcesCompat.FontCallback {
    public final KpiActions callback;
    public final TextAppearance appearance;

    public AppearanceCallback(TextAppearance appearance, KpiActions loadCallback) {
        this.appearance = appearance;
        this.callback = loadCallback;
    }

    @Override public void onFontRetrievalFailed(int reason) {
        appearance.fontResolved = true;
        callback.onFailed(reason);
    }

    @Override public void onFontRetrieved(Typeface typeface) {
        // The retrieved font gets textStyle applied before it is cached and forwarded with
        // fromMemCache false.
        appearance.typeface = Typeface.create(typeface, appearance.textStyle);
        appearance.fontResolved = true;
        Typeface resolved = appearance.typeface;
        callback.onRetrieved(resolved, false);
    }
}
