/*
 * Contract for approvers: a name, the resource type covered, and a check returning a result
 * envelope.
 */
package cz.obroria.bender.core.resource.approving;

import cz.obroria.bender.core.resource.model.ResourceRequest;
import cz.obroria.bender.enums.ResourceType;

public interface ResourceApprover {

    String name();

    ResourceType getApproverType();

    ProcessingApproveResultEnvelope approval(ResourceRequest resourceRequest);
}
