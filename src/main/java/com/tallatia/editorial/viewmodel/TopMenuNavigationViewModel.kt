/*
 * Holds whether the top menu is expanded; it starts true.
 */
package com.tallatia.editorial.viewmodel

import unnamed.BaseModel

class TopMenuNavigationViewModel : BaseModel() {
    var isExpanded: Boolean = true
}
