package unnamed;

/**
 * What the app's graph hands out from createNavigator().
 */
public interface Navigator2 {
}
