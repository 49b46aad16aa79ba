/*
 * Immutable, serializable outcome of one initialization task: a success flag, a critical flag and
 * a message. The factories cover success, non-critical failure and critical failure. The
 * initializer retries any unsuccessful result, and when logging it checks critical only after
 * success is false, choosing error level for critical failures and warn for the rest.
 */
package cz.obroria.bender.core.init;

import java.io.Serializable;

public class TaskInitResult implements Serializable {

    private static final long serialVersionUID = -6079665607987459928L;

    private final boolean sucess;
    private final boolean critical;
    private final String message;

    public TaskInitResult(boolean sucess, boolean critical, String message) {
        this.sucess = sucess;
        this.critical = critical;
        this.message = message;
    }

    public static TaskInitResult sucess(String message) {
        return new TaskInitResult(true, false, message);
    }

    public static TaskInitResult warnUnsucess(String message) {
        return new TaskInitResult(false, false, message);
    }

    public static TaskInitResult criticalUnsucess(String message) {
        return new TaskInitResult(false, true, message);
    }

    public boolean isSucess() {
        return sucess;
    }

    public boolean isCritical() {
        return critical;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "TaskInitResult{" +
                "sucess=" + sucess +
                ", critical=" + critical +
                ", message='" + message + '\'' +
                '}';
    }
}
