/*
 * Kinds of resource: network, terminal, org unit, merchant, or unknown.
 */
package cz.obroria.bender.enums;

public enum ResourceType {
    NETWORK,
    TERMINAL,
    ORG_UNIT,
    MERCHANT,
    UNKNOWN
}
