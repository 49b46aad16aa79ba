/*
 * Immutable, serializable result of one approver's check, holding the approver's name, the outcome
 * type and a free-text description. The static factories fix the outcome type for approved, denied
 * and missing-filter results, and isApproved reduces the outcome to a yes or no.
 */
package cz.obroria.bender.core.resource.approving;

import cz.obroria.bender.core.resource.model.ResourceRequest;
import cz.obroria.bender.enums.ProcessingApproveResultType;

import java.io.Serial;
import java.io.Serializable;

public record ProcessingApproveResultEnvelope(String lastApproveCode,
                                              ProcessingApproveResultType approveResultType,
                                              String description) implements Serializable {

    /**
     * Keeps serialized envelopes readable across builds as long as the record components stay
     * compatible.
     */
    @Serial
    private static final long serialVersionUID = -374413340839913852L;

    public static ProcessingApproveResultEnvelope approved(String lastApproveCode, ResourceRequest resourceRequest, String description) {
        return new ProcessingApproveResultEnvelope(
                lastApproveCode,
                ProcessingApproveResultType.APPROVED,
                description
        );
    }

    public static ProcessingApproveResultEnvelope denied(String lastApproveCode, ResourceRequest resourceRequest, String description) {
        return new ProcessingApproveResultEnvelope(
                lastApproveCode,
                ProcessingApproveResultType.DENIED,
                description
        );
    }

    /**
     * A third outcome besides approval and denial; isApproved reports it as not approved.
     */
    public static ProcessingApproveResultEnvelope missingFilter(String lastApproveCode, ResourceRequest resourceRequest, String description) {
        return new ProcessingApproveResultEnvelope(
                lastApproveCode,
                ProcessingApproveResultType.MISSING_FILTER,
                description
        );
    }

    /**
     * True only for APPROVED. DENIED and MISSING_FILTER give false, and calling equals on the
     * constant also gives false, rather than throwing, when the type is null.
     */
    public boolean isApproved() {
        return ProcessingApproveResultType.APPROVED.equals(approveResultType);
    }

}
