/*
 * Holds six shared m_2 constants, each pairing a fixed int key with a TextLambdas or DialogLambdas
 * entry and the flag false.
 */
package app.camera;

import I0.m_2;

// 缓存的 lambda 单例，每个以固定 key 标识
public abstract class ColorTokens {
    public static final m_2 primaryColor =
            new m_2(2058623521, TextLambdas.CANCEL_TEXT, false);
    public static final m_2 secondaryColor =
            new m_2(-1376727784, TextLambdas.RETRY_TEXT, false);
    public static final m_2 accentColor =
            new m_2(-1708674879, TextLambdas.CANCEL_TEXT_2, false);
    public static final m_2 backgroundColor =
            new m_2(-1599233305, TextLambdas.CANCEL_TEXT_3, false);
    public static final m_2 dividerColor =
            new m_2(-153413936, TextLambdas.CONFIRM_TEXT, false);
    /**
     * The only constant here that takes its entry from DialogLambdas rather than TextLambdas.
     */
    public static final m_2 errorColor =
            new m_2(-303435594, DialogLambdas.closeDialog, false);
}
