package unnamed;

/**
 * What an activity injector hands out from createServiceFactory().
 */
public interface ServiceFactory {
}
