/*
 * Reads a text-appearance style into fields, resolves a Typeface for it, and applies size, color,
 * shadow, typeface and letter spacing to a TextPaint. The constructor fills every field from
 * styled attributes. resolveTypeface supplies a fallback from the family name or the numeric
 * family. loadFontSync and loadFontAsync try the font resource first and cache the outcome in
 * typeface and fontResolved, which AppearanceCallback also sets. applyToPaint calls applyFont,
 * which picks sync or async loading, and applyTypeface writes the chosen typeface onto the paint.
 */
package text.font;

import androidx.core.content.res.ResourcesCompat;

import support.KpiActions;

import support.NavArgumentFactory;

import app.feedback.sync.SheetUiHelpers;

import styles.Styleables;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

public final class TextAppearance {
    public float textSize;

    public final ColorStateList textColor;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    public final int textStyle;
    public final int fontFamily;
    /**
     * Null until resolveTypeface, a font load or AppearanceCallback sets it; once it is non-null,
     * resolveTypeface leaves it alone.
     */
    public Typeface typeface;
    public final int fontId;
    public final String fontFamilyName;
    /**
     * Once true, loadFontSync returns typeface without loading again, and loadFontAsync reports at
     * once.
     */
    public boolean fontResolved = false;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    public TextAppearance(Context context, int styleResId) {
        // Attribute indices map onto fields through the reads below; the array is recycled before
        // the second lookup.
        TypedArray a = context.obtainStyledAttributes(styleResId, Styleables.TextAppearance);
        textSize = a.getDimension(0, 0);

        textColor = SheetUiHelpers.getColorStateList(context, a, 3);
        SheetUiHelpers.getColorStateList(context, a, 4);
        SheetUiHelpers.getColorStateList(context, a, 5);

        textStyle = a.getInt(2, Typeface.NORMAL);
        fontFamily = a.getInt(1, 1);

        // Index 12 wins when present, otherwise 10 is used; fontId and fontFamilyName both come
        // from that same index.
        int fontIndex = 12;
        if (!a.hasValue(fontIndex)) {
            fontIndex = 10;
        }
        fontId = a.getResourceId(fontIndex, 0);
        fontFamilyName = a.getString(fontIndex);

        a.getBoolean(14, false);

        shadowColor = SheetUiHelpers.getColorStateList(context, a, 6);
        shadowDx = a.getFloat(7, 0);
        shadowDy = a.getFloat(8, 0);
        shadowRadius = a.getFloat(9, 0);
        a.recycle();

        a = context.obtainStyledAttributes(styleResId, Styleables.TextAppearanceLetterSpacing);
        // Records whether the attribute exists, so a paint's letter spacing is overwritten only
        // when the style sets one.
        hasLetterSpacing = a.hasValue(0);
        letterSpacing = a.getFloat(0, 0);
        a.recycle();
    }

