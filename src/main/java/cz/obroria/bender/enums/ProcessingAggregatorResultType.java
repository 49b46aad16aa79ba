/*
 * Two-valued outcome of an aggregation step: aggregated or not.
 */
package cz.obroria.bender.enums;

public enum ProcessingAggregatorResultType {
    AGGREGATED,
    NOT_AGGREGATED,
}
