/*
 * Computes the calendar day, Monday-to-Sunday week or month that contains a given timestamp, and
 * returns its first and last moment as a pair. The public entry point dispatches on the period
 * type to one of three private helpers. Each helper starts the interval at midnight of the first
 * day and ends it at 23:59:59.999 of the last day, so a time in the final sub-millisecond of that
 * day falls outside it.
 */
package cz.obroria.bender.service;

import cz.obroria.bender.enums.PeriodType;

import io.vavr.Tuple;
import io.vavr.Tuple2;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.TemporalAdjusters;

public class DateIntervalService {


    /**
     * The switch has no default branch, so a null periodType throws NullPointerException before
     * any case runs.
     */
    public static Tuple2<LocalDateTime, LocalDateTime> extractFromToTime(LocalDateTime dateTime, PeriodType periodType) {
        return switch(periodType) {
            case PER_DAY -> getStartEndDay(dateTime);
            case PER_WEEK -> getStartEndWeek(dateTime);
            case PER_MONTH -> getStartEndMonth(dateTime);
            // UNKNOWN is rejected with an exception rather than mapped to an interval.
            case UNKNOWN -> throw new IllegalArgumentException("Unknown period type: " + periodType);
        };
    }

    private static Tuple2<LocalDateTime, LocalDateTime> getStartEndDay(LocalDateTime dateTime) {
        /* One day */
        return Tuple.of(dateTime.toLocalDate().atStartOfDay(), dateTime.toLocalDate().atTime(23, 59, 59, 999_000_000));
    }

    /**
     * A Wednesday input gives the Monday two days earlier at 00:00 and the Sunday four days later
     * at 23:59:59.999. previousOrSame and nextOrSame keep a Monday or Sunday input as its own
     * bound.
     */
    private static Tuple2<LocalDateTime, LocalDateTime> getStartEndWeek(LocalDateTime dateTime) {
        /* Start of week */
        LocalDate startOfWeekDate = dateTime.toLocalDate().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));

        /* End of week */
        LocalDate endOfWeekDate = dateTime.toLocalDate().with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY));

        LocalDateTime startOfWeek = startOfWeekDate.atStartOfDay();
        LocalDateTime endOfWeek = endOfWeekDate.atTime(23, 59, 59, 999_000_000);

        return Tuple.of(startOfWeek, endOfWeek);
    }

    /**
     * lastDayOfMonth adjusts for month length and leap years, so a February timestamp in a leap
     * year ends on the 29th.
     */
    private static Tuple2<LocalDateTime, LocalDateTime> getStartEndMonth(LocalDateTime dateTime) {
        /* Start of month */
        LocalDate startOfMonthDate = dateTime.toLocalDate().with(TemporalAdjusters.firstDayOfMonth());

        /* End of month */
        LocalDate endOfMonthDate = dateTime.toLocalDate().with(TemporalAdjusters.lastDayOfMonth());

        LocalDateTime startOfMonth = startOfMonthDate.atStartOfDay();
        LocalDateTime endOfMonth = endOfMonthDate.atTime(23, 59, 59, 999_000_000);

        return Tuple.of(startOfMonth, endOfMonth);
    }

}
