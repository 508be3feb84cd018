package com.quarelix.android.common.models.hypenet

import unnamed.w94

/**
 * Declares no members of its own; everything it offers comes from w94.
 */
abstract class HypenetDatabase : w94()
