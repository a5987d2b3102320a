package app.res;

import app.functions.UnaryFunction;

import com.google.android.gms.tasks.OnFailureListener;
import com.soldatro.soldatro.App;

public final class TaskFailureListener implements OnFailureListener {
    public final UnaryFunction handler;

    public TaskFailureListener(UnaryFunction handler) {
        this.handler = handler;
    }

    /**
     * Called only when the task fails; the exception goes with the stored handler to
     * onTaskFailure.
     */
    @Override
    public final void onFailure(Exception p1) {
        App.onTaskFailure(this.handler, p1);
    }
}
