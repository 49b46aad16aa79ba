/*
 * Sort part of a table request: an optional property name and a reverse flag, turned into a Spring
 * Data Sort with a single order.
 */
package cz.obroria.bender.request;

import java.io.Serializable;

import org.springframework.data.domain.Sort;

public class SmartTablePageRequestSort implements Serializable {

    private static final long serialVersionUID = -1900766091563197312L;
    private String predicate;
    private boolean reverse;

    public SmartTablePageRequestSort() {
    }

    public SmartTablePageRequestSort(String predicate, boolean reverse) {
        this.predicate = predicate;
        this.reverse = reverse;
    }

    public String getPredicate() {
        return predicate;
    }

    public void setPredicate(String predicate) {
        this.predicate = predicate;
    }

    public boolean isReverse() {
        return reverse;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    /**
     * Only a null property name turns sorting off; setting reverse alone has no effect.
     */
    public boolean doSort() {
        return predicate != null;
    }

    public Sort getSort() {
        // reverse true gives descending order and false gives ascending. A fresh instance
        // therefore sorts ascending once a property is set.
        Sort.Direction dir = isReverse() ? Sort.Direction.DESC : Sort.Direction.ASC;
        return Sort.by(dir, predicate);
    }

    @Override
    public String toString() {
        return "SmartTablePageRequestSort{" +
                "predicate='" + predicate + '\'' +
                ", reverse=" + reverse +
                '}';
    }
}
