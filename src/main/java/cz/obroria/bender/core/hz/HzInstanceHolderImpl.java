package cz.obroria.bender.core.hz;

import com.hazelcast.core.HazelcastInstance;

import cz.obroria.bender.core.exec.PriorityExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the member built by HazelcastConfig. The config turns Hazelcast's own shutdown hook off, so
 * destroy is what shuts the member down.
 */
public class HzInstanceHolderImpl implements HzInstanceHolder {

    private static final Logger log = LoggerFactory.getLogger(HzInstanceHolderImpl.class);

    private final HazelcastInstance hazelcastInstance;
    private final PriorityExecutorService executorService;

    public HzInstanceHolderImpl(HazelcastInstance hazelcastInstance, PriorityExecutorService executorService) {
        this.hazelcastInstance = hazelcastInstance;
        this.executorService = executorService;
    }

    @Override
    public HazelcastInstance getHazelcastInstance() {
        return hazelcastInstance;
    }

    @Override
    public void destroy() {
        log.info("HZ - shutting down instance {}", hazelcastInstance.getName());
        hazelcastInstance.shutdown();
    }
}
