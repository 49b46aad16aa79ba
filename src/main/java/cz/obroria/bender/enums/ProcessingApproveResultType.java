/*
 * Outcome of an approval check: approved, denied, or filter missing.
 */
package cz.obroria.bender.enums;

public enum ProcessingApproveResultType {
    APPROVED,
    DENIED,
    MISSING_FILTER
}
