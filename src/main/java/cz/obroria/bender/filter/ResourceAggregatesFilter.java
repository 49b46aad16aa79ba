/*
 * Plain bean for six criteria, with a getter and setter for each; any left unset stays null, and
 * toString prints all six.
 */
package cz.obroria.bender.filter;

import cz.obroria.bender.enums.PeriodType;
import cz.obroria.bender.enums.TransactionType;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * List filter for resource aggregates, read from the search.predicateObject of a smart-table
 * request.
 */
public class ResourceAggregatesFilter implements Serializable {

    private static final long serialVersionUID = 6903474925164455707L;
    /**
     * RestApiTest sets only source and transactionType and gets back just the row that has both
     * values, with the other four fields left null.
     */
    private String source;
    private String code;
    private PeriodType periodType;
    /**
     * In RestApiTest, a MOTO row with the same source is left out when REFUND is asked for.
     */
    private TransactionType transactionType;
    /**
     * Both bounds are LocalDateTime, which is itself Serializable, so the whole filter keeps the
     * Serializable contract declared above.
     */
    private LocalDateTime from;
    private LocalDateTime to;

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

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public LocalDateTime getFrom() {
        return from;
    }

    public void setFrom(LocalDateTime from) {
        this.from = from;
    }

    public LocalDateTime getTo() {
        return to;
    }

    public void setTo(LocalDateTime to) {
        this.to = to;
    }

    @Override
    public String toString() {
        return "ResourceAggregatesFilter{" +
                "source='" + source + '\'' +
                ", code='" + code + '\'' +
                ", periodType=" + periodType +
                ", transactionType=" + transactionType +
                ", from=" + from +
                ", to=" + to +
                '}';
    }
}
