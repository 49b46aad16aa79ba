/*
 * Spring service for resource aggregate rows, each identified by six values: source, code, period
 * type, from and to timestamps and transaction type. Writes and paged queries go straight to a
 * ResourceAggregatesDao built over the injected DSLContext. An HzMapHolder keyed by
 * ResourceAggregatesPk acts as a read-through cache: findByPkHz reads it first and fills it from
 * the database on a miss, and deleteById evicts from it, while save, insertAndGetId and update
 * write only to the database.
 */
package cz.obroria.bender.core.aggregates.service;

import cz.obroria.bender.core.hz.HzMapHolder;
import cz.obroria.bender.dao.ResourceAggregatesDao;
import cz.obroria.bender.enums.PeriodType;
import cz.obroria.bender.enums.TransactionType;
import cz.obroria.bender.jooq.tables.pojos.ResourceAggregatesPojoJOOQ;
import cz.obroria.bender.model.ResourceAggregatesPk;
import cz.obroria.bender.spec.ConditionSpec;

import io.vavr.control.Option;

import java.time.LocalDateTime;
import java.util.Optional;

import org.jooq.DSLContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class ResourceAggregatesService {

    private static final Logger log = LoggerFactory.getLogger(ResourceAggregatesService.class);

    private final HzMapHolder<ResourceAggregatesPk, ResourceAggregatesPojoJOOQ> resourceAggregatesHzMapHolder;

    private final ResourceAggregatesDao resourceAggregatesDao;

    @Autowired
    public ResourceAggregatesService(HzMapHolder<ResourceAggregatesPk, ResourceAggregatesPojoJOOQ> resourceAggregatesHzMapHolder,
                                     DSLContext dslContext) {
        this.resourceAggregatesHzMapHolder = resourceAggregatesHzMapHolder;
        // The DAO is constructed here over the given DSLContext rather than injected, so each
        // service instance has its own.
        this.resourceAggregatesDao = new ResourceAggregatesDao(dslContext);
    }

    public void save(ResourceAggregatesPojoJOOQ entity) {
        resourceAggregatesDao.insert(entity);
    }

    public Optional<ResourceAggregatesPojoJOOQ> insertAndGetId(ResourceAggregatesPojoJOOQ entity) {
        // A null result from the DAO becomes an empty Optional.
        return Optional.ofNullable(resourceAggregatesDao.insertAndGetId(entity));
    }

    public Page<ResourceAggregatesPojoJOOQ> findAll(ConditionSpec spec, Pageable pageable) {
        return resourceAggregatesDao.findAll(spec, pageable);
    }

    public Optional<ResourceAggregatesPojoJOOQ> findByPk(String source, String code,
                                                PeriodType periodType, LocalDateTime dttmFrom, LocalDateTime dttmTo,
                                                TransactionType transactionType) {
        return resourceAggregatesDao.findById(source, code, periodType, dttmFrom, dttmTo, transactionType);
    }

    public void update(ResourceAggregatesPojoJOOQ entity) {
        resourceAggregatesDao.update(entity);
    }

    public void deleteById(String source, String code,
                           PeriodType periodType, LocalDateTime dttmFrom, LocalDateTime dttmTo,
                           TransactionType transactionType) {
        // The cache entry is evicted first, under a key built from the same six values that select
        // the database row to delete.
        resourceAggregatesHzMapHolder.remove(new ResourceAggregatesPk(source, code, periodType,
                dttmFrom, dttmTo, transactionType));
        resourceAggregatesDao.deleteById(source, code, periodType, dttmFrom, dttmTo, transactionType);
    }

    public Optional<ResourceAggregatesPojoJOOQ> findByPkHz(ResourceAggregatesPk pk) {
        // A null pk gives empty. Otherwise a cache hit is returned without a query; only when the
        // holder returns null does the lazy orElse supplier call findById, and a found row passes
        // through updateHzMap so the next lookup hits the cache. A row absent from both yields
        // empty, because Option.of(null) is none.
        return Optional.ofNullable(pk).map(c -> Option.of(resourceAggregatesHzMapHolder.get(c))
                                .orElse(() -> Option.ofOptional(resourceAggregatesDao.findById(c.getSource(), c.getCode(),
                                                c.getPeriodType(), c.getDttmFrom(), c.getDttmTo(), c.getTransactionType())
                                        .map(this::updateHzMap))))
                .orElse(Option.of(null))
                .toJavaOptional();
    }

    /**
     * Stores the entity under a key rebuilt from its own six fields and returns it unchanged,
     * which lets findByPkHz use it as a map step.
     */
    public ResourceAggregatesPojoJOOQ updateHzMap(ResourceAggregatesPojoJOOQ entity) {
        resourceAggregatesHzMapHolder.put(new ResourceAggregatesPk(entity.getSource(), entity.getCode(),
                entity.getPeriodType(), entity.getDttmFrom(), entity.getDttmTo(), entity.getTransactionType()), entity);
        return entity;
    }

}
