/*
 * Draws one of twenty-five fixed pieces of content, chosen by the integer kind each instance
 * carries, whenever the instance is invoked as a three-argument function. Kinds 0 to 23 take a
 * g0.e0_2, a composer of type A0.q_2 and a Number of change flags. Each of them either takes the
 * skip path or passes a string literal, for kinds 7 to 9 after an icon, to x0.g5_2.b, and then
 * returns Unit. Kind 24, like any kind outside 0..23, expects a String first and returns an icon
 * object instead of Unit. The companion object creates one instance per kind from 0 to 24.
 */
package app.measure

/**
 * Button contents (and one icon selector) shared by the measuring screens. Each instance
 * renders the content chosen by [kind] when invoked with a scope, composer and change flags.
 */
class MediaPickerButtons(arity: Int, @JvmField val kind: Int) :
    kotlin.jvm.internal.Lambda<Any?>(arity), (Any?, Any?, Any?) -> Any? {

    /**
     * Dispatches on kind. Every branch casts its arguments before drawing anything, so a caller
     * that passes the wrong types for the chosen kind gets a ClassCastException and no output.
     * Kind 24, and any kind outside 0..23, falls through to the else branch.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // Read once for every kind, although only kinds 7, 8 and 9 use it, as the base of the icon
        // modifier and of the fourth argument to the text call.
        val modifier = N0.m_2.b
        when (kind) {
            0 -> {
                // Cast only to check the type, since the value is never used afterwards; a first
                // argument of any other type throws here instead of being ignored.
                o as g0.e0_2
                val composer = o1 as A0.q_2
                // The change flags arrive boxed, and a third argument that is not a Number throws
                // at this conversion.
                val changed = (o2 as Number).toInt()
                // Skip recomposition when nothing changed and the composer allows skipping
                if ((changed and 0x51) == 16 && composer.G()) {
                    // Example: changed = 0x12 gives 0x12 and 0x51 = 0x10, so when composer.G() is
                    // also true only composer.T() runs. changed = 0x13 gives 0x11, so the branch
                    // below runs. Every kind from 0 to 23 repeats this test with the same mask.
                    composer.T()
                } else {
                    // Kinds 0, 18, 20, 21, 22 and 23 pass T3.u_2.K(13) as the fourth argument, and
                    // each of them pairs it with the constants 3078 and 131062 instead of the 6
                    // and 131070 that the text-only kinds use.
                    x0.g5_2.b("\u76f8\u518c\u89c6\u9891\u00b7\u591a\u9009", null, 0L, T3.u_2.K(13), null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                return Unit
            }
            1 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // Kinds 1, 5 and 16 pass this same literal with the same arguments, so SAVE,
                    // SAVE_CHANGES and SAVE_BUTTON produce identical output; editing one branch
                    // leaves the other two unchanged.
                    x0.g5_2.b("\u4fdd\u5b58", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
                return Unit
            }
            2 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    x0.g5_2.b("\u4e0d\u586b\u5907\u6ce8", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 6, 0, 131070)
                }
                return Unit
            }
            3 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // Kinds 3, 6, 11, 12, 15, 17 and 19 all pass this literal with the same
                    // default arguments, so those seven instances differ in kind number only, not
                    // in what they draw.
                    x0.g5_2.b("\u53d6\u6d88", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
                return Unit
            }
            4 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    x0.g5_2.b("\u91cd\u8bd5", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
                return Unit
            }
            5 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    x0.g5_2.b("\u4fdd\u5b58", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
                return Unit
            }
            6 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    x0.g5_2.b("\u53d6\u6d88", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
                return Unit
            }
            7 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // Kinds 7 and 9 fetch their icon on every call, unlike kind 8, which builds
                    // its icon once and keeps it in t0.a_2.g.
                    val icon = t0.b_2.j()
                    val iconModifier = androidx.compose.foundation.layout.c_2.m(modifier, 16)
                    // One color value goes both to the icon call and as the third argument of the
                    // text call, so the icon and the text share a color; kind 8 follows the same
                    // pattern with AppColors.accent.
                    val color = T0.r_2.f
                    app.ui.community.Z1_2.a(icon, null, iconModifier, color, composer, 3504, 0)
                    // The fourth argument comes from K_2.A(modifier, 4, composer, 14), which runs
                    // after the icon call. With a non-default third and fourth argument, the
                    // trailing constants become 3462 and 131058.
                    x0.g5_2.b("\u5f00\u59cb\u91cf\u5c3a", null, color, kotlin.collections.K_2.A(modifier, 4, composer, 14),
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                }
                return Unit
            }
            8 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // The "save" icon is built once and cached
                    var saveIcon = t0.a_2.g
                    // Null only until the first kind-8 call finishes the block below. After that,
                    // every recomposition reuses the stored value and the path is not rebuilt.
                    if (saveIcon == null) {
                        // A builder named Filled.Save with 24-unit sizes. It receives the finished
                        // path data through X0.d_2.a, and builder.b() then yields the icon that is
                        // stored back in t0.a_2.g.
                        val builder = X0.d_2("Filled.Save", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        X0.G_2.a
                        val fill = T0.L_2(T0.r_2.b)
                        // The calls on path that follow form one fixed sequence that starts from
                        // the four arguments given here. The helper calls s5.n_2.t and s5.n_2.y
                        // take path as their first argument and continue the same sequence, so
                        // moving any call, helper or member, changes the resulting data.
                        val path = s5.n_2.f(17.0f, 3.0f, 5.0f, 3.0f)
                        path.m(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.B(14.0f)
                        path.m(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                        path.s(14.0f)
                        path.m(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.t(21.0f, 7.0f)
                        path.u(-4.0f, -4.0f)
                        path.j()
                        path.v(12.0f, 19.0f)
                        path.m(-1.66f, 0.0f, -3.0f, -1.34f, -3.0f, -3.0f)
                        path.y(1.34f, -3.0f, 3.0f, -3.0f)
                        path.y(3.0f, 1.34f, 3.0f, 3.0f)
                        path.y(-1.34f, 3.0f, -3.0f, 3.0f)
                        s5.n_2.t(path, 15.0f, 9.0f, 5.0f, 9.0f)
                        s5.n_2.y(path, 5.0f, 5.0f, 10.0f, 4.0f)
                        // path.c is read only after the last segment call, so it carries the whole
                        // sequence; fill is built from T0.r_2.b.
                        X0.d_2.a(builder, path.c, 0, fill)
                        saveIcon = builder.b()
                        // A static field, so the cached icon outlives this call and is shared by
                        // every instance whose kind is 8.
                        t0.a_2.g = saveIcon
                    }
                    val iconModifier = androidx.compose.foundation.layout.c_2.m(modifier, 16)
                    val color = AppColors.accent
                    app.ui.community.Z1_2.a(saveIcon, null, iconModifier, color, composer, 3504, 0)
                    x0.g5_2.b("\u5b58\u8349\u7a3f\u9000\u51fa", null, color, kotlin.collections.K_2.A(modifier, 4, composer, 14),
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                }
                return Unit
            }
            9 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // Kind 9 differs from kind 7 only in where its icon comes from and in its
                    // literal; the color, spacing and constants are the same.
                    val icon = a.a_2.K()
                    val iconModifier = androidx.compose.foundation.layout.c_2.m(modifier, 16)
                    val color = T0.r_2.f
                    app.ui.community.Z1_2.a(icon, null, iconModifier, color, composer, 3504, 0)
                    x0.g5_2.b("\u63d0\u4ea4\u7ed3\u679c", null, color, kotlin.collections.K_2.A(modifier, 4, composer, 14),
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                }
                return Unit
            }
            10 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // Kind 14 uses this same literal, adding only a non-default third argument.
                    x0.g5_2.b("\u5220\u9664", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
                return Unit
            }
            11 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    x0.g5_2.b("\u53d6\u6d88", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
                return Unit
            }
            12 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    x0.g5_2.b("\u53d6\u6d88", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
                return Unit
            }
            13 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    x0.g5_2.b("\u6dfb\u52a0", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
                return Unit
            }
            14 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // The third argument is T0.E_2.c(4293348412L), the only non-default argument
                    // here, which moves the trailing constants to 390 and 131066.
                    x0.g5_2.b("\u5220\u9664", null, T0.E_2.c(4293348412L), 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 390, 0, 131066)
                }
                return Unit
            }
            15 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    x0.g5_2.b("\u53d6\u6d88", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
                return Unit
            }
            16 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    x0.g5_2.b("\u4fdd\u5b58", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
                return Unit
            }
            17 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    x0.g5_2.b("\u53d6\u6d88", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
                return Unit
            }
            18 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    x0.g5_2.b("\u6587\u4ef6\uff08\u56fe\u7247 / PDF\uff09\u00b7\u591a\u9009", null, 0L, T3.u_2.K(13),
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                return Unit
            }
            19 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    x0.g5_2.b("\u53d6\u6d88", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
                return Unit
            }
            20 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // Kinds 18, 20, 21 and 22 each use a literal that no other kind uses, and all
                    // four pass T3.u_2.K(13) as the fourth argument.
                    x0.g5_2.b("\u62cd\u7167\uff08\u53ef\u7f29\u653e\uff09", null, 0L, T3.u_2.K(13), null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                return Unit
            }
            21 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    x0.g5_2.b("\u76f8\u518c\u56fe\u7247\u00b7\u591a\u9009", null, 0L, T3.u_2.K(13), null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                return Unit
            }
            22 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    x0.g5_2.b("\u5f55\u50cf", null, 0L, T3.u_2.K(13), null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 3078, 0, 131062)
                }
                return Unit
            }
            23 -> {
                o as g0.e0_2
                val composer = o1 as A0.q_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // Same literal and same arguments as kind 0, so
                    // ALBUM_VIDEO_MULTI_SELECT_OUTLINED draws exactly what
                    // ALBUM_VIDEO_MULTI_SELECT draws.
                    x0.g5_2.b("\u76f8\u518c\u89c6\u9891\u00b7\u591a\u9009", null, 0L, T3.u_2.K(13), null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                return Unit
            }
            else -> {
                // Reached by kind 24 and by any kind outside 0..23. The first argument must be a
                // String here, and a null or any other type throws at this cast.
                val mode = o as String
                val composer = o1 as A0.q_2
                (o2 as Number).toInt()
                // Called before the icon is chosen and matched by composer.t(false) after it, so
                // each call to this branch makes both calls as a pair around the choice.
                composer.Z(-567850173)
                // Picks the icon for the given mode
                val icon = if (mode == "self") t0.f_2.f() else t0.d_2.h()
                // The mode test is an exact, case-sensitive match: only "self" yields t0.f_2.f(),
                // and any other string, such as "Self", yields t0.d_2.h().
                composer.t(false)
                // Unlike kinds 0 to 23, which return Unit, this branch hands the chosen icon
                // object back to the caller.
                return icon
            }
        }
    }

    /**
     * Each instance is built with arity 3 and a distinct kind from 0 to 24. DEFAULT_CHOICE, with
     * kind 24, is the only one that reaches the else branch, so it alone takes a String and
     * returns an icon.
     */
    companion object {
        @JvmField val ALBUM_VIDEO_MULTI_SELECT = MediaPickerButtons(3, 0)
        @JvmField val SAVE = MediaPickerButtons(3, 1)
        @JvmField val REMARK_EMPTY = MediaPickerButtons(3, 2)
        @JvmField val CANCEL = MediaPickerButtons(3, 3)
        @JvmField val RETRY = MediaPickerButtons(3, 4)
        @JvmField val SAVE_CHANGES = MediaPickerButtons(3, 5)
        @JvmField val CANCEL_EDIT = MediaPickerButtons(3, 6)
        @JvmField val START_MEASURE = MediaPickerButtons(3, 7)
        @JvmField val SAVE_DRAFT_EXIT = MediaPickerButtons(3, 8)
        @JvmField val SUBMIT_RESULT = MediaPickerButtons(3, 9)
        @JvmField val DELETE = MediaPickerButtons(3, 10)
        @JvmField val CANCEL_OUTLINED = MediaPickerButtons(3, 11)
        @JvmField val CANCEL_TEXT = MediaPickerButtons(3, 12)
        @JvmField val ADD = MediaPickerButtons(3, 13)
        /**
         * Shares its literal with DELETE (kind 10) and differs from it only in the extra third
         * argument passed to the text call.
         */
        @JvmField val DELETE_RED = MediaPickerButtons(3, 14)
        @JvmField val CANCEL_TEXT_2 = MediaPickerButtons(3, 15)
        @JvmField val SAVE_BUTTON = MediaPickerButtons(3, 16)
        @JvmField val CANCEL_OUTLINED_2 = MediaPickerButtons(3, 17)
        @JvmField val FILE_MULTI_SELECT = MediaPickerButtons(3, 18)
        @JvmField val CANCEL_TEXT_3 = MediaPickerButtons(3, 19)
        @JvmField val TAKE_PHOTO = MediaPickerButtons(3, 20)
        @JvmField val ALBUM_IMAGE_MULTI_SELECT = MediaPickerButtons(3, 21)
        @JvmField val RECORD_VIDEO = MediaPickerButtons(3, 22)
        /**
         * Draws exactly what kind 0 draws, because both branches pass the same literal and the
         * same arguments.
         */
        @JvmField val ALBUM_VIDEO_MULTI_SELECT_OUTLINED = MediaPickerButtons(3, 23)
        @JvmField val DEFAULT_CHOICE = MediaPickerButtons(3, 24)
    }
}
