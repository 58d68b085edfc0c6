package app.customer.form;

import app.followup.ui.ComposableBlock;

/** Composable lambda wrappers for the customer form. */
public abstract class OverflowActions {
    /**
     * Same pattern as ActionRegistry. closeButton reads ActionButtonLambda and the title reads
     * CustomerPaymentContent.
     */
    public static final ComposableBlock closeButton = new ComposableBlock(-175003288, ActionButtonLambda.CloseButton, false);

    public static final ComposableBlock paymentRecordingListTitle = new ComposableBlock(-518230911, CustomerPaymentContent.recordingListTitle, false);
}
