/*
 * Process-wide task executor that forwards disk-IO work and main-thread posts to a delegate, which
 * starts as a DefaultTaskExecutor. A lazily created singleton is reached through getInstance. The
 * static helpers and the two shared Executor fields all route through that singleton to the
 * delegate.
 */
package executor;

import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import java.util.concurrent.Executor;

public class ArchTaskExecutor extends TaskExecutor {
    private static final Executor diskIoExecutor = new DiskIoExecutor();
    private static volatile ArchTaskExecutor sInstance = null;
    private static final Executor mainThreadExecutor = new MainThreadExecutor();
    private final TaskExecutor defaultTaskExecutor;
    /**
     * Every instance call is forwarded to this delegate. In the shown code it is set once, to the
     * default executor.
     */
    private TaskExecutor mDelegate;

    private ArchTaskExecutor() {
        TaskExecutor defaultTaskExecutor = new DefaultTaskExecutor();
        this.defaultTaskExecutor = defaultTaskExecutor;
        this.mDelegate = defaultTaskExecutor;
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        this.mDelegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return this.mDelegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        this.mDelegate.postToMainThread(runnable);
    }

    /**
     * Returns the shared Executor, whose execute submits to this singleton's disk-IO path.
     */
    public static Executor getIOThreadExecutor() {
        return diskIoExecutor;
    }

    /**
     * Double-checked locking: the volatile field gives a lock-free read once it is set. The
     * recheck under the class lock ensures only one instance is built.
     */
    public static ArchTaskExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (ArchTaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new ArchTaskExecutor();
            }
        }
        return sInstance;
    }

    public static void runOnDiskIo(Runnable runnable) {
        getInstance().executeOnDiskIO(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        getInstance().postToMainThread(runnable);
    }
}
