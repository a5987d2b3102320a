/*
 * Adapts the Executor interface to main-thread posting by handing each runnable to
 * ArchTaskExecutor.runOnMainThread.
 */
package executor;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        ArchTaskExecutor.runOnMainThread(runnable);
    }
}
