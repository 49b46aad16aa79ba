/*
 * Enumerates transaction kinds, each paired with a lowercase code used when looking a kind up from
 * a string.
 */
package cz.obroria.bender.enums;

import java.util.Arrays;

public enum TransactionType {
    PURCHASE_ONLINE("purchase_online"),
    REFUND("refund"),
    PRE_AUTH("pre_auth"),
    COMPLETION("completion"),
    MOTO("moto"),
    UNKNOWN("unknown");

    private final String code;

    TransactionType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Matches ignoring case, so "REFUND" gives REFUND; null or unmatched codes give UNKNOWN.
     */
    public static TransactionType fromCode(String code) {
        return Arrays.stream(TransactionType.values()).filter(eItem -> eItem.getCode().equalsIgnoreCase(code))
                .findFirst().orElse(UNKNOWN);
    }
}
