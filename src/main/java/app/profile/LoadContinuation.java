/*
 * Continuation state for ProfileViewModel.logout: each resume stores the incoming result, flags
 * the label and calls logout again with this object.
 */
package app.profile;

import kotlin.coroutines.Continuation;

public final class LoadContinuation extends m6.d_2 {
    public ProfileViewModel savedModel;
    public Object result;
    public int label;
    public final ProfileViewModel loader;

    public LoadContinuation(ProfileViewModel loader, Continuation continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit to mark a resumed call.
        this.label = this.label | Integer.MIN_VALUE; 
        
        // Passing this lets logout read the flagged label and the stored result to continue where
        // it stopped.
        return loader.logout(this);
    }
}
