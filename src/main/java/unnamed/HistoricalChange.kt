/*
 * Records a pointer position at a given uptime and prints both values in toString; it defines no
 * equals, so instances compare by identity.
 */
package unnamed

import androidx.compose.ui.geometry.Offset

class HistoricalChange(uptimeMillis: Long, position: Offset) {
    private val _uptimeMillis: Long
    private val _position: Offset

    init {
        this._uptimeMillis = uptimeMillis
        this._position = position
    }

    override fun toString(): String {
        return "HistoricalChange(" + "uptimeMillis=" + this._uptimeMillis + ", " + "position=" + this._position + ')'
    }
}
