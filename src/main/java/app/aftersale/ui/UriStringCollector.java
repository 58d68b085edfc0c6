/*
 * A suspend block that stages each URI through FeedbackViewModel.stageFile and returns the
 * non-null results as a new list, in the same order as the input. The work runs to completion in
 * one step.
 */
package app.aftersale.ui;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class UriStringCollector extends m6.m_2 implements s6.p_2 {
    public final List<Uri> $uris;
    public final FeedbackViewModel repo;

    public UriStringCollector(FeedbackViewModel feedbackViewModel, List<Uri> list, kotlin.coroutines.Continuation hVar) {
        super(2, hVar);
        this.$uris = list;
        this.repo = feedbackViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation hVar) {
        // Creates a new instance with the same view model and the same URI list.
        return new UriStringCollector(this.repo, this.$uris, hVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UriStringCollector) create((A6.B_2) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(app.util2.Q_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        k6.s_2.throwOnFailure(obj);
        List<Uri> list = this.$uris;
        FeedbackViewModel feedbackViewModel = this.repo;
        // A new list is built on each run, so callers get a list that is not shared with the
        // input.
        Collection arrayList = new ArrayList();
        // An empty input gives an empty list. A URI that appears twice is staged twice, and both
        // results are kept.
        for (Uri uri : list) {
            String stageFile = feedbackViewModel.stageFile(uri);
            // URIs that stageFile returns null for are dropped. With three URIs where the second
            // fails, the result has two entries.
            if (stageFile != null) {
                arrayList.add(stageFile);
            }
        }
        return arrayList;
    }
}
