package cz.obroria.bender.core.hz;

import com.hazelcast.core.HazelcastInstance;

/**
 * Gives access to the running Hazelcast member and stops it when the application closes.
 */
public interface HzInstanceHolder {

    HazelcastInstance getHazelcastInstance();

    void destroy();
}
