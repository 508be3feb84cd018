/*
 * Holds whether night mode is on; it starts false.
 */
package com.tallatia.editorial.viewmodel

import unnamed.BaseModel

class NightModeSettingViewModel : BaseModel() {
    var isNightMode: Boolean = false
}
