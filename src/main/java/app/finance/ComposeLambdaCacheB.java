/*
 * Holds one shared m_2 that wraps ComposableLambdas.ExpenseInfoCard, built once at class load.
 */
package app.finance;

import I0.m_2;

public abstract class ComposeLambdaCacheB {
    public static final m_2 lambdaEmptyState = new m_2(-1617030208, ComposableLambdas.ExpenseInfoCard, false);
}
