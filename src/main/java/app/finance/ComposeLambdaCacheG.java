/*
 * Holds seven m_2 values built once at class load, each wrapping a lambda with its own int key and
 * false.
 */
package app.finance;

import I0.m_2;

public abstract class ComposeLambdaCacheG {
    /**
     * The field names do not say which lambda is wrapped; read the second argument.
     */
    public static final m_2 lambdaRowLeading = new m_2(-1171978226, ComposableLambdas.AboutFinanceCard, false);
    public static final m_2 lambdaRowTrailing = new m_2(-489771211, ComposableLambdas.SwitchIdentityButton, false);
    public static final m_2 lambdaRowSubtitle = new m_2(-59880358, ComposableLambdas.LogoutButton, false);
    public static final m_2 lambdaRowTitle = new m_2(2017300361, ComposableLambdas.ExitButton, false);
    public static final m_2 lambdaRowDivider = new m_2(1465251418, ComposableLambdas.CancelTextButton, false);
    /**
     * This entry and the next wrap ReviewDialogLambda entries, while the five above wrap
     * ComposableLambdas.
     */
    public static final m_2 lambdaRowBadge = new m_2(1665565685, ReviewDialogLambda.LogoutConfirmDialog, false);
    public static final m_2 lambdaRowMenu = new m_2(-1579532396, ReviewDialogLambda.ReloginNoticeDialog, false);
}
