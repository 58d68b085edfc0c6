/*
 * Holds nine m_2 values built once at class load, wrapping lambdas from ComposableLambdas,
 * AuditDialogButtons and ReviewDialogLambda, plus a second name for the last of them.
 */
package app.finance;

import I0.m_2;

public abstract class ComposeLambdaCacheL {
    public static final m_2 lambdaTabOne = new m_2(-395985198, ComposableLambdas.BackLinkDefault, false);
    /**
     * AuditDialogButtons supplies five of these entries, read through its static fields.
     */
    public static final m_2 lambdaTabTwo = new m_2(858469272, AuditDialogButtons.rejectReturnButton, false);
    public static final m_2 lambdaTabThree = new m_2(482694934, AuditDialogButtons.approveButton, false);
    public static final m_2 lambdaTabFour = new m_2(820644775, AuditDialogButtons.rethinkButton, false);
    public static final m_2 lambdaTabFive = new m_2(2128251010, ReviewDialogLambda.ConfirmPassDialogAlt, false);
    public static final m_2 lambdaTabSix = new m_2(1448257751, AuditDialogButtons.confirmRejectButton, false);
    public static final m_2 lambdaTabSeven = new m_2(1786207592, AuditDialogButtons.cancelButton, false);
    public static final m_2 lambdaTabEight = new m_2(-1201153469, ReviewDialogLambda.RejectReasonDialogAlt, false);
    /**
     * lambdaFieldHelper below refers to this same object, so it must stay after this line, since
     * reading lambdaTabNine before its declaration would not compile.
     */
    public static final m_2 lambdaTabNine = new m_2(1430808841, ReviewDialogLambda.RefundNoteDialog, false);
    /** The reject note (lambdaTabNine) under the name that FormFieldLambda kind 11, the sheet's reason field, reads. */
    public static final m_2 lambdaFieldHelper = lambdaTabNine;
}
