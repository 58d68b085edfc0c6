/*
 * Holds eight shared m_2 constants, each built from a fixed int key, a TextLambdas or
 * DialogLambdas entry and the flag false.
 */
package app.camera;

import I0.m_2;

// 缓存的 lambda 单例，每个以固定 key 标识
public abstract class ContentColors {
    public static final m_2 contentDefault =
            new m_2(1313852300, TextLambdas.CONFIRM_TEXT_2, false);
    public static final m_2 contentStrong =
            new m_2(-2034077110, TextLambdas.CANCEL_TEXT_4, false);
    /**
     * One of two constants here drawn from DialogLambdas; the other is contentSuccess, and the
     * remaining six use TextLambdas.
     */
    public static final m_2 contentWeak =
            new m_2(-402663771, DialogLambdas.selectDatePicker, false);
    public static final m_2 contentInverse =
            new m_2(-363011541, TextLambdas.CONFIRM_TEXT_3, false);
    public static final m_2 contentLink =
            new m_2(584026345, TextLambdas.CANCEL_TEXT_5, false);
    public static final m_2 contentSuccess =
            new m_2(-2079527612, DialogLambdas.selectTimePicker, false);
    public static final m_2 contentWarning =
            new m_2(-2098690534, TextLambdas.CANCEL_TEXT_6, false);
    public static final m_2 contentDanger =
            new m_2(1968557137, TextLambdas.CONFIRM_TEXT_4, false);
}
