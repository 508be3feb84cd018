/*
 * Listener interface with one callback that receives a NotificationPermissionFragment.
 */
package unnamed;

public interface ZoomListener {

    void onZoomChanged(NotificationPermissionFragment zoomView);

}
