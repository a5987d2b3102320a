/*
 * Runnable that calls the static LatchOwner.runWithLatch with the owner and latch given at
 * construction, so that call can be handed to a thread or executor.
 */
package tasks;

import java.util.concurrent.CountDownLatch;

public final class LatchRunnable implements Runnable {
    public final LatchOwner owner;

    public final CountDownLatch latch;

    public LatchRunnable(LatchOwner latchOwner, CountDownLatch countDownLatch) {
        this.owner = latchOwner;
        this.latch = countDownLatch;
    }

    @Override
    public final void run() {
        LatchOwner.runWithLatch(this.owner, this.latch);
    }
}
