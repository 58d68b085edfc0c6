/*
 * Defines every colour of the app once in AppColors and builds the Material light and dark schemes
 * from it. Each name below the palette block is an alias holding the same value as a palette
 * entry, so screens can use whichever name they read. Provide wraps content in a MaterialTheme
 * whose scheme picks from the same palette.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The app's colours: a blue primary, dark text on light surfaces with lighter hints, and red, orange and
 * green for danger, warning and success. The first block holds the palette; the other names read from it.
 */
object AppColors {
    /**
     * Hex values are ARGB, so the leading FF makes each colour fully opaque. The aliases below
     * copy these values, so editing a palette entry here recolours all of its aliases.
     */
    val Primary = Color(0xFF1677FF)
    val PrimaryDark = Color(0xFF0958D9)
    val PrimaryLight = Color(0xFF69B1FF)
    val PrimaryContainer = Color(0xFFE6F4FF)
    val primaryDisabled = Color(0xFFA6CCFF)
    val TextPrimary = Color(0xFF1F2329)
    val TextBody = Color(0xFF373C43)
    val TextSecondary = Color(0xFF646A73)
    val TextHint = Color(0xFF8F959E)
    val TextMuted = Color(0xFFA6AAB2)
    /**
     * DISABLED is upper-case but is still a palette entry; ThemeColors.ButtonDisabled reads it.
     */
    val DISABLED = Color(0xFFBBBFC4)
    val Border = Color(0xFFDEE0E3)
    val Divider = Color(0xFFEFF0F1)
    val ProgressTrack = Color(0xFFE5E6EB)
    val Background = Color(0xFFF5F6F7)
    val Surface = Color(0xFFFFFFFF)
    val SurfaceMuted = Color(0xFFF7F8FA)
    val GrayBg = Color(0xFFF2F3F5)
    val Danger = Color(0xFFF54A45)
    val DangerBg = Color(0xFFFEF0F0)
    val DangerLight = Color(0xFFFBB9B6)
    val Warning = Color(0xFFFF8800)
    val WarningBg = Color(0xFFFFF4E5)
    val WarningLight = Color(0xFFFFD29E)
    val Success = Color(0xFF00B42A)
    val SuccessBg = Color(0xFFE8FFEA)
    val SuccessLight = Color(0xFFAFF0B5)
    val Info = Color(0xFF3491FA)
    val InfoBg = Color(0xFFE8F3FF)

