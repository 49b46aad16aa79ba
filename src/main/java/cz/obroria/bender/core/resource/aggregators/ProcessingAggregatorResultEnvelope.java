/*
 * Immutable, serializable outcome of an aggregation: a result type plus a description. The
 * factories aggregated and notAggregated set the type to AGGREGATED or NOT_AGGREGATED
 * respectively, and the description is passed through unchanged.
 */
package cz.obroria.bender.core.resource.aggregators;

import cz.obroria.bender.enums.ProcessingAggregatorResultType;

import java.io.Serial;
import java.io.Serializable;

public record ProcessingAggregatorResultEnvelope(ProcessingAggregatorResultType aggregationResultType, String description) implements Serializable {

    @Serial
    private static final long serialVersionUID = 1921379348258692808L;

    public static ProcessingAggregatorResultEnvelope aggregated(String description) {
        return new ProcessingAggregatorResultEnvelope(ProcessingAggregatorResultType.AGGREGATED, description);
    }
    public static ProcessingAggregatorResultEnvelope notAggregated(String description) {
        return new ProcessingAggregatorResultEnvelope(ProcessingAggregatorResultType.NOT_AGGREGATED, description);
    }
}
