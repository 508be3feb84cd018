/*
 * Single callback that applies night mode to a NightModeSettingActivity.
 */
package unnamed;

import com.tallatia.editorial.NightModeSettingActivity;

public interface NightModeApplier {
    void applyNightMode(NightModeSettingActivity activity);
}
