/*
 * Forwards every ExecutorService call to CoreExecutorServiceKeeper and adds this view's name and
 * level, so views with different names and levels share one pool. Submit and invoke calls return
 * whatever the keeper returns. The state queries report the shared pool, not this view.
 */
package cz.obroria.bender.core.exec;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A named view of the shared CoreExecutorServiceKeeper pool. Every task runs there under this
 * view's name and level. Shutting the view down leaves the shared pool running; only the keeper's
 * destroy stops it.
 */
public class PriorityExecutorService implements ExecutorService {

    /**
     * Name and level go with every task this view passes on. CoreExecutorServiceKeeperTest shows
     * the name becoming the prefix of the running thread's name, as in JOB-1.
     */
    private final String name;
    private final PriorityExecuteLevel level;
    /**
     * All views share this keeper, and this object never stops it.
     */
    private final CoreExecutorServiceKeeper keeper;

    public PriorityExecutorService(String name, PriorityExecuteLevel level, CoreExecutorServiceKeeper keeper) {
        this.name = name;
        this.level = level;
        this.keeper = keeper;
    }

    @Override
    public void execute(Runnable command) {
        keeper.execute(command, name, level);
    }

    @Override
    public void shutdown() {
    }

    @Override
    public List<Runnable> shutdownNow() {
        // Nothing is drained from the pool, so a caller that re-runs the returned tasks has none
        // to run.
        return Collections.emptyList();
    }

    @Override
    public boolean isShutdown() {
        // Because shutdown above does nothing, this can still be false right after it is called;
        // the answer changes only with the keeper itself.
        return keeper.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return keeper.isTerminated();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        // Waits on whatever the keeper's awaitTermination waits for, not on this view's own tasks
        // alone.
        return keeper.awaitTermination(timeout, unit);
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        return keeper.submit(task, name, level);
    }

    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        return keeper.submit(task, result, name, level);
    }

    @Override
    public Future<?> submit(Runnable task) {
        return keeper.submit(task, name, level);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        return keeper.invokeAll(tasks, name, level);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
            throws InterruptedException {
        return keeper.invokeAll(tasks, timeout, unit, name, level);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
        return keeper.invokeAny(tasks, name, level);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return keeper.invokeAny(tasks, timeout, unit, name, level);
    }
}
