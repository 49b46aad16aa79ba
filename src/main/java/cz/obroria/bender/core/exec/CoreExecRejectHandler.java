/*
 * Catches tasks a ThreadPoolExecutor rejects and feeds them back into that executor's own work
 * queue. Rejected tasks are parked in a bounded secondary queue; a separate thread, started by
 * check(), repeatedly takes from it and puts into the primary queue, so pool workers pick the
 * tasks up once there is room. destroy() clears shouldRunning and interrupts that thread to end
 * its loop.
 */
package cz.obroria.bender.core.exec;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CoreExecRejectHandler implements Runnable, RejectedExecutionHandler {

    private static final Logger log = LoggerFactory.getLogger(CoreExecRejectHandler.class);

    private final BlockingQueue<Runnable> primaryQueue;
    private final BlockingQueue<Runnable> secondaryQueue;

    protected Thread persistThread;
    protected boolean isRunning = false;
    protected boolean shouldRunning = true;

    protected int secondaryQueueCapacity;

    @Inject
    public CoreExecRejectHandler(BlockingQueue<Runnable> primaryQueue, int secondaryQueueCapacity) {
        this.primaryQueue = primaryQueue;
        this.secondaryQueueCapacity = secondaryQueueCapacity;
        // secondaryQueueCapacity must be at least 1, or the ArrayBlockingQueue constructor throws
        // IllegalArgumentException.
        this.secondaryQueue = new ArrayBlockingQueue<>(secondaryQueueCapacity);
    }

    @Override
    public void run() {
        log.info("Starting CoreExecRejectHandler");
        try {
            Thread.currentThread().setName("CERH");
            isRunning = true;
            runningLoop();
        } catch (Exception e) {
            log.warn("CoreExecRejectHandler main loop failed!", e);
        } finally {
            isRunning = false;
            log.info("END CoreExecRejectHandler");
        }
    }

    protected void runningLoop() {
        while (shouldRunning) {
            try {
                // Both calls block: take waits for a rejected task, and put waits for room in the
                // executor's queue.
                primaryQueue.put(secondaryQueue.take());
            } catch (InterruptedException e) {
                log.trace("Thread CoreExecRejectHandler was interrupted");
                Thread.currentThread().interrupt();
            } catch (Exception e) {
                log.error("Thread CoreExecRejectHandler failed!", e);
            }
        }
    }

    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        try {
            // put blocks the submitting thread while the secondary queue is full; if that wait is
            // interrupted the task is not queued and the interrupt flag is restored.
            secondaryQueue.put(runnable);
        } catch (InterruptedException e) {
            log.error("Putting thread to secondary Runnable queue was interrupted");
            Thread.currentThread().interrupt();
        }
    }

    public int getSecondaryQueueSize() {
        return secondaryQueue.size();
    }

    public int getSecondaryQueueCapacity() {
        return secondaryQueueCapacity;
    }

    public void check() {
        synchronized (this) {
            // isRunning is set before start() under the lock, so two concurrent calls cannot start
            // two threads; run() clears it on exit, letting a later check() start a fresh thread
            // unless destroy() was called.
            if (shouldRunning && !isRunning) {
                persistThread = new Thread(this);
                isRunning = true;
                persistThread.start();
            }
        }
    }

    public void destroy() {
        shouldRunning = false;
        if (persistThread != null) {
            persistThread.interrupt();
        }
    }


}
