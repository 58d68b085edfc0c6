/*
 * Shows one speed option as text. It uses color a when the option exactly equals the current speed
 * and color q otherwise; the comparison is exact float equality.
 */
package app.camera

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState

/**
 * 倍速标签组件
 *
 * @param spd 速度值
 * @param curSpeed 当前选中速度的可变状态
 */
@Composable
fun SpeedLabel(spd: Float, curSpeed: MutableFloatState) {
    Text(
        text = if (spd == 1.0f) "1.0x" else "${spd}x",
        fontSize = x0.textUnit(T3.u_2.K(13)), color = if (spd == curSpeed.floatValue) MaterialTheme.colorScheme.a else MaterialTheme.colorScheme.q
    )
}
