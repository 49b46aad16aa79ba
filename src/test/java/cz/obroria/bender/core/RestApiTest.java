/*
 * Each test builds its keys from RUN, so rows left in the database by earlier runs do not change
 * its counts. Request bodies are plain maps sent as JSON. send goes through exchange, which
 * returns the response for every status, so tests can assert error codes. The limit-setting tests
 * cover create, read, list, update and delete. The aggregate tests do the same on the aggregates
 * endpoint, and errorPaths checks which status each failure returns.
 */
package cz.obroria.bender.core;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import cz.obroria.bender.AbstractContextTest;
import cz.obroria.bender.core.limits.service.LimitSettingService;
import cz.obroria.bender.enums.PeriodType;
import cz.obroria.bender.model.LimitSettingPk;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * The REST admin jobs through the running application, PostgreSQL and Hazelcast.
 */
class RestApiTest extends AbstractContextTest {

    /**
     * Current milliseconds in base 36, so 1000 ms would read rs (27·36 + 28). The value is fixed
     * once per test JVM and shared by every test in the class.
     */
    private static final String RUN = Long.toString(System.currentTimeMillis(), 36);
    private static final String LS = "/rest/v1/limitSetting";
    private static final String AGG = "/rest/v1/trxAggregates";

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private LimitSettingService limitSettingService;

    /**
     * Source and period are fixed at MERCHANT and PER_DAY, so the code alone tells settings apart,
     * and the GET path code/MERCHANT/PER_DAY finds them.
     */
    private static Map<String, Object> setting(String code, long purchaseMaxSum) {
        return Map.of("source", "MERCHANT", "code", code, "periodType", "PER_DAY",
                "purchaseMaxSum", purchaseMaxSum, "refundMaxCount", 3);
    }

    /**
     * Only source, transaction type and sum vary. Code C1, the period and the window stay fixed
     * and must match the path segments that aggregateUrl builds.
     */
    private static Map<String, Object> aggregate(String source, String type, long sum) {
        return Map.of("source", source, "code", "C1", "periodType", "PER_DAY",
                "dttmFrom", "2026-12-17T00:00:00", "dttmTo", "2026-12-17T23:59:59.999",
                "transactionType", type, "sumAmount", sum, "count", 2);
    }

    /**
     * Builds the shape the list endpoints read: pagination from index 0, the filter under
     * search.predicateObject, and sort with predicate and reverse. Map.of rejects null, so callers
     * pass an empty map when they want no sort.
     */
    private static Map<String, Object> listBody(int number, Object filter, Object sort) {
        return Map.of("pagination", Map.of("start", 0, "number", number),
                "search", Map.of("predicateObject", filter), "sort", sort);
    }

    private ResponseEntity<JsonNode> send(HttpMethod method, String url, Object body) {
        return rest.exchange(url, method, new HttpEntity<>(body), JsonNode.class);
    }

    /**
     * Segments run source, C1, PER_DAY, window start, window end and type, the same values that
     * aggregate() puts in the body.
     */
    private String aggregateUrl(String source, String type) {
        return AGG + "/" + source + "/C1/PER_DAY/2026-12-17T00:00:00/2026-12-17T23:59:59.999/" + type;
    }

    @Test
    void limitSettingCreateThenGet() {
        String code = "GET-" + RUN;
        assertThat(send(HttpMethod.POST, LS, setting(code, 5000)).getStatusCode()).isEqualTo(HttpStatus.OK);

        // The path puts code before source, the reverse of LimitSettingPk's constructor order.
        JsonNode got = rest.getForObject(LS + "/" + code + "/MERCHANT/PER_DAY", JsonNode.class);
        assertThat(got.get("purchaseMaxSum").asLong()).isEqualTo(5000);
        assertThat(got.get("refundMaxCount").asInt()).isEqualTo(3);
    }

    @Test
    void limitSettingListFiltersSortsAndPages() {
        String prefix = "LST-" + RUN;
        for (String suffix : new String[]{"-A", "-B", "-C"}) {
            send(HttpMethod.POST, LS, setting(prefix + suffix, 100));
        }
        send(HttpMethod.POST, LS, setting("OTHER-" + RUN, 100));

        // The lower-case prefix matches the three LST rows but not OTHER. Reverse order on code
        // puts C before B, and a page of two leaves A out while totalElements stays 3.
        JsonNode page = send(HttpMethod.POST, LS + "/list",
                listBody(2, Map.of("code", prefix.toLowerCase()), Map.of("predicate", "code", "reverse", true))).getBody();

        assertThat(page.get("totalElements").asInt()).isEqualTo(3);
        assertThat(page.get("content")).hasSize(2);
        assertThat(page.get("content").get(0).get("code").asText()).isEqualTo(prefix + "-C");
        assertThat(page.get("content").get(1).get("code").asText()).isEqualTo(prefix + "-B");
    }

