/*
 * Checks how LimitSettingService picks the sum, count and amount limits for one transaction type
 * from a limit-setting row, and that UNKNOWN is refused.
 */
package cz.obroria.bender.core.limits.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import cz.obroria.bender.enums.TransactionType;
import cz.obroria.bender.jooq.tables.pojos.LimitSettingPojoJOOQ;
import cz.obroria.bender.model.OperationLimits;

import org.jooq.SQLDialect;
import org.jooq.impl.DSL;
import org.junit.jupiter.api.Test;

class LimitSettingServiceTest {

    /**
     * Null first argument and a jOOQ context with a dialect but no connection; this is enough for
     * extractLimitsForOperation, which these tests run without any store.
     */
    private final LimitSettingService service = new LimitSettingService(null, DSL.using(SQLDialect.POSTGRES));

    /**
     * The tens digit names the type (1 for refund through 5 for moto) and the units digit the
     * limit (1 sum, 2 count, 3 amount), so taking a column of the wrong type or kind changes the
     * number.
     */
    private final LimitSettingPojoJOOQ limit = new LimitSettingPojoJOOQ()
            .setRefundMaxSum(11L).setRefundMaxCount(12).setRefundMaxAmount(13)
            .setPurchaseMaxSum(21L).setPurchaseMaxCount(22).setPurchaseMaxAmount(23)
            .setPreauthMaxSum(31L).setPreauthMaxCount(32).setPreauthMaxAmount(33)
            .setCompletionMaxSum(41L).setCompletionMaxCount(42).setCompletionMaxAmount(43)
            .setMotoMaxSum(51L).setMotoMaxCount(52).setMotoMaxAmount(53);

    @Test
    void eachTransactionTypeTakesItsOwnColumns() {
        // OperationLimits takes sum, count and amount in that order, for example 11, 12, 13 for
        // REFUND.
        assertThat(service.extractLimitsForOperation(limit, TransactionType.REFUND)).isEqualTo(new OperationLimits(11L, 12, 13));
        assertThat(service.extractLimitsForOperation(limit, TransactionType.PURCHASE_ONLINE)).isEqualTo(new OperationLimits(21L, 22, 23));
        assertThat(service.extractLimitsForOperation(limit, TransactionType.PRE_AUTH)).isEqualTo(new OperationLimits(31L, 32, 33));
        assertThat(service.extractLimitsForOperation(limit, TransactionType.COMPLETION)).isEqualTo(new OperationLimits(41L, 42, 43));
        assertThat(service.extractLimitsForOperation(limit, TransactionType.MOTO)).isEqualTo(new OperationLimits(51L, 52, 53));
    }

    @Test
    void unknownTransactionTypeThrows() {
        assertThatThrownBy(() -> service.extractLimitsForOperation(limit, TransactionType.UNKNOWN))
                .isInstanceOf(IllegalArgumentException.class);
    }
}
