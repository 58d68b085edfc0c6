/*
 * Holds four shared m_2 constants, each a fixed int key with a TextLambdas or DialogLambdas entry
 * and the flag false.
 */
package app.camera;

import I0.m_2;

// 缓存的 lambda 单例，每个以固定 key 标识
public abstract class SurfaceColors {
    public static final m_2 surfaceDefault =
            new m_2(-52212570, TextLambdas.DONE_TEXT, false);
    /**
     * surfaceRaised and surfaceMuted take DialogLambdas entries; the other two take TextLambdas
     * ones.
     */
    public static final m_2 surfaceRaised =
            new m_2(-1090556627, DialogLambdas.selectBuildingDialog, false);
    public static final m_2 surfaceMuted =
            new m_2(1931024613, DialogLambdas.buildingExampleDialog, false);
    public static final m_2 surfaceInverse =
            new m_2(364941673, TextLambdas.ADD_TEXT, false);
}
