package com.quarelix.android.common.models.hypenet

//Model for HypeNet
data class HypenetViewObject(var viewType: Int, var viewObject: Any?)
