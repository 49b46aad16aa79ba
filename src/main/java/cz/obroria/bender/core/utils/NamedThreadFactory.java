/*
 * Thread factory that lets Executors.defaultThreadFactory create each thread, then renames it from
 * a format template with a per-factory counter and optionally marks it daemon.
 */
package cz.obroria.bender.core.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class NamedThreadFactory implements ThreadFactory {

    private final String nameTemplate;
    private final AtomicLong count = new AtomicLong(0);

    private final ThreadFactory backingThreadFactory = Executors.defaultThreadFactory();

    private final boolean daemon;

    public NamedThreadFactory(String nameTemplate) {
        this(nameTemplate, false);
    }

    public NamedThreadFactory(String nameTemplate, boolean daemon) {
        this.nameTemplate = nameTemplate;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread result = backingThreadFactory.newThread(r);
        // The template is a String.format pattern given the counter as its only argument, e.g.
        // "worker-%d" yields worker-0, worker-1 and so on; getAndIncrement keeps numbers distinct
        // under concurrent creation.
        result.setName(String.format(nameTemplate, count.getAndIncrement()));
        // With daemon false the thread keeps the default factory's non-daemon setting, so it keeps
        // the JVM alive.
        if (daemon) {
            result.setDaemon(true);
        }
        return result;
    }
}
