package cz.obroria.bender.core.hz.config;

import com.hazelcast.config.EvictionConfig;
import com.hazelcast.config.EvictionPolicy;
import com.hazelcast.config.MapConfig;
import com.hazelcast.config.MaxSizePolicy;

/**
 * Config of map with Aggregates resources.
 *
 */
public class ResourceAggregatesMapConfig implements HzMapInitializer {

    /**
     * Name of the map these settings are applied to by init().
     */
    public static final String NAME = "trxAggregates";
    @Override
    public String name() {
        return NAME;
    }

    @Override
    public MapConfig init(final String mapName) {
        EvictionConfig evictionConfig = new EvictionConfig();
        evictionConfig.setEvictionPolicy(EvictionPolicy.LRU);
        evictionConfig.setMaxSizePolicy(MaxSizePolicy.PER_NODE);
        // At most 2000 entries per cluster member; beyond that the least recently used entries are
        // evicted.
        evictionConfig.setSize(2000);

        //map configuration - backup count - three copies of entries. Eviction policies. caching
        MapConfig mapConfig = new MapConfig(mapName);
        mapConfig.setBackupCount(3);
        mapConfig.setEvictionConfig(evictionConfig);
        // 0 disables time-to-live, so entries leave only through idle expiry or size eviction.
        mapConfig.setTimeToLiveSeconds(0);
        // Maximum seconds for each entry to stay idle in the map. (it wipes the key if key was not read from for an 1 h)
        mapConfig.setMaxIdleSeconds(SEC_IN_HOUR);

        return mapConfig;
    }
}
