/*
 * Drives AppInitializer by hand with counting tasks. initializeTasks runs every task once and
 * returns the failed ones, scheduleUnsuccessfull retries those, and initOneTask reports one task's
 * outcome.
 */
package cz.obroria.bender.core.init;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;
import org.springframework.mock.env.MockEnvironment;

class AppInitializerTest {

    /**
     * Counts its runs and answers what the supplier gives, or throws what it throws.
     */
    private static class CountingTask implements AppInitializeTask {
        private final String name;
        private final Supplier<TaskInitResult> result;
        /**
         * Counts every initTask call, including those whose supplier throws, because the increment
         * comes first.
         */
        private final AtomicInteger runs = new AtomicInteger();

        CountingTask(String name, Supplier<TaskInitResult> result) {
            this.name = name;
            this.result = result;
        }

        @Override
        public String name() {
            return name;
        }

        @Override
        public TaskInitResult initTask() {
            runs.incrementAndGet();
            return result.get();
        }
    }

    /**
     * Built outside Spring, with an empty environment and null as the second argument.
     */
    private final AppInitializer appInitializer = new AppInitializer(new MockEnvironment(), null);

    @Test
    void failedTasksAreRetriedAtMostThreeRoundsAndSuccessfulOnesNotAgain() {
        CountingTask failing = new CountingTask("failing", () -> TaskInitResult.warnUnsucess("not yet"));
        CountingTask throwing = new CountingTask("throwing", () -> {
            throw new IllegalStateException("boom");
        });
        CountingTask ok = new CountingTask("ok", () -> TaskInitResult.sucess("done"));

        List<AppInitializeTask> failed = appInitializer.initializeTasks(List.of(failing, throwing, ok));
        // A warning result and a thrown exception both count as failures, and the successful task
        // is left out.
        assertThat(failed).containsExactlyInAnyOrder(failing, throwing);

        appInitializer.scheduleUnsuccessfull(failed);

        // Four runs: one in initializeTasks plus three retry rounds. The counts are read right
        // after the call returns, so the retries have finished by then.
        assertThat(failing.runs).hasValue(4);
        assertThat(throwing.runs).hasValue(4);
        assertThat(ok.runs).hasValue(1);
    }

    @Test
    void aThrowingTaskCountsAsACriticalFailure() {
        // The exception is caught inside initOneTask and becomes a critical, unsuccessful result
        // in the second element of the returned pair.
        TaskInitResult result = appInitializer.initOneTask(new CountingTask("throwing", () -> {
            throw new IllegalStateException("boom");
        }))._2;

        assertThat(result.isSucess()).isFalse();
        assertThat(result.isCritical()).isTrue();
    }
}
