/*
 * Static helpers for thread pools. One shuts an executor down in stages and logs each stage under
 * the given name. The other logs a one-line summary of a ThreadPoolExecutor's queue, task counts
 * and pool sizes.
 */
package cz.obroria.bender.core.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

public class ExecutorUtils {

    public static void destroyExecoturService(String name, ExecutorService es, final Logger log) {
        log.info("DESTROY of Executor {} - Start", name);
        es.shutdown();
        try {
            // Queued and running tasks get up to 5 seconds to finish after shutdown. After that,
            // shutdownNow interrupts running tasks and drops queued ones.
            if (!es.awaitTermination(5, TimeUnit.SECONDS)) {
                log.info("DESTROY of Executor {} - interrupting tasks.", name);
                es.shutdownNow();
            }
            // Waits in 2-second steps with no upper bound, so a task that ignores interruption
            // keeps the calling thread here indefinitely.
            while (!es.awaitTermination(2, TimeUnit.SECONDS)) {
                log.info("DESTROY of Executor {} - awaiting completion of threads.", name);
            }
            log.info("DESTROY of Executor {} - Success", name);
        } catch (InterruptedException e) {
            es.shutdownNow();
            log.info("DESTROY of Executor {} - Interrupted", name);
            Thread.currentThread().interrupt();
        }
    }


    /**
     * Pro zobrazení což nejvíce vlákno-nezávislé statistiky z ThreadPoolExecutoru.
     */
    public static void logThreadPoolExecutorStats(String name, ThreadPoolExecutor tpe, final Logger log) {
        // The check skips reading the pool values when info logging is off; the values are read
        // one after another, so they are not one consistent snapshot.
        if (log.isInfoEnabled()) {
            log.info("Thread pool stats [{}] - " +
                            "[TASK-Count: (Waiting:{}) (Ever:{}) (Complete:{})] " +
                            "[POOL: (Active:{}) (Size:{}) (MaxUsed:{}) (MaxEnabled:{})]",
                    name,
                    tpe.getQueue().size(), tpe.getTaskCount(), tpe.getCompletedTaskCount(),
                    tpe.getActiveCount(), tpe.getPoolSize(), tpe.getLargestPoolSize(), tpe.getMaximumPoolSize());
        }
    }


}
