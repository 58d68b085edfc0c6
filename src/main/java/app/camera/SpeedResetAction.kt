package app.camera

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/**
 * 倍速重置操作
 *
 * @param spd 目标速度
 * @param curSpeed 当前速度的可变状态
 * @param showSpeedPicker 是否显示速度选择器的可变状态
 */
fun SpeedResetAction(spd: Float, curSpeed: MutableFloatState, showSpeedPicker: MutableState<Boolean>) {
    // Only updates state and closes the picker. The player is not touched here.
    curSpeed.floatValue = spd
    showSpeedPicker.value = false
}
