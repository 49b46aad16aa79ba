/*
 * Exercises the limit-control and data-aggregation calls end to end: a blocking gRPC stub opened
 * once for the class sends requests to the server of the started context, while limits are written
 * and aggregates read back directly through the autowired services. Each test first saves limit
 * settings, optionally books transactions through dataAggregation, and then asserts the APPROVED
 * or DENIED verdict and description that limitControl returns. Every code is suffixed with a
 * per-run token so rows left by earlier runs do not collide, and every request carries the same
 * fixed transaction time so the period bounds are predictable.
 */
package cz.obroria.bender.grpc;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.google.protobuf.Int64Value;
import com.google.protobuf.StringValue;
import com.google.protobuf.Timestamp;

import cz.obroria.bender.AbstractContextTest;
import cz.obroria.bender.core.aggregates.service.ResourceAggregatesService;
import cz.obroria.bender.core.limits.service.LimitSettingService;
import cz.obroria.bender.enums.PeriodType;
import cz.obroria.bender.enums.TransactionType;
import cz.obroria.bender.grpc.api.GRPCResourceRequest;
import cz.obroria.bender.grpc.api.GRPCResourceResponse;
import cz.obroria.bender.grpc.api.GRPCResourceServiceGrpc;
import cz.obroria.bender.grpc.api.GRPCResourceServiceGrpc.GRPCResourceServiceBlockingStub;
import cz.obroria.bender.jooq.tables.pojos.LimitSettingPojoJOOQ;
import cz.obroria.bender.jooq.tables.pojos.ResourceAggregatesPojoJOOQ;

import io.grpc.ManagedChannel;
import io.grpc.StatusRuntimeException;
import io.grpc.netty.shaded.io.grpc.netty.NettyChannelBuilder;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * LimitControl and DataAggregation through a real gRPC client against the started context.
 */
class GRPCResourceServiceTest extends AbstractContextTest {

    /**
     * Base-36 form of the start time in milliseconds, appended to the merchant, terminal, network
     * and org-unit codes so each run writes fresh keys.
     */
    private static final String RUN = Long.toString(System.currentTimeMillis(), 36);
    // A Wednesday: its week runs from Monday 14th to Sunday 20th.
    private static final LocalDateTime TRX_TIME = LocalDateTime.of(2026, 12, 16, 10, 30);

    private static ManagedChannel channel;
    private static GRPCResourceServiceBlockingStub stub;

    @Autowired
    private LimitSettingService limitSettingService;
    @Autowired
    private ResourceAggregatesService resourceAggregatesService;

    @BeforeAll
    static void connect() {
        // No TLS; the port has to match the one the started server listens on.
        channel = NettyChannelBuilder.forAddress("localhost", 19090).usePlaintext().build();
        // withWaitForReady makes calls wait while the channel is still connecting instead of
        // failing at once, so the first test does not race the server start-up.
        stub = GRPCResourceServiceGrpc.newBlockingStub(channel).withWaitForReady();
    }

    @AfterAll
    static void disconnect() {
        channel.shutdownNow();
    }

    private static GRPCResourceServiceBlockingStub client() {
        // Stubs are immutable, so each call derives a copy whose 30-second deadline starts now; a
        // deadline fixed once in connect would already be running and could expire before later
        // tests.
        return stub.withDeadlineAfter(30, TimeUnit.SECONDS);
    }

    /**
     * Only merchant, terminal, type and amount vary; the UUID is built from the merchant so a
     * response can be matched to its request, and the time is converted to epoch seconds through
     * the JVM's default zone with zero nanos.
     */
    private static GRPCResourceRequest request(String merchant, String terminal, String type, long amount) {
        return GRPCResourceRequest.newBuilder()
                .setUUID(StringValue.of("uuid-" + merchant))
                .setNetworkCode(StringValue.of("NET-" + RUN))
                .setMerchantCode(StringValue.of(merchant))
                .setTerminalCode(StringValue.of(terminal))
                .setOrgUnitCode(StringValue.of("ORG-" + RUN))
                .setTransactionType(StringValue.of(type))
                .setAmount(Int64Value.of(amount))
                .setTrxTime(Timestamp.newBuilder()
                        .setSeconds(TRX_TIME.atZone(ZoneId.systemDefault()).toEpochSecond()))
                .build();
    }

    /**
     * The pojo setters chain on the same object, so the caller's settings get their key fields
     * filled in and are saved in one expression.
     */
    private void limit(String source, String code, PeriodType periodType, LimitSettingPojoJOOQ limits) {
        limitSettingService.save(limits.setSource(source).setCode(code).setPeriodType(periodType));
    }

    /**
     * Looked up by primary key, so from and to must equal the stored period bounds exactly, down
     * to the millisecond.
     */
    private Optional<ResourceAggregatesPojoJOOQ> aggregate(String code, PeriodType periodType,
                                                           LocalDateTime from, LocalDateTime to) {
        return resourceAggregatesService.findByPk("MERCHANT", code, periodType, from, to,
                TransactionType.PURCHASE_ONLINE);
    }

