/*
 * Customizes jOOQ code generation by appending a JOOQ suffix to every generated class name, or
 * PojoJOOQ for POJOs, and by making generated DAOs extend AbstractDaoJooq.
 */
package cz.obroria.bender.utils;

import cz.obroria.bender.dao.AbstractDaoJooq;

import org.jooq.codegen.DefaultGeneratorStrategy;
import org.jooq.meta.Definition;

public class JooqDatabaseStrategy extends DefaultGeneratorStrategy {

    private static final String postfix = "JOOQ";
    
    @Override
    public String getJavaClassName(Definition definition, Mode mode) {
        // A table named BOOK becomes BookPojoJOOQ in POJO mode and BookJOOQ otherwise.
        if (Mode.POJO.equals(mode)) {
            return super.getJavaClassName(definition, mode) + "PojoJOOQ";
        } else {
            return super.getJavaClassName(definition, mode) + "JOOQ";
        }
    }

    /**
     * Generated DAOs extend AbstractDaoJooq
     */
    @Override
    public String getJavaClassExtends(Definition definition, Mode mode) {
    	// Only DAO mode gets a superclass name from this method; every other mode returns null.
    	if(Mode.DAO.equals(mode)) {
    		System.out.println(AbstractDaoJooq.class.getName());
    		return AbstractDaoJooq.class.getName();
    	}
    	return null;
    }

    
}
