/*
 * Builds a Hazelcast map configuration for a name; the no-argument init passes name() to
 * init(String).
 */
package cz.obroria.bender.core.hz.config;

import com.hazelcast.config.MapConfig;

public interface HzMapInitializer {

    int SEC_IN_MIN = 60;
    int SEC_IN_HOUR = SEC_IN_MIN * 60;
    int SEC_IN_DAY = SEC_IN_HOUR * 24;

    String name();

    default MapConfig init() {
        return init(name());
    }

    MapConfig init(String name);
}
