/*
 * Stores the resume value and a label, then calls ManagerReportStateHolder.submitDraft again and
 * passes itself.
 */
package app.managerreport;

/**
 * Continuation state for ManagerReportStateHolder.submitDraft.
 */
public final class RepositoryContinuation extends m6.d_2 {
    public ManagerReportStateHolder cachedRepository;
    public Object result;
    public int label;
    public final ManagerReportStateHolder owner;

    public RepositoryContinuation(ManagerReportStateHolder managerReportStateHolder, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = managerReportStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit makes label negative, so label 1 becomes -2147483647; submitDraft
        // then receives this object with both values set.
        this.label |= Integer.MIN_VALUE;
        return ManagerReportStateHolder.submitDraft(this.owner, this);
    }
}
