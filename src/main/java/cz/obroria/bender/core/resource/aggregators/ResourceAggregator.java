/*
 * Contract for an aggregator: a name and one aggregation step for each resource request.
 */
package cz.obroria.bender.core.resource.aggregators;

import cz.obroria.bender.core.resource.model.ResourceRequest;

public interface ResourceAggregator {

    String name();

    ProcessingAggregatorResultEnvelope aggregation(ResourceRequest resourceRequest);


}
