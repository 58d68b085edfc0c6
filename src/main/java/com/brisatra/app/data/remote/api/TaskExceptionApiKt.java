/*
 * Holds a fixed, ordered list of six exception type pairs, with the key first and the display
 * label second, read through one static getter.
 */
package com.brisatra.app.data.remote.api;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;

public final class TaskExceptionApiKt {
    private static final List<Pair> EXCEPTION_TYPE_OPTIONS = CollectionsKt.listOf(new Pair[]{TuplesKt.to("out_of_stock", "\u7f3a\u8d27"),
            TuplesKt.to("size_error", "\u5c3a\u5bf8\u9519\u8bef"), TuplesKt.to("damaged", "\u8d27\u7269\u635f\u574f"),
            TuplesKt.to("site_block", "\u73b0\u573a\u65e0\u6cd5\u65bd\u5de5"),
            TuplesKt.to("customer", "\u5ba2\u6237\u539f\u56e0"), TuplesKt.to("other", "\u5176\u4ed6")});

    /**
     * Returns the same list instance on every call, so all callers share it; the order runs from
     * out_of_stock to other.
     */
    public static final List<Pair> getEXCEPTION_TYPE_OPTIONS() {
        return EXCEPTION_TYPE_OPTIONS;
    }
}
