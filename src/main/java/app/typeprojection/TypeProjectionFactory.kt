package app.typeprojection

import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * Creates type projections with a given variance.
 */
public object TypeProjectionFactory {
    /**
     * Creates a contravariant (`in`) projection of the given type.
     *
     * @param type The projected type
     */
    public fun contravariant(type: KType): KTypeProjection = KTypeProjection(KVariance.IN, type)

    /**
     * Creates a covariant (`out`) projection of the given type.
     *
     * @param type The projected type
     */
    public fun covariant(type: KType): KTypeProjection = KTypeProjection(KVariance.OUT, type)

    /**
     * The star projection (`*`).
     */
    public val STAR: KTypeProjection
        get() = KTypeProjection.STAR

    /**
     * Creates an invariant projection of the given type.
     *
     * @param type The projected type
     */
    public fun invariant(type: KType): KTypeProjection = KTypeProjection(KVariance.INVARIANT, type)
}
