/*
 * Immutable input for ResourceService: its UUID is echoed back in the response, and the whole
 * record is passed to ResourceManager for limit checks and aggregation.
 */
package cz.obroria.bender.core.resource.model;

import cz.obroria.bender.enums.TransactionType;

import java.time.LocalDateTime;

public record ResourceRequest(
        String UUID,
        String networkCode,
        String merchantCode,
        String terminalCode,
        String orgUnitCode,
        TransactionType transactionType,
        Long amount,
        LocalDateTime trxTime
) {
}
