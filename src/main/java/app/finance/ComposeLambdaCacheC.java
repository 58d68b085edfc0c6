/*
 * Holds two m_2 values built once at class load, wrapping ReviewDialogLambda.SecretPasswordPreview
 * and ComposableLambdas.ExpenseEmptyLambda.
 */
package app.finance;

import I0.m_2;

public abstract class ComposeLambdaCacheC {
    public static final m_2 lambdaListItem = new m_2(2061884760, ReviewDialogLambda.SecretPasswordPreview, false);
    public static final m_2 lambdaListHeader = new m_2(-1527134237, ComposableLambdas.ExpenseEmptyLambda, false);
}
