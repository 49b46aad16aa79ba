/*
 * Serializable holder for the single generic predicate object that carries a table request's
 * search filter.
 */
package cz.obroria.bender.request;

import java.io.Serializable;

public class SmartTablePageRequestSearch<T> implements Serializable {

    private static final long serialVersionUID = 3834710469148445663L;
    /**
     * Serializing the holder succeeds only if the value held here is itself serializable.
     */
    private T predicateObject;

    public T getPredicateObject() {
        return predicateObject;
    }

    public void setPredicateObject(T predicateObject) {
        this.predicateObject = predicateObject;
    }

    @Override
    public String toString() {
        return "SmartTablePageRequestSearch{" +
                "predicateObject=" + predicateObject +
                '}';
    }
}
