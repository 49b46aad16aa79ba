/*
 * Contract for serializable objects that build a jOOQ WHERE condition on demand.
 */
package cz.obroria.bender.spec;

import java.io.Serializable;

import org.jooq.Condition;

public interface ConditionSpec extends Serializable {
    Condition createCondition();
}
