/*
 * Describes the bender.limit_setting table to jOOQ: its eighteen columns with their SQL types, its
 * primary key from Keys and its schema from BenderJOOQ. The static LIMIT_SETTING instance is the
 * base table. as() wraps an existing reference under a new alias, while rename() builds an
 * unaliased table under another name. PERIOD_TYPE maps its VARCHAR(16) text to the PeriodType enum
 * through JooqPeriodTypeConverter, so queries read and bind enum values rather than strings.
 * fieldsRow and the mapping methods expose the columns in declaration order as a typed
 * eighteen-value row.
 */
package cz.obroria.bender.jooq.tables;

import cz.obroria.bender.convertor.JooqPeriodTypeConverter;
import cz.obroria.bender.enums.PeriodType;
import cz.obroria.bender.jooq.BenderJOOQ;
import cz.obroria.bender.jooq.Keys;
import cz.obroria.bender.jooq.tables.records.LimitSettingRecordJOOQ;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Function18;
import org.jooq.Name;
import org.jooq.Records;
import org.jooq.Row18;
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
 * The raw Row18 cast in fieldsRow would otherwise raise unchecked warnings; "all" silences every
 * warning class-wide.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class LimitSettingJOOQ extends TableImpl<LimitSettingRecordJOOQ> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>bender.limit_setting</code>
     */
    public static final LimitSettingJOOQ LIMIT_SETTING = new LimitSettingJOOQ();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<LimitSettingRecordJOOQ> getRecordType() {
        // jOOQ instantiates this class for each row fetched from this table.
        return LimitSettingRecordJOOQ.class;
    }

    /**
     * The column <code>bender.limit_setting.source</code>.
     */
    public final TableField<LimitSettingRecordJOOQ, String> SOURCE = createField(DSL.name("source"), SQLDataType.VARCHAR(16).nullable(false), this, "");

    /**
     * The column <code>bender.limit_setting.code</code>.
     */
    public final TableField<LimitSettingRecordJOOQ, String> CODE = createField(DSL.name("code"), SQLDataType.VARCHAR(32).nullable(false), this, "");

    /**
     * The column <code>bender.limit_setting.period_type</code>.
     */
    public final TableField<LimitSettingRecordJOOQ, PeriodType> PERIOD_TYPE = createField(DSL.name("period_type"), SQLDataType.VARCHAR(16).nullable(false), this, "", new JooqPeriodTypeConverter());

    /**
     * The column <code>bender.limit_setting.refund_max_sum</code>.
     */
    public final TableField<LimitSettingRecordJOOQ, Long> REFUND_MAX_SUM = createField(DSL.name("refund_max_sum"), SQLDataType.BIGINT, this, "");

    /**
     * The column <code>bender.limit_setting.refund_max_count</code>.
     */
    public final TableField<LimitSettingRecordJOOQ, Integer> REFUND_MAX_COUNT = createField(DSL.name("refund_max_count"), SQLDataType.INTEGER, this, "");

    /**
     * The column <code>bender.limit_setting.refund_max_amount</code>.
     */
    public final TableField<LimitSettingRecordJOOQ, Integer> REFUND_MAX_AMOUNT = createField(DSL.name("refund_max_amount"), SQLDataType.INTEGER, this, "");

    /**
     * The column <code>bender.limit_setting.purchase_max_sum</code>.
     */
    public final TableField<LimitSettingRecordJOOQ, Long> PURCHASE_MAX_SUM = createField(DSL.name("purchase_max_sum"), SQLDataType.BIGINT, this, "");

    /**
     * The column <code>bender.limit_setting.purchase_max_count</code>.
     */
    public final TableField<LimitSettingRecordJOOQ, Integer> PURCHASE_MAX_COUNT = createField(DSL.name("purchase_max_count"), SQLDataType.INTEGER, this, "");

    /**
     * The column <code>bender.limit_setting.purchase_max_amount</code>.
     */
    public final TableField<LimitSettingRecordJOOQ, Integer> PURCHASE_MAX_AMOUNT = createField(DSL.name("purchase_max_amount"), SQLDataType.INTEGER, this, "");

    /**
     * The column <code>bender.limit_setting.preauth_max_sum</code>.
     */
    public final TableField<LimitSettingRecordJOOQ, Long> PREAUTH_MAX_SUM = createField(DSL.name("preauth_max_sum"), SQLDataType.BIGINT, this, "");

    /**
     * The column <code>bender.limit_setting.preauth_max_count</code>.
     */
    public final TableField<LimitSettingRecordJOOQ, Integer> PREAUTH_MAX_COUNT = createField(DSL.name("preauth_max_count"), SQLDataType.INTEGER, this, "");

    /**
     * The column <code>bender.limit_setting.preauth_max_amount</code>.
     */
    public final TableField<LimitSettingRecordJOOQ, Integer> PREAUTH_MAX_AMOUNT = createField(DSL.name("preauth_max_amount"), SQLDataType.INTEGER, this, "");

    /**
     * The column <code>bender.limit_setting.completion_max_sum</code>.
     */
    public final TableField<LimitSettingRecordJOOQ, Long> COMPLETION_MAX_SUM = createField(DSL.name("completion_max_sum"), SQLDataType.BIGINT, this, "");

    /**
     * The column <code>bender.limit_setting.completion_max_count</code>.
     */
    public final TableField<LimitSettingRecordJOOQ, Integer> COMPLETION_MAX_COUNT = createField(DSL.name("completion_max_count"), SQLDataType.INTEGER, this, "");

    /**
     * The column <code>bender.limit_setting.completion_max_amount</code>.
     */
    public final TableField<LimitSettingRecordJOOQ, Integer> COMPLETION_MAX_AMOUNT = createField(DSL.name("completion_max_amount"), SQLDataType.INTEGER, this, "");

    /**
     * The column <code>bender.limit_setting.moto_max_sum</code>.
     */
    public final TableField<LimitSettingRecordJOOQ, Long> MOTO_MAX_SUM = createField(DSL.name("moto_max_sum"), SQLDataType.BIGINT, this, "");

    /**
     * The column <code>bender.limit_setting.moto_max_count</code>.
     */
    public final TableField<LimitSettingRecordJOOQ, Integer> MOTO_MAX_COUNT = createField(DSL.name("moto_max_count"), SQLDataType.INTEGER, this, "");

    /**
     * The column <code>bender.limit_setting.moto_max_amount</code>.
     */
    public final TableField<LimitSettingRecordJOOQ, Integer> MOTO_MAX_AMOUNT = createField(DSL.name("moto_max_amount"), SQLDataType.INTEGER, this, "");

    // Delegates with a null parameter array because this table takes no parameters.
    private LimitSettingJOOQ(Name alias, Table<LimitSettingRecordJOOQ> aliased) {
        this(alias, aliased, (Field<?>[]) null);
    }

    private LimitSettingJOOQ(Name alias, Table<LimitSettingRecordJOOQ> aliased, Field<?>[] parameters) {
        // The schema argument is null here because getSchema below supplies it. The comment is
        // empty, and aliased is null only for base and renamed tables.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>bender.limit_setting</code> table reference
     */
    public LimitSettingJOOQ(String alias) {
        // For example, new LimitSettingJOOQ("ls") refers to the base table LIMIT_SETTING under the
        // name ls.
        this(DSL.name(alias), LIMIT_SETTING);
    }

    /**
     * Create an aliased <code>bender.limit_setting</code> table reference
     */
    public LimitSettingJOOQ(Name alias) {
        this(alias, LIMIT_SETTING);
    }

    /**
     * Create a <code>bender.limit_setting</code> table reference
     */
    public LimitSettingJOOQ() {
        // A null aliased table makes this the base table named limit_setting; the static
        // LIMIT_SETTING field is created this way.
        this(DSL.name("limit_setting"), null);
    }

    public <O extends org.jooq.Record> LimitSettingJOOQ(Table<O> child, ForeignKey<O, LimitSettingRecordJOOQ> key) {
        // The reference is reached from child through key, with LIMIT_SETTING as the table it
        // stands for.
        super(child, key, LIMIT_SETTING);
    }

    @Override
    public Schema getSchema() {
        // An aliased reference reports no schema, so only the alias qualifies its columns; base
        // and renamed instances report BENDER.
        return aliased() ? null : BenderJOOQ.BENDER;
    }

    @Override
    public UniqueKey<LimitSettingRecordJOOQ> getPrimaryKey() {
        // Returns the shared composite key of source, code and period_type, so at most one limit
        // row exists per combination.
        return Keys.LIMIT_SETTING_PKEY;
    }

    @Override
    public LimitSettingJOOQ as(String alias) {
        // Wraps this instance rather than LIMIT_SETTING, so an alias of a renamed reference still
        // points at the renamed table.
        return new LimitSettingJOOQ(DSL.name(alias), this);
    }

    @Override
    public LimitSettingJOOQ as(Name alias) {
        return new LimitSettingJOOQ(alias, this);
    }

    @Override
    public LimitSettingJOOQ as(Table<?> alias) {
        // Only the other table's qualified name is taken; its columns and type play no part.
        return new LimitSettingJOOQ(alias.getQualifiedName(), this);
    }

    /**
     * Rename this table
     */
    @Override
    public LimitSettingJOOQ rename(String name) {
        // Passing null as aliased makes the result a base table under the new name rather than an
        // alias of this one. getSchema still places it in schema bender.
        return new LimitSettingJOOQ(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public LimitSettingJOOQ rename(Name name) {
        return new LimitSettingJOOQ(name, null);
    }

    /**
     * Rename this table
     */
    @Override
    public LimitSettingJOOQ rename(Table<?> name) {
        return new LimitSettingJOOQ(name.getQualifiedName(), null);
    }

    // -------------------------------------------------------------------------
    // Row18 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row18<String, String, PeriodType, Long, Integer, Integer, Long, Integer, Integer, Long, Integer, Integer, Long, Integer, Integer, Long, Integer, Integer> fieldsRow() {
        // The cast holds only while the superclass row lists the eighteen fields in declaration
        // order: source, code and period_type, then max_sum (Long), max_count and max_amount
        // (Integer) for refund, purchase, preauth, completion and moto. Adding or reordering a
        // column without updating Row18 and both Function18 signatures breaks that match.
        return (Row18) super.fieldsRow();
    }

    /**
     * Convenience mapping calling {@link SelectField#convertFrom(Function)}.
     */
    public <U> SelectField<U> mapping(Function18<? super String, ? super String, ? super PeriodType, ? super Long, ? super Integer, ? super Integer, ? super Long, ? super Integer, ? super Integer, ? super Long, ? super Integer, ? super Integer, ? super Long, ? super Integer, ? super Integer, ? super Long, ? super Integer, ? super Integer, ? extends U> from) {
        // Records.mapping adapts the eighteen-argument function to take a whole record. The
        // function receives source first and moto_max_amount last, and convertFrom applies it to
        // each fetched row.
        return convertFrom(Records.mapping(from));
    }

    /**
     * Convenience mapping calling {@link SelectField#convertFrom(Class,
     * Function)}.
     */
    public <U> SelectField<U> mapping(Class<U> toType, Function18<? super String, ? super String, ? super PeriodType, ? super Long, ? super Integer, ? super Integer, ? super Long, ? super Integer, ? super Integer, ? super Long, ? super Integer, ? super Integer, ? super Long, ? super Integer, ? super Integer, ? super Long, ? super Integer, ? super Integer, ? extends U> from) {
        // Works like the method above, but toType also tells jOOQ the class of the mapped result.
        return convertFrom(toType, Records.mapping(from));
    }
}
