/*
 * Decides whether a resource request stays within configured limits for one resource type, the
 * logic shared by the approvers that extend it. A subclass calls checkLimitPerPeriodType once for
 * each period it checks. That method looks up the limit setting and the stored aggregates for the
 * resource code and time window, adds the request to the stored count and sum, and passes the
 * projected figures to checkLimits. checkLimits compares count, total sum and single amount in
 * that order, and returns the first breach as a denial or else an approval. Each result is built
 * through approved or denied, which put the approver name into the envelope and log it at trace
 * level.
 */
package cz.obroria.bender.core.resource.approving;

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
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public abstract class AbstractResourceApprover implements ResourceApprover {

    /**
     * Used as lastApproveCode in every envelope this approver builds, and in its trace logs.
     */
    private final String name;
    private final ResourceType resourceType;
    private final LimitSettingService limitSettingService;
    private final ResourceAggregatesService resourceAggregatesService;

    public AbstractResourceApprover(String name, ResourceType resourceType, LimitSettingService limitSettingService, ResourceAggregatesService resourceAggregatesService) {
        this.name = name;
        this.resourceType = resourceType;
        this.limitSettingService = limitSettingService;
        this.resourceAggregatesService = resourceAggregatesService;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public ResourceType getApproverType() {
        return resourceType;
    }

    @Override
    public ProcessingApproveResultEnvelope approval(ResourceRequest resourceRequest) {
        return null;
    }

    /**
     * Thin delegate, so subclasses can split a limit setting into per-transaction-type limits
     * without reaching the private service field.
     */
    protected OperationLimits extractLimitsForOperation(LimitSettingPojoJOOQ limit, TransactionType transactionType) {
        return limitSettingService.extractLimitsForOperation(limit, transactionType);
    }

    /**
     * Delegates to the static DateIntervalService for the from/to bounds of the period that
     * contains dateTime; these bounds become part of the aggregates key.
     */
    protected Tuple2<LocalDateTime, LocalDateTime> extractFromToTime(LocalDateTime dateTime, PeriodType periodType) {
        return DateIntervalService.extractFromToTime(dateTime, periodType);
    }

    // A missing or non-positive limit is not checked.
    protected ProcessingApproveResultEnvelope checkLimits(ResourceRequest resourceRequest, OperationLimits operationLimits, TransactionType transactionType, PeriodType periodType, Integer newCount, Long amount, Long newSumAmount) {
        // Order matters: a count breach is reported even if the sum and amount are also over.
        // Example: with maxCount 5 and maxSum 1000, newCount 6 and newSumAmount 1200 yield only
        // the count message.
        if (operationLimits.maxCount() != null && operationLimits.maxCount() > 0 && newCount > operationLimits.maxCount()) {
            return denied(resourceRequest, "Exceeding the limit on the number of transactions " + " PER " + periodType + "(" + transactionType + "): " + newCount + " > " + operationLimits.maxCount());
        }
        if (operationLimits.maxSum() != null && operationLimits.maxSum() > 0L && newSumAmount > operationLimits.maxSum()) {
            return denied(resourceRequest, "Exceeding the limit of the total amount PER " + periodType + "(" + transactionType + "): " + newSumAmount + " > " + operationLimits.maxSum());
        }
        if (operationLimits.maxAmount() != null && operationLimits.maxAmount() > 0 && amount > operationLimits.maxAmount()) {
            return denied(resourceRequest, "Exceeding the limit on the maximum amount PER " + periodType + "(" + transactionType + "): " + amount + " > " + operationLimits.maxAmount());
        }

        return approved(resourceRequest);
    }

    protected ProcessingApproveResultEnvelope checkLimitPerPeriodType(ResourceRequest request, String code, ResourceType resourceType, PeriodType periodType, Tuple2<LocalDateTime, LocalDateTime> fromToTime) {
        // The limit key holds only type, code and period, while the aggregates key also holds the
        // window bounds and the transaction type, so stored counts are kept per window and per
        // transaction type.
        Optional<LimitSettingPojoJOOQ> limit = limitSettingService.findByPkHz(
                new LimitSettingPk(
                        resourceType.name(),
                        code,
                        periodType
                )
        );

        Optional<ResourceAggregatesPojoJOOQ> aggregates = resourceAggregatesService.findByPkHz(
                new ResourceAggregatesPk(
                        resourceType.name(),
                        code,
                        periodType,
                        fromToTime._1,
                        fromToTime._2,
                        request.transactionType()
                )
        );

        // With no limit setting there is nothing to check; the aggregates lookup above has already
        // run regardless.
        if (limit.isEmpty()) {
            return approved(request);
        }

        OperationLimits operationLimit = extractLimitsForOperation(limit.get(), request.transactionType());

        // amount must be non-null, because it is unboxed in the sum below.
        Long amount = request.amount();
        // Projected figures include this request. Stored count 3 and sum 700 with amount 300 give
        // newCount 4 and newSumAmount 1000. With no aggregates row they start from 0, giving 1 and
        // 300.
        int newCount = aggregates.map(ResourceAggregatesPojoJOOQ::getCount).orElse(0) + 1;
        long newSumAmount = aggregates.map(ResourceAggregatesPojoJOOQ::getSumAmount).orElse(0L) + amount;

        return checkLimits(
                request,
                operationLimit,
                request.transactionType(),
                periodType,
                newCount,
                amount,
                newSumAmount
        );
    }

    /**
     * The description is the request's toString, so the envelope records what was approved.
     */
    protected ProcessingApproveResultEnvelope approved(ResourceRequest resourceRequest) {
        log.trace("APPROVAL {}: OK", name);
        return ProcessingApproveResultEnvelope.approved(name, resourceRequest, resourceRequest.toString());
    }

    /**
     * The description carries the breach text built in checkLimits, such as the count or sum
     * message.
     */
    protected ProcessingApproveResultEnvelope denied(ResourceRequest resourceRequest, String description) {
        log.trace("NOT APPROVED {}: {}", name, description);
        return ProcessingApproveResultEnvelope.denied(name, resourceRequest, description);
    }
}
