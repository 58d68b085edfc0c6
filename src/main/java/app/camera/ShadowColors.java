package app.camera;

import I0.m_2;

// 缓存的 lambda 单例，以固定 key 标识
public abstract class ShadowColors {
    /**
     * Its key must stay distinct from the other entries' keys.
     */
    public static final m_2 shadowDefault =
            new m_2(-200914567, DialogLambdas.closeButton, false);
}
