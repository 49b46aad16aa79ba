package cz.obroria.bender.jooq;

import cz.obroria.bender.jooq.tables.LimitSettingJOOQ;
import cz.obroria.bender.jooq.tables.ResourceAggregatesJOOQ;

/**
 * Convenience access to all tables in bender
 */
public class Tables {

    /**
     * The table <code>bender.limit_setting</code>.
     */
    public static final LimitSettingJOOQ LIMIT_SETTING = LimitSettingJOOQ.LIMIT_SETTING;

    /**
     * The table <code>bender.resource_aggregates</code>.
     */
    public static final ResourceAggregatesJOOQ RESOURCE_AGGREGATES = ResourceAggregatesJOOQ.RESOURCE_AGGREGATES;
}
