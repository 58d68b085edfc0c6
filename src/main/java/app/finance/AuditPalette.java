/*
 * Holds the app's colour constants as static longs, each made by ColorKt.Color from a literal,
 * plus one ordered list of six of them. Java runs static blocks and field initialisers top to
 * bottom. So the static block runs first and fills the blank finals declared above it,
 * gradientStops included. The initialised fields after it run next, in the order written. Every
 * value is fixed once the class has loaded.
 */
package app.finance;

import androidx.compose.ui.graphics.ColorKt;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Abstract and holding only static members, so it cannot be instantiated directly; callers read
 * the fields as AuditPalette.colorPrimary and so on.
 */
public abstract class AuditPalette {
    /**
     * The fields from here through gradientStops are blank finals: each must be assigned exactly
     * once in the static block, or the class does not compile.
     */
    public static final long colorBackground;
    public static final long colorDivider;
    public static final long colorError;
    public static final long colorHighlight;
    public static final long colorInfo;
    public static final long colorOnError;
    public static final long colorOnPrimary;
    public static final long colorOnSecondary;
    public static final long colorOutline;
    public static final long colorPrimary;
    public static final long colorSecondary;
    public static final long colorSuccess;
    public static final long colorSurfaceVariant;
    public static final long colorTextHint;
    public static final long colorTextMuted;
    public static final long colorTextPrimary;
    public static final long colorTextSecondary;
    public static final long colorWarning;
    public static final long colorWhite;
    /**
     * Declared as List<Long>, so the long values are boxed when the list is built, and readers get
     * Long objects that they must unbox.
     */
    public final static List<Long> gradientStops;

    static {
        // Each field holds what ColorKt.Color returns for its literal, not the literal itself, so
        // compare against another palette field rather than against the number.
        colorPrimary = ColorKt.Color(4280640491L);
        colorOnPrimary = ColorKt.Color(4293850110L);
        colorSecondary = ColorKt.Color(4279673674L);
        colorOnSecondary = ColorKt.Color(4293457902L);
        colorError = ColorKt.Color(4292441862L);
        colorOnError = ColorKt.Color(4294833123L);
        colorSurfaceVariant = ColorKt.Color(4292617766L);
        colorOutline = ColorKt.Color(4294831340L);
        colorBackground = ColorKt.Color(4278751666L);
        ColorKt.Color(4293261050L);
        colorSuccess = ColorKt.Color(4286331629L);
        colorWarning = ColorKt.Color(4294044669L);
        colorInfo = ColorKt.Color(4293548044L);
        ColorKt.Color(4294897894L);
        colorDivider = ColorKt.Color(4294244089L);
        colorWhite = ColorKt.Color(4294967295L);
        ColorKt.Color(4292468455L);
        colorTextMuted = ColorKt.Color(4293323247L);
        colorTextPrimary = ColorKt.Color(4279967527L);
        colorTextSecondary = ColorKt.Color(4284113522L);
        colorTextHint = ColorKt.Color(4288258483L);
        colorHighlight = ColorKt.Color(4294832882L);

        // This must stay after the assignments it reads, because Java rejects reading a blank
        // static final by simple name before it is assigned. The list keeps the order written
        // here. The stops are packed colours.
        gradientStops = CollectionsKt.listOf(
                colorPrimary,
                colorBackground,
                colorSuccess,
                colorInfo,
                colorError,
                colorSecondary);
    }

    // The names the screens read besides the values above, from the same palette.
    public static final long accent = ColorKt.Color(0xFF2563EBL);
    /**
     * These run after the static block, which cannot read them by simple name because they are
     * declared later. Several names share one argument, such as accent, colorAccent and
     * ActiveBadgeText. Each is still its own field, so changing that colour means editing every
     * name that shares it.
     */
    public static final long colorAccent = ColorKt.Color(0xFF2563EBL);
    public static final long ActiveBadgeText = ColorKt.Color(0xFF2563EBL);
    public static final long accentLight = ColorKt.Color(0xFFEEF3FEL);
    public static final long success = ColorKt.Color(0xFF16A34AL);
    public static final long approvedColor = ColorKt.Color(0xFF16A34AL);
    public static final long approvedContainer = ColorKt.Color(0xFFE8F7EEL);
    public static final long danger = ColorKt.Color(0xFFDC2626L);
    public static final long colorNegative = ColorKt.Color(0xFFDC2626L);
    public static final long rejectedColor = ColorKt.Color(0xFFDC2626L);
    public static final long colorRejected = ColorKt.Color(0xFFDC2626L);
    public static final long rejectedContainer = ColorKt.Color(0xFFFDECECL);
    public static final long colorRejectedOutline = ColorKt.Color(0xFFFCA5A5L);
    /**
     * warning, pending, pendingColor and pendingText use the same argument, and the three pending
     * background names below share another one.
     */
    public static final long warning = ColorKt.Color(0xFFD97706L);
    public static final long pending = ColorKt.Color(0xFFD97706L);
    public static final long pendingColor = ColorKt.Color(0xFFD97706L);
    public static final long pendingText = ColorKt.Color(0xFFD97706L);
    public static final long pendingContainer = ColorKt.Color(0xFFFDF3E3L);
    public static final long pendingLight = ColorKt.Color(0xFFFDF3E3L);
    public static final long pendingBackground = ColorKt.Color(0xFFFDF3E3L);
    public static final long colorErrorOutline = ColorKt.Color(0xFFFCD34DL);
    /**
     * colorText and textPrimary share an argument, as do the four muted text names a few lines
     * below.
     */
    public static final long colorText = ColorKt.Color(0xFF1B1F27L);
    public static final long textPrimary = ColorKt.Color(0xFF1B1F27L);
    public static final long textSecondary = ColorKt.Color(0xFF5A6272L);
    public static final long textMuted = ColorKt.Color(0xFF99A1B3L);
    public static final long textTertiary = ColorKt.Color(0xFF99A1B3L);
    public static final long caption = ColorKt.Color(0xFF99A1B3L);
    public static final long InactiveText = ColorKt.Color(0xFF99A1B3L);
    public static final long chipBackground = ColorKt.Color(0xFFF4F6F9L);
    public static final long divider = ColorKt.Color(0xFFF4F6F9L);
    public static final long outline = ColorKt.Color(0xFFE6E9EFL);
    public static final long InactiveBadge = ColorKt.Color(0xFFE6E9EFL);
}
