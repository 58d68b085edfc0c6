package finance

import app.theme.AppColors

/** Selected and unselected colours of the cost-audit filters. */
object CostAuditPalette {
    val selected = AppColors.Primary
    val unselected = AppColors.TextSecondary
}
