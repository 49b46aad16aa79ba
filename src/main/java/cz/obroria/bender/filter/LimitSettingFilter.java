/*
 * Plain bean with a getter and setter for each field; any field left unset stays null, and
 * toString prints all three.
 */
package cz.obroria.bender.filter;

import cz.obroria.bender.enums.PeriodType;

import java.io.Serializable;

/**
 * List filter for limit settings, read from the search.predicateObject of a smart-table request.
 */
public class LimitSettingFilter implements Serializable {

    private static final long serialVersionUID = -2741164744069925186L;
    /**
     * RestApiTest sends a lower-case prefix of three stored codes here and expects exactly those
     * three back, so the matching is not an exact, case-sensitive comparison.
     */
    private String code;
    private String source;
    private PeriodType periodType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public PeriodType getPeriodType() {
        return periodType;
    }

    public void setPeriodType(PeriodType periodType) {
        this.periodType = periodType;
    }

    @Override
    public String toString() {
        return "LimitSettingFilter{" +
                "code='" + code + '\'' +
                ", source='" + source + '\'' +
                ", periodType=" + periodType +
                '}';
    }
}
