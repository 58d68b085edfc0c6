/*
 * Declares further ComposableBlock constants in the same way as ActionRegistry, each wrapping a
 * CustomerPaymentContent member with its own integer literal and the flag false.
 */
package app.customer.form;

import app.followup.ui.ComposableBlock;

/** Composable lambda wrappers for the customer form. */
public abstract class AuxActions {
    public static final ComposableBlock paymentBackButton = new ComposableBlock(742730242, CustomerPaymentContent.backButton, false);

    public static final ComposableBlock paymentRegionLabel = new ComposableBlock(-985546070, CustomerPaymentContent.regionLabel, false);

    public static final ComposableBlock paymentRemarkHint = new ComposableBlock(-314300234, CustomerPaymentContent.remarkHint, false);
}
