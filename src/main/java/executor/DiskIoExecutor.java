/*
 * Adapts the Executor interface to disk-IO scheduling by passing each runnable to
 * ArchTaskExecutor.runOnDiskIo.
 */
package executor;

import java.util.concurrent.Executor;

public final class DiskIoExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        ArchTaskExecutor.runOnDiskIo(runnable);
    }
}
