/*
 * Enumerates period lengths, each paired with a lowercase code string.
 */
package cz.obroria.bender.enums;

import java.util.Arrays;

public enum PeriodType {
    PER_DAY("per_day"),
    PER_WEEK("per_week"),
    PER_MONTH("per_month"),
    UNKNOWN("unknown");

    private final String code;

    PeriodType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Linear, case-insensitive match on code; null or unmatched input such as "per_year" yields
     * UNKNOWN rather than throwing.
     */
    public static PeriodType fromCode(String code) {
        return Arrays.stream(PeriodType.values()).filter(eItem -> eItem.getCode().equalsIgnoreCase(code))
                .findFirst().orElse(UNKNOWN);
    }
}
