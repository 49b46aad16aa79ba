package cz.obroria.bender.core.hz;

import com.hazelcast.map.IMap;

/**
 * Access to one named Hazelcast map. The map is looked up on every call, so a map destroyed by
 * HazelCastItemsService.restartOne is replaced by a new, empty one.
 */
public class HzMapHolder<K, V> {

    private final HzInstanceHolder hzInstanceHolder;
    private final String name;

    public HzMapHolder(HzInstanceHolder hzInstanceHolder, String name) {
        this.hzInstanceHolder = hzInstanceHolder;
        this.name = name;
    }

    private IMap<K, V> map() {
        return hzInstanceHolder.getHazelcastInstance().getMap(name);
    }

    public V get(K key) {
        return map().get(key);
    }

    public V put(K key, V value) {
        return map().put(key, value);
    }

    public V remove(K key) {
        return map().remove(key);
    }
}
