package app.camera;

// 不携带数据的结果，单例
public final class NoneResult extends OptionalValue {
    public static final NoneResult instance = new NoneResult();
}
