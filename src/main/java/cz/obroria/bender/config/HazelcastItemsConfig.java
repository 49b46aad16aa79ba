/*
 * Declares one HzMapHolder bean per cached table. Each bean binds key and value types to a named
 * distributed map, reached through the shared HzInstanceHolder.
 */
package cz.obroria.bender.config;

import cz.obroria.bender.core.hz.HzInstanceHolder;
import cz.obroria.bender.core.hz.HzMapHolder;
import cz.obroria.bender.jooq.tables.pojos.LimitSettingPojoJOOQ;
import cz.obroria.bender.jooq.tables.pojos.ResourceAggregatesPojoJOOQ;
import cz.obroria.bender.model.LimitSettingPk;
import cz.obroria.bender.model.ResourceAggregatesPk;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class HazelcastItemsConfig {

    private <K,V> HzMapHolder<K,V> createMapHolder(HzInstanceHolder hzInstanceHolder, String name) {
        return new HzMapHolder<>(hzInstanceHolder, name);
    }

    /**
     * The bean name is the method name, LimitSettingMapHolder with its capital L, so injection by
     * name must use it exactly as written.
     */
    @Bean
    public HzMapHolder<LimitSettingPk, LimitSettingPojoJOOQ> LimitSettingMapHolder(HzInstanceHolder hz) { return createMapHolder(hz, "limitSetting"); }

    @Bean
    public HzMapHolder<ResourceAggregatesPk, ResourceAggregatesPojoJOOQ> trxAggregatesMapHolder(HzInstanceHolder hz) {
        // A map name with no MapConfig of its own falls back to the "default" entry built in
        // HazelcastConfig.
        return createMapHolder(hz, "trxAggregates");
    }

}
