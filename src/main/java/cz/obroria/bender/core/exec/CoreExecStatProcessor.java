/*
 * Contract for a background collector of task run-time statistics.
 */
package cz.obroria.bender.core.exec;

public interface CoreExecStatProcessor {
    void check();

    void destroy();

    void offer(CoreExecStatQueueItem qItem);

    void printStats();
}
