/*
 * Holds three shared m_2 constants, each a fixed int key with a DialogLambdas entry and the flag
 * false.
 */
package app.camera;

import I0.m_2;

// 缓存的 lambda 单例，每个以固定 key 标识
public abstract class IconColors {
    public static final m_2 iconPrimary =
            new m_2(474834366, DialogLambdas.selectDateDialog, false);
    public static final m_2 iconSecondary =
            new m_2(1918041132, DialogLambdas.selectDateTimeDialog, false);
    public static final m_2 iconAccent =
            new m_2(1989232094, DialogLambdas.selectTimeDialog, false);
}
