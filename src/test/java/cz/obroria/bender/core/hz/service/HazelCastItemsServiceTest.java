/*
 * Shows that the Hazelcast copy of a limit setting goes stale when the table changes behind the
 * service, and that restartOne on the map brings in the new value.
 */
package cz.obroria.bender.core.hz.service;

import static cz.obroria.bender.jooq.tables.LimitSettingJOOQ.LIMIT_SETTING;
import static org.assertj.core.api.Assertions.assertThat;

import cz.obroria.bender.AbstractContextTest;
import cz.obroria.bender.core.hz.config.LimitSettingMapConfig;
import cz.obroria.bender.core.limits.service.LimitSettingService;
import cz.obroria.bender.enums.PeriodType;
import cz.obroria.bender.jooq.tables.pojos.LimitSettingPojoJOOQ;
import cz.obroria.bender.model.LimitSettingPk;

import org.jooq.DSLContext;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class HazelCastItemsServiceTest extends AbstractContextTest {

    @Autowired
    private HazelCastItemsService hazelCastItemsService;
    @Autowired
    private LimitSettingService limitSettingService;
    @Autowired
    private DSLContext dslContext;

    @Test
    void restartOneMakesCachedLimitSettingsReadAgainFromTheDatabase() {
        // Base-36 milliseconds make the code new on each run, so no earlier row or cached entry
        // interferes.
        String code = "HZ-" + Long.toString(System.currentTimeMillis(), 36);
        LimitSettingPk pk = new LimitSettingPk("NETWORK", code, PeriodType.PER_DAY);
        limitSettingService.save(new LimitSettingPojoJOOQ().setSource("NETWORK").setCode(code)
                .setPeriodType(PeriodType.PER_DAY).setMotoMaxCount(1));
        assertThat(limitSettingService.findByPkHz(pk).orElseThrow().getMotoMaxCount()).isEqualTo(1);

        // Writes straight to the table through jOOQ, past the service, so the cached entry still
        // says 1 on the next line.
        dslContext.update(LIMIT_SETTING).set(LIMIT_SETTING.MOTO_MAX_COUNT, 9).where(LIMIT_SETTING.CODE.eq(code)).execute();
        assertThat(limitSettingService.findByPkHz(pk).orElseThrow().getMotoMaxCount()).isEqualTo(1);

        // Destroys the limitSetting map. The next lookup finds it empty and loads the row again,
        // now with 9.
        hazelCastItemsService.restartOne(LimitSettingMapConfig.NAME);

        assertThat(limitSettingService.findByPkHz(pk).orElseThrow().getMotoMaxCount()).isEqualTo(9);
    }
}
