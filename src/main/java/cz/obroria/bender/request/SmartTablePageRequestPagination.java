/*
 * Bean for the pagination part of a smart-table list request, with a getter and setter for each
 * field.
 */
package cz.obroria.bender.request;

import java.io.Serializable;

/**
 * Smart-table paging: start is the index of the first row, number the page size.
 */
public class SmartTablePageRequestPagination implements Serializable {

    private static final long serialVersionUID = 5437309853512745281L;
    /**
     * RestApiTest sends start 0 and number 2 and gets two rows back, while totalElements still
     * counts all three matches.
     */
    private int start;
    private int number;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return "SmartTablePageRequestPagination{" +
                "start=" + start +
                ", number=" + number +
                '}';
    }
}
