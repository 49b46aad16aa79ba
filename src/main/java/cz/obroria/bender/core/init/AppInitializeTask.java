package cz.obroria.bender.core.init;

/**
 * Every Spring bean of this type is run at startup by AppInitializer.
 */
public interface AppInitializeTask {

    String name();
    /**
     * Method called durring app init.
     *
     * @return application initialization result.
     */
    TaskInitResult initTask();
}
