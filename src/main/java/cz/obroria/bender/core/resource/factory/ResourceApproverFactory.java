/*
 * Contract ResourceManager uses to pick approver factories by type and create one approver from
 * each.
 */
package cz.obroria.bender.core.resource.factory;

import cz.obroria.bender.core.resource.approving.ResourceApprover;
import cz.obroria.bender.enums.ResourceType;

public interface ResourceApproverFactory {
    ResourceType getApproverType();
    ResourceApprover start();
}
