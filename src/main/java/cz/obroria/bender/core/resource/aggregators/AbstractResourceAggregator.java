/*
 * Shared machinery for aggregators that count transactions per resource and period. A subclass
 * builds a ResourceAggregatesPk from a resource code, the from/to window of a period and the
 * request's transaction type, and looks it up through ResourceAggregatesService. It then calls
 * updateAggregate on a hit or tryInsertNewAggregate on a miss. A new aggregate is created only if
 * a limit setting for the same resource type, code and period has a positive limit for that
 * transaction type. Both write paths update the aggregate cache before the database.
 */
package cz.obroria.bender.core.resource.aggregators;

import cz.obroria.bender.core.aggregates.service.ResourceAggregatesService;
import cz.obroria.bender.core.limits.service.LimitSettingService;
import cz.obroria.bender.core.resource.model.ResourceRequest;
import cz.obroria.bender.enums.PeriodType;
import cz.obroria.bender.enums.ResourceType;
import cz.obroria.bender.enums.TransactionType;
import cz.obroria.bender.jooq.tables.pojos.LimitSettingPojoJOOQ;
import cz.obroria.bender.jooq.tables.pojos.ResourceAggregatesPojoJOOQ;
import cz.obroria.bender.model.LimitSettingPk;
import cz.obroria.bender.model.OperationLimits;
import cz.obroria.bender.model.ResourceAggregatesPk;
import cz.obroria.bender.service.DateIntervalService;

import io.vavr.Tuple2;

import java.time.LocalDateTime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AbstractResourceAggregator implements ResourceAggregator {

    private static final Logger log = LoggerFactory.getLogger(AbstractResourceAggregator.class);

    /**
     * Returned by name() and included in the trace logs of aggregated and notAggregated.
     */
    private final String name;
    /**
     * Set by each subclass constructor; the helpers below take the resource type as a parameter
     * instead of reading this field.
     */
    private final ResourceType resourceType;
    private final LimitSettingService limitSettingService;
    private final ResourceAggregatesService resourceAggregatesService;


    public AbstractResourceAggregator(String name, ResourceType resourceType, LimitSettingService limitSettingService, ResourceAggregatesService resourceAggregatesService) {
        this.name = name;
        this.resourceType = resourceType;
        this.limitSettingService = limitSettingService;
        this.resourceAggregatesService = resourceAggregatesService;
    }

    @Override
    public String name() {
        return this.name;
    }

    @Override
    public ProcessingAggregatorResultEnvelope aggregation(ResourceRequest resourceRequest) {
        return null;
    }

    /**
     * Lets subclasses look up aggregates through findByPkHz.
     */
    public ResourceAggregatesService getTrxAggregatesService() {
        return resourceAggregatesService;
    }

    /**
     * Extracts operation-specific limits from the LimitSettingPojoJOOQ based on transaction type.
     *
     * @param limit           The limit entity.
     * @param transactionType The operation type.
     * @return An OperationLimits object containing the applicable limits.
     */
    protected OperationLimits extractLimitsForOperation(LimitSettingPojoJOOQ limit, TransactionType transactionType) {
        return this.limitSettingService.extractLimitsForOperation(limit, transactionType);
    }

    protected Tuple2<LocalDateTime, LocalDateTime> extractFromToTime(LocalDateTime dateTime, PeriodType periodType) {
        // The resulting pair is used both in the aggregate key and as a new aggregate's dttmFrom
        // and dttmTo, so lookup and insert agree on the window.
        return DateIntervalService.extractFromToTime(dateTime, periodType);
    }

    protected ResourceAggregatesPk buildAggregateKey(ResourceRequest request,
                                                ResourceType resourceType,
                                                String code,
                                                PeriodType periodType,
                                                Tuple2<LocalDateTime, LocalDateTime> fromTo) {
        // The key combines the resource type name as source, the resource code, the period, the
        // window start and end, and the transaction type. As a result, a refund and an online
        // purchase at the same merchant in the same day accumulate in separate aggregates.
        return new ResourceAggregatesPk(
                resourceType.name(),
                code,
                periodType,
                fromTo._1,
                fromTo._2,
                request.transactionType()
        );
    }

    protected void updateAggregate(ResourceAggregatesPojoJOOQ aggregate, ResourceRequest request) {
        // Example: an aggregate with count 4 and sum 1000, hit by a request of amount 250, becomes
        // count 5 and sum 1250. The changed object is written to the cache first and then to the
        // database.
        aggregate.setCount(aggregate.getCount() + 1);
        aggregate.setSumAmount(aggregate.getSumAmount() + request.amount());
        this.resourceAggregatesService.updateHzMap(aggregate);
        this.resourceAggregatesService.update(aggregate);
    }

    protected void tryInsertNewAggregate(ResourceRequest request,
                                       ResourceType resourceType,
                                       String code,
                                       PeriodType periodType,
                                       Tuple2<LocalDateTime, LocalDateTime> fromTo) {
        // The limit setting is looked up with the resource type's name as its source, so a setting
        // only applies if its source holds that name. If no setting exists, or none of its limits
        // for this transaction type is positive, nothing is recorded for this window.
        limitSettingService.findByPkHz(new LimitSettingPk(resourceType.name(), code, periodType))
                .map(limit -> limitSettingService.extractLimitsForOperation(limit, request.transactionType()))
                .filter(this::hasAnyPositiveLimit)
                .ifPresent(limits -> insertNewAggregate(request, resourceType, code, periodType, fromTo));
    }

    protected boolean hasAnyPositiveLimit(OperationLimits limits) {
        // Null counts as unset. Example: maxSum null, maxCount 0 and maxAmount 500 give true
        // through maxAmount alone; all three null or not above zero give false.
        return (limits.maxAmount() != null && limits.maxAmount() > 0) ||
                (limits.maxCount() != null && limits.maxCount() > 0) ||
                (limits.maxSum() != null && limits.maxSum() > 0);
    }

    protected void insertNewAggregate(ResourceRequest request,
                                    ResourceType resourceType,
                                    String code,
                                    PeriodType periodType,
                                    Tuple2<LocalDateTime, LocalDateTime> fromTo) {
        ResourceAggregatesPojoJOOQ newAggregate = new ResourceAggregatesPojoJOOQ();
        newAggregate.setSource(resourceType.name());
        newAggregate.setCode(code);
        newAggregate.setPeriodType(periodType);
        newAggregate.setDttmFrom(fromTo._1);
        newAggregate.setDttmTo(fromTo._2);
        newAggregate.setTransactionType(request.transactionType());
        // The new aggregate already includes the request that created it: count 1 and sum equal to
        // its amount.
        newAggregate.setCount(1);
        newAggregate.setSumAmount(request.amount());

        // The aggregate is cached before the insert, the same order that updateAggregate uses.
        this.resourceAggregatesService.updateHzMap(newAggregate);
        this.resourceAggregatesService.save(newAggregate);
    }

    protected ProcessingAggregatorResultEnvelope aggregated() {
        log.trace("AGGREGATION {}: OK", this.name);
        // Success carries a fixed description, whereas notAggregated lets the caller supply one.
        return ProcessingAggregatorResultEnvelope.aggregated("nejaka description");
    }

    protected ProcessingAggregatorResultEnvelope notAggregated(String description) {
        log.trace("NOT AGGREGATED {}: {}", this.name, description);
        return ProcessingAggregatorResultEnvelope.notAggregated(description);
    }


}
