package app.location

/**
 * The identity a user acts under after login: the business side (sales, surveyor, worker ...)
 * or the finance back office. Saved by name in identity_prefs/selected_identity.
 */
enum class IdentityType {
    BUSINESS,
    FINANCE,
}
