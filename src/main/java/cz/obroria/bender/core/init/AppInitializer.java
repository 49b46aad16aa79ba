/*
 * Runs application startup tasks once the Spring context this bean belongs to is refreshed. After
 * the resource manager sets up approvers and aggregation, every AppInitializeTask bean is started
 * on a background thread. Each round submits the tasks in parallel to a fresh fixed pool, waits
 * for them up to a timeout, and returns those that finished with an unsuccessful result. Those
 * tasks get up to three more rounds, each after a five second delay, run strictly one after
 * another.
 */
package cz.obroria.bender.core.init;

import cz.obroria.bender.core.resource.manager.ResourceManager;
import cz.obroria.bender.core.utils.NamedThreadFactory;

import io.vavr.Tuple;
import io.vavr.Tuple2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class AppInitializer implements ApplicationContextAware, ApplicationListener<ContextRefreshedEvent> {

    private static final Logger log = LoggerFactory.getLogger(AppInitializer.class);

    private final int numOfInitTask;
    private final int appInitTimeoutSeconds;
    private final ResourceManager resourceManager;
    private ApplicationContext applicationContext;


    @Autowired
    public AppInitializer(Environment env, ResourceManager resourceManager) {
        // Thread count of the pool created for each round; defaults to 8 when the property is
        // absent.
        this.numOfInitTask = env.getProperty("app.init.numOfInitTask", Integer.class, 8);
        // Upper bound, in seconds, on waiting for all tasks of one round; defaults to 60, and each
        // retry round gets the full bound again.
        this.appInitTimeoutSeconds = env.getProperty("init.full.timeout.seconds", Integer.class, 60);
        this.resourceManager = resourceManager;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {
        // Spring also delivers refresh events from other contexts, such as a child context, to
        // listeners; only the context this bean was given starts initialization.
        if (event.getApplicationContext() == applicationContext) {
            initializerFirstTime(event);
        }
    }

    private void initializerFirstTime(final ContextRefreshedEvent event) {
        resourceManager.initApprovers(event.getApplicationContext());
        resourceManager.initAggregation(event.getApplicationContext());
        List<AppInitializeTask> initTasks = new ArrayList<>(applicationContext.getBeansOfType(AppInitializeTask.class).values());
        // The whole retry pipeline runs on this one thread, so the refresh event returns without
        // waiting; the executor is shut down once the retries have ended.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        CompletableFuture
                .supplyAsync(() -> initializeTasks(initTasks), executorService)
                .thenAccept(this::scheduleUnsuccessfull)
                .thenRun(executorService::shutdown);
    }



    protected void scheduleUnsuccessfull(List<AppInitializeTask> tasksForSchedule) {

        ScheduledExecutorService schedulerExecutor = Executors.newScheduledThreadPool(1);
        try {
            // Example: a task that always fails is tried once in the first round and three more
            // times here, four attempts in all, after which the loop ends and the completion
            // message is still logged.
            int repeatCount = 3;
            List<AppInitializeTask> initRes = tasksForSchedule;
            while (initRes != null && !initRes.isEmpty() && repeatCount > 0) {
                initRes = doSchedule(schedulerExecutor, initRes);
                repeatCount--;
            }
        } catch (InterruptedException e) {
            log.warn("Initialization interrupted!", e);
            Thread.currentThread().interrupt();
        } finally {
            schedulerExecutor.shutdown();
        }
        log.info("All initialization tasks are done");
    }


    protected List<AppInitializeTask> doSchedule(final ScheduledExecutorService schedulerExecutor, final List<AppInitializeTask> initRes) throws InterruptedException {
        try {
            // Blocks until the delayed round has finished, which keeps the retry rounds sequential
            // with a five second gap between them.
            return schedulerExecutor.schedule(() -> initializeTasks(initRes), 5, TimeUnit.SECONDS)
                    .get();
        } catch (ExecutionException e) {
            log.warn("Initialization execution failed!", e);
        }
        // When the round itself throws, the same tasks are returned, so they are tried again but
        // the attempt still uses up one repeat.
        return initRes;
    }

    protected List<AppInitializeTask> initializeTasks(List<AppInitializeTask> taskForInit) {

        // A new pool per round, released in the finally block; shutdown lets tasks still running
        // past the timeout carry on rather than interrupting them.
        ExecutorService initExecutorService = Executors.newFixedThreadPool(numOfInitTask, new NamedThreadFactory("INIT-%d"));

        try {
            if (taskForInit == null || taskForInit.isEmpty()) {
                return Collections.emptyList();
            }

            return initializeTasksInner(initExecutorService, taskForInit);

        } catch (Exception e) {
            log.error("Fail to initialize aplication! Some task are unable to start!", e);
            // Any unexpected exception sends every input task to the next round.
            return taskForInit;
        } finally {
            initExecutorService.shutdown();
        }
    }

    protected List<AppInitializeTask> initializeTasksInner(ExecutorService initExecutorService, List<AppInitializeTask> taskForInit) {

        List<TaskInitResultEnvelope> resCfList =
                taskForInit.stream()
                        .map(initTask -> initOneTaskInOwnThread(initExecutorService, initTask))
                        .collect(Collectors.toList());

        // Each task future already turns exceptions into a failed result, so this combined future
        // normally completes without an exception once every task is done.
        CompletableFuture<Void> allFuturesResult = CompletableFuture.allOf(
                resCfList.stream()
                        .map(TaskInitResultEnvelope::getTaskInitResultCf)
                        .collect(Collectors.toList())
                        .toArray(new CompletableFuture[resCfList.size()])
        );

        try {
            allFuturesResult.get(appInitTimeoutSeconds, TimeUnit.SECONDS);
            // Tasks reporting an unsuccessful result, critical or not, are returned for another
            // round.
            return resCfList.stream()
                    .filter(TaskInitResultEnvelope::isFailed)
                    .map(TaskInitResultEnvelope::getAppInitializeTask)
                    .collect(Collectors.toList());

        } catch (InterruptedException e) {
            log.warn("Application initialization was interrupted! Some task were not started!");
            Thread.currentThread().interrupt();
            // Interruption and execution failures return an empty list, so no further rounds run.
            return Collections.emptyList();
        } catch (ExecutionException e) {
            log.warn("Application initialization was failed! Some task were not started!", e);
            return Collections.emptyList();
        } catch (TimeoutException e) {
            String failedTask = resCfList.stream()
                    .filter(TaskInitResultEnvelope::isCfFailed)
                    .map(TaskInitResultEnvelope::getAppInitializeTask)
                    .map(AppInitializeTask::name)
                    .collect(Collectors.joining(","));
            log.warn("Application initialization timeouted! Task [{}] were not started!", failedTask, e);
            // isFailed is false for futures not yet done, so tasks still running at the timeout
            // are not retried. Example: A succeeded, B returned warnUnsucess and C is still
            // running, so only B is returned.
            return resCfList.stream()
                    .filter(TaskInitResultEnvelope::isFailed)
                    .map(TaskInitResultEnvelope::getAppInitializeTask)
                    .collect(Collectors.toList());
        }
    }

    protected TaskInitResultEnvelope initOneTaskInOwnThread(ExecutorService initExecutorService, AppInitializeTask initTask) {
        try {
            // Throwables that escape initOneTask become a critical failure result; logging then
            // reduces the pair to the bare TaskInitResult, since the envelope already carries the
            // task.
            return TaskInitResultEnvelope.of(initTask, CompletableFuture.supplyAsync(() -> initOneTask(initTask), initExecutorService)
                    .exceptionally(t -> handleExceptionalyInit(t, initTask))
                    .thenApply(this::logInitTaskResult));
        } catch (Exception e) {
            // Reached if submitting to the pool throws, for instance when it rejects the task; an
            // already completed critical failure keeps the task in the next round.
            return TaskInitResultEnvelope.failed(initTask, "Failed durring task init!" + e.getMessage());
        }

    }

    protected Tuple2<AppInitializeTask, TaskInitResult> handleExceptionalyInit(Throwable t, AppInitializeTask initTask) {
        log.warn("App init task failed!", t);
        TaskInitResult initRes = new TaskInitResult(false, true, "Exception durring task init!" + t.getMessage());
        return Tuple.of(initTask, initRes);
    }

    protected Tuple2<AppInitializeTask, TaskInitResult> initOneTask(AppInitializeTask initTask) {
        try {
            // Exceptions from the task become a critical failure here, so the exceptionally
            // handler mostly sees throwables that are not Exceptions.
            TaskInitResult initRes = initTask.initTask();
            return Tuple.of(initTask, initRes);
        } catch (Exception e) {
            log.warn("Fail to initialize task! Reason : {}", e.getMessage(), e);
            TaskInitResult initRes = new TaskInitResult(false, true, "Exception durring task init!" + e.getMessage());
            return Tuple.of(initTask, initRes);
        }
    }

    protected TaskInitResult logInitTaskResult(Tuple2<AppInitializeTask, TaskInitResult> initResTupl) {
        if (initResTupl._2.isSucess()) {
            if (log.isInfoEnabled()) {
                log.info("Task {} init SUCESS. {}", initResTupl._1.name(), initResTupl._2.getMessage());
            }
        } else if (initResTupl._2.isCritical() && log.isErrorEnabled()) {
            log.error("Task {} init FAIL. {}", initResTupl._1.name(), initResTupl._2.getMessage());
        } else if (log.isWarnEnabled()) {
            log.warn("Task {} init FAIL. {}", initResTupl._1.name(), initResTupl._2.getMessage());
        }

        return initResTupl._2;
    }
}
