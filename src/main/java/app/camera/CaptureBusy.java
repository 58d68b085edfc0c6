/*
 * A data-free CaptureState subclass exposed as one shared INSTANCE.
 */
package app.camera;

// 不携带数据的状态，单例
public final class CaptureBusy extends CaptureState {
    public static final CaptureBusy INSTANCE = new CaptureBusy();
}
