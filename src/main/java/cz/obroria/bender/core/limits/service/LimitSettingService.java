/*
 * Stores limit settings in the database through a LimitSettingDao built from the injected
 * DSLContext, and keeps copies of them in a HzMapHolder keyed by LimitSettingPk. findByPkHz fills
 * that cache lazily from the database, and update and deleteById evict the key after changing the
 * row, so the next cached read reloads it. The service also picks out, for a given transaction
 * type, the matching sum, count and amount limits of a setting as an OperationLimits.
 */
package cz.obroria.bender.core.limits.service;

import cz.obroria.bender.core.hz.HzMapHolder;
import cz.obroria.bender.dao.LimitSettingDao;
import cz.obroria.bender.enums.PeriodType;
import cz.obroria.bender.enums.TransactionType;
import cz.obroria.bender.jooq.tables.pojos.LimitSettingPojoJOOQ;
import cz.obroria.bender.model.LimitSettingPk;
import cz.obroria.bender.model.OperationLimits;
import cz.obroria.bender.spec.ConditionSpec;

import io.vavr.control.Option;

import java.util.Optional;

import org.jooq.DSLContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

/**
 * Settings are read through a cache keyed by LimitSettingPk, with the database behind it. Only the
 * update and delete paths and findByPkHz touch the cache here.
 */
@Service
public class LimitSettingService {

    private static final Logger log = LoggerFactory.getLogger(LimitSettingService.class);

    /**
     * Keyed by (source, code, periodType). Entries are added by updateHzMap and removed one key at
     * a time by update and deleteById.
     */
    private final HzMapHolder<LimitSettingPk, LimitSettingPojoJOOQ> limitSettingHzMapHolder;
    private final LimitSettingDao limitSettingDao;

    @Autowired
    public LimitSettingService(HzMapHolder<LimitSettingPk, LimitSettingPojoJOOQ> limitSettingHzMapHolder, DSLContext dslContext) {
        this.limitSettingHzMapHolder = limitSettingHzMapHolder;
        // The DAO is constructed here rather than injected, so each service instance gets its own
        // DAO over the injected DSLContext.
        this.limitSettingDao = new LimitSettingDao(dslContext);
    }

    public void save(LimitSettingPojoJOOQ entity) {
        // Only the database row is written; no cache entry is created, so the first findByPkHz for
        // this setting loads it through the DAO.
        this.limitSettingDao.insert(entity);
    }

    public Optional<LimitSettingPojoJOOQ> insertAndGetId(LimitSettingPojoJOOQ entity) {
        // A null returned by the DAO becomes an empty Optional.
        return Optional.ofNullable(this.limitSettingDao.insertAndGetId(entity));
    }

    public Page<LimitSettingPojoJOOQ> findAll(ConditionSpec spec, Pageable pageable) {
        return this.limitSettingDao.findAll(spec, pageable);
    }

    public Optional<LimitSettingPojoJOOQ> findByPk(String code, String source, PeriodType periodType) {
        return this.limitSettingDao.findById(source, code, periodType);
    }

    public void update(LimitSettingPojoJOOQ entity) {
        this.limitSettingDao.update(entity);
        // Evicting after the write makes the next findByPkHz for this key miss and read the
        // updated row instead of the old cached copy.
        this.limitSettingHzMapHolder.remove(new LimitSettingPk(entity.getSource(), entity.getCode(), entity.getPeriodType()));
    }

    /**
     * The row is deleted before the cache entry is dropped. A later findByPkHz then misses, goes to
     * the DAO, finds nothing, and returns empty.
     */
    public void deleteById(String code, String source, PeriodType periodType) {
        this.limitSettingDao.deleteById(code, source, periodType);
        this.limitSettingHzMapHolder.remove(new LimitSettingPk(source, code, periodType));
    }


    /**
     * A null pk yields empty without touching the cache or the DAO. On a hit the cached entity is
     * returned. On a miss the DAO is queried, and a row that is found is put into the cache
     * through updateHzMap before being returned. A row absent from the database leaves the cache
     * unchanged and yields empty, so every lookup for a missing setting reaches the DAO.
     */
    public Optional<LimitSettingPojoJOOQ> findByPkHz(LimitSettingPk pk) {
        return Optional.ofNullable(pk)
                .map(c-> Option.of(this.limitSettingHzMapHolder.get(c))
                        .orElse(()->Option.ofOptional(this.limitSettingDao.findById(pk.getSource(), pk.getCode(), pk.getPeriodType()).map(this::updateHzMap))))
                        .orElse(Option.of(null))
                .toJavaOptional();
    }

    public LimitSettingPojoJOOQ updateHzMap(LimitSettingPojoJOOQ entity) {
        // The key is built from the entity's source, code and period type, the same triple that
        // findByPkHz and the eviction paths use, so a later lookup for that triple hits this
        // entry. The same entity is returned, which lets this method serve as a map step.
        this.limitSettingHzMapHolder.put(new LimitSettingPk(entity.getSource(), entity.getCode(), entity.getPeriodType()), entity);

        return entity;
    }

    /**
     * Extracts operation-specific limits from the LimitSettingPojoJOOQ based on transaction type.
     *
     * @param limit           The limit entity.
     * @param transactionType The operation type.
     * @return An OperationLimits object containing the applicable limits.
     */
    public OperationLimits extractLimitsForOperation(LimitSettingPojoJOOQ limit, TransactionType transactionType) {
        // Each transaction type maps to its own three columns. For example, REFUND gives
        // OperationLimits(refundMaxSum, refundMaxCount, refundMaxAmount). The column values are
        // passed on as read, so null columns arrive as null.
        return switch (transactionType) {
            case REFUND -> new OperationLimits(
                    limit.getRefundMaxSum(),
                    limit.getRefundMaxCount(),
                    limit.getRefundMaxAmount());
            case PURCHASE_ONLINE -> new OperationLimits(
                    limit.getPurchaseMaxSum(),
                    limit.getPurchaseMaxCount(),
                    limit.getPurchaseMaxAmount());
            case PRE_AUTH -> new OperationLimits(
                    limit.getPreauthMaxSum(),
                    limit.getPreauthMaxCount(),
                    limit.getPreauthMaxAmount());
            case COMPLETION -> new OperationLimits(
                    limit.getCompletionMaxSum(),
                    limit.getCompletionMaxCount(),
                    limit.getCompletionMaxAmount());
            case MOTO -> new OperationLimits(
                    limit.getMotoMaxSum(),
                    limit.getMotoMaxCount(),
                    limit.getMotoMaxAmount());
            // UNKNOWN is rejected with an exception rather than mapped to empty limits, so callers
            // such as the aggregators' insert path see the exception.
            case UNKNOWN -> throw new IllegalArgumentException("Unknown operation type: " + transactionType);
        };
    }

}
