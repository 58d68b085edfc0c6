/*
 * Holds one shared m_2 wrapping ComposableLambdas.NoQueryEntryCard, built once at class load.
 */
package app.finance;

import I0.m_2;

public abstract class ComposeLambdaCacheH {
    public static final m_2 lambdaProgress = new m_2(2103838208, ComposableLambdas.NoQueryEntryCard, false);
}
