/*
 * jOOQ converter between String column values and PeriodType enum constants, built on jOOQ's
 * EnumConverter.
 */
package cz.obroria.bender.convertor;

import cz.obroria.bender.enums.PeriodType;

import org.jooq.impl.EnumConverter;

public class JooqPeriodTypeConverter extends EnumConverter<String, PeriodType> {

    private static final long serialVersionUID = -8461312573940934386L;

    public JooqPeriodTypeConverter() {
        super(String.class, PeriodType.class);
    }

}
