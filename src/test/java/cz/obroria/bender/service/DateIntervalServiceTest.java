/*
 * Checks extractFromToTime, which turns a timestamp and a period type into a pair running from the
 * period's first midnight to its last millisecond. The cases cover a week crossing a year end, a
 * leap-year February and the exception for UNKNOWN.
 */
package cz.obroria.bender.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import cz.obroria.bender.enums.PeriodType;

import io.vavr.Tuple;

import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;

class DateIntervalServiceTest {

    @Test
    void dayRunsFromMidnightToTheLastMillisecond() {
        // The end has 999 million nanoseconds, millisecond precision rather than the day's last
        // nanosecond.
        assertThat(DateIntervalService.extractFromToTime(LocalDateTime.of(2026, 12, 17, 15, 42), PeriodType.PER_DAY))
                .isEqualTo(Tuple.of(LocalDateTime.of(2026, 12, 17, 0, 0),
                        LocalDateTime.of(2026, 12, 17, 23, 59, 59, 999_000_000)));
    }

    @Test
    void weekFromAWednesdayRunsMondayToSundayAcrossTheMonthEnd() {
        // A Wednesday's week starts on the preceding Monday, so its Sunday falls into the next
        // month and year.
        assertThat(DateIntervalService.extractFromToTime(LocalDateTime.of(2026, 12, 30, 8, 0), PeriodType.PER_WEEK))
                .isEqualTo(Tuple.of(LocalDateTime.of(2026, 12, 28, 0, 0),
                        LocalDateTime.of(2027, 1, 3, 23, 59, 59, 999_000_000)));
    }

    @Test
    void monthInALeapFebruaryEndsOnThe29th() {
        assertThat(DateIntervalService.extractFromToTime(LocalDateTime.of(2028, 2, 10, 12, 0), PeriodType.PER_MONTH))
                .isEqualTo(Tuple.of(LocalDateTime.of(2028, 2, 1, 0, 0),
                        LocalDateTime.of(2028, 2, 29, 23, 59, 59, 999_000_000)));
    }

    @Test
    void unknownPeriodThrows() {
        assertThatThrownBy(() -> DateIntervalService.extractFromToTime(LocalDateTime.now(), PeriodType.UNKNOWN))
                .isInstanceOf(IllegalArgumentException.class);
    }
}
