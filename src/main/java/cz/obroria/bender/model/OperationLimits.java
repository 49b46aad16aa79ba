/*
 * Immutable holder of three boxed limit values, any of which may be null.
 */
package cz.obroria.bender.model;

public record OperationLimits(Long maxSum, Integer maxCount, Integer maxAmount) {}
