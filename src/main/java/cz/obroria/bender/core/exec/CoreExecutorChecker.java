package cz.obroria.bender.core.exec;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Calls CoreExecutorServiceKeeper.check on a fixed delay (core.exec.check.msec, default 60000), so
 * the reject handler's mover thread is started and restarted and the pool stats are logged.
 */
@Component
public class CoreExecutorChecker {

    private final CoreExecutorServiceKeeper coreExecutorServiceKeeper;

    @Autowired
    public CoreExecutorChecker(CoreExecutorServiceKeeper coreExecutorServiceKeeper) {
        this.coreExecutorServiceKeeper = coreExecutorServiceKeeper;
    }

    @Scheduled(fixedDelayString = "${core.exec.check.msec:60000}")
    public void check() {
        coreExecutorServiceKeeper.check();
    }
}