    /**
     * Fallback chain: keep an existing typeface, else create one from fontFamilyName, else map
     * fontFamily (1 sans-serif, 2 serif, 3 monospace, anything else DEFAULT). For example,
     * fontFamily 3 with textStyle BOLD yields Typeface.create(MONOSPACE, BOLD).
     */
    public void resolveTypeface() {
        if (typeface == null) {
            String fontFamilyName = this.fontFamilyName;
            if (fontFamilyName != null) {
                this.typeface = Typeface.create(fontFamilyName, textStyle);
            }
        }

        if (typeface == null) {
            switch (fontFamily) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;

                case 2:
                    typeface = Typeface.SERIF;
                    break;

                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;

                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }

            typeface = Typeface.create(typeface, textStyle);
        }
    }

    public Typeface loadFontSync(Context context) {
        // After one attempt, successful or not, the same typeface is returned without touching
        // resources again.
        if (fontResolved) {
            return typeface;
        }

        // Try to load font when not restricted.
        if (!context.isRestricted()) {
            try {
                // Takes the result of ResourcesCompat.a for fontId; a non-null result is
                // re-created with textStyle.
                typeface = ResourcesCompat.a(context, fontId, new TypedValue(), Typeface.NORMAL, null, false, false);
                if (typeface != null) {
                    typeface = Typeface.create(typeface, textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException ignored) {
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + fontFamilyName, e);
            }
        }

        // Also supplies the typeface when the context is restricted or the load returned null.
        resolveTypeface();
        fontResolved = true;
        return typeface;
    }

    /**
     * Reports through loadCallback: synchronously with fromMemCache true when the font is already
     * resolved, otherwise through an AppearanceCallback that marks it resolved once the lookup
     * answers.
     */
    public void loadFontAsync(final Context context, final KpiActions loadCallback) {
        if (hasFontResource(context)) {
            loadFontSync(context);
        } else {
            resolveTypeface();
        }

        int fontId = this.fontId;
        // A zero fontId means there is no font resource, so the resolved fallback is reported at
        // once.
        if (fontId == 0) {
            fontResolved = true;
        }

        if (fontResolved) {
            loadCallback.onRetrieved(typeface, true);
            return;
        }

        try {
            ResourcesCompat.FontCallback loadCallback1 = new AppearanceCallback(this, loadCallback);
            ThreadLocal threadLocal = ResourcesCompat.a;
            if (context.isRestricted()) {
                // A restricted context skips the lookup and calls a(-4) on the wrapper directly.
                loadCallback1.a(-4);
            } else {
                int style = Typeface.NORMAL;
                ResourcesCompat.a(context, fontId, new TypedValue(), style, loadCallback1, false, false);
            }
        } catch (Resources.NotFoundException e) {
            fontResolved = true;
            loadCallback.onFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamilyName, e);
            fontResolved = true;
            loadCallback.onFailed(-3);
        }
    }

    /**
     * True only for a nonzero fontId in an unrestricted context where ResourcesCompat.a, called
     * with no callback and its last flag true, returns non-null. The result is not cached, so each
     * call repeats the lookup.
     */
    public boolean hasFontResource(Context context) {
        Typeface typeface = null;
        int fontId = this.fontId;
        if (fontId != 0) {
            if (!context.isRestricted()) {
                int style = Typeface.NORMAL;
                typeface = ResourcesCompat.a(context, fontId, new TypedValue(), style, null, false, true);
            }
        }
        return typeface != null;
    }

    public void applyToPaint(Context context, TextPaint textPaint, KpiActions loadCallback) {
        applyFont(context, textPaint, loadCallback);
        ColorStateList color = textColor;
        int colorInt;
        if (color != null) {
            // Color is picked for the paint's drawableState, falling back to the list's default;
            // with no list, black is used.
            colorInt = color.getColorForState(textPaint.drawableState, color.getDefaultColor());
        } else {
            colorInt = Color.BLACK;
        }
        textPaint.setColor(colorInt);
        ColorStateList shadowColor = this.shadowColor;
        int shadowColorInt;
        if (shadowColor != null) {
            shadowColorInt = shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor());
        } else {
            // Shadow color 0 is fully transparent, so a style without one draws no visible shadow.
            shadowColorInt = 0;
        }
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorInt);
    }

    public void applyFont(Context context, TextPaint textPaint, KpiActions callback) {
        // With a loadable resource, the font is applied synchronously and callback is never
        // called. Otherwise the fallback is applied at once and the async load reapplies through
        // PaintCallback, which also forwards to callback. For example, a fontId of 0 resolves
        // immediately, so PaintCallback reapplies the same fallback and callback is told right
        // away.
        if (hasFontResource(context)) {
            Typeface typeface = loadFontSync(context);
            applyTypeface(context, textPaint, typeface);
        } else {
            resolveTypeface();
            applyTypeface(context, textPaint, this.typeface);
            TextAppearance textAppearance = this;
            loadFontAsync(context, new PaintCallback(textAppearance, context, textPaint, callback));
        }
    }

    public void applyTypeface(Context context, TextPaint textPaint, Typeface typeface) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // When resolveForConfiguration returns non-null for the current configuration, that
        // typeface replaces the given one.
        Typeface localeTypeface = NavArgumentFactory.resolveForConfiguration(configuration, typeface);
        if (localeTypeface != null) {
            typeface = localeTypeface;
        }

        textPaint.setTypeface(typeface);
        int style = typeface.getStyle();
        // Style bits asked for but missing from the typeface are faked. For example, textStyle
        // BOLD_ITALIC (3) on a BOLD (1) typeface gives 3 & ~1 = 2, so there is no fake bold but a
        // -0.25 skew.
        int fakeStyle = textStyle & ~style;
        textPaint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0); // 1st bit

        // 2nd bit
        textPaint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);

        textPaint.setTextSize(textSize);
        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }
}
