/*
 * Holds four m_2 values built once at class load, each wrapping a ReviewDialogLambda entry with
 * its own int key. The wrapped lambda is the second argument, whatever the field is called.
 */
package app.finance;

import I0.m_2;

public abstract class ComposeLambdaCacheD {
    public static final m_2 lambdaDialogTitle = new m_2(-1548874647, ReviewDialogLambda.ChangeDocIconPreview, false);
    public static final m_2 lambdaDialogBody = new m_2(1025618642, ReviewDialogLambda.ListIconPreview, false);
    public static final m_2 lambdaDialogConfirm = new m_2(156306532, ReviewDialogLambda.FilledListIcon, false);
    public static final m_2 lambdaDialogDismiss = new m_2(-972775411, ReviewDialogLambda.ReceiptScreenPreview, false);
}
