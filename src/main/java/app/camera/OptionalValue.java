package app.camera;

// getValue：仅 SuccessResult 携带数据，其余子类返回 null
public abstract class OptionalValue {
    public final Object getValue() {
        // EmptyResult and NoneResult both fall through to null here.
        SuccessResult successResult = this instanceof SuccessResult ? (SuccessResult) this : null;
        if (successResult != null) {
            return successResult.data;
        }
        return null;
    }
}
