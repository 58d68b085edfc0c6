/*
 * Holds three shared m_2 constants, one with a TextLambdas entry and two with DialogLambdas
 * entries, each with a fixed int key and the flag false.
 */
package app.camera;

import I0.m_2;

// 缓存的 lambda 单例，每个以固定 key 标识
public abstract class TextColors {

    public static final m_2 textPrimary =
            new m_2(364662926, TextLambdas.GRANT_PERMISSION_TEXT, false);
    public static final m_2 textSecondary =
            new m_2(-207444105, DialogLambdas.closeDialog2, false);
    public static final m_2 textDisabled =
            new m_2(-474397636, DialogLambdas.switchCameraIcon, false);
}
