/*
 * Holds nine m_2 values built once when the class loads, each wrapping a ComposableLambdas or
 * ReviewDialogLambda entry with an int key and false. Every reader shares them.
 */
package app.finance;

import I0.m_2;

public abstract class ComposeLambdaCacheK {
    public static final m_2 lambdaFieldLabel = new m_2(-1396821424, ComposableLambdas.CancelLinkButton, false);
    public static final m_2 lambdaFieldHint = new m_2(-819665002, ComposableLambdas.RejectOutlinedAlt, false);
    public static final m_2 lambdaFieldError = new m_2(-1925233260, ComposableLambdas.ConfirmPassAlt, false);
    public static final m_2 lambdaFieldSuffix = new m_2(-409192219, ComposableLambdas.ThinkAgainLink, false);
    public static final m_2 lambdaFieldPrefix = new m_2(-1345937408, ReviewDialogLambda.ConfirmPassDialog, false);
    public static final m_2 lambdaFieldCounter = new m_2(-1752819179, ComposableLambdas.ConfirmRejectAlt, false);
    public static final m_2 lambdaFieldIcon = new m_2(-236778138, ComposableLambdas.CancelTextAlt, false);
    public static final m_2 lambdaFieldAction = new m_2(-1173523327, ReviewDialogLambda.RejectReasonDialog, false);
    /**
     * ComposeLambdaCacheL also declares a lambdaFieldHelper that points at a different value, so
     * the class name decides which one a caller gets.
     */
    public static final m_2 lambdaFieldHelper = new m_2(-1024015417, ReviewDialogLambda.MandatoryNoteDialog, false);
}
