/*
 * Contract ResourceManager uses to pick aggregator factories by type and create one aggregator
 * from each.
 */
package cz.obroria.bender.core.resource.factory;

import cz.obroria.bender.core.resource.aggregators.ResourceAggregator;
import cz.obroria.bender.enums.ResourceType;

public interface ResourceAggregatorFactory {
    ResourceType getApproverType();
    ResourceAggregator start();
}
