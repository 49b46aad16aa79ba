/*
 * Declares the primary keys of the two bender tables as jOOQ UniqueKey objects. Each key is built
 * from the column fields of the table's static instance. The tables' getPrimaryKey methods return
 * these same objects, so any code that identifies a row by key sees one shared definition.
 */
package cz.obroria.bender.jooq;

import cz.obroria.bender.jooq.tables.LimitSettingJOOQ;
import cz.obroria.bender.jooq.tables.ResourceAggregatesJOOQ;
import cz.obroria.bender.jooq.tables.records.LimitSettingRecordJOOQ;
import cz.obroria.bender.jooq.tables.records.ResourceAggregatesRecordJOOQ;

import org.jooq.TableField;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.Internal;

public class Keys {

    // -------------------------------------------------------------------------
    // UNIQUE and PRIMARY KEY definitions
    // -------------------------------------------------------------------------

    public static final UniqueKey<LimitSettingRecordJOOQ> LIMIT_SETTING_PKEY = Internal.createUniqueKey(LimitSettingJOOQ.LIMIT_SETTING, DSL.name("limit_setting_pkey"), new TableField[] { LimitSettingJOOQ.LIMIT_SETTING.SOURCE, LimitSettingJOOQ.LIMIT_SETTING.CODE, LimitSettingJOOQ.LIMIT_SETTING.PERIOD_TYPE }, true);
    /**
     * The six columns allow at most one row per source, code, period type, window from dttm_from
     * to dttm_to, and transaction type. The key name trx_aggregates_pkey differs from the table
     * name and is used as written.
     */
    public static final UniqueKey<ResourceAggregatesRecordJOOQ> TRX_AGGREGATES_PKEY = Internal.createUniqueKey(ResourceAggregatesJOOQ.RESOURCE_AGGREGATES, DSL.name("trx_aggregates_pkey"), new TableField[] { ResourceAggregatesJOOQ.RESOURCE_AGGREGATES.SOURCE, ResourceAggregatesJOOQ.RESOURCE_AGGREGATES.CODE, ResourceAggregatesJOOQ.RESOURCE_AGGREGATES.PERIOD_TYPE, ResourceAggregatesJOOQ.RESOURCE_AGGREGATES.DTTM_FROM, ResourceAggregatesJOOQ.RESOURCE_AGGREGATES.DTTM_TO, ResourceAggregatesJOOQ.RESOURCE_AGGREGATES.TRANSACTION_TYPE }, true);
}
