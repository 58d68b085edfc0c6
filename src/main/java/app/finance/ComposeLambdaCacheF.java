/*
 * Holds eight m_2 values built once when the class loads, each pairing an int key with a lambda
 * from ComposableLambdas or ReviewDialogLambda and passing false. Every reader gets the same
 * instance.
 */
package app.finance;

import I0.m_2;

public abstract class ComposeLambdaCacheF {
    public static final m_2 lambdaScaffoldTop = new m_2(-759722389, ComposableLambdas.BackLinkButton, false);
    public static final m_2 lambdaScaffoldBottom = new m_2(1923602097, ComposableLambdas.RejectOutlinedButton, false);
    public static final m_2 lambdaScaffoldFab = new m_2(-1003691089, ComposableLambdas.ConfirmPassButton, false);
    public static final m_2 lambdaScaffoldDrawer = new m_2(90318720, ComposableLambdas.ThinkAgainButton, false);
    /**
     * Of the eight, only this entry and the next wrap ReviewDialogLambda; the other six wrap
     * ComposableLambdas.
     */
    public static final m_2 lambdaScaffoldSnack = new m_2(-453356517, ReviewDialogLambda.ConfirmReceiptDialog, false);
    public static final m_2 lambdaScaffoldContent = new m_2(1888177964, ReviewDialogLambda.SupplementNoteDialog, false);
    public static final m_2 lambdaScaffoldBadge = new m_2(1727487360, ComposableLambdas.CancelOutlinedButton, false);
    public static final m_2 lambdaScaffoldEmpty = new m_2(1848316542, ComposableLambdas.ConfirmRejectButton, false);
}
