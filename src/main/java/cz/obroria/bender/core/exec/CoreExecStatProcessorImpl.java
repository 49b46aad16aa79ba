/*
 * Collects task run-time records on a background thread. offer() enqueues without blocking into a
 * queue of 10,000 entries, and the thread started by check() drains it into a per-name map of
 * CoreExecStatItem aggregates, which printStats() logs at debug level. destroy() clears
 * shouldRunning and interrupts the thread.
 */
package cz.obroria.bender.core.exec;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CoreExecStatProcessorImpl implements Runnable, CoreExecStatProcessor {

    private static final Logger log = LoggerFactory.getLogger(CoreExecStatProcessorImpl.class);

    private final static int STAT_QUEUE_CAPACITY = 1000 * 10;

    private final LinkedBlockingQueue<CoreExecStatQueueItem> statsQueue = new LinkedBlockingQueue<>(STAT_QUEUE_CAPACITY);
    private final ConcurrentHashMap<String, CoreExecStatItem> statsMap = new ConcurrentHashMap<>();

    private final AtomicLong missedToOffer = new AtomicLong();

    protected Thread persistThread;
    protected boolean isRunning = false;
    protected boolean shouldRunning = true;

    @Override
    public void check() {
        synchronized (this) {
            if (shouldRunning && !isRunning) {
                persistThread = new Thread(this);
                isRunning = true;
                persistThread.start();
            }
        }
    }

    @Override
    public void destroy() {
        shouldRunning = false;
        if (persistThread != null) {
            persistThread.interrupt();
        }
    }

    @Override
    public void offer(CoreExecStatQueueItem qItem) {
        if (!statsQueue.offer(qItem)) {
            // A full queue drops the record and only counts it here, so threads finishing tasks do
            // not wait on statistics.
            missedToOffer.incrementAndGet();
        }
    }

    @Override
    public void printStats() {
        if (log.isDebugEnabled()) {
            // With a parallelism threshold of 100, maps under 100 names are reduced sequentially;
            // each entry becomes "| name:stats" and the pieces are joined with spaces in no fixed
            // order.
            String statRes = statsMap.reduce(100L, (k, v) -> "| " + k + ":" + v.toString(), (aggr, val) -> aggr + " " + val);
            log.debug("Thread stats: {}", statRes);
        }
    }

    @Override
    public void run() {
        log.info("Starting CoreExecStatProcessor");
        try {
            Thread.currentThread().setName("CESP");
            isRunning = true;
            runningLoop();
        } catch (Exception e) {
            log.warn("{} - CoreExecStatProcessor main loop failed!", e);
        } finally {
            isRunning = false;
            log.info("END CoreExecStatProcessor");
        }
    }

    protected void runningLoop() {
        while (shouldRunning) {
            try {
                CoreExecStatQueueItem cesqi = statsQueue.take();
                // The two calls split the cases: an existing aggregate is updated by
                // computeIfPresent and computeIfAbsent then does nothing, while a first record for
                // a name skips the update and is stored as a new item, so no record is counted
                // twice.
                statsMap.computeIfPresent(cesqi.name(), (k, v) -> v.process(cesqi));
                statsMap.computeIfAbsent(cesqi.name(), k -> new CoreExecStatItem(cesqi));
            } catch (InterruptedException e) {
                log.trace("Thread statistic collector was interrupted");
                Thread.currentThread().interrupt();
            } catch (Exception e) {
                log.error("Thread statistic collector failed!", e);
            }
        }
    }
}
