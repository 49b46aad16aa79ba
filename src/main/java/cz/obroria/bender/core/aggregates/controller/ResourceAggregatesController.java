/*
 * Offers create, list, read, update and delete over REST for resource aggregate records under
 * /rest/v1/trxAggregates; each operation logs the request and hands the work to
 * ResourceAggregatesService. Records travel as ResourceAggregatesPojoJOOQ JSON bodies. A record is
 * identified by a six-part key: source, code, period type, from and to timestamps, and transaction
 * type. get takes that key from the path and delete takes it from the body. Listing wraps the
 * request's filter predicate in a ResourceAggregatesSpec and pages with the request's own page
 * settings.
 */
package cz.obroria.bender.core.aggregates.controller;

import cz.obroria.bender.core.aggregates.service.ResourceAggregatesService;
import cz.obroria.bender.enums.PeriodType;
import cz.obroria.bender.enums.TransactionType;
import cz.obroria.bender.filter.ResourceAggregatesFilter;
import cz.obroria.bender.jooq.tables.pojos.ResourceAggregatesPojoJOOQ;
import cz.obroria.bender.request.SmartTablePageRequest;
import cz.obroria.bender.spec.ResourceAggregatesSpec;

import java.time.LocalDateTime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

@RestController
@RequestMapping("/rest/v1/trxAggregates")
public class ResourceAggregatesController {

    private static final Logger log = LoggerFactory.getLogger(ResourceAggregatesController.class);

    private final ResourceAggregatesService resourceAggregatesService;

    @Autowired
    public ResourceAggregatesController(ResourceAggregatesService resourceAggregatesService) {
        this.resourceAggregatesService = resourceAggregatesService;
    }

    /**
     * Returns no body, so Spring answers 200 on success; any exception thrown by save goes to
     * Spring's error handling.
     */
    @PostMapping
    public void create(@RequestBody ResourceAggregatesPojoJOOQ entity) {
        log.info("REST - request to create TrxAggregates: {}", entity);
        resourceAggregatesService.save(entity);
    }

    @PostMapping(value = "/list")
    public ResponseEntity<Page<ResourceAggregatesPojoJOOQ>> list(@RequestBody SmartTablePageRequest<ResourceAggregatesFilter> reqData) {
        log.info("REST - request to list TrxAggregates pageable.");

        // The predicate from the request body becomes a ResourceAggregatesSpec, and pageRequest()
        // on the same request supplies the paging passed to findAll.
        Page<ResourceAggregatesPojoJOOQ> page = resourceAggregatesService.findAll(
                new ResourceAggregatesSpec(reqData.getPredicate()), reqData.pageRequest()
        );
        return ResponseEntity.ok(page);
    }

    /**
     * All six key parts come from the path; Spring converts the text segments to PeriodType,
     * LocalDateTime and TransactionType before the method runs.
     */
    @GetMapping("/{source}/{code}/{periodType}/{dttmFrom}/{dttmTo}/{transactionType}")
    public ResourceAggregatesPojoJOOQ get(@PathVariable String source,
                                          @PathVariable String code,
                                          @PathVariable PeriodType periodType,
                                          @PathVariable LocalDateTime dttmFrom,
                                          @PathVariable LocalDateTime dttmTo,
                                          @PathVariable TransactionType transactionType) {
        log.info("REST - request to get TrxAggregates item by Pk");
        // An empty Optional becomes a 404 response instead of an empty 200 body.
        return resourceAggregatesService.findByPk(source, code, periodType, dttmFrom, dttmTo, transactionType)
                .orElseThrow(() -> new ResponseStatusException(HttpStatus.NOT_FOUND));
    }

    @PutMapping
    public void update(@RequestBody ResourceAggregatesPojoJOOQ entity) {
        log.info("REST - request to update TrxAggregates: {}", entity);
        resourceAggregatesService.update(entity);
    }

    /**
     * Only the six key fields of the body select the record to delete; its other fields are
     * ignored.
     */
    @DeleteMapping
    public void delete(@RequestBody ResourceAggregatesPojoJOOQ entity) {
        log.info("REST - request to delete TrxAggregates: {}", entity);
        resourceAggregatesService.deleteById(entity.getSource(), entity.getCode(), entity.getPeriodType(),
                entity.getDttmFrom(), entity.getDttmTo(), entity.getTransactionType());
    }

}
