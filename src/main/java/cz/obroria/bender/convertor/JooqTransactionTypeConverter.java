/*
 * jOOQ converter between String column values and TransactionType enum constants, built on jOOQ's
 * EnumConverter.
 */
package cz.obroria.bender.convertor;

import cz.obroria.bender.enums.TransactionType;

import org.jooq.impl.EnumConverter;

public class JooqTransactionTypeConverter extends EnumConverter<String, TransactionType> {

    private static final long serialVersionUID = 5772373038938838054L;

    public JooqTransactionTypeConverter() {
        super(String.class, TransactionType.class);
    }

}
