package app.camera;

import I0.m_2;

// 缓存的 lambda 单例，以固定 key 标识
public abstract class OverlayColors {
    /**
     * Its key must stay distinct from the other entries' keys.
     */
    public static final m_2 overlayDefault =
            new m_2(-2038961615, DialogLambdas.closeFallback, false);
}
