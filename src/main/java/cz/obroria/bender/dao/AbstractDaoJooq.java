/*
 * Base for jOOQ DAOs that adds filtered, paged and sorted reads on top of the generated DAOImpl
 * CRUD methods. findAll turns a ConditionSpec into a WHERE clause and maps Spring Sort properties
 * to the generated table's public field constants by reflection. It then fetches one page and runs
 * a separate count with the same condition, so the Page knows the total. Subclasses supply the
 * record class, table, POJO type and DSLContext through the constructor.
 */
package cz.obroria.bender.dao;

import cz.obroria.bender.spec.ConditionSpec;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.RecordMapper;
import org.jooq.SortField;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.UpdatableRecord;
import org.jooq.impl.DAOImpl;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

public abstract class AbstractDaoJooq
                <R extends UpdatableRecord<R>,
                        P extends Serializable,
                        ID> extends DAOImpl<R, P, ID>  {

    protected final DSLContext dslContext;

    protected final Class<R> clazz;

    protected AbstractDaoJooq(final Class<R> clazz, Table<R> table, Class<P> type, DSLContext dslContext) {
        super(table, type, dslContext.configuration());
        this.dslContext = dslContext;
        this.clazz = clazz;
    }

    /**
     * Uses the DAO's own mapper, so page content is of the POJO type P.
     */
    public Page<P> findAll(ConditionSpec conditionSpec, Pageable page) {
        return findAll(conditionSpec, page, mapper());
    }

    public <E> Page<E> findAll(ConditionSpec conditionSpec,  Pageable page, RecordMapper<R, E> mapper) {
        Table<R> table = this.getTable();
        Condition condition = conditionSpec.createCondition();

        // Limit and offset come straight from the Pageable; e.g. page 2 of size 20 has offset 40
        // and fetches rows 41 to 60 in the requested order. An unsorted Pageable adds no ORDER BY
        // fields.
        List<E> result = this.dslContext
                .selectFrom(table)
                .where(condition)
                .orderBy(getSortFields(table, page.getSort()))
                .limit(page.getPageSize()).offset((int) page.getOffset())
                .fetch()
                .map(mapper);

        // The count ignores limit and offset, so it is the number of all rows matching the
        // condition, which PageImpl uses for total pages.
        long totalCount = this.dslContext.fetchCount(this.dslContext
                .select().from(table)
                .where(condition));

        return new PageImpl<>(result, page, totalCount);
    }

    private Collection<SortField<?>> getSortFields(Table<R> table, Sort sortSpecification) {
        Collection<SortField<?>> querySortFields = new ArrayList<>();

        // A null Sort yields an empty list, leaving the query unordered.
        if (sortSpecification == null) {
            return querySortFields;
        }

        Iterator<Sort.Order> specifiedFields = sortSpecification.iterator();

        while (specifiedFields.hasNext()) {
            Sort.Order specifiedField = specifiedFields.next();

            String sortFieldName = specifiedField.getProperty();

            // camelCase property name -> UPPER_SNAKE_CASE field name
            String[] split = sortFieldName.split("(?=\\p{Upper})");
            // The split happens before each upper-case letter. "merchantCode" gives [merchant,
            // Code] and becomes MERCHANT_CODE, while "amount" stays one part and becomes AMOUNT.
            if (split.length == 1) {
                sortFieldName = split[0].toUpperCase();
            }
            else
                sortFieldName = String.join("_", split).toUpperCase();

            // a field named like its table gets a trailing underscore in the generated class
            if (table.getUnqualifiedName().toString().equalsIgnoreCase("\""+ sortFieldName+"\"")) {
                // The name is compared against the table name in quoted form, ignoring case. For
                // example, property "code" on a table named code becomes CODE_.
                sortFieldName = sortFieldName + "_";
            }

            Sort.Direction sortDirection = specifiedField.getDirection();

            TableField<R, Table<R>> tableField = getTableField(table, sortFieldName);

            SortField<?> querySortField = convertTableFieldToSortField(tableField, sortDirection);

            querySortFields.add(querySortField);
        }

        return querySortFields;
    }

    private TableField<R, Table<R>> getTableField(Table<R> table, String sortFieldName) {
        try {
            // getField finds only public fields and looks them up on the concrete generated table
            // class. An unmatched property ends in a RuntimeException naming the converted field
            // name.
            Field tableField = table.getClass().getField(sortFieldName);
            return (TableField<R, Table<R>>) tableField.get(table);
        } catch (NoSuchFieldException | IllegalAccessException ex) {
            String errorMessage = String.format("Could not find table field: %s", sortFieldName);
            throw new RuntimeException(errorMessage, ex);
        }
    }

    private SortField<?> convertTableFieldToSortField(TableField<R, Table<R>> tableField, Sort.Direction sortDirection) {
        // Any direction other than ASC sorts descending.
        if (sortDirection == Sort.Direction.ASC) {
            return tableField.asc();
        }
        return tableField.desc();
    }
}
