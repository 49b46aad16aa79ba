/*
 * DAO for the limit-setting table, whose rows are keyed by source, code and period type. The
 * remaining columns hold max amount, count and sum for refund, preauth, purchase, completion and
 * MOTO. Composite keys for the inherited findById and deleteById are built through
 * DAOImpl.compositeKeyRecord. The inherited insert and update are replaced by explicit statements
 * that list every column, and paged queries come from AbstractDaoJooq.
 */
package cz.obroria.bender.dao;

import static cz.obroria.bender.jooq.tables.LimitSettingJOOQ.LIMIT_SETTING;
import static java.util.Collections.singleton;

import cz.obroria.bender.enums.PeriodType;
import cz.obroria.bender.jooq.tables.LimitSettingJOOQ;
import cz.obroria.bender.jooq.tables.pojos.LimitSettingPojoJOOQ;
import cz.obroria.bender.jooq.tables.records.LimitSettingRecordJOOQ;

import java.util.Optional;

import org.jooq.DSLContext;
import org.jooq.Record3;

public class LimitSettingDao extends AbstractDaoJooq<LimitSettingRecordJOOQ, LimitSettingPojoJOOQ, Record3<String,
        String, String>> {

    public LimitSettingDao(DSLContext dslContext) {
        super(LimitSettingRecordJOOQ.class, LimitSettingJOOQ.LIMIT_SETTING, LimitSettingPojoJOOQ.class, dslContext);
    }

    /**
     * The key order is source, code, period type, the same order findById and deleteById below
     * build; compositeKeyRecord pairs the values with the primary key fields by position.
     */
    @Override
    public Record3<String,String,String> getId(LimitSettingPojoJOOQ object) {
        return (Record3<String, String, String>) compositeKeyRecord(object.getSource(), object.getCode(),
                object.getPeriodType());
    }

    public LimitSettingPojoJOOQ insertAndGetId(LimitSettingPojoJOOQ record) {
        // RETURNING makes the database send back the inserted row, so the returned POJO reflects
        // what was stored, including values the database filled in, rather than the input object.
        LimitSettingRecordJOOQ recordJOOQ = dslContext.insertInto(LIMIT_SETTING)
                .set(LIMIT_SETTING.CODE, record.getCode())
                .set(LIMIT_SETTING.SOURCE, record.getSource())
                .set(LIMIT_SETTING.PERIOD_TYPE, record.getPeriodType())
                .set(LIMIT_SETTING.REFUND_MAX_AMOUNT, record.getRefundMaxAmount())
                .set(LIMIT_SETTING.REFUND_MAX_COUNT, record.getRefundMaxCount())
                .set(LIMIT_SETTING.REFUND_MAX_SUM, record.getRefundMaxSum())
                .set(LIMIT_SETTING.PREAUTH_MAX_AMOUNT, record.getPreauthMaxAmount())
                .set(LIMIT_SETTING.PREAUTH_MAX_COUNT, record.getPreauthMaxCount())
                .set(LIMIT_SETTING.PREAUTH_MAX_SUM, record.getPreauthMaxSum())
                .set(LIMIT_SETTING.PURCHASE_MAX_AMOUNT, record.getPurchaseMaxAmount())
                .set(LIMIT_SETTING.PURCHASE_MAX_COUNT, record.getPurchaseMaxCount())
                .set(LIMIT_SETTING.PURCHASE_MAX_SUM, record.getPurchaseMaxSum())
                .set(LIMIT_SETTING.COMPLETION_MAX_AMOUNT, record.getCompletionMaxAmount())
                .set(LIMIT_SETTING.COMPLETION_MAX_COUNT, record.getCompletionMaxCount())
                .set(LIMIT_SETTING.COMPLETION_MAX_SUM, record.getCompletionMaxSum())
                .set(LIMIT_SETTING.MOTO_MAX_AMOUNT, record.getMotoMaxAmount())
                .set(LIMIT_SETTING.MOTO_MAX_COUNT, record.getMotoMaxCount())
                .set(LIMIT_SETTING.MOTO_MAX_SUM, record.getMotoMaxSum())
                .returning()
                .fetchOne();
        return mapper().map(recordJOOQ);
    }

    /**
     * DAOImpl.findById returns null when no row has the key, which ofNullable turns into an empty
     * Optional.
     */
    public Optional<LimitSettingPojoJOOQ> findById(String source, String code, PeriodType periodType) {
        return Optional.ofNullable(findById((Record3<String, String, String>) compositeKeyRecord(source, code,
                periodType)));
    }

    @Override
    public void update(LimitSettingPojoJOOQ record) {
        // Key columns are set to the same values the WHERE clause matches, so they stay unchanged.
        // If no row has the key, nothing is updated and the zero row count from execute is
        // discarded.
        dslContext.update(LIMIT_SETTING)
                .set(LIMIT_SETTING.CODE, record.getCode())
                .set(LIMIT_SETTING.SOURCE, record.getSource())
                .set(LIMIT_SETTING.PERIOD_TYPE, record.getPeriodType())
                .set(LIMIT_SETTING.REFUND_MAX_AMOUNT, record.getRefundMaxAmount())
                .set(LIMIT_SETTING.REFUND_MAX_COUNT, record.getRefundMaxCount())
                .set(LIMIT_SETTING.REFUND_MAX_SUM, record.getRefundMaxSum())
                .set(LIMIT_SETTING.PREAUTH_MAX_AMOUNT, record.getPreauthMaxAmount())
                .set(LIMIT_SETTING.PREAUTH_MAX_COUNT, record.getPreauthMaxCount())
                .set(LIMIT_SETTING.PREAUTH_MAX_SUM, record.getPreauthMaxSum())
                .set(LIMIT_SETTING.PURCHASE_MAX_AMOUNT, record.getPurchaseMaxAmount())
                .set(LIMIT_SETTING.PURCHASE_MAX_COUNT, record.getPurchaseMaxCount())
                .set(LIMIT_SETTING.PURCHASE_MAX_SUM, record.getPurchaseMaxSum())
                .set(LIMIT_SETTING.COMPLETION_MAX_AMOUNT, record.getCompletionMaxAmount())
                .set(LIMIT_SETTING.COMPLETION_MAX_COUNT, record.getCompletionMaxCount())
                .set(LIMIT_SETTING.COMPLETION_MAX_SUM, record.getCompletionMaxSum())
                .set(LIMIT_SETTING.MOTO_MAX_AMOUNT, record.getMotoMaxAmount())
                .set(LIMIT_SETTING.MOTO_MAX_COUNT, record.getMotoMaxCount())
                .set(LIMIT_SETTING.MOTO_MAX_SUM, record.getMotoMaxSum())
                .where(LIMIT_SETTING.SOURCE.eq(record.getSource()))
                .and(LIMIT_SETTING.CODE.eq(record.getCode()))
                .and(LIMIT_SETTING.PERIOD_TYPE.eq(record.getPeriodType()))
                .execute();
    }

    /**
     * The parameters take code before source, unlike findById, but the key is built as source,
     * code, period type. Swapping the two string arguments targets a different key.
     */
    public void deleteById(String code, String source, PeriodType periodType) {
        deleteById(singleton((Record3<String, String, String>) compositeKeyRecord(source, code, periodType)));
    }

}
