package android.support.v4.media.session

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.notification.MessagesScreen

/** The messages page (routes "messages" and "messages_tab"). */
@Composable
fun b_2.h(nav: NavHostController) = MessagesScreen(nav)

/** Whether a message type belongs to an order (order, order_update, order_approved ...): it opens the order's timeline. */
fun b_2.K(type: String?): Boolean = type != null && type.startsWith("order")
