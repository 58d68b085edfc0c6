package app.report.cost

import app.theme.AppColors

/** Colours of the cost and reimbursement sheets. */
object CostColors {
    val Border = AppColors.Border
    val LabelText = AppColors.TextSecondary
    val Selected = AppColors.Primary
    val SheetBackground = AppColors.Surface
    val ValueText = AppColors.TextPrimary
}
