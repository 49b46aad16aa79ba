/*
 * Aggregates a transaction against its network. For each of the daily, weekly and monthly periods,
 * it derives the window around the transaction time and keys the aggregate by network code and
 * transaction type. It then either increments the existing aggregate or lets the base class create
 * one when the network has a positive limit for that period. One request can therefore touch up to
 * three aggregates.
 */
package cz.obroria.bender.core.resource.aggregators;

import cz.obroria.bender.core.aggregates.service.ResourceAggregatesService;
import cz.obroria.bender.core.limits.service.LimitSettingService;
import cz.obroria.bender.core.resource.model.ResourceRequest;
import cz.obroria.bender.enums.PeriodType;
import cz.obroria.bender.enums.ResourceType;
import cz.obroria.bender.model.ResourceAggregatesPk;

import io.vavr.Tuple2;

import java.time.LocalDateTime;
import java.util.List;

public class NetworkAggregator extends AbstractResourceAggregator {

    public NetworkAggregator(String name, LimitSettingService limitSettingService, ResourceAggregatesService resourceAggregatesService) {
        super(name, ResourceType.NETWORK, limitSettingService, resourceAggregatesService);
    }

    @Override
    public ProcessingAggregatorResultEnvelope aggregation(ResourceRequest resourceRequest) {
        // Each period has its own window and key, so the daily, weekly and monthly aggregates are
        // looked up and written separately.
        for (PeriodType period : List.of(PeriodType.PER_DAY, PeriodType.PER_WEEK, PeriodType.PER_MONTH)) {
            Tuple2<LocalDateTime, LocalDateTime> fromTo = extractFromToTime(resourceRequest.trxTime(), period);
            ResourceAggregatesPk pk = buildAggregateKey(resourceRequest,
                    ResourceType.NETWORK,
                    resourceRequest.networkCode(),
                    period,
                    fromTo);

            getTrxAggregatesService().findByPkHz(pk)
                    .ifPresentOrElse(
                            existing -> updateAggregate(existing, resourceRequest),
                            () -> tryInsertNewAggregate(resourceRequest,
                                    ResourceType.NETWORK,
                                    resourceRequest.networkCode(),
                                    period,
                                    fromTo)
                    );
        }

        // The result is always aggregated, even if no aggregate was updated or created.
        return aggregated();
    }

}