    /**
     * Keep each alias below the palette entry it reads so the object initialises it from a set
     * value. Several names stand for one colour; for example, Accent, PRIMARY, brand and selected
     * are all Primary.
     */
    val Accent = Primary
    val AccentBg = PrimaryContainer
    val AddButtonBackground = PrimaryContainer
    val AddButtonBorder = PrimaryLight
    val AvatarBackground = PrimaryContainer
    val AvatarText = Primary
    val BACKGROUND = Background
    /**
     * BadgeBorder uses plain white rather than a palette entry.
     */
    val BadgeBorder = Color.White
    val BadgeFill = Danger
    /**
     * Card, CardBackground and CardBg are all the same Surface value.
     */
    val Card = Surface
    val CardBackground = Surface
    val CardBg = Surface
    val DIVIDER = Divider
    val DangerContainer = DangerBg
    val DealHighlight = Warning
    val Decrease = Danger
    val ERROR = Danger
    val ERROR_BG = DangerBg
    val Error = Danger
    val FieldBackground = Background
    val GradientStart = PrimaryLight
    val INFO = Info
    val INFO_BG = InfoBg
    val IconMuted = TextMuted
    val Increase = Success
    val NEUTRAL_BG = Background
    val NoticeBackground = WarningBg
    val NoticeIcon = Warning
    val Outline = Border
    val PRIMARY = Primary
    val PhotoBackground = Background
    val PhotoBorder = Border
    val PrimaryStrong = PrimaryDark
    val PrimarySurface = PrimaryContainer
    val SUCCESS = Success
    val SUCCESS_BG = SuccessBg
    val SearchHint = TextHint
    val SelectedBackground = PrimaryContainer
    val StageDefault = TextHint
    val TEXT_PRIMARY = TextPrimary
    val TEXT_SECONDARY = TextSecondary
    val TextHeader = TextPrimary
    val TextLabel = TextSecondary
    val TextTertiary = TextMuted
    val TrackGray = ProgressTrack
    val WARNING = Warning
    val WARNING_BG = WarningBg
    val WarningContainer = WarningBg
    @get:JvmName("getAccentLc")
    val accent = Primary
    val action = Primary
    val actionText = Primary
    val arrowTint = TextHint
    @get:JvmName("getBackgroundLc")
    val background = Background
    val barBackground = Surface
    @get:JvmName("getBorderLc")
    val border = Border
    val borderColor = Border
    val brand = Primary
    val brandText = Primary
    @get:JvmName("getCardBackgroundLc")
    val cardBackground = Surface
    val chipBackground = GrayBg
    val chipContent = TextSecondary
    val createTint = Primary
    @get:JvmName("getDangerLc")
    val danger = Danger
    val dealText = Warning
    val deleteTint = Danger
    /** A packed Color value (Color.value as a Long): the default that ReportUiHelpers.parseColorOrDefault takes. */
    val distFallback = Color(0xFFC9CDD4).value.toLong()
    @get:JvmName("getDividerLc")
    val divider = Divider
    val emptyTint = TextHint
    val errorText = Danger
    val headerIcon = TextPrimary
    val highlight = Primary
    val hint = TextHint
    val hintText = TextHint
    val iconTint = TextSecondary
    val inactive = TextHint
    val muted = TextMuted
    @get:JvmName("getPrimaryLc")
    val primary = Primary
    val primaryGradientEnd = PrimaryDark
    val primaryGradientStart = PrimaryLight
    val primaryText = TextPrimary
    /**
     * rankBadge is a colour of its own, not taken from the palette.
     */
    val rankBadge = Color(0xFFFFB400)
    val secondaryText = TextSecondary
    val selected = Primary
    @get:JvmName("getSelectedBackgroundLc")
    val selectedBackground = PrimaryContainer
    @get:JvmName("getSurfaceLc")
    val surface = Surface
    val surfaceColor = Surface
    val textButtonTint = Primary
    @get:JvmName("getTextMutedLc")
    val textMuted = TextMuted
    @get:JvmName("getTextPrimaryLc")
    val textPrimary = TextPrimary
    @get:JvmName("getTextSecondaryLc")
    val textSecondary = TextSecondary
    val title = TextPrimary
    val titleText = TextPrimary
    val track = ProgressTrack
    val unselected = TextSecondary
    /** Packed as a long: its caller mixes it with `Color.value.toLong()`. */
    val unselectedText = TextHint.value.toLong()
    val dangerColor = Danger

    /** Wraps [content] in a Material theme built from these colours. */
    @Composable
    fun Provide(darkTheme: Boolean, content: @Composable () -> Unit) {
        // Only the light scheme is filled in fully; the dark one sets primary, secondary and error
        // and leaves the rest at darkColorScheme's defaults.
        val scheme = if (darkTheme) {
            // The dark scheme takes PrimaryLight as its primary.
            darkColorScheme(primary = PrimaryLight, secondary = Info, error = Danger)
        } else {
            // Text on background and surface is TextPrimary, with TextSecondary for the variant,
            // so text colours match the rest of the palette.
            lightColorScheme(
                primary = Primary,
                onPrimary = Color.White,
                primaryContainer = PrimaryContainer,
                secondary = Info,
                background = Background,
                surface = Surface,
                onBackground = TextPrimary,
                onSurface = TextPrimary,
                onSurfaceVariant = TextSecondary,
                outline = Border,
                outlineVariant = Divider,
                error = Danger,
            )
        }
        // Content reads the chosen scheme through MaterialTheme.colorScheme; the caller decides
        // darkTheme.
        MaterialTheme(colorScheme = scheme, content = content)
    }
}
