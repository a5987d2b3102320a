/*
 * Play services OnFailureListener that passes each task exception, together with the stored
 * Function1 handler, to App.onTaskFailure.
 */
package app.res;

import kotlin.jvm.functions.Function1;

import com.google.android.gms.tasks.OnFailureListener;
import com.soldatro.soldatro.App;

public final class TaskFailureListener implements OnFailureListener {
    public final Function1 handler;

    public TaskFailureListener(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public final void onFailure(Exception exception) {
        App.onTaskFailure(this.handler, exception);
    }
}
