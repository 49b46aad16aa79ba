/*
 * Composite key of six fields that together identify one aggregate row: source, code, period type,
 * the two interval bounds and transaction type. Setters make it mutable, and it is Serializable.
 * Equality and hashing both use all six fields, so two keys match only when every field matches.
 */
package cz.obroria.bender.model;

import cz.obroria.bender.enums.PeriodType;
import cz.obroria.bender.enums.TransactionType;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Objects;

public class ResourceAggregatesPk implements Serializable {
    private static final long serialVersionUID = -6757946259137790188L;

    private String source;

    private String code;

    private PeriodType periodType;

    private LocalDateTime dttmFrom;

    private LocalDateTime dttmTo;

    private TransactionType transactionType;

    /**
     * Every field stays null until it is set through the setters.
     */
    public ResourceAggregatesPk() {
    }

    public ResourceAggregatesPk(String source, String code, PeriodType periodType, LocalDateTime dttmFrom, LocalDateTime dttmTo, TransactionType transactionType) {
        this.source = source;
        this.code = code;
        this.periodType = periodType;
        this.dttmFrom = dttmFrom;
        this.dttmTo = dttmTo;
        this.transactionType = transactionType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public PeriodType getPeriodType() {
        return periodType;
    }

    public void setPeriodType(PeriodType periodType) {
        this.periodType = periodType;
    }

    public LocalDateTime getDttmFrom() {
        return dttmFrom;
    }

    public void setDttmFrom(LocalDateTime dttmFrom) {
        this.dttmFrom = dttmFrom;
    }

    public LocalDateTime getDttmTo() {
        return dttmTo;
    }

    public void setDttmTo(LocalDateTime dttmTo) {
        this.dttmTo = dttmTo;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    @Override
    public boolean equals(Object o) {
        // Comparing exact classes instead of using instanceof means a subclass instance never
        // equals a base instance, even when all fields are identical.
        if (o == null || getClass() != o.getClass()) return false;
        ResourceAggregatesPk that = (ResourceAggregatesPk) o;
        // Enum fields compare by reference, which is correct for enum constants. The other fields
        // go through Objects.equals, so a null field equals only another null.
        return Objects.equals(source, that.source) &&
                Objects.equals(code, that.code) &&
                periodType == that.periodType &&
                Objects.equals(dttmFrom, that.dttmFrom) &&
                Objects.equals(dttmTo, that.dttmTo) &&
                transactionType == that.transactionType;
    }

    @Override
    public int hashCode() {
        // The hash covers the same six fields as equals, which keeps the two consistent. Changing
        // a field through a setter while the key sits in a hash set or map changes its hash.
        return Objects.hash(source, code, periodType, dttmFrom, dttmTo, transactionType);
    }
}
