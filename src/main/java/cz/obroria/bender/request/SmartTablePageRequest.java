/*
 * Bundles the pagination, search and sort parts of a table request and turns them into a Spring
 * Data Pageable. getPredicate unwraps the search filter object. pageRequest converts the
 * row-offset pagination into a zero-based page index and adds ordering only when the sort part
 * names a property.
 */
package cz.obroria.bender.request;

import java.io.Serializable;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;

public class SmartTablePageRequest<T> implements Serializable {

    private static final long serialVersionUID = -6565076671113376399L;
    private SmartTablePageRequestPagination pagination;
    private SmartTablePageRequestSearch<T> search;
    private SmartTablePageRequestSort sort;

    public SmartTablePageRequest() {
    }

    public SmartTablePageRequest(SmartTablePageRequestPagination pagination, SmartTablePageRequestSearch<T> search, SmartTablePageRequestSort sort) {
        this.pagination = pagination;
        this.search = search;
        this.sort = sort;
    }

    public SmartTablePageRequestPagination getPagination() {
        return pagination;
    }

    public void setPagination(SmartTablePageRequestPagination pagination) {
        this.pagination = pagination;
    }

    public SmartTablePageRequestSearch<T> getSearch() {
        return search;
    }

    public void setSearch(SmartTablePageRequestSearch<T> search) {
        this.search = search;
    }

    public SmartTablePageRequestSort getSort() {
        return sort;
    }

    public void setSort(SmartTablePageRequestSort sort) {
        this.sort = sort;
    }

    /**
     * Returns null when no search part was supplied. Otherwise it returns the search part's
     * predicate object, which may itself be null.
     */
    public T getPredicate() {
        if (search != null) {
            return search.getPredicateObject();
        }
        return null;
    }

    public Pageable pageRequest() {
        // Integer division turns a row offset into a page index: start 40 with 20 rows per page
        // gives page 2, and start 45 also gives page 2. Pagination and sort must be non-null here,
        // and the page size must be non-zero.
        int startPage = pagination.getStart() / pagination.getNumber();
        if (sort.doSort()) {
            return PageRequest.of(startPage, pagination.getNumber(), sort.getSort());
        } else {
            return PageRequest.of(startPage, pagination.getNumber());
        }
    }

    @Override
    public String toString() {
        return "SmartTablePageRequest{" +
                "pagination=" + pagination +
                ", search=" + search +
                ", sort=" + sort +
                '}';
    }
}
