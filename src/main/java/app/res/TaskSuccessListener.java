/*
 * OnCompleteListener that passes the finished Task and the stored Function0 action to
 * App.onTaskComplete.
 */
package app.res;

import kotlin.jvm.functions.Function0;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.soldatro.soldatro.App;

public final class TaskSuccessListener implements OnCompleteListener {
    public final Function0 action;

    public TaskSuccessListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onComplete(Task task) {
        // This runs on every completion, successful or not, and the listener itself does not
        // inspect the task's result.
        App.onTaskComplete(this.action, task);
    }
}
