/*
 * Describes the bender.resource_aggregates table to jOOQ: eight columns, the six-column primary
 * key from Keys and the bender schema. PERIOD_TYPE and TRANSACTION_TYPE pass through converters,
 * so their VARCHAR text is read and written as the PeriodType and TransactionType enums. DTTM_FROM
 * and DTTM_TO map timestamps with six fractional digits (microseconds) to LocalDateTime. The
 * static RESOURCE_AGGREGATES instance is the base table that aliases made with as() point back to.
 * fieldsRow and mapping expose the columns as a typed eight-value row.
 */
package cz.obroria.bender.jooq.tables;

import cz.obroria.bender.convertor.JooqPeriodTypeConverter;
import cz.obroria.bender.convertor.JooqTransactionTypeConverter;
import cz.obroria.bender.enums.PeriodType;
import cz.obroria.bender.enums.TransactionType;
import cz.obroria.bender.jooq.BenderJOOQ;
import cz.obroria.bender.jooq.Keys;
import cz.obroria.bender.jooq.tables.records.ResourceAggregatesRecordJOOQ;

import java.time.LocalDateTime;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Function8;
import org.jooq.Name;
import org.jooq.Records;
import org.jooq.Row8;
import org.jooq.Schema;
import org.jooq.SelectField;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * Suppresses the unchecked warning from the raw Row8 cast in fieldsRow, together with every other
 * warning in the class.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class ResourceAggregatesJOOQ extends TableImpl<ResourceAggregatesRecordJOOQ> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>bender.resource_aggregates</code>
     */
    public static final ResourceAggregatesJOOQ RESOURCE_AGGREGATES = new ResourceAggregatesJOOQ();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<ResourceAggregatesRecordJOOQ> getRecordType() {
        // jOOQ instantiates this class for each row fetched from this table.
        return ResourceAggregatesRecordJOOQ.class;
    }

    /**
     * The column <code>bender.resource_aggregates.source</code>.
     */
    public final TableField<ResourceAggregatesRecordJOOQ, String> SOURCE = createField(DSL.name("source"), SQLDataType.VARCHAR(16).nullable(false), this, "");

    /**
     * The column <code>bender.resource_aggregates.code</code>.
     */
    public final TableField<ResourceAggregatesRecordJOOQ, String> CODE = createField(DSL.name("code"), SQLDataType.VARCHAR(32).nullable(false), this, "");

    /**
     * The column <code>bender.resource_aggregates.period_type</code>.
     */
    public final TableField<ResourceAggregatesRecordJOOQ, PeriodType> PERIOD_TYPE = createField(DSL.name("period_type"), SQLDataType.VARCHAR(16).nullable(false), this, "", new JooqPeriodTypeConverter());

    /**
     * The column <code>bender.resource_aggregates.dttm_from</code>.
     */
    public final TableField<ResourceAggregatesRecordJOOQ, LocalDateTime> DTTM_FROM = createField(DSL.name("dttm_from"), SQLDataType.LOCALDATETIME(6).nullable(false), this, "");

    /**
     * The column <code>bender.resource_aggregates.dttm_to</code>.
     */
    public final TableField<ResourceAggregatesRecordJOOQ, LocalDateTime> DTTM_TO = createField(DSL.name("dttm_to"), SQLDataType.LOCALDATETIME(6).nullable(false), this, "");

    /**
     * The column <code>bender.resource_aggregates.transaction_type</code>.
     */
    public final TableField<ResourceAggregatesRecordJOOQ, TransactionType> TRANSACTION_TYPE = createField(DSL.name("transaction_type"), SQLDataType.VARCHAR(64).nullable(false), this, "", new JooqTransactionTypeConverter());

    /**
     * The column <code>bender.resource_aggregates.sum_amount</code>.
     */
    public final TableField<ResourceAggregatesRecordJOOQ, Long> SUM_AMOUNT = createField(DSL.name("sum_amount"), SQLDataType.BIGINT, this, "");

    /**
     * The column <code>bender.resource_aggregates.count</code>.
     */
    public final TableField<ResourceAggregatesRecordJOOQ, Integer> COUNT = createField(DSL.name("count"), SQLDataType.INTEGER, this, "");

    // Delegates with a null parameter array because this table takes no parameters.
    private ResourceAggregatesJOOQ(Name alias, Table<ResourceAggregatesRecordJOOQ> aliased) {
        this(alias, aliased, (Field<?>[]) null);
    }

    private ResourceAggregatesJOOQ(Name alias, Table<ResourceAggregatesRecordJOOQ> aliased, Field<?>[] parameters) {
        // The schema is left null and supplied by getSchema. The aliased table is null for base
        // and renamed tables and set for aliases.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>bender.resource_aggregates</code> table reference
     */
    public ResourceAggregatesJOOQ(String alias) {
        // For example, new ResourceAggregatesJOOQ("ra") refers to RESOURCE_AGGREGATES under the
        // name ra.
        this(DSL.name(alias), RESOURCE_AGGREGATES);
    }

    /**
     * Create an aliased <code>bender.resource_aggregates</code> table reference
     */
    public ResourceAggregatesJOOQ(Name alias) {
        this(alias, RESOURCE_AGGREGATES);
    }

    /**
     * Create a <code>bender.resource_aggregates</code> table reference
     */
    public ResourceAggregatesJOOQ() {
        // With no aliased table, this constructor builds the base table itself;
        // RESOURCE_AGGREGATES is created this way.
        this(DSL.name("resource_aggregates"), null);
    }

    public <O extends org.jooq.Record> ResourceAggregatesJOOQ(Table<O> child, ForeignKey<O, ResourceAggregatesRecordJOOQ> key) {
        // The reference is reached from child through key, with RESOURCE_AGGREGATES as the table
        // it stands for.
        super(child, key, RESOURCE_AGGREGATES);
    }

    @Override
    public Schema getSchema() {
        // Aliases report no schema, so their columns are qualified by the alias alone; other
        // instances report BENDER.
        return aliased() ? null : BenderJOOQ.BENDER;
    }

    @Override
    public UniqueKey<ResourceAggregatesRecordJOOQ> getPrimaryKey() {
        // Returns the same key object held in Keys, whose name trx_aggregates_pkey differs from
        // this table's name.
        return Keys.TRX_AGGREGATES_PKEY;
    }

    @Override
    public ResourceAggregatesJOOQ as(String alias) {
        // Wraps this instance, so aliasing a renamed reference keeps the renamed table underneath.
        return new ResourceAggregatesJOOQ(DSL.name(alias), this);
    }

    @Override
    public ResourceAggregatesJOOQ as(Name alias) {
        return new ResourceAggregatesJOOQ(alias, this);
    }

    @Override
    public ResourceAggregatesJOOQ as(Table<?> alias) {
        // Uses only the other table's qualified name.
        return new ResourceAggregatesJOOQ(alias.getQualifiedName(), this);
    }

    /**
     * Rename this table
     */
    @Override
    public ResourceAggregatesJOOQ rename(String name) {
        // Passing null as aliased makes the result a base table under the new name, still in
        // schema bender, rather than an alias.
        return new ResourceAggregatesJOOQ(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public ResourceAggregatesJOOQ rename(Name name) {
        return new ResourceAggregatesJOOQ(name, null);
    }

    /**
     * Rename this table
     */
    @Override
    public ResourceAggregatesJOOQ rename(Table<?> name) {
        // Takes only the other table's qualified name, as the other rename overloads do with their
        // name argument.
        return new ResourceAggregatesJOOQ(name.getQualifiedName(), null);
    }

    // -------------------------------------------------------------------------
    // Row8 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row8<String, String, PeriodType, LocalDateTime, LocalDateTime, TransactionType, Long, Integer> fieldsRow() {
        // The cast relies on the superclass row holding the eight fields in declaration order,
        // from source through count. Changing the columns requires matching changes to Row8 and
        // both Function8 signatures.
        return (Row8) super.fieldsRow();
    }

    /**
     * Convenience mapping calling {@link SelectField#convertFrom(Function)}.
     */
    public <U> SelectField<U> mapping(Function8<? super String, ? super String, ? super PeriodType, ? super LocalDateTime, ? super LocalDateTime, ? super TransactionType, ? super Long, ? super Integer, ? extends U> from) {
        // Records.mapping turns the eight-argument function into a record mapper. For each fetched
        // row it receives source, code, period type, both timestamps, transaction type, sum_amount
        // and count.
        return convertFrom(Records.mapping(from));
    }

    /**
     * Convenience mapping calling {@link SelectField#convertFrom(Class,
     * Function)}.
     */
    public <U> SelectField<U> mapping(Class<U> toType, Function8<? super String, ? super String, ? super PeriodType, ? super LocalDateTime, ? super LocalDateTime, ? super TransactionType, ? super Long, ? super Integer, ? extends U> from) {
        // Works like the method above, but toType also names the result class for jOOQ.
        return convertFrom(toType, Records.mapping(from));
    }
}
