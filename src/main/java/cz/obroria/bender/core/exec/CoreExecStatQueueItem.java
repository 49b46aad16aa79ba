/*
 * Immutable record of one finished task run: its sequence id, name, priority level and elapsed
 * milliseconds.
 */
package cz.obroria.bender.core.exec;

public record CoreExecStatQueueItem(int id, String name, PriorityExecuteLevel level, long runTime) {

    @Override
    public String toString() {
        return "CoreExecStatQueueItem{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", level=" + level +
                ", runTime=" + runTime +
                '}';
    }
}
