// Joins the made-up name LocaleWrapper to Compose's text Locale, which wraps a java.util.Locale.
package locale

typealias LocaleWrapper = androidx.compose.ui.text.intl.Locale

val LocaleWrapper.locale: java.util.Locale get() = platformLocale
