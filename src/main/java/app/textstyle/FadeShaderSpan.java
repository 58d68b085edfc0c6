/*
 * Text span that sets a paint's alpha and shader each time its text is drawn. The optional alpha
 * comes from the constructor, and the shader is read from shaderState, a derived state built from
 * ShaderProvider(3, this). colorState starts as a SizeExtractor holding UNSPECIFIED.
 */
package app.textstyle;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import app.lambda.ColorState;
import app.lambda.ReportViewModel;
import app.lambda.StateFactory;
import app.ui.community.ShaderProvider;

import geometry.SizeExtractor;

import graphics.ShaderFill;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class FadeShaderSpan extends CharacterStyle implements UpdateAppearance {
    public final ShaderFill textState;
    public final float alpha;
    public final ColorState colorState;
    public final ReportViewModel shaderState;

    public FadeShaderSpan(ShaderFill brush, float alpha) {
        this.textState = brush;
        this.alpha = alpha;

        colorState = StateFactory.mutableStateOf(new SizeExtractor(SizeExtractor.UNSPECIFIED));
        shaderState = StateFactory.derivedStateOf(new ShaderProvider(3, this));
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Shader shader;
        float alpha = this.alpha;
        // A NaN alpha leaves the paint's alpha unchanged. Otherwise it is clamped to 0..1 and
        // scaled, so 0.5 becomes 127.5 and rounds to 128, and 1.7 becomes 255.
        if (!Float.isNaN(alpha)) {
            textPaint.setAlpha(MathKt.roundToInt(RangesKt.coerceIn(alpha, 0.0f, 1.0f) * 255));
        }
        // The shader is read from the derived state on every draw, not stored in the span.
        shader = (Shader) shaderState.getValue();
        textPaint.setShader(shader);
    }
}
