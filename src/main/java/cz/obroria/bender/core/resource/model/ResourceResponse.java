/*
 * Immutable outcome returned by ResourceService: the request's UUID, the approve result type and a
 * description.
 */
package cz.obroria.bender.core.resource.model;

import cz.obroria.bender.enums.ProcessingApproveResultType;

public record ResourceResponse(
        String UUID,
        ProcessingApproveResultType type,
        String description
) {
}
