/*
 * Decides the outcome of a ResourceRequest by asking ResourceManager for a denial. When one is
 * returned, its type and description become the response; otherwise the request is approved with a
 * fixed description. Each response echoes the request UUID. Aggregation is a separate entry point
 * that also just delegates to the manager, and makeResponse does not call it, so the caller
 * chooses whether and when a request is aggregated.
 */
package cz.obroria.bender.core.resource.service;

import cz.obroria.bender.core.resource.approving.ProcessingApproveResultEnvelope;
import cz.obroria.bender.core.resource.manager.ResourceManager;
import cz.obroria.bender.core.resource.model.ResourceRequest;
import cz.obroria.bender.core.resource.model.ResourceResponse;
import cz.obroria.bender.enums.ProcessingApproveResultType;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResourceService {

    private final ResourceManager resourceManager;

    @Autowired
    public ResourceService(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    public ResourceResponse makeResponse(ResourceRequest resourceRequest) {
        Optional<ProcessingApproveResultEnvelope> deniedResultOptional =
                resourceManager.getNotApproval(resourceRequest);
        // An empty Optional means no denial was found, and orElseGet builds the approved response
        // only in that case.
        return deniedResultOptional.map(processingApproveResultEnvelope ->
                        createDeniedResponse(resourceRequest, processingApproveResultEnvelope.approveResultType(),
                                processingApproveResultEnvelope.description()))
                .orElseGet(() -> createResourceResponse(resourceRequest));
    }

    private ResourceResponse createDeniedResponse(ResourceRequest resourceRequest,
                                                  ProcessingApproveResultType deniedType, String description) {
        return new ResourceResponse(resourceRequest.UUID(), deniedType, description);
    }

    private ResourceResponse createResourceResponse(ResourceRequest resourceRequest) {
        return new ResourceResponse(resourceRequest.UUID(), ProcessingApproveResultType.APPROVED, "Approved all " +
                "limits");
    }

    public void doAggregation(ResourceRequest resourceRequest) {
        resourceManager.aggregation(resourceRequest);
    }

}
