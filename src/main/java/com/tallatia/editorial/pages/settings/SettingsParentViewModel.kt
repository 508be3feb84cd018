/*
 * Declares a view model that adds nothing of its own to BaseModel.
 */
package com.tallatia.editorial.pages.settings

import unnamed.BaseModel

class SettingsParentViewModel : BaseModel()
