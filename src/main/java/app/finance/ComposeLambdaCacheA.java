/*
 * Keeps six m_2 values, built once when the class loads, each wrapping a lambda from
 * ComposableLambdas or ReviewDialogLambda with an int key and false. Every reader gets the same
 * instance.
 */
package app.finance;

import I0.m_2;

public abstract class ComposeLambdaCacheA {
    public static final m_2 lambdaCardTitle = new m_2(1975560362, ComposableLambdas.ApprovedRecordsEmptyLambda, false);
    public static final m_2 lambdaCardBody = new m_2(-547357128, ComposableLambdas.ContractClearedLambda, false);
    public static final m_2 lambdaCardFooter = new m_2(1305503186, ReviewDialogLambda.PendingReviewPreview, false);
    public static final m_2 lambdaCardHeader = new m_2(1512565369, ComposableLambdas.ChangeClearedLambda, false);
    public static final m_2 lambdaCardAction = new m_2(-722479430, ComposableLambdas.OrderClearedLambda, false);
    public static final m_2 lambdaCardIcon = new m_2(1130380884, ReviewDialogLambda.PendingReviewPreviewAlt, false);
}
