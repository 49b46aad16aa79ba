/*
 * Accumulates timing for one task name: the count, minimum, running average and maximum run time,
 * the name-id of the tasks that set the minimum and maximum, and the last priority level seen.
 */
package cz.obroria.bender.core.exec;

public class CoreExecStatItem {

    /**
     * Starts at 1 because the constructor already records the first sample.
     */
    private long numberOnUse = 1;

    private long minTime;
    private long avgTime;
    private long maxTime;

    private PriorityExecuteLevel lastLevel;

    private String minName;
    private String maxName;

    public CoreExecStatItem(CoreExecStatQueueItem qItem) {
        this.lastLevel = qItem.level();
        this.minTime = qItem.runTime();
        this.maxTime = qItem.runTime();
        this.avgTime = qItem.runTime();
        this.minName = qItem.name() + "-" + qItem.id();
        this.maxName = this.minName;
    }

    public CoreExecStatItem process(CoreExecStatQueueItem qItem) {
        if (qItem.runTime() > this.maxTime) {
            this.maxTime = qItem.runTime();
            this.maxName = qItem.name() + "-" + qItem.id();
        }

        // Strict comparisons mean a tie on min or max keeps the earlier task's name.
        if (qItem.runTime() < this.minTime) {
            this.minTime = qItem.runTime();
            this.minName = qItem.name() + "-" + qItem.id();
        }

        // Running average in integer arithmetic: with avg 10 over 1 use and a new time of 15,
        // (1*10+15)/2 = 12, the fraction being dropped.
        this.avgTime = ((numberOnUse * avgTime) + qItem.runTime()) / (numberOnUse + 1);
        numberOnUse++;
        this.lastLevel = qItem.level();
        return this;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("(").append("Use:").append(numberOnUse).append(")")
                .append("(").append("Min:").append(minTime).append("/").append(minName).append(")")
                .append("(").append("Avg:").append(avgTime).append(")")
                .append("(").append("Max:").append(maxTime).append("/").append(maxName).append(")")
                .append("(").append("Lvl:").append(lastLevel).append(")")
                .toString();
    }
}
