/*
 * Holds two shared m_2 constants, each built from a fixed int key, a TextLambdas entry and the
 * flag false.
 */
package app.camera;

import I0.m_2;

// 缓存的 lambda 单例，每个以固定 key 标识
public abstract class BorderColors {
    public static final m_2 borderDefault =
            new m_2(-742563112, TextLambdas.RETRY_TEXT_2, false);
    public static final m_2 borderFocus =
            new m_2(-1624451519, TextLambdas.CLEAR_TEXT, false);
}
