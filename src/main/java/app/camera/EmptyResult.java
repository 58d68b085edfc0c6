package app.camera;

// 不携带数据的结果，单例
public final class EmptyResult extends OptionalValue {
    public static final EmptyResult instance = new EmptyResult();
}
