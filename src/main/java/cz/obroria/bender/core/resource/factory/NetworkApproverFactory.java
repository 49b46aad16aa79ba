/*
 * Spring component that supplies ResourceManager's approver for the NETWORK type. getApproverType
 * reports NETWORK, which is checked against the manager's type list before registration. Each
 * start() call builds a new NetworkApprover that shares the injected limit and aggregate services.
 */
package cz.obroria.bender.core.resource.factory;

import cz.obroria.bender.core.aggregates.service.ResourceAggregatesService;
import cz.obroria.bender.core.limits.service.LimitSettingService;
import cz.obroria.bender.core.resource.approving.NetworkApprover;
import cz.obroria.bender.core.resource.approving.ResourceApprover;
import cz.obroria.bender.enums.ResourceType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NetworkApproverFactory implements ResourceApproverFactory {
    private final LimitSettingService limitSettingService;
    private final ResourceAggregatesService resourceAggregatesService;

    @Autowired
    public NetworkApproverFactory(LimitSettingService limitSettingService, ResourceAggregatesService resourceAggregatesService) {
        this.limitSettingService = limitSettingService;
        this.resourceAggregatesService = resourceAggregatesService;
    }
    @Override
    public ResourceType getApproverType(){
        return ResourceType.NETWORK;
    }

    @Override
    public ResourceApprover start() {
        // NETWORK's enum name is passed in because ResourceManager looks approvers up by that
        // exact string, and it takes the key from the approver's name().
        return new NetworkApprover(ResourceType.NETWORK.name(), limitSettingService, resourceAggregatesService);
    }
}
