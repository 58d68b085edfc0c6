/*
 * Adds more shared ComposableBlock constants like those in ActionRegistry, mixing
 * CustomerPaymentContent members with ActionButtonLambda buttons. Each field is built once at
 * class initialization and passes false as the flag.
 */
package app.customer.form;

import app.followup.ui.ComposableBlock;

/** Composable lambda wrappers for the customer form. */
public abstract class ExtraActions {
    public static final ComposableBlock paymentBackButtonBottom = new ComposableBlock(-1451068116, CustomerPaymentContent.backButtonBottom, false);

    /**
     * Wraps ActionButtonLambda.RetryTextButton, separate from the RetryButton wrapped by
     * ActionRegistry.retryButton.
     */
    public static final ComposableBlock retryTextButton = new ComposableBlock(-2090292084, ActionButtonLambda.RetryTextButton, false);

    public static final ComposableBlock confirmSubmitButton = new ComposableBlock(-588609867, ActionButtonLambda.ConfirmSubmitButton, false);

    public static final ComposableBlock paymentFollowUpRecordHint = new ComposableBlock(-262607100, CustomerPaymentContent.followUpRecordHint, false);

    public static final ComposableBlock paymentAddButton = new ComposableBlock(-1735990033, CustomerPaymentContent.addButton, false);
}
