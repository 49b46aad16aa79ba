/*
 * Defines the single schema object named bender that queries use to qualify the limit_setting and
 * resource_aggregates tables, and ties that schema to DefaultCatalog.
 */
package cz.obroria.bender.jooq;

import cz.obroria.bender.jooq.tables.LimitSettingJOOQ;
import cz.obroria.bender.jooq.tables.ResourceAggregatesJOOQ;

import java.util.Arrays;
import java.util.List;

import org.jooq.Catalog;
import org.jooq.Table;
import org.jooq.impl.SchemaImpl;

public class BenderJOOQ extends SchemaImpl {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>bender</code>
     */
    public static final BenderJOOQ BENDER = new BenderJOOQ();

    /**
     * The table <code>bender.limit_setting</code>.
     */
    public final LimitSettingJOOQ LIMIT_SETTING = LimitSettingJOOQ.LIMIT_SETTING;

    /**
     * The table <code>bender.resource_aggregates</code>.
     */
    public final ResourceAggregatesJOOQ RESOURCE_AGGREGATES = ResourceAggregatesJOOQ.RESOURCE_AGGREGATES;

    /**
     * No further instances allowed
     */
    private BenderJOOQ() {
        // The null catalog argument leaves the catalog unset in the superclass; getCatalog below
        // supplies DefaultCatalog instead.
        super("bender", null);
    }

    @Override
    public Catalog getCatalog() {
        return DefaultCatalog.DEFAULT_CATALOG;
    }

    @Override
    public final List<Table<?>> getTables() {
        // Lists the same two static table instances that the fields above hold; Arrays.asList
        // builds a new fixed-size list on each call.
        return Arrays.<Table<?>>asList(
            LimitSettingJOOQ.LIMIT_SETTING,
            ResourceAggregatesJOOQ.RESOURCE_AGGREGATES);
    }
}
