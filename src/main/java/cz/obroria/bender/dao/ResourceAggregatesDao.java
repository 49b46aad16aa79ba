/*
 * DAO for aggregate rows keyed by six values: source, code, period type, the from and to times,
 * and transaction type; each row holds a summed amount and a count. Composite keys for the
 * inherited findById and deleteById are built in that order. Insert and update are written out
 * explicitly, and paged reads come from AbstractDaoJooq.
 */
package cz.obroria.bender.dao;

import static cz.obroria.bender.jooq.tables.ResourceAggregatesJOOQ.RESOURCE_AGGREGATES;
import static java.util.Collections.singleton;

import cz.obroria.bender.enums.PeriodType;
import cz.obroria.bender.enums.TransactionType;
import cz.obroria.bender.jooq.tables.pojos.ResourceAggregatesPojoJOOQ;
import cz.obroria.bender.jooq.tables.records.ResourceAggregatesRecordJOOQ;

import java.time.LocalDateTime;
import java.util.Optional;

import org.jooq.DSLContext;
import org.jooq.Record6;

public class ResourceAggregatesDao extends AbstractDaoJooq<ResourceAggregatesRecordJOOQ, ResourceAggregatesPojoJOOQ,
        Record6<String, String, PeriodType, LocalDateTime, LocalDateTime, TransactionType>> {

    public ResourceAggregatesDao(DSLContext dslContext) {
        super(ResourceAggregatesRecordJOOQ.class, RESOURCE_AGGREGATES,  ResourceAggregatesPojoJOOQ.class,
                dslContext);
    }

    /**
     * The six parts must follow this order, the one every method here uses, because
     * compositeKeyRecord pairs them with the primary key fields by position.
     */
    @Override
    public Record6<String, String, PeriodType, LocalDateTime, LocalDateTime, TransactionType> getId(ResourceAggregatesPojoJOOQ object) {
        return (Record6<String, String, PeriodType, LocalDateTime, LocalDateTime, TransactionType>)
                compositeKeyRecord(object.getSource(), object.getCode(), object.getPeriodType(), object.getDttmFrom(),
                object.getDttmTo(), object.getTransactionType());
    }

    public ResourceAggregatesPojoJOOQ insertAndGetId(ResourceAggregatesPojoJOOQ record) {
        // RETURNING gives back the stored row, so the result reflects database-filled values
        // rather than the input object.
        ResourceAggregatesRecordJOOQ recordJOOQ = dslContext.insertInto(RESOURCE_AGGREGATES)
                .set(RESOURCE_AGGREGATES.SOURCE, record.getSource())
                .set(RESOURCE_AGGREGATES.CODE, record.getCode())
                .set(RESOURCE_AGGREGATES.PERIOD_TYPE, record.getPeriodType())
                .set(RESOURCE_AGGREGATES.DTTM_FROM, record.getDttmFrom())
                .set(RESOURCE_AGGREGATES.DTTM_TO, record.getDttmTo())
                .set(RESOURCE_AGGREGATES.TRANSACTION_TYPE, record.getTransactionType())
                .set(RESOURCE_AGGREGATES.SUM_AMOUNT, record.getSumAmount())
                .set(RESOURCE_AGGREGATES.COUNT, record.getCount())
                .returning()
                .fetchOne();
        return mapper().map(recordJOOQ);
    }

    /**
     * A row is found only when all six values match the stored ones exactly, including both
     * timestamps; otherwise the Optional is empty.
     */
    public Optional<ResourceAggregatesPojoJOOQ> findById(String source, String code, PeriodType periodType,
                                                          LocalDateTime from, LocalDateTime to,
                                                          TransactionType transactionType) {
        return Optional.ofNullable(findById(
                (Record6<String, String, PeriodType, LocalDateTime, LocalDateTime, TransactionType>)
                        compositeKeyRecord(source, code, periodType, from, to, transactionType)));
    }

    @Override
    public void update(ResourceAggregatesPojoJOOQ trxAggregatesPojoJOOQ) {
        // Only SUM_AMOUNT and COUNT change, and the six key columns select the row. Moving an
        // aggregate to another period therefore needs a delete plus an insert. A missing row makes
        // this a no-op.
        dslContext.update(RESOURCE_AGGREGATES)
                .set(RESOURCE_AGGREGATES.SUM_AMOUNT, trxAggregatesPojoJOOQ.getSumAmount())
                .set(RESOURCE_AGGREGATES.COUNT, trxAggregatesPojoJOOQ.getCount())
                .where(RESOURCE_AGGREGATES.SOURCE.eq(trxAggregatesPojoJOOQ.getSource()))
                .and(RESOURCE_AGGREGATES.CODE.eq(trxAggregatesPojoJOOQ.getCode()))
                .and(RESOURCE_AGGREGATES.PERIOD_TYPE.eq(trxAggregatesPojoJOOQ.getPeriodType()))
                .and(RESOURCE_AGGREGATES.DTTM_FROM.eq(trxAggregatesPojoJOOQ.getDttmFrom()))
                .and(RESOURCE_AGGREGATES.DTTM_TO.eq(trxAggregatesPojoJOOQ.getDttmTo()))
                .and(RESOURCE_AGGREGATES.TRANSACTION_TYPE.eq(trxAggregatesPojoJOOQ.getTransactionType()))
                .execute();
    }

    public void deleteById(String source, String code, PeriodType periodType,
                           LocalDateTime from, LocalDateTime to, TransactionType transactionType) {
        // Parameters here follow key order with source first, unlike LimitSettingDao.deleteById.
        deleteById(singleton(
                (Record6<String, String, PeriodType, LocalDateTime, LocalDateTime, TransactionType>)
                        compositeKeyRecord(source, code, periodType, from, to, transactionType)));
    }

}
