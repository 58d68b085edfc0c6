/*
 * Holds two m_2 values built at class load, wrapping ReviewDialogLambda.SecretPasswordPreviewAlt
 * and ComposableLambdas.ProfitEmptyLambda.
 */
package app.finance;

import I0.m_2;

public abstract class ComposeLambdaCacheE {
    public static final m_2 lambdaToolbar = new m_2(944941688, ReviewDialogLambda.SecretPasswordPreviewAlt, false);
    public static final m_2 lambdaToolbarAction = new m_2(1934704835, ComposableLambdas.ProfitEmptyLambda, false);
}
