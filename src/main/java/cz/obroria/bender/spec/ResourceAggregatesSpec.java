/*
 * Builds a jOOQ condition over the resource aggregates table from a filter, ANDing one clause for
 * each filled field. Source and code match as case-insensitive prefixes, while period type,
 * transaction type and the two interval bounds must match exactly.
 */
package cz.obroria.bender.spec;

import cz.obroria.bender.filter.ResourceAggregatesFilter;
import cz.obroria.bender.jooq.tables.ResourceAggregatesJOOQ;

import org.apache.commons.lang3.StringUtils;
import org.jooq.Condition;
import org.jooq.impl.DSL;

public class ResourceAggregatesSpec implements ConditionSpec {
    private static final long serialVersionUID = 161154922499573281L;
    private final ResourceAggregatesFilter filter;

    public ResourceAggregatesSpec(ResourceAggregatesFilter filter) {
        this.filter = filter;
    }

    @Override
    public Condition createCondition() {
        // Starting from noCondition lets each optional clause be ANDed in the same way, and unset
        // fields add nothing, so an empty filter restricts nothing. The from and to bounds compare
        // by equality, not by range. A from value therefore finds only rows whose interval starts
        // at exactly that moment, not rows whose interval merely overlaps it. The filter must be
        // non-null when this runs.
        Condition where = DSL.noCondition();

        where = where.and(StringUtils.isNotBlank(filter.getSource()) ?
                ResourceAggregatesJOOQ.RESOURCE_AGGREGATES.SOURCE.likeIgnoreCase(filter.getSource() + "%") : DSL.noCondition());

        where = where.and(StringUtils.isNotBlank(filter.getCode()) ?
                ResourceAggregatesJOOQ.RESOURCE_AGGREGATES.CODE.likeIgnoreCase(filter.getCode() + "%") : DSL.noCondition());

        where = where.and(filter.getPeriodType() != null ?
                ResourceAggregatesJOOQ.RESOURCE_AGGREGATES.PERIOD_TYPE.equal(filter.getPeriodType()) : DSL.noCondition());

        where = where.and(filter.getTransactionType() != null ?
                ResourceAggregatesJOOQ.RESOURCE_AGGREGATES.TRANSACTION_TYPE.equal(filter.getTransactionType()) : DSL.noCondition());

        where = where.and(filter.getFrom() != null ?
                ResourceAggregatesJOOQ.RESOURCE_AGGREGATES.DTTM_FROM.equal(filter.getFrom()) : DSL.noCondition());

        where = where.and(filter.getTo() != null ?
                ResourceAggregatesJOOQ.RESOURCE_AGGREGATES.DTTM_TO.equal(filter.getTo()) : DSL.noCondition());

        return where;
    }
}
