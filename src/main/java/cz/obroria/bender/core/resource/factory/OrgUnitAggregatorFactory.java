/*
 * Spring component that supplies ResourceManager's aggregator for the ORG_UNIT type. The reported
 * ORG_UNIT type lets it pass the manager's type filter. Each start() call creates a new
 * OrgUnitAggregator that gets the same two injected services.
 */
package cz.obroria.bender.core.resource.factory;

import cz.obroria.bender.core.aggregates.service.ResourceAggregatesService;
import cz.obroria.bender.core.limits.service.LimitSettingService;
import cz.obroria.bender.core.resource.aggregators.OrgUnitAggregator;
import cz.obroria.bender.core.resource.aggregators.ResourceAggregator;
import cz.obroria.bender.enums.ResourceType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OrgUnitAggregatorFactory implements ResourceAggregatorFactory {
    private final LimitSettingService limitSettingService;
    private final ResourceAggregatesService resourceAggregatesService;

    @Autowired
    public OrgUnitAggregatorFactory(LimitSettingService limitSettingService, ResourceAggregatesService resourceAggregatesService) {
        this.limitSettingService = limitSettingService;
        this.resourceAggregatesService = resourceAggregatesService;
    }

    @Override
    public ResourceType getApproverType(){
        return ResourceType.ORG_UNIT;
    }

    @Override
    public ResourceAggregator start() {
        // The enum name passed here must match what the aggregator's name() returns, because
        // ResourceManager files the aggregator under that string and looks it up by ORG_UNIT's
        // name.
        return new OrgUnitAggregator(ResourceType.ORG_UNIT.name(), limitSettingService, resourceAggregatesService);
    }
}
