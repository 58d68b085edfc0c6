package text.font;

import app.lambda.ViewHolder;

import widget.FontTarget;

import support.KpiActions;

import android.graphics.Typeface;

/**
 * KpiActions callback tied to a ViewHolder and an expected typeface. On either outcome, unless
 * cancelled, it casts holder.target to FontTarget and calls setPending(false) when matchesTypeface
 * agrees.
 */
public final class TypefaceCallback extends KpiActions {
    public final Typeface typeface;
    public final ViewHolder holder;
    /**
     * Public and never set in this class; once true, both callbacks return without touching the
     * target.
     */
    public boolean cancelled;

    public TypefaceCallback(ViewHolder viewHolder, Typeface typeface) {
        this.typeface = typeface;
        this.holder = viewHolder;
    }

    @Override public void onRetrieved(Typeface typeface, boolean fromMemCache) {
        if (!cancelled) {
            FontTarget fontTarget = (FontTarget) holder.target;
            // Success compares the delivered typeface, while onFailed compares the one stored at
            // construction.
            if (fontTarget.matchesTypeface(typeface) == true) {
                fontTarget.setPending(false);
            }
        }
    }

    @Override public void onFailed(int reason) {
        if (!cancelled) {
            FontTarget fontTarget = (FontTarget) holder.target;
            if (fontTarget.matchesTypeface(typeface)) {
                fontTarget.setPending(false);
            }
        }
    }
}
