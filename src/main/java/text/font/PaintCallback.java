package text.font;

import support.KpiActions;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * KpiActions wrapper that applies a delivered typeface to a TextPaint through
 * TextAppearance.applyTypeface before forwarding it. Failures are forwarded without touching the
 * paint, which keeps the fallback that applyFont set beforehand.
 */
public final class PaintCallback extends KpiActions {
    public final Context context;
    public final TextAppearance appearance;
    public final TextPaint paint;
    public final KpiActions callback;

    public PaintCallback(TextAppearance textAppearance, Context context, TextPaint paint, KpiActions metaLayer) {
        this.appearance = textAppearance;
        this.context = context;
        this.paint = paint;
        this.callback = metaLayer;
    }

    @Override public void onRetrieved(Typeface typeface, boolean fromMemCache) {
        // The paint is updated before the wrapped callback runs, so that callback sees the new
        // typeface already applied.
        appearance.applyTypeface(context, paint, typeface);
        callback.onRetrieved(typeface, fromMemCache);
    }

    @Override public void onFailed(int reason) {
        callback.onFailed(reason);
    }
}
