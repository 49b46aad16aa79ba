/*
 * Pairs an init task with the future of its result, so that after a bounded wait the initializer
 * can tell finished failures from tasks still running.
 */
package cz.obroria.bender.core.init;

import java.util.concurrent.CompletableFuture;

public class TaskInitResultEnvelope {

    private final AppInitializeTask appInitializeTask;
    private final CompletableFuture<TaskInitResult> taskInitResultCf;

    public TaskInitResultEnvelope(AppInitializeTask appInitializeTask, CompletableFuture<TaskInitResult> taskInitResultCf) {
        this.appInitializeTask = appInitializeTask;
        this.taskInitResultCf = taskInitResultCf;
    }

    public static TaskInitResultEnvelope of(AppInitializeTask appInitializeTask, CompletableFuture<TaskInitResult> taskInitResultCf) {
        return new TaskInitResultEnvelope(appInitializeTask, taskInitResultCf);
    }

    public static TaskInitResultEnvelope failed(AppInitializeTask initTask, String message) {
        // An already completed critical failure, so isFailed returns true for it at once.
        return of(initTask, CompletableFuture.completedFuture(new TaskInitResult(false, true, message)));
    }

    public AppInitializeTask getAppInitializeTask() {
        return appInitializeTask;
    }

    public CompletableFuture<TaskInitResult> getTaskInitResultCf() {
        return taskInitResultCf;
    }

    /**
     * True only for a future that finished normally with an unsuccessful result; running,
     * exceptional or cancelled futures give false, so the join below never blocks or throws.
     */
    public boolean isFailed() {
        if (isCfFailed()) {
            return false;
        }
        return !taskInitResultCf.join().isSucess();
    }

    public boolean isCfFailed() {
        // True while the future is not done, or once it completed exceptionally or was cancelled;
        // the initializer uses it to name tasks that outran the timeout.
        return !taskInitResultCf.isDone() || taskInitResultCf.isCompletedExceptionally() || taskInitResultCf.isCancelled();
    }

    @Override
    public String toString() {
        return "TaskInitResultEnvelop{" +
                "appInitializeTask=" + appInitializeTask +
                ", taskInitResultCf=" + taskInitResultCf +
                '}';
    }

}
