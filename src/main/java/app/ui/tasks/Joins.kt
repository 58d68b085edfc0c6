// The task pages' header action and floating button that app.ui.sales.CreateTaskContent draws (in no file).
package app.ui.tasks

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Lambda

object TaskComposables {
    val headerActionIcon: @Composable () -> Unit = { Icon(Icons.Filled.Notifications, contentDescription = "消息") }
    val fabContent: @Composable () -> Unit = { Icon(Icons.Filled.Add, contentDescription = "新建量房") }
}

/** 0: the house mode's floating button, a new measure task. */
class TaskFabAction(@JvmField val navigator: C3.G_2, @JvmField val index: Int) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        navigator.navigate("measure/create")
    }
}
