/*
 * Converts styled text into an Android spannable string and draws laid-out paragraph lines.
 * buildSpannable walks the text's span styles and adds colour, font size, bold or italic style,
 * underline and strikethrough, horizontal scale, locale and background spans over each range. It
 * then adds verbatim speech spans and link spans for annotations that overlap the text. Link spans
 * are kept in a weak map supplied by the caller, so one annotation maps to one span object across
 * calls. drawChildren paints lines in order, moving the target down after each one.
 */
package app.text

import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ScaleXSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TtsSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import app.brush.BrushStyleSource
import app.brush.EmptyBrushSource
import app.brush.SolidBrushSource
import app.brush.TextDecorationStyle
import app.density.Density
import app.drawing.DrawStyle
import app.font.Color2
import app.graphics.ColorFactory
import app.graphics.ColorFilterSpec
import app.graphics.ColorKt
import app.graphics.DrawTarget
import app.graphics.Shader2
import app.locale.LocaleSpanFactory
import app.paragraph.AnnotatedRange
import app.paragraph.AnnotatedText
import app.paragraph.ParagraphInput
import app.paragraph.ParagraphLines
import app.paragraph.RangeUtils
import app.paragraph.SpanStyleInfo
import app.paragraph.TextAlignment
import app.paragraph.TtsAnnotation
import app.paragraph.UrlAnnotation
import app.ui.callanalysis.RecordingListenKt
import app.ui.callanalysis.ThemeIconsD
import app.util.ValueHolder
import java.util.WeakHashMap

public object AnnotatedSpans {
    /**
     * Shared default value handed out by EmojiCompatHolder when no cached state can be loaded.
     */
    public val defaultStyle: NotificationState = run {
        val builder = NotificationState(false)
        builder
    }

    public fun isNotVerticalMode(paragraph: ParagraphInput): Boolean {
        // Yields null when the paragraph has no platform or paragraph style, which counts as not
        // vertical.
        val alignment = paragraph.platformStyle?.paragraphStyle?.let { TextAlignment(it.alignment) }
        // Returns false only when an alignment is present and its value is 1.
        return (alignment != null && alignment.value == 1).not()
    }

    public fun drawChildren(
        paragraph: ParagraphLines,
        span: DrawTarget,
        brush: Shader2,
        alpha: Float,
        shadow: ColorFilterSpec,
        decoration: TextDecorationStyle,
        color: DrawStyle,
        blendMode: Int
    ) {
        val lines = paragraph.lines
        val iterator = lines.listIterator()
        // Each translation is left in place, so the next line draws directly below the previous
        // one and the target ends up shifted by the total height.
        while (iterator.hasNext()) {
            val line = iterator.next()
            line.paragraph.paint(span, brush, alpha, shadow, decoration, color, blendMode)
            span.translate(0.0f, line.paragraph.height())
        }
    }

    public fun buildSpannable(text: AnnotatedText, brush: Density, color: ValueHolder): SpannableString {
        val str = text.text
        val spannableString = SpannableString(str)

        val spanStyles = text.spanStyles
        // Null span styles skip straight to the annotation passes.
        if (spanStyles != null) {
            val iterator = spanStyles.listIterator()
            while (iterator.hasNext()) {
                val next = iterator.next() as AnnotatedRange<*>
                val spanStyleInfo = next.item as SpanStyleInfo
                val brushByValue = spanStyleInfo.foreground.color()
                val brushStyleSource: BrushStyleSource = if (brushByValue != spanStyleInfo.foreground.color()) {
                    if (brushByValue != ColorKt.unspecified) SolidBrushSource(brushByValue) else EmptyBrushSource.instance
                } else {
                    spanStyleInfo.foreground
                }
                val resolvedBrush = brushStyleSource.color()

                val start = next.start
                val end = next.end

                // Colour and font size are applied to every styled range, even ones with no other
                // attributes set; font size goes through the given density.
                ThemeIconsD.setColor(spannableString, resolvedBrush, start, end)
                ThemeIconsD.setFontSize(
                    spannableString,
                    spanStyleInfo.fontSize,
                    brush,
                    start,
                    end
                )

                if (spanStyleInfo.fontWeight != null || spanStyleInfo.fontStyle != null) {
                    // Only one of weight and style needs to be set; the missing one falls back to
                    // the default weight or to style 0.
                    val fontWeight = spanStyleInfo.fontWeight ?: Color2.defaultWeight
                    val fontStyle = spanStyleInfo.fontStyle?.value ?: 0
                    val styleSpan = StyleSpan(RecordingListenKt.computeVisibilityMode(fontWeight, fontStyle))
                    spannableString.setSpan(styleSpan, start, end, 33)
                }

                val decorationObj = spanStyleInfo.decoration
                if (decorationObj != null) {
                    val decorationValue = decorationObj.mask
                    // Mask bits are tested with or: bit 1 adds underline and bit 2 strikethrough,
                    // so a mask of 3 adds both spans.
                    if ((decorationValue or 1) == decorationValue) {
                        spannableString.setSpan(UnderlineSpan(), start, end, 33)
                    }
                    if ((decorationValue or 2) == decorationValue) {
                        spannableString.setSpan(StrikethroughSpan(), start, end, 33)
                    }
                }

                val scaleXObj = spanStyleInfo.transform
                if (scaleXObj != null) {
                    spannableString.setSpan(ScaleXSpan(scaleXObj.scaleX), start, end, 33)
                }

                val androidXObj = spanStyleInfo.localeList
                if (androidXObj != null) {
                    spannableString.setSpan(LocaleSpanFactory.instance.create(androidXObj), start, end, 33)
                }

                val bgColor = spanStyleInfo.background
                // An unspecified background adds no span; any other colour is converted to ARGB.
                if (bgColor != ColorKt.unspecified) {
                    spannableString.setSpan(BackgroundColorSpan(ColorFactory.toArgb(bgColor)), start, end, 33)
                }
            }
        }

        // Only speech annotations whose range overlaps 0 to the text length are kept; null
        // annotations give an empty list.
        val annotations = text.annotations?.filter { annotated ->
            annotated.item is TtsAnnotation &&
                RangeUtils.intersects(0, str.length, annotated.start, annotated.end)
        }.orEmpty()

        val ttsIterator = annotations.listIterator()
        while (ttsIterator.hasNext()) {
            val next = ttsIterator.next()
            val ttsAnnotation = next.item as TtsAnnotation
            spannableString.setSpan(
                TtsSpan.VerbatimBuilder(ttsAnnotation.verbatim).build(),
                next.start,
                next.end,
                33
            )
        }

        // Link annotations get the same overlap filter in a separate pass, after all speech spans
        // are set.
        val urlAnnotations = text.annotations?.filter { annotated ->
            annotated.item is UrlAnnotation &&
                RangeUtils.intersects(0, str.length, annotated.start, annotated.end)
        }.orEmpty()

        val urlIterator = urlAnnotations.listIterator()
        while (urlIterator.hasNext()) {
            val next = urlIterator.next()
            val urlAnnotation = next.item as UrlAnnotation
            // URL spans are cached per annotation so repeated builds reuse the same span.
            @Suppress("UNCHECKED_CAST")
            val map = color.value as WeakHashMap<UrlAnnotation, URLSpan>
            // Weak keys let an entry drop once its annotation is no longer referenced elsewhere;
            // until then the stored span is reused.
            val urlSpan = map.getOrPut(urlAnnotation) { URLSpan(urlAnnotation.url) }
            spannableString.setSpan(urlSpan, next.start, next.end, 33)
        }

        return spannableString
    }
}