    @Test
    void limitSettingUpdateChangesOnlyItsOwnRow() {
        String first = "UPD1-" + RUN;
        String second = "UPD2-" + RUN;
        send(HttpMethod.POST, LS, setting(first, 100));
        send(HttpMethod.POST, LS, setting(second, 200));
        LimitSettingPk firstPk = new LimitSettingPk("MERCHANT", first, PeriodType.PER_DAY);
        // Confirms first that the Hazelcast-backed lookup holds 100, so the later 999 proves the
        // PUT reached that lookup and not only the table.
        assertThat(limitSettingService.findByPkHz(firstPk).get().getPurchaseMaxSum()).isEqualTo(100);

        assertThat(send(HttpMethod.PUT, LS, setting(first, 999)).getStatusCode()).isEqualTo(HttpStatus.OK);

        assertThat(limitSettingService.findByPkHz(firstPk).get().getPurchaseMaxSum()).isEqualTo(999);

        assertThat(rest.getForObject(LS + "/" + first + "/MERCHANT/PER_DAY", JsonNode.class)
                .get("purchaseMaxSum").asLong()).isEqualTo(999);
        // The second code keeps 200, so the update changed only the row whose key the body names.
        assertThat(rest.getForObject(LS + "/" + second + "/MERCHANT/PER_DAY", JsonNode.class)
                .get("purchaseMaxSum").asLong()).isEqualTo(200);
    }

    @Test
    void limitSettingDeleteThenGetFails() {
        String code = "DEL-" + RUN;
        send(HttpMethod.POST, LS, setting(code, 100));

        // DELETE carries the whole setting as its body, and the row is chosen from that body
        // rather than from the path.
        assertThat(send(HttpMethod.DELETE, LS, setting(code, 100)).getStatusCode()).isEqualTo(HttpStatus.OK);

        // Only an error status is asserted. errorPaths shows that a missing setting returns a 5xx,
        // unlike the 404 for a missing aggregate.
        assertThat(send(HttpMethod.GET, LS + "/" + code + "/MERCHANT/PER_DAY", null).getStatusCode().isError()).isTrue();
    }

    @Test
    void aggregateCreateThenGet() {
        String source = "G" + RUN;
        send(HttpMethod.POST, AGG, aggregate(source, "REFUND", 700));

        JsonNode got = rest.getForObject(aggregateUrl(source, "REFUND"), JsonNode.class);
        assertThat(got.get("sumAmount").asLong()).isEqualTo(700);
        assertThat(got.get("count").asInt()).isEqualTo(2);
    }

    @Test
    void aggregateListFiltersBySourceAndTransactionType() {
        String source = "L" + RUN;
        send(HttpMethod.POST, AGG, aggregate(source, "REFUND", 10));
        send(HttpMethod.POST, AGG, aggregate(source, "MOTO", 20));
        // Of the three rows, the MOTO row fails the type and the X source fails the source,
        // leaving totalElements 1 with sum 10.
        send(HttpMethod.POST, AGG, aggregate("X" + RUN, "REFUND", 30));

        JsonNode page = send(HttpMethod.POST, AGG + "/list",
                listBody(10, Map.of("source", source, "transactionType", "REFUND"), Map.of())).getBody();

        assertThat(page.get("totalElements").asInt()).isEqualTo(1);
        assertThat(page.get("content").get(0).get("sumAmount").asLong()).isEqualTo(10);
    }

    @Test
    void aggregateUpdate() {
        String source = "U" + RUN;
        send(HttpMethod.POST, AGG, aggregate(source, "MOTO", 10));

        // The same key with sum 55 replaces the stored 10 instead of adding to it, which would
        // give 65.
        send(HttpMethod.PUT, AGG, aggregate(source, "MOTO", 55));

        assertThat(rest.getForObject(aggregateUrl(source, "MOTO"), JsonNode.class).get("sumAmount").asLong())
                .isEqualTo(55);
    }

    @Test
    void aggregateDeleteThenGetAnswers404() {
        String source = "D" + RUN;
        send(HttpMethod.POST, AGG, aggregate(source, "MOTO", 10));

        assertThat(send(HttpMethod.DELETE, AGG, aggregate(source, "MOTO", 10)).getStatusCode()).isEqualTo(HttpStatus.OK);

        assertThat(send(HttpMethod.GET, aggregateUrl(source, "MOTO"), null).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
    }

    @Test
    void errorPaths() {
        // Sorting by a column the table lacks ends in a server error, not a 4xx.
        assertThat(send(HttpMethod.POST, LS + "/list", listBody(10, Map.of(), Map.of("predicate", "noSuchColumn")))
                .getStatusCode().is5xxServerError()).isTrue();
        assertThat(send(HttpMethod.GET, LS + "/MISSING-" + RUN + "/MERCHANT/PER_DAY", null)
                .getStatusCode().is5xxServerError()).isTrue();
        assertThat(send(HttpMethod.GET, aggregateUrl("M" + RUN, "MOTO"), null).getStatusCode())
                .isEqualTo(HttpStatus.NOT_FOUND);
    }
}
