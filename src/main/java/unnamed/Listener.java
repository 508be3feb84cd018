/*
 * Single-method callback that hands a RegionPickerFragment to its implementer.
 */
package unnamed;

public interface Listener {
    void onEvent(RegionPickerFragment fragment);
}
