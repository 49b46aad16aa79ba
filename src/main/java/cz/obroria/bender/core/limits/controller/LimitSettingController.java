/*
 * REST endpoints under /rest/v1/limitSetting create, page through, update, delete and read limit
 * settings. Each one logs the request and hands it straight to LimitSettingService. A setting is
 * addressed by the triple code, source and period type: the read takes that triple from the path,
 * while delete takes it from the request body. Update and delete go through service methods that
 * also evict the cached copy of the setting, whereas create only inserts the row.
 */
package cz.obroria.bender.core.limits.controller;

import cz.obroria.bender.core.limits.service.LimitSettingService;
import cz.obroria.bender.enums.PeriodType;
import cz.obroria.bender.filter.LimitSettingFilter;
import cz.obroria.bender.jooq.tables.pojos.LimitSettingPojoJOOQ;
import cz.obroria.bender.request.SmartTablePageRequest;
import cz.obroria.bender.spec.LimitSettingSpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/rest/v1/limitSetting")
public class LimitSettingController {

    private static final Logger log = LoggerFactory.getLogger(LimitSettingController.class);

    private final LimitSettingService limitSettingService;

    @Autowired
    public LimitSettingController(LimitSettingService limitSettingService) {
        this.limitSettingService = limitSettingService;
    }

    @PostMapping
    public void create(@RequestBody LimitSettingPojoJOOQ entity) {
        log.info("REST - request to create LimitSetting: {}", entity);
        this.limitSettingService.save(entity);
    }

    /**
     * The body carries both the filter predicate and the paging request. The predicate is wrapped
     * in a LimitSettingSpec, which is passed as the ConditionSpec that the service's findAll
     * expects, and the resulting page is returned with status 200.
     */
    @PostMapping("/list")
    public ResponseEntity<Page<LimitSettingPojoJOOQ>> list(@RequestBody SmartTablePageRequest<LimitSettingFilter> reqData) {
        log.info("REST - request to list LimitSetting pageable.");

        Page<LimitSettingPojoJOOQ> page = limitSettingService.findAll(
                new LimitSettingSpec(reqData.getPredicate()),
                reqData.pageRequest());

        return ResponseEntity.ok(page);
    }

    @PutMapping
    public void update(@RequestBody LimitSettingPojoJOOQ entity) {
        log.info("REST - request to update LimitSetting: {}", entity);
        this.limitSettingService.update(entity);
    }

    /**
     * Only code, source and periodType are read from the body; any other fields it carries have no
     * effect on which row is deleted.
     */
    @DeleteMapping
    public void delete(@RequestBody LimitSettingPojoJOOQ entity) {
        log.info("REST - request to delete LimitSetting: {}", entity);
        this.limitSettingService.deleteById(entity.getCode(), entity.getSource(), entity.getPeriodType());
    }

    @GetMapping("/{code}/{source}/{periodType}")
    public LimitSettingPojoJOOQ get(@PathVariable String code, @PathVariable String source, @PathVariable PeriodType periodType) {
        log.info("REST - request to get LimitSetting item by Pk");

        // A missing row raises a plain RuntimeException instead of returning an empty body.
        return limitSettingService.findByPk(code, source, periodType).orElseThrow(() -> new RuntimeException("LimitSetting not found"));
    }

}
