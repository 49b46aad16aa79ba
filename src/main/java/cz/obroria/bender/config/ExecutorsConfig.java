/*
 * Turns on Spring's @Scheduled processing and registers one CoreExecutorServiceKeeper bean, built
 * from core.exec.* properties, from which other configuration such as the Hazelcast holder takes
 * its executors.
 */
package cz.obroria.bender.config;

import cz.obroria.bender.core.exec.CoreExecutorServiceKeeper;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.scheduling.annotation.EnableScheduling;

@Configuration
@EnableScheduling
public class ExecutorsConfig {

    @Bean (name = "coreExecutorServiceKeeper", destroyMethod = "destroy")
    public CoreExecutorServiceKeeper coreExecutorServiceKeeper(Environment env) {
        // Unset properties fall back to core.exec.core 8, core.exec.max 256, a keep-alive of 60000
        // ms (one minute), core.exec.queue.prim.capacity 32 and core.exec.queue.sec.capacity
        // 10000.
        return new CoreExecutorServiceKeeper(
                env.getProperty("core.exec.core", Integer.class, 8),
                env.getProperty("core.exec.max", Integer.class, 256),
                env.getProperty("core.exec.keep.alive.msec", Long.class, 60000L),
                env.getProperty("core.exec.queue.prim.capacity", Integer.class, 32),
                env.getProperty("core.exec.queue.sec.capacity", Integer.class, 10000));
    }

}
