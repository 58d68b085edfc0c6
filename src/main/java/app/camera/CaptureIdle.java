/*
 * A data-free CaptureState subclass; its shared field is the lower-case instance.
 */
package app.camera;

// 不携带数据的状态，单例
public final class CaptureIdle extends CaptureState {
    public static final CaptureIdle instance = new CaptureIdle();
}
