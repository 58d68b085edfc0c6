/*
 * Caches a layer's transform as a float array along with its inverse. Both are recomputed through
 * the supplied block only after invalidate marks them dirty, and the inverse is derived from the
 * forward values.
 */
package app.graphics

import android.graphics.Matrix

/**
 * 图层变换矩阵缓存。
 */
class TransformCache(
    /** 变换块。 */
    private val transformBlock: (Any, Matrix) -> Unit
) {
    private var matrix: Matrix? = null
    private var matrixValues: FloatArray? = null
    private var dirtyFlag: Boolean = true
    private var inverseDirty: Boolean = true
    private var inverseMatrix: FloatArray? = null
    private var inverseValid: Boolean = true
    private var lastMatrix: Matrix? = null

    /**
     * 计算 transform。
     */
    fun computeTransform(state: Any): FloatArray {
        val values = matrixValues ?: createMatrixValues().also { matrixValues = it }
        if (!dirtyFlag) return values

        // 重算当前世界变换矩阵。
        val m = matrix ?: Matrix().also { matrix = it }
        transformBlock(state, m)

        // 矩阵有变化时写入浮点数组，并交换两个矩阵对象以便下次比较。
        val lm = lastMatrix
        // Two Matrix objects alternate. The block fills one, and only when it differs from the
        // last result are the values rewritten. The roles then swap so the next call fills the
        // other one.
        if (lm == null || m != lm) {
            copyMatrixValues(m, values)
            matrix = lm
            lastMatrix = m
        }

        dirtyFlag = false
        return values
    }

    /**
     * 逆变换计算。
     */
    fun inverseTransform(state: Any): FloatArray? {
        val inv = inverseMatrix ?: createMatrixValues().also { inverseMatrix = it }
        // A singular matrix stays marked invalid, so repeated calls return null without retrying
        // until invalidate is called.
        if (!inverseDirty) return if (inverseValid) inv else null

        val matrixValues = computeTransform(state)
        inverseValid = invertMatrix(matrixValues, inv)
        inverseDirty = false
        return if (inverseValid) inv else null
    }

    /**
     * 使缓存失效。
     */
    fun invalidate() {
        dirtyFlag = true
        inverseDirty = true
    }
}
