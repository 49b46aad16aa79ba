package cz.obroria.bender.jooq;

import java.util.Arrays;
import java.util.List;

import org.jooq.Schema;
import org.jooq.impl.CatalogImpl;

/**
 * Catalog whose only schema is bender. BenderJOOQ.getCatalog returns this instance, so the two
 * singletons refer to each other.
 */
public class DefaultCatalog extends CatalogImpl {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>DEFAULT_CATALOG</code>
     */
    public static final DefaultCatalog DEFAULT_CATALOG = new DefaultCatalog();

    /**
     * The schema <code>bender</code>.
     */
    public final BenderJOOQ BENDER = BenderJOOQ.BENDER;

    /**
     * No further instances allowed
     */
    private DefaultCatalog() {
        super("");
    }

    /**
     * Arrays.asList gives a fixed-size list, so callers cannot add or remove schemas.
     */
    public final List<Schema> getSchemas() {
        return Arrays.<Schema>asList(
            BenderJOOQ.BENDER);
    }

    /**
     * A reference to the runtime version of jOOQ that is required to run this
     * schema.
     */
    private static final String REQUIRE_RUNTIME_JOOQ_VERSION = "3.17";
}
