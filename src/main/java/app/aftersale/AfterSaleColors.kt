/*
 * Names each colour of the after-sale cards and chips by its role; every value is read from
 * AppColors, and several roles share Primary.
 */
package app.aftersale

import app.theme.AppColors

/** Colours of the after-sale cards and chips. */
object AfterSaleColors {
    val accent = AppColors.Primary
    val buttonColor = AppColors.Primary
    val chipContainer = AppColors.PrimaryContainer
    val chipLabel = AppColors.Primary
    val disabledButtonColor = AppColors.DISABLED
    val label = AppColors.TextSecondary
    val primary = AppColors.Primary
    val secondary = AppColors.TextSecondary
    val surface = AppColors.Surface
    val title = AppColors.TextPrimary
}
