/*
 * Wraps one shared ThreadPoolExecutor so named callers at three priority levels can run work on
 * it, each through a PriorityExecutorService created by the factory methods and holding this
 * keeper. Every task is wrapped so that while it runs the worker thread carries the caller's name
 * plus a sequence id and a priority set by its level, after which its run time goes to a
 * CoreExecStatProcessor. The pool's bounded work queue overflows into a CoreExecRejectHandler.
 * check() starts whichever helper thread is not running and logs pool and per-name statistics.
 */
package cz.obroria.bender.core.exec;

import cz.obroria.bender.core.utils.ExecutorUtils;
import cz.obroria.bender.core.utils.NamedThreadFactory;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CoreExecutorServiceKeeper {

    private static final Logger log = LoggerFactory.getLogger(CoreExecutorServiceKeeper.class);

    private final ThreadPoolExecutor exec;

    /**
     * Source of the per-task ids shown in thread names and statistics; it wraps to negative values
     * after Integer.MAX_VALUE.
     */
    private final AtomicInteger counter = new AtomicInteger();

    private final CoreExecStatProcessor statProcessor;

    private int primaryQueueCapacity;
    private final BlockingQueue<Runnable> primaryQueue;

    private final CoreExecRejectHandler coreExecRejectHandler;

    public CoreExecutorServiceKeeper(int coreThreads, int maxThread, long keepAliveMsec,
                                     int primaryQueueCapacity, int secondaryQueueCapacity) {
        this.primaryQueueCapacity = primaryQueueCapacity;
        // The same queue instance is handed to both the executor and the reject handler, which is
        // how rejected tasks get back into the pool.
        this.primaryQueue = new ArrayBlockingQueue<>(primaryQueueCapacity);
        this.coreExecRejectHandler = new CoreExecRejectHandler(primaryQueue, secondaryQueueCapacity);
        this.exec = new ThreadPoolExecutor(coreThreads, maxThread, keepAliveMsec, TimeUnit.MILLISECONDS,
                primaryQueue,
                new NamedThreadFactory("CORE-%d"), coreExecRejectHandler);
        this.statProcessor = new CoreExecStatProcessorImpl();
        // Only the statistics thread starts here; the reject handler's draining thread waits for
        // the first check(), and until then rejected tasks just accumulate in its secondary queue.
        statProcessor.check();
    }

    public PriorityExecutorService lowPriorityExecutor(String name) {
        return new PriorityExecutorService(name, PriorityExecuteLevel.LOW, this);
    }

    public PriorityExecutorService basePriorityExecutor(String name) {
        return new PriorityExecutorService(name, PriorityExecuteLevel.BASE, this);
    }

    public PriorityExecutorService highPriorityExecutor(String name) {
        return new PriorityExecutorService(name, PriorityExecuteLevel.HIGH, this);
    }

    protected boolean isShutdown() {
        return exec.isShutdown();
    }

    protected boolean isTerminated() {
        return exec.isTerminated();
    }


    protected boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return exec.awaitTermination(timeout, unit);
    }

    public void destroy() {
        // The executor is handed to ExecutorUtils before the two helper threads are stopped.
        ExecutorUtils.destroyExecoturService("Core", exec, log);
        coreExecRejectHandler.destroy();
        statProcessor.destroy();
    }

    public void check() {
        coreExecRejectHandler.check();
        statProcessor.check();
        logThreadPoolExecutorStats();
        statProcessor.printStats();
    }

    public void logThreadPoolExecutorStats() {
        // The guard skips reading the queue sizes and pool counters when info logging is off.
        if (log.isInfoEnabled()) {
            log.info("Thread pool stats [Core] - [TASKS: (PrimQueue:{}/{}) (SecQueue:{}/{}) (Complete:{})] [POOL: (Active:{}) (Size:{}) (MaxUsed:{}) (MaxEnabled:{})]",
                    primaryQueue.size(), primaryQueueCapacity,
                    coreExecRejectHandler.getSecondaryQueueSize(), coreExecRejectHandler.getSecondaryQueueCapacity(),
                    exec.getCompletedTaskCount(),
                    exec.getActiveCount(), exec.getPoolSize(), exec.getLargestPoolSize(), exec.getMaximumPoolSize());
        }
    }

    protected void execute(Runnable command, String name, PriorityExecuteLevel level) {
        // submit is used and its Future discarded, so an exception thrown by command is held in
        // that Future instead of reaching the worker thread's uncaught-exception handler.
        exec.submit(new PriorityRunnable(command, name, level, counter.incrementAndGet()));
    }

    protected <T> Future<T> submit(Callable<T> task, String name, PriorityExecuteLevel level) {
        return exec.submit(new PriorityCallable<>(task, name, level, counter.incrementAndGet()));
    }

    protected <T> Future<T> submit(Runnable task, T result, String name, PriorityExecuteLevel level) {
        // The returned Future yields result once the wrapped task has run.
        return exec.submit(new PriorityRunnable(task, name, level, counter.incrementAndGet()), result);
    }

    protected Future<?> submit(Runnable task, String name, PriorityExecuteLevel level) {
        return exec.submit(new PriorityRunnable(task, name, level, counter.incrementAndGet()));
    }

    protected <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, String name, PriorityExecuteLevel level) throws InterruptedException {
        // A null collection gives an empty list without touching the executor; otherwise each task
        // gets its own id.
        if (tasks == null) {
            return Collections.emptyList();
        }
        return exec.invokeAll(tasks.stream()
                        .map(task -> new PriorityCallable<>(task, name, level, counter.incrementAndGet()))
                        .collect(Collectors.toList()));
    }

    protected <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit, String name, PriorityExecuteLevel level) throws InterruptedException {
        if (tasks == null) {
            return Collections.emptyList();
        }
        return exec.invokeAll(tasks.stream()
                .map(task -> new PriorityCallable<>(task, name, level, counter.incrementAndGet()))
                .collect(Collectors.toList()), timeout, unit);
    }

    protected <T> T invokeAny(Collection<? extends Callable<T>> tasks, String name, PriorityExecuteLevel level) throws InterruptedException, ExecutionException {
        // A null collection returns null; an empty one still reaches the executor, whose invokeAny
        // throws IllegalArgumentException.
        if (tasks == null) {
            return null;
        }
        return exec.invokeAny(tasks.stream()
                .map(task -> new PriorityCallable<>(task, name, level, counter.incrementAndGet()))
                .collect(Collectors.toList()));
    }

    protected <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit, String name, PriorityExecuteLevel level)
            throws InterruptedException, ExecutionException, TimeoutException {
        if (tasks == null) {
            return null;
        }
        return exec.invokeAny(tasks.stream()
                .map(task -> new PriorityCallable<>(task, name, level, counter.incrementAndGet()))
                .collect(Collectors.toList()), timeout, unit);
    }


    /**
     * Wraps a Callable so the worker thread is renamed and reprioritised for the call, and its run
     * time is recorded whether it returns or throws.
     */
    private class PriorityCallable<T> implements Callable<T> {

        private final int id;
        private final String name;
        private final PriorityExecuteLevel level;
        private final Callable<T> task;

        public PriorityCallable(Callable<T> task, String name, PriorityExecuteLevel level, int id) {
            this.task = task;
            this.id = id;
            this.name = name;
            this.level = level;
        }

        @Override
        public T call() throws Exception {
            long startTime = System.currentTimeMillis();
            Thread currentThread = Thread.currentThread();
            String oldName = currentThread.getName();
            currentThread.setName(name + "-" + id);
            // LOW sets thread priority 3 and HIGH 8; BASE matches no case and leaves the pool
            // thread's current priority, which the finally block resets to 5 after every wrapped
            // task.
            switch (level) {
                case LOW -> currentThread.setPriority(3);
                case HIGH -> currentThread.setPriority(8);
            }

            try {
                return task.call();
            } finally {
                // Pool threads are reused, so without this an idle worker would keep this task's
                // name.
                currentThread.setName(oldName);
                // Priority is always reset to Thread.NORM_PRIORITY, not to the value the thread had
                // before.
                Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
                // Elapsed wall-clock milliseconds are offered even if the task threw; offer does
                // not block, so a full statistics queue cannot hold up the worker.
                statProcessor.offer(
                        new CoreExecStatQueueItem(id, name, level, System.currentTimeMillis() - startTime));
            }
        }
    }


    /**
     * Runnable counterpart of PriorityCallable with the same renaming, priority and timing steps.
     */
    private class PriorityRunnable implements Runnable {
        private final int id;
        private final String name;
        private final PriorityExecuteLevel level;
        private final Runnable task;

        public PriorityRunnable(Runnable task, String name, PriorityExecuteLevel level, int id) {
            this.task = task;
            this.id = id;
            this.name = name;
            this.level = level;
        }

        @Override
        public void run() {
            long startTime = System.currentTimeMillis();
            Thread currentThread = Thread.currentThread();
            String oldName = currentThread.getName();
            currentThread.setName(name + "-" + id);
            switch (level) {
                case LOW -> currentThread.setPriority(3);
                case HIGH -> currentThread.setPriority(8);
            }

            try {
                task.run();
            } finally {
                currentThread.setName(oldName);
                Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
                // As in PriorityCallable, the timing record is sent whether task.run() completes
                // or throws.
                statProcessor.offer(
                        new CoreExecStatQueueItem(id, name, level, System.currentTimeMillis() - startTime));
            }
        }
    }
}
