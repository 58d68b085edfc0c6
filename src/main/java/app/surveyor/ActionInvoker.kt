/*
 * Packs a target, a kind code and an argument into one no-argument function, so a single class can
 * serve as many different callbacks. When invoke() runs, it casts target and arg to the types that
 * kind expects and then runs that branch. If a kind is paired with the wrong types, the failure is
 * a ClassCastException at call time, not at construction. Some branches forward a DTO field to a
 * lambda, some update view-model state or launch work in viewModelScope, and some open system UI.
 * The rest walk or combine layout and text state.
 */
package app.surveyor

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import admin.ui.AdminDataUiState
import admin.ui.CallListViewModel
import app.aftersale.ui.AfterSaleViewModel
import app.aftersale.ui.FeedbackViewModel
import app.aftersale.ui.MaterialUsageViewModel
import app.order.tracking.NavigationLambda
import app.photo.PhotoListViewModel
import app.managerreport.DatePickedHandler
import com.brisatra.app.data.remote.api.AcceptCheckDto
import com.brisatra.app.data.remote.api.AdminCallLogDto
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.DeletedPhotoDto
import com.brisatra.app.data.remote.api.FeedbackHoleDto
import com.brisatra.app.data.remote.api.FeedbackItemDto
import com.brisatra.app.data.remote.api.InstallTaskDto
import com.brisatra.app.data.remote.api.PendingOrderSheetDto
import com.brisatra.app.data.remote.api.WorkerSheetCustomerDto
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/** 核心调用分发类（根据 kind 执行对应操作） */
internal class ActionInvoker(
    val target: Any?,
    val kind: Int,
    val arg: Any?,
) : Function0<Any?> {
    /**
     * Kinds 15, 16, 19, 20, 21, 23, 24 and 25 return their own result, and every other kind ends
     * at the shared return Unit.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val vm = target as app.surveyor.SurveyorTaskViewModel
                // The keyword is set before refresh(), so a refresh that reads keywordState sees
                // the new text.
                vm.keywordState.value = arg as String
                vm.refresh()
            }
            1 -> {
                val f = target as (PendingOrderSheetDto) -> Unit
                f(arg as PendingOrderSheetDto)
            }
            2 -> {
                // The removal runs under a lock on registry.c. registry.d() is called only when
                // this removal succeeded and left registry.d empty; removing an absent listener,
                // or one of several, calls nothing.
                val registry = (target as Y3.d_2<*>).a
                val listener = arg as Y3.b_2<*>
                synchronized(registry.c) {
                    val removed = registry.d.remove(listener)
                    if (removed && registry.d.isEmpty()) {
                        registry.d()
                    }
                }
            }
            3 -> {
                val f = target as (String) -> Unit
                f(((arg as AcceptCheckDto).key))
            }
            4 -> {
                val f = target as (String) -> Unit
                // example_url is forced with !!, so a null URL throws NullPointerException here
                // and the callback never runs.
                f((arg as FeedbackItemDto).example_url!!)
            }
            5 -> {
                val f = target as (Int?) -> Unit
                // hole_id is passed through as Int?, so a null id reaches the callback unchanged.
                f(((arg as FeedbackHoleDto).hole_id))
            }
            6 -> {
                // The id is read before launch. restorePhoto then runs in viewModelScope, so
                // invoke returns before it finishes.
                val photoId = (arg as DeletedPhotoDto).id
                val vm = target as FeedbackViewModel
                vm.viewModelScope.launch { vm.restorePhoto(photoId) }
            }
            7 -> {
                val vm = target as MaterialUsageViewModel
                val url = arg as String
                val c = vm.photos
                // A new collection built with minus is assigned back instead of changing the
                // current one. If the url is absent, the contents stay the same.
                c.value = c.value - url
            }
            8 -> {
                val customer = target as WorkerSheetCustomerDto?
                val phone = customer?.phone
                val context = arg as Context
                if (phone.isNullOrBlank()) {
                    Toast.makeText(context, "客户未留电话", Toast.LENGTH_SHORT).show()
                } else {
                    // ACTION_DIAL only opens the dialer with the number filled in. If starting it
                    // throws, for example when no app handles the intent, a toast is shown
                    // instead.
                    try {
                        val uri = Uri.parse("tel:$phone")
                        val intent = Intent(Intent.ACTION_DIAL, uri)
                        context.startActivity(intent)
                    } catch (ignored: Exception) {
                        Toast.makeText(context, "无法打开拨号盘", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            9 -> {
                val navController = arg as C3.G_2
                // The NavigationLambda built here is handed to finish(), which runs in
                // viewModelScope after invoke has already returned.
                val onDone = NavigationLambda(navController, 24)
                val vm = target as AfterSaleViewModel
                vm.viewModelScope.launch { vm.finish(onDone) }
            }
            10 -> {
                val calendar = java.util.Calendar.getInstance()
                val vm = arg as AfterSaleViewModel
                val listener = DatePickedHandler(1, vm)
                // The picker opens on today's date and reports the pick to DatePickedHandler(1,
                // vm). Calendar.MONTH is zero-based, as DatePickerDialog expects, so March is
                // passed as 2.
                val year = calendar.get(java.util.Calendar.YEAR)
                val month = calendar.get(java.util.Calendar.MONTH)
                val day = calendar.get(java.util.Calendar.DAY_OF_MONTH)
                val context = target as Context
                DatePickerDialog(context, listener, year, month, day).show()
            }
            11 -> {
                openInstallTask(target, arg)
            }
            12 -> {
                val poppedEntry = arg as C3.m_2
                val controller = target as androidx.navigation.compose.m_2
                controller.e(poppedEntry, false)
            }
            13 -> {
                val channel = target as C6.j_2<Any?>
                channel.j(arg)
            }
            14 -> {
                val holder = target as Ref.ObjectRef<Any?>
                val owner = arg as c0.N_2
                // Overwrites holder.element with the result of i1.G_2.o for owner, and the caller
                // reads it back through the shared ObjectRef.
                holder.element = i1.G_2.o(owner, g1.N_2.a)
            }
            15 -> {
                val scroll = (target as A0.h1_2<*>).value as i0.i_2
                val holder = arg as i0.y_2
                val visibleRange = holder.a.f.value as y6.q_2
                val currentScroll = scroll
                // The C0.a_2 pairs the holder's current visible range with the scroll value, and
                // both go into the returned i0.k_2.
                val newBinding = C0.a_2(visibleRange, currentScroll)
                return i0.k_2(holder, currentScroll, newBinding)
            }
            16 -> {
                val holder = target as androidx.compose.ui.node.a_2
                val chainRoot = holder.r0
                val outHolder = arg as Ref.ObjectRef<Any?>
                // The walk runs only when bit 8 is set in chainRoot.f.x. It then follows nodes
                // from chainRoot.e through y, and searches each node whose w has bit 8 as its own
                // subtree.
                if (((chainRoot.f as N0.o_2).x and 8) != 0) {
                    var node: N0.o_2? = chainRoot.e as i1.k0_2
                    while (node != null) {
                        if ((node.w and 8) != 0) {
                            var current: N0.o_2? = node
                            var pendingNode: C0.h<N0.o_2>? = null
                            while (current != null) {
                                when {
                                    // For an i1.j0_2 node, g0() puts a fresh n1.k_2 with w = true
                                    // into outHolder, k0() sets v on whatever n1.k_2 is held, and
                                    // P then receives that held instance.
                                    current is i1.j0_2 -> {
                                        val node = current
                                        if (node.g0()) {
                                            val ns = n1.k_2()
                                            outHolder.element = ns
                                            ns.w = true
                                        }
                                        if (node.k0()) {
                                            (outHolder.element as n1.k_2).v = true
                                        }
                                        node.P(outHolder.element as n1.k_2)
                                    }
                                    (current.w and 8) != 0 && current is i1.m_2 -> {
                                        // This counts the children with bit 8 in w. With exactly
                                        // one, the walk descends into it directly. With two or
                                        // more, current and every later match are pushed onto
                                        // pendingNode, which is created lazily with room for 16.
                                        var child = current.j0
                                        var realCount = 0
                                        while (child != null) {
                                            if ((child.w and 8) != 0) {
                                                realCount++
                                                if (realCount == 1) {
                                                    current = child
                                                } else {
                                                    if (pendingNode == null) {
                                                        pendingNode = C0.h(arrayOfNulls<N0.o_2>(16))
                                                    }
                                                    if (current != null) {
                                                        pendingNode.b(current)
                                                        current = null
                                                    }
                                                    pendingNode.b(child)
                                                }
                                            }
                                            child = child.z
                                        }
                                        // With a single matching child, current already points at
                                        // it, so the loop continues without popping pendingNode.
                                        if (realCount == 1) continue
                                    }
                                }
                                // The next node comes from i1.G_2.e(pendingNode). When that yields
                                // null, this node's subtree is done.
                                current = i1.G_2.e(pendingNode)
                            }
                        }
                        node = node.y
                    }
                }
                return Unit
            }
            17 -> {
                val layoutHolder = target as i1.L_2
                // f0?.Y is tried first, and the placementScope from i1.G_2.y is used only when
                // that chain gives null.
                var styleParent: g1.O_2? = layoutHolder.a().f0?.Y
                if (styleParent == null) {
                    styleParent = i1.G_2.y(layoutHolder.a).placementScope
                }
                val size = arg as i1.J_2
                val placement = size.v0
                // With no v0, e places at w0 and x0. Otherwise l gets the same coordinates plus
                // v0.
                if (placement == null) {
                    styleParent.e(layoutHolder.a(), size.w0, size.x0)
                } else {
                    styleParent.l(layoutHolder.a(), size.w0, size.x0, placement)
                }
            }
            18 -> {
                val holder = target as i1.X_2
                val value = arg as T0.p_2
                holder.K0(value)
            }
            19 -> {
                val scroll = (target as A0.h1_2<*>).value as k0.n_2
                val holder = arg as k0.x_2
                val visibleRange = (holder.d.g as j0.z_2<*>).value as y6.q_2
                val currentScroll = scroll
                val newBinding = C0.a_2(visibleRange, currentScroll)
                // This has the same shape as kind 15, but it reads the range through holder.d.g
                // and builds a k0.o_2 from holder cast to k0.z_2.
                return k0.o_2(holder as k0.z_2, currentScroll, newBinding)
            }
            20 -> {
                // A non-null target is returned as it is. Otherwise a value is computed from arg's
                // L0(), and the result stays null when L0() returns null.
                var result: Any? = target as S0.d_2?
                if (result == null) {
                    val coordinates = (arg as l0.g_2).L0()
                    if (coordinates != null) {
                        val size = S6.l_2.L(coordinates.u())
                        result = S6.l_2.f(S0.c_2.b, size)
                    }
                }
                return result
            }
            21 -> {
                // For example, if a is "settings", the result is
                // filesDir/datastore/settings.preferences_pb under the application context,
                // whichever context was passed.
                val fileName = "${(arg as m2.b_2).a}.preferences_pb"
                val applicationContext = (target as Context).applicationContext
                val file = File(applicationContext.filesDir, "datastore/$fileName")
                return file
            }
            22 -> {
                val value = target as v1.v
                val holder = arg as A0.f0_2<v1.v>
                // The holder is written only when b or c differs from its current value. When both
                // are equal, no assignment happens.
                if (value.b == holder.value.b) {
                    if (value.c != holder.value.c) {
                        holder.value = value
                    }
                } else {
                    holder.value = value
                }
            }
            23 -> {
                val holder = arg as v1.m_2
                val callback = (target as o0.q0_2).u
                callback.invoke(v1.l_2(holder.e))
                // The callback receives v1.l_2 built from holder.e, and this branch always returns
                // true.
                return true
            }
            24 -> {
                // Only the high 32 bits of this packed value are used later, as the tolerance. For
                // example, (40L shl 32) gives 40, so an offset of up to 20 is allowed.
                val selectionRangeValue = ((arg as A0.f0_2<*>).value as B1.k_2).a
                val pos = target as app.ui.evlato.E_2
                val indicator = pos.i()
                // Without an indicator, or with missing or empty text, or with no editor type, the
                // result falls back to S0.c_2.d.
                val offset = if (indicator != null) {
                    val holder = pos.d
                    val textValue = holder?.let { it.a?.a }
                    if (textValue == null || textValue.c.isEmpty()) {
                        S0.c_2.d
                    } else {
                        val editorType = pos.o.value as o0.F_2?
                        if (editorType == null) {
                            S0.c_2.d
                        } else {
                            when (app.ui.evlato.H_2.`$SwitchMap$o0$F_2`[editorType.ordinal]) {
                                1, 2 -> {
                                    // Editor types mapped to 1 or 2 use the high 32 bits of k().b,
                                    // and type 3 uses the low 32 bits. For example, (5L shl 32) or
                                    // 9 gives 5 here and 9 in the other branch.
                                    val min = (pos.k().b shr 32).toInt()
                                    val result = pos.d?.d()
                                    if (result != null) {
                                        val value = pos.d?.a?.a
                                        if (value != null) {
                                            // The offset is clamped to the text length. With 12
                                            // characters, u returning 15 becomes 12 and a negative
                                            // value becomes 0.
                                            val coerceIn = pos.b.u(min).coerceIn(0, value.c.length)
                                            val edge = S0.c_2.d(result.d(indicator.a))
                                            val result2 = result.a
                                            val lineForOffset = result2.f(coerceIn)
                                            val xStart = result2.h(lineForOffset)
                                            val xEnd = result2.i(lineForOffset)
                                            // min and max are used because h and i may come back
                                            // in either order. The edge is clamped into that span.
                                            val xCoerced = edge.coerceIn(Math.min(xStart, xEnd), Math.max(xStart, xEnd))
                                            // If the edge was moved by more than half the
                                            // tolerance, the position is rejected and S0.c_2.d is
                                            // returned.
                                            if (Math.abs(edge - xCoerced) > (selectionRangeValue shr 32).toInt() / 2) {
                                                S0.c_2.d
                                            } else {
                                                val lineTop = result2.k(lineForOffset)
                                                // The y value is the midpoint between k and d for
                                                // that line. With k = 10 and d = 30 it is 10 + 20 /
                                                // 2 = 20.
                                                S6.d_2.e(xCoerced, (result2.d(lineForOffset) - lineTop) / 2.0f + lineTop)
                                            }
                                        } else S0.c_2.d
                                    } else S0.c_2.d
                                }
                                3 -> {
                                    val max = (pos.k().b and 0xffffffffL).toInt()
                                    val result = pos.d?.d()
                                    if (result != null) {
                                        val value = pos.d?.a?.a
                                        if (value != null) {
                                            val coerceIn = pos.b.u(max).coerceIn(0, value.c.length)
                                            val edge = S0.c_2.d(result.d(indicator.a))
                                            val result2 = result.a
                                            val lineForOffset = result2.f(coerceIn)
                                            val xStart = result2.h(lineForOffset)
                                            val xEnd = result2.i(lineForOffset)
                                            val xCoerced = edge.coerceIn(Math.min(xStart, xEnd), Math.max(xStart, xEnd))
                                            if (Math.abs(edge - xCoerced) > (selectionRangeValue shr 32).toInt() / 2) {
                                                S0.c_2.d
                                            } else {
                                                val lineTop = result2.k(lineForOffset)
                                                S6.d_2.e(xCoerced, (result2.d(lineForOffset) - lineTop) / 2.0f + lineTop)
                                            }
                                        } else S0.c_2.d
                                    } else S0.c_2.d
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                } else {
                    S0.c_2.d
                }
                // Every path, including the fallbacks, is wrapped in S0.c_2 before returning.
                return S0.c_2(offset)
            }
            25 -> {
                // Moved to admin/ui/CallListNearEnd.kt so that it builds while the other kinds wait (README).
                return admin.ui.callListNearEnd(target, arg)
            }
            26 -> {
                val newValue = target as AdminCallLogDto?
                val state = arg as A0.f0_2<AdminCallLogDto?>
                // A null newValue clears the state.
                state.value = newValue
            }
            // The refresh runs with null, null and "" before the Boolean state is set to false.
            27 -> {
                (target as CallListViewModel).refresh(null, null, "")
                (arg as A0.f0_2<Boolean>).value = false
            }
            28 -> {
                val photoKey = arg as String
                val vm = target as PhotoListViewModel
                val current = vm.photoUrls
                // As in kind 7, the key is removed by assigning a new collection, and a missing
                // key leaves the contents unchanged.
                current.value = current.value - photoKey
            }
            else -> {
                // Any kind outside 0 to 28, negative ones included, ends up here and passes arg as
                // a CustomerDto.
                val f = target as (CustomerDto) -> Unit
                f(arg as CustomerDto)
            }
        }
        return Unit
    }
}
