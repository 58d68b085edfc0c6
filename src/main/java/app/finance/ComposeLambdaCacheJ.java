/*
 * Holds two m_2 values built at class load, wrapping ReviewDialogLambda.SecretPasswordPreviewThird
 * and ComposableLambdas.BackLinkSecond.
 */
package app.finance;

import I0.m_2;

public abstract class ComposeLambdaCacheJ {
    public static final m_2 lambdaSheetHeader = new m_2(-1582352560, ReviewDialogLambda.SecretPasswordPreviewThird, false);
    public static final m_2 lambdaSheetBody = new m_2(-629650040, ComposableLambdas.BackLinkSecond, false);
}
