package app.customer.form;

import app.followup.ui.ComposableBlock;

/** Composable lambda wrappers for the customer form. */
public abstract class MiscActions {
    /**
     * Same pattern as ActionRegistry. Both entries read CustomerPaymentContent.
     */
    public static final ComposableBlock paymentHistoryEditTitle = new ComposableBlock(1534050994, CustomerPaymentContent.historyEditTitle, false);

    public static final ComposableBlock paymentBackButtonFooter = new ComposableBlock(-1163265357, CustomerPaymentContent.backButtonFooter, false);
}
