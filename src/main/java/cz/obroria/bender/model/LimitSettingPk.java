package cz.obroria.bender.model;

import cz.obroria.bender.enums.PeriodType;

import java.io.Serializable;
import java.util.Objects;

/**
 * Composite key of a limit setting: source, code and period type. It keys the limitSetting
 * Hazelcast map, so equals and hashCode use all three fields.
 */
public class LimitSettingPk implements Serializable {

    private static final long serialVersionUID = 4218806361357150270L;

    private final String source;

    private final String code;

    private final PeriodType periodType;

    public LimitSettingPk(String source, String code, PeriodType periodType) {
        this.source = source;
        this.code = code;
        this.periodType = periodType;
    }

    public String getSource() {
        return source;
    }

    public String getCode() {
        return code;
    }

    public PeriodType getPeriodType() {
        return periodType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        LimitSettingPk that = (LimitSettingPk) o;
        return Objects.equals(source, that.source) &&
                Objects.equals(code, that.code) &&
                periodType == that.periodType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(source, code, periodType);
    }
}
