/*
 * Checks network limits, keyed by the request's network code, against the day, week and month
 * windows around the transaction time, and returns the first denial or else an approval.
 */
package cz.obroria.bender.core.resource.approving;

import cz.obroria.bender.core.aggregates.service.ResourceAggregatesService;
import cz.obroria.bender.core.limits.service.LimitSettingService;
import cz.obroria.bender.core.resource.model.ResourceRequest;
import cz.obroria.bender.enums.PeriodType;
import cz.obroria.bender.enums.ProcessingApproveResultType;
import cz.obroria.bender.enums.ResourceType;

import java.util.List;

public class NetworkApprover extends AbstractResourceApprover {

    public NetworkApprover(String name,
                           LimitSettingService limitSettingService,
                           ResourceAggregatesService resourceAggregatesService
    ) {

        super(name, ResourceType.NETWORK, limitSettingService, resourceAggregatesService);
    }

    @Override
    public ProcessingApproveResultEnvelope approval(ResourceRequest resourceRequest) {
        // Created up front, so the approval trace log appears even if a period then denies.
        ProcessingApproveResultEnvelope baseResult = approved(resourceRequest);
        // Fixed order of day, week, then month; only the first breached period is reported,
        // because the loop returns on denial.
        for (PeriodType period : List.of(PeriodType.PER_DAY, PeriodType.PER_WEEK, PeriodType.PER_MONTH)) {
            ProcessingApproveResultEnvelope result = checkLimitPerPeriodType(
                    resourceRequest,
                    resourceRequest.networkCode(),
                    ResourceType.NETWORK,
                    period,
                    extractFromToTime(resourceRequest.trxTime(), period)
            );
            // checkLimitPerPeriodType yields only APPROVED or DENIED here, so anything that is not
            // a denial moves on to the next period.
            if (result.approveResultType() == ProcessingApproveResultType.DENIED) return result;
        }
        return baseResult;
    }
}
