/*
 * Holds the app's color values as static long fields, each produced by passing a long literal to
 * E_2.c, so screens can read them without building them again. The first group is declared
 * together and assigned in the static block. A second group follows under other names, several of
 * them holding the same literal. Java sets every field once, in text order, when the class is
 * first used.
 */
package app.aftersale.ui;

import T0.E_2;

/**
 * Abstract and holding only static fields, so it is never instantiated and is read only through
 * its fields.
 */
public abstract class ColorTokens {
    /**
     * The only token in the first group with an initializer at its declaration, so it runs before
     * the static block below, which assigns the rest of the group.
     */
    public static final long colorPrimary = E_2.c(4293916415L);
    /**
     * This field and the others left blank up to colorAccent are final, so the static block must
     * assign each of them exactly once or the class will not compile.
     */
    public static final long colorOnPrimary;
    public static final long colorSecondary;
    public static final long colorOnSecondary;
    public static final long colorWhite;
    public static final long colorSurface;
    public static final long colorBackground;
    public static final long colorOutline;
    public static final long colorError;
    public static final long colorOnError;
    public static final long colorSuccess;
    public static final long colorWarning;
    public static final long colorInfo;
    public static final long colorTextPrimary;
    public static final long colorTextSecondary;
    public static final long colorDivider;
    public static final long colorHighlight;
    public static final long colorMuted;
    public static final long colorAccent;

    static {
        E_2.c(4292602622L);
        // Each value is whatever E_2.c returns for its literal, not a compile-time constant, so
        // callers get it from the class at initialization and it is not inlined into their code.
        colorOnPrimary = E_2.c(4280640491L);
        colorSecondary = E_2.c(4280110808L);
        colorOnSecondary = E_2.c(4280172719L);
        colorWhite = E_2.c(4294967295L);
        colorSurface = E_2.c(4294507260L);
        colorBackground = E_2.c(4294047225L);
        colorOutline = E_2.c(4293060848L);
        colorError = E_2.c(4287931320L);
        colorOnError = E_2.c(4284773515L);
        colorSuccess = E_2.c(4282865001L);
        colorWarning = E_2.c(4281549141L);
        colorInfo = E_2.c(4279179050L);
        colorTextPrimary = E_2.c(4279286145L);
        colorTextSecondary = E_2.c(4291951333L);
        colorDivider = E_2.c(4294286859L);
        colorHighlight = E_2.c(4294898631L);
        colorMuted = E_2.c(4293870660L);
        colorAccent = E_2.c(4294894306L);
        E_2.c(4282090230L);
        E_2.c(4292602622L);
    }

    // The names the screens read besides the tokens above, from the same palette.
    public static final long Primary = E_2.c(0xFF2563EBL);
    /**
     * Has the same literal as Primary and tagText. The aliases are separate fields, so changing a
     * color means editing every field that holds that literal.
     */
    public static final long accent = E_2.c(0xFF2563EBL);
    public static final long tagText = E_2.c(0xFF2563EBL);
    public static final long badgeText = E_2.c(0xFF1D4ED8L);
    public static final long badgeBackground = E_2.c(0xFFEFF6FFL);
    public static final long TextPrimary = E_2.c(0xFF0F172AL);
    /**
     * TextPrimary, textPrimary, heading, title and titleText all pass the same literal.
     */
    public static final long textPrimary = E_2.c(0xFF0F172AL);
    public static final long heading = E_2.c(0xFF0F172AL);
    public static final long title = E_2.c(0xFF0F172AL);
    public static final long titleText = E_2.c(0xFF0F172AL);
    public static final long body = E_2.c(0xFF334155L);
    /**
     * TextSecondary, secondaryText, secondary and labelText share one literal, and hint and
     * colorTextHint share another.
     */
    public static final long TextSecondary = E_2.c(0xFF64748BL);
    public static final long secondaryText = E_2.c(0xFF64748BL);
    public static final long secondary = E_2.c(0xFF64748BL);
    public static final long labelText = E_2.c(0xFF64748BL);
    public static final long hint = E_2.c(0xFF94A3B8L);
    public static final long colorTextHint = E_2.c(0xFF94A3B8L);
    /**
     * Danger and colorDanger are equal, and so are success and Success.
     */
    public static final long Danger = E_2.c(0xFFEF4444L);
    public static final long colorDanger = E_2.c(0xFFEF4444L);
    public static final long success = E_2.c(0xFF10B981L);
    public static final long Success = E_2.c(0xFF10B981L);
    public static final long SuccessBackground = E_2.c(0xFFD1FAE5L);
    /**
     * warning, Pending and pendingSyncText all hold the same literal.
     */
    public static final long warning = E_2.c(0xFFF59E0BL);
    public static final long Pending = E_2.c(0xFFF59E0BL);
    public static final long pendingSyncText = E_2.c(0xFFF59E0BL);
    public static final long warningContainer = E_2.c(0xFFFEF3C7L);
    public static final long noteBackground = E_2.c(0xFFFFFBEBL);
    public static final long Surface = E_2.c(0xFFFFFFFFL);
    /**
     * Holds the same literal as Surface.
     */
    public static final long colorCard = E_2.c(0xFFFFFFFFL);
    public static final long SurfaceAlt = E_2.c(0xFFF8FAFCL);
    public static final long Background = E_2.c(0xFFF1F5F9L);
    /**
     * Same literal as SurfaceAlt, and BorderSoft on the next line matches Background. Keep each
     * pair in step when one of them changes.
     */
    public static final long tileBackground = E_2.c(0xFFF8FAFCL);
    public static final long BorderSoft = E_2.c(0xFFF1F5F9L);
    /**
     * colorBorder and trackColor are equal.
     */
    public static final long colorBorder = E_2.c(0xFFE2E8F0L);
    public static final long trackColor = E_2.c(0xFFE2E8F0L);
    public static final long colorSecondaryBorder = E_2.c(0xFF1E40AFL);
}
