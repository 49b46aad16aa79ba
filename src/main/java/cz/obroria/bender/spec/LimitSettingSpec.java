/*
 * Builds a jOOQ condition over the limit setting table from a filter, adding one clause for each
 * filled field and joining them with AND.
 */
package cz.obroria.bender.spec;

import cz.obroria.bender.filter.LimitSettingFilter;
import cz.obroria.bender.jooq.tables.LimitSettingJOOQ;

import org.apache.commons.lang3.StringUtils;
import org.jooq.Condition;
import org.jooq.impl.DSL;

public class LimitSettingSpec implements ConditionSpec {
    private static final long serialVersionUID = 3257810153222838120L;

    private final LimitSettingFilter filter;

    public LimitSettingSpec(LimitSettingFilter filter) {
        this.filter = filter;
    }

    @Override
    public Condition createCondition() {
        // Each unset field contributes noCondition, so an empty filter restricts nothing. Code and
        // source match case-insensitive prefixes, so code "ab" becomes LIKE "ab%" and matches
        // "ABC1". Blank strings are skipped.
        Condition where = DSL.noCondition();

        where = where.and(StringUtils.isNotBlank(filter.getCode()) ?
                LimitSettingJOOQ.LIMIT_SETTING.CODE.likeIgnoreCase(filter.getCode() + "%") : DSL.noCondition());

        where = where.and(StringUtils.isNotBlank(filter.getSource()) ?
                LimitSettingJOOQ.LIMIT_SETTING.SOURCE.likeIgnoreCase(filter.getSource() + "%") : DSL.noCondition());

        where = where.and(filter.getPeriodType() != null ?
                LimitSettingJOOQ.LIMIT_SETTING.PERIOD_TYPE.equal(filter.getPeriodType()) : DSL.noCondition());

        return where;
    }
}