    @Test
    void perDayCountLimitDeniesAfterTwoAggregations() {
        String merchant = "CNT-" + RUN;
        limit("MERCHANT", merchant, PeriodType.PER_DAY, new LimitSettingPojoJOOQ().setPurchaseMaxCount(2));
        GRPCResourceRequest request = request(merchant, "T-" + merchant, "purchase_online", 10);

        GRPCResourceResponse first = client().limitControl(request);
        assertThat(first.getResultType().getValue()).isEqualTo("APPROVED");
        assertThat(first.getUUID().getValue()).isEqualTo("uuid-" + merchant);

        client().dataAggregation(request);
        client().dataAggregation(request);

        GRPCResourceResponse denied = client().limitControl(request);
        assertThat(denied.getResultType().getValue()).isEqualTo("DENIED");
        assertThat(denied.getDescription().getValue()).contains("number of transactions").contains("3 > 2");
    }

    @Test
    void perWeekSumLimitDeniesWhenNewSumPassesIt() {
        String merchant = "SUM-" + RUN;
        limit("MERCHANT", merchant, PeriodType.PER_WEEK, new LimitSettingPojoJOOQ().setPurchaseMaxSum(1000L));
        client().dataAggregation(request(merchant, "T-" + merchant, "PURCHASE_ONLINE", 600));

        assertThat(client().limitControl(request(merchant, "T-" + merchant, "purchase_online", 400))
                .getResultType().getValue()).isEqualTo("APPROVED");
        GRPCResourceResponse denied = client().limitControl(request(merchant, "T-" + merchant, "purchase_online", 500));
        assertThat(denied.getResultType().getValue()).isEqualTo("DENIED");
        assertThat(denied.getDescription().getValue()).contains("total amount").contains("1100 > 1000");
    }

    @Test
    void perMonthAmountLimitDeniesALargerAmount() {
        String merchant = "AMT-" + RUN;
        limit("MERCHANT", merchant, PeriodType.PER_MONTH, new LimitSettingPojoJOOQ().setPurchaseMaxAmount(100));

        GRPCResourceResponse denied = client().limitControl(request(merchant, "T-" + merchant, "purchase_online", 150));

        assertThat(denied.getResultType().getValue()).isEqualTo("DENIED");
        assertThat(denied.getDescription().getValue()).contains("maximum amount").contains("150 > 100");
    }

    @Test
    void terminalLimitDeniesWithoutNetworkAndMerchantLimits() {
        String terminal = "TRM-" + RUN;
        limit("TERMINAL", terminal, PeriodType.PER_DAY, new LimitSettingPojoJOOQ().setRefundMaxAmount(50));

        assertThat(client().limitControl(request("M-" + terminal, terminal, "refund", 60))
                .getResultType().getValue()).isEqualTo("DENIED");
        assertThat(client().limitControl(request("M-" + terminal, "OTHER-" + terminal, "refund", 60))
                .getResultType().getValue()).isEqualTo("APPROVED");
    }

    @Test
    void dataAggregationBooksOnlyWhereAPositiveLimitExists() {
        String merchant = "AGG-" + RUN;
        limit("MERCHANT", merchant, PeriodType.PER_DAY, new LimitSettingPojoJOOQ().setPurchaseMaxCount(10));
        limit("MERCHANT", merchant, PeriodType.PER_WEEK, new LimitSettingPojoJOOQ().setRefundMaxSum(100L));
        limit("MERCHANT", merchant, PeriodType.PER_MONTH, new LimitSettingPojoJOOQ().setPurchaseMaxSum(0L));
        LocalDateTime dayFrom = LocalDateTime.of(2026, 12, 16, 0, 0);
        // The end is the last millisecond of the day, the same bounds the date interval service
        // produces.
        LocalDateTime dayTo = LocalDateTime.of(2026, 12, 16, 23, 59, 59, 999_000_000);

        client().dataAggregation(request(merchant, "T-" + merchant, "purchase_online", 100));
        client().dataAggregation(request(merchant, "T-" + merchant, "purchase_online", 50));

        ResourceAggregatesPojoJOOQ day = aggregate(merchant, PeriodType.PER_DAY, dayFrom, dayTo).orElseThrow();
        assertThat(day.getCount()).isEqualTo(2);
        assertThat(day.getSumAmount()).isEqualTo(150L);
        assertThat(aggregate(merchant, PeriodType.PER_WEEK, LocalDateTime.of(2026, 12, 14, 0, 0),
                LocalDateTime.of(2026, 12, 20, 23, 59, 59, 999_000_000))).isEmpty();
        assertThat(aggregate(merchant, PeriodType.PER_MONTH, LocalDateTime.of(2026, 12, 1, 0, 0),
                LocalDateTime.of(2026, 12, 31, 23, 59, 59, 999_000_000))).isEmpty();
    }

    @Test
    void bogusTransactionTypeEndsTheCallWithAnError() {
        String merchant = "BOG-" + RUN;
        limit("MERCHANT", merchant, PeriodType.PER_DAY, new LimitSettingPojoJOOQ().setPurchaseMaxCount(2));

        assertThatThrownBy(() -> client().limitControl(request(merchant, "T-" + merchant, "bogus", 10)))
                .isInstanceOf(StatusRuntimeException.class);
    }
}
