/*
 * Builds a fresh keeper in each test without Spring and destroys it afterwards, so no pool threads
 * outlive a test.
 */
package cz.obroria.bender.core.exec;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CoreExecutorServiceKeeperTest {

    private CoreExecutorServiceKeeper keeper;

    @AfterEach
    void destroy() {
        keeper.destroy();
    }

    @Test
    void namedExecutorRunsTaskUnderNameAndIdAndReturnsItsResult() throws Exception {
        keeper = new CoreExecutorServiceKeeper(2, 2, 1000, 4, 4);

        Future<String> threadName = keeper.highPriorityExecutor("JOB").submit(() -> Thread.currentThread().getName());

        // The thread running the task is named after the executor plus a number, for example
        // JOB-1.
        assertThat(threadName.get(5, TimeUnit.SECONDS)).matches("JOB-\\d+");
    }

    @Test
    void rejectedTaskWaitsInTheSecondaryQueueUntilCheckStartsTheMover() throws Exception {
        keeper = new CoreExecutorServiceKeeper(1, 1, 1000, 1, 4);
        PriorityExecutorService executor = keeper.basePriorityExecutor("Q");
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch third = new CountDownLatch(1);

        Future<?> first = executor.submit(() -> {
            release.await();
            return null;
        });
        Future<?> second = executor.submit(() -> { });
        executor.execute(third::countDown);
        // Released only after all three tasks are submitted, so the first task holds its thread
        // while the others arrive.
        release.countDown();
        first.get(5, TimeUnit.SECONDS);
        second.get(5, TimeUnit.SECONDS);

        // The third task has not run even though the first two finished, so it waits outside the
        // pool until check starts the mover.
        assertThat(third.await(300, TimeUnit.MILLISECONDS)).isFalse();
        keeper.check();
        assertThat(third.await(5, TimeUnit.SECONDS)).isTrue();
    }
}
