/*
 * Implements five unrelated one-argument callbacks behind one class: room choice before site
 * photos (0), placing children (1), drawing a box and a partial check path (2), date-digit input
 * (3), and labelled semantics actions (any other value). The six untyped slots mean something
 * different in each branch and are cast where they are used. A caller must fill them in the layout
 * its branch expects, or the casts throw. Every branch returns Unit.
 */
package app.measure

import android.content.Context
import android.graphics.Path
import android.widget.Toast
import androidx.compose.ui.layout.Placeable
import app.actions.CallbackLambda
import app.sheet.SheetStateLambda
import app.tasks.ScopedLambda
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.ui.community.I3_2
import app.ui.community.J3_2

// One lambda class shared by several call sites; [branch] selects which body runs.
class HoleSelectLambda(val text: Any?, val onSelected: Any?, val topPadding: Any?, val hazeLevel: Any?, val newInput: Any?, val annotated: Any?, val branch: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Fills the slots for branch 3: dateInputFormat goes to text, onDateChanged to onSelected,
     * errorText to topPadding, textFieldValue to hazeLevel, calendarModel to newInput and
     * dateInputValidator to annotated; locale is not stored.
     */
    constructor(
        dateInputFormat: app.ui.community.K0_2,
        errorText: A0.f0_2<Any?>,
        onDateChanged: Function1<*, *>,
        calendarModel: x0.c0_2,
        dateInputValidator: app.ui.community.N0_2,
        locale: Locale,
        textFieldValue: A0.f0_2<Any?>,
    ) : this(dateInputFormat, onDateChanged, errorText, textFieldValue, calendarModel, dateInputValidator, 3)

    override fun invoke(p1: Any?): Any? {
        val branch = this.branch
        val newInput = this.newInput
        val topPadding = this.topPadding
        val text = this.text
        val onSelected = this.onSelected
        val hazeLevel = this.hazeLevel
        val annotated = this.annotated
        when (branch) {
            0 -> {
                val selectedRoomId = (p1 as Number).toInt()
                // An id matching no room gives an empty hole list and the fallback name "该房间" in
                // the toast.
                val selectedRoom = (text as MeasureTaskDetailDto).rooms.firstOrNull { it.id == selectedRoomId }
                val holes = selectedRoom?.holes ?: emptyList()
                // Only holes that already have an id count as saved; for example, holes with ids 5
                // and null leave one saved hole, id 5.
                val savedHoles = holes.filter { it.id != null }
                if (savedHoles.isEmpty()) {
                    val name = selectedRoom?.name ?: "该房间"
                    // Duration 0 is Toast.LENGTH_SHORT, and onSelected must be a Context here.
                    Toast.makeText((onSelected as Context), "请先在「" + name + "」添加洞口，再拍现场照片", 0).show()
                } else {
                    val cameraRoomId = topPadding as A0.f0_2<Any?>
                    // With one saved hole, the room and that hole are stored and the camera is
                    // opened at once. With several, only the room id is written, into both
                    // topPadding and annotated, and the camera is left as it was.
                    if (savedHoles.size == 1) {
                        cameraRoomId.value = selectedRoomId
                        (hazeLevel as A0.f0_2<Any?>).value = savedHoles[0].id
                        MeasureScreenKt.setCameraVisible(newInput as A0.f0_2<Any?>, true)
                    } else {
                        cameraRoomId.value = selectedRoomId
                        (annotated as A0.f0_2<Any?>).value = selectedRoomId
                    }
                }
                return Unit
            }

            1 -> {
                val placementScope = p1 as g1.O_2
                val placeables = text as Array<Placeable?>
                val measurables = onSelected as List<*>
                // Each placeable is paired with the measurable at the same index, so measurables
                // must be at least as long as placeables and no entry may be null. The direction,
                // the two IntRef values and annotated.a are the same for every child.
                placeables.forEachIndexed { index, placeable ->
                    g0.q_2.b(
                        placementScope,
                        placeable as Placeable,
                        measurables[index] as g1.G_2,
                        (topPadding as g1.J_2).layoutDirection,
                        (hazeLevel as Ref.IntRef).element,
                        (newInput as Ref.IntRef).element,
                        (annotated as g0.r_2).a
                    )
                }
                return Unit
            }

            2 -> {
                val drawScope = p1 as V0.d_2
                // The stroke width is floored to a whole value before any of the size arithmetic
                // below.
                val strokeWidth = Math.floor(drawScope.B(x0.k0_2.c).toDouble()).toFloat()
                val boxColor = ((text as A0.h1_2<Any?>).value as T0.r_2).a
                val borderColor = ((onSelected as A0.h1_2<Any?>).value as T0.r_2).a
                val radius = drawScope.B(x0.k0_2.d)
                val halfStrokeWidth = strokeWidth / 2.0f
                val borderStroke = V0.h(strokeWidth, 0.0f, 0, 0, null, 30)
                val checkboxSize = S0.f_2.d(drawScope.c())
                val fill = V0.g_2.a
                // Equal colours need one call over the full size. Otherwise the box and the border
                // are passed separately. For example, with size 20, stroke 2 and radius 4, the box
                // sits at 2,2 with size 16 and radius 2, and the border sits at 1,1 with size 18
                // and radius 3. The inner radius is clamped at 0, so radius 1 gives 0.
                if (boxColor == borderColor) {
                    V0.d_2.M(drawScope, boxColor, 0L, a.a_2.l(checkboxSize, checkboxSize), D.i_2.a(radius, radius), fill, 226)
                } else {
                    val innerOffset = S6.d_2.e(strokeWidth, strokeWidth)
                    val innerSize = checkboxSize - 2 * strokeWidth
                    val innerRadius = Math.max(0.0f, radius - strokeWidth)
                    V0.d_2.M(drawScope, boxColor, innerOffset, a.a_2.l(innerSize, innerSize), D.i_2.a(innerRadius, innerRadius), fill, 224)
                    val borderOffset = S6.d_2.e(halfStrokeWidth, halfStrokeWidth)
                    val borderSize = checkboxSize - strokeWidth
                    val borderRadius = radius - halfStrokeWidth
                    V0.d_2.M(drawScope, borderColor, borderOffset, a.a_2.l(borderSize, borderSize), D.i_2.a(borderRadius, borderRadius), borderStroke, 224)
                }
                val checkColor = ((topPadding as A0.h1_2<Any?>).value as T0.r_2).a
                val checkFraction = ((hazeLevel as A0.h1_2<Any?>).value as Number).toFloat()
                val centerShift = ((newInput as A0.h1_2<Any?>).value as Number).toFloat()
                val checkStroke = V0.h(strokeWidth, 0.0f, 2, 0, null, 26)
                val width = S0.f_2.d(drawScope.c())
                // The three points sit at x 0.2, crossX and 0.8, each paired with leftY, crossY
                // and rightY. The moving values are each derived from a pair of constants and
                // centerShift, and every coordinate is multiplied by width.
                val crossX = S6.l_2.w(0.4f, 0.5f, centerShift)
                val crossY = S6.l_2.w(0.7f, 0.5f, centerShift)
                val leftY = S6.l_2.w(0.5f, 0.5f, centerShift)
                val rightY = S6.l_2.w(0.3f, 0.5f, centerShift)
                val drawingCache = annotated as x0.h0_2
                (drawingCache.a as T0.g_2).f()
                val checkPath = drawingCache.a
                val androidCheckPath = checkPath as T0.g_2
                androidCheckPath.d(0.2f * width, leftY * width)
                androidCheckPath.c(crossX * width, crossY * width)
                androidCheckPath.c(0.8f * width, width * rightY)
                val pathMeasure = drawingCache.b
                val platformPath: Path? = if (checkPath != null) {
                    if (checkPath !is T0.g_2) {
                        throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                    }
                    checkPath.a
                } else {
                    null
                }
                // setPath is given false, so the path is not closed before its length is read. The
                // second call spans 0 to length × checkFraction: a length of 30 and a fraction of
                // 0.5 give an end of 15.
                pathMeasure.a.setPath(platformPath, false)
                val pathToDraw = drawingCache.c
                (pathToDraw as T0.g_2).f()
                pathMeasure.a(0.0f, pathMeasure.a.length * checkFraction, pathToDraw)
                V0.d_2.h0(drawScope, drawingCache.c, checkColor, 0.0f, checkStroke, 52)
                return Unit
            }

            3 -> {
                val input = p1 as v1.v
                val dateInputFormat = text as app.ui.community.K0_2
                // Input longer than the pattern, or holding any non-digit, is dropped, so the
                // field value, the error and the callback stay unchanged.
                if (input.a.c.length <= dateInputFormat.c.length) {
                    val inputText = input.a
                    // Only digit-only input is accepted.
                    if (inputText.c.all { Character.isDigit(it) }) {
                        (hazeLevel as A0.f0_2<Any?>).value = input
                        val trimmed = inputText.c.trim()
                        val onDateChanged = onSelected as Function1<Any?, Any?>
                        val errorText = topPadding as A0.f0_2<Any?>
                        // Parsing waits until the trimmed text is as long as the pattern. With an
                        // 8-character pattern, 7 digits clear the error and report null, and the
                        // 8th digit triggers parsing.
                        if (trimmed.isNotEmpty() && trimmed.length >= dateInputFormat.c.length) {
                            val formatter = DateTimeFormatter.ofPattern(dateInputFormat.c)
                            var parsedDate: x0.b0_2? = null
                            // A text the formatter rejects leaves parsedDate null. An accepted one
                            // also carries the epoch milliseconds of that day's midnight in zone
                            // x0.d0_2.d.
                            try {
                                val date = LocalDate.parse(trimmed, formatter)
                                parsedDate = x0.b0_2(
                                    date.year,
                                    date.month.value,
                                    date.dayOfMonth,
                                    date.atTime(LocalTime.MIDNIGHT).atZone(x0.d0_2.d).toInstant().toEpochMilli()
                                )
                            } catch (e: DateTimeParseException) {
                            }
                            val validator = annotated as app.ui.community.N0_2
                            var errorMessage = ""
                            // No parsed date fills validator.d with validator.c.a upper-cased. A
                            // parsedDate.c outside validator.a fills validator.e with the range's
                            // first and last values. Otherwise the message stays empty.
                            if (parsedDate == null) {
                                errorMessage = String.format(validator.d, validator.c.a.uppercase(Locale.ROOT))
                            } else {
                                val yearRange = validator.a
                                if (!yearRange.contains(parsedDate.c)) {
                                    errorMessage = String.format(validator.e, x0.a_2.a(yearRange.first), x0.a_2.a(yearRange.last))
                                }
                            }
                            errorText.value = errorMessage
                            // The callback receives parsedDate.x only when the message is empty
                            // and a date was parsed; otherwise it receives null.
                            onDateChanged.invoke(
                                if ((errorText.value as CharSequence).isEmpty() && parsedDate != null) parsedDate.x else null
                            )
                        } else {
                            errorText.value = ""
                            onDateChanged.invoke(null)
                        }
                    }
                }
                return Unit
            }

            else -> {
                // An action labelled with onSelected wraps newInput. A second action is added only
                // in two cases. It is labelled topPadding when the current value is
                // PartiallyExpanded. It is labelled hazeLevel when the value is not
                // PartiallyExpanded but sheetState.c.d().a has that key.
                val semantics = p1 as n1.k_2
                val dismissAction = CallbackLambda(newInput as Function0<*>, 26)
                semantics.e(n1.j_2.s, n1.a_2(onSelected as String, dismissAction))
                val sheetState = text as I3_2
                val currentValue = sheetState.c.f.value as J3_2
                val partiallyExpanded = J3_2.PartiallyExpanded
                val scope = annotated as CoroutineScope
                if (currentValue == partiallyExpanded) {
                    val expandAction = SheetStateLambda(sheetState, scope as F6.e_2, sheetState, 14)
                    semantics.e(n1.j_2.q, n1.a_2(topPadding as String, expandAction))
                } else if (sheetState.c.d().a.containsKey(partiallyExpanded)) {
                    val collapseAction = ScopedLambda(sheetState, 12, scope as F6.e_2)
                    semantics.e(n1.j_2.r, n1.a_2(hazeLevel as String, collapseAction))
                }
                return Unit
            }
        }
    }
}
