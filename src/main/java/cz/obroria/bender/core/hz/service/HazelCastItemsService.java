/*
 * Spring service that drops one Hazelcast distributed map by name through the injected instance
 * holder.
 */
package cz.obroria.bender.core.hz.service;

import cz.obroria.bender.core.hz.HzInstanceHolder;

import javax.inject.Inject;

import org.springframework.stereotype.Service;

@Service
public class HazelCastItemsService {

    protected final HzInstanceHolder hzInstanceHolder;

    @Inject
    public HazelCastItemsService(HzInstanceHolder hzInstanceHolder) {
        this.hzInstanceHolder = hzInstanceHolder;
    }

    public void restartOne(String name) {
        // destroy removes the map and its entries cluster-wide; a later getMap with this name
        // starts empty.
        hzInstanceHolder.getHazelcastInstance().getMap(name).destroy();
    }
}
