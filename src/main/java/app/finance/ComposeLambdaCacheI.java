/*
 * Holds three m_2 values built once at class load, each wrapping a ComposableLambdas entry with
 * its own int key and false.
 */
package app.finance;

import I0.m_2;

public abstract class ComposeLambdaCacheI {
    public static final m_2 lambdaChipOne = new m_2(783166110, ComposableLambdas.NoReceivableCard, false);
    public static final m_2 lambdaChipTwo = new m_2(-1756760168, ComposableLambdas.ReceivedClearedCard, false);
    public static final m_2 lambdaChipThree = new m_2(-43297161, ComposableLambdas.ReturnLinkButton, false);
}
