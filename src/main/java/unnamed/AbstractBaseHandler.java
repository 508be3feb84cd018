/*
 * Abstract base that joins BaseHandler and HandlerExtension and adds no members.
 */
package unnamed;

public abstract class AbstractBaseHandler implements BaseHandler, HandlerExtension {
}
