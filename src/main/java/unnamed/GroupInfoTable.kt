package unnamed

import java.util.HashMap
import java.util.LinkedHashSet

/**
 * Tracks the index, location and size of each group by nodeKey, starting from keyInfos in order.
 */
internal class GroupInfoTable(val keyInfos: List<KeyInfo>, val startIndex: Int) {

    val keyMap: Lazy<HashMap<Any, LinkedHashSet<KeyInfo>>>
    val groupInfos: HashMap<Int, GroupInfo>
    var currentIndex = 0
    val collectedKeyInfos: MutableList<KeyInfo>

    init {
        require(startIndex >= 0) { "Invalid start index" }
        collectedKeyInfos = mutableListOf()

        // Each group starts where the previous one ends.
        val infos = HashMap<Int, GroupInfo>()
        var location = 0
        for (index in keyInfos.indices) {
            val keyInfo = keyInfos[index]
            // location is the running sum of nodeCount. For example, counts 2, 3 and 1 give
            // locations 0, 2 and 5. A repeated nodeKey overwrites the earlier entry.
            infos[keyInfo.nodeKey] = GroupInfo(index, location, keyInfo.nodeCount)
            location += keyInfo.nodeCount
        }
        groupInfos = infos

        // Built on first access only.
        keyMap = lazy {
            val keyInfoMap = HashMap<Any, LinkedHashSet<KeyInfo>>()
            for (keyInfo in keyInfos) {
                // key will be used to group keys together.
                val groupKey: Any = if (keyInfo.altKey != null) JoinedKey(keyInfo.key, keyInfo.altKey) else keyInfo.key
                val itemsToUpdate: LinkedHashSet<KeyInfo> = keyInfoMap.getOrPut(key = groupKey) {
                    LinkedHashSet()
                }
                // add the new key info to the existing or new group.
                itemsToUpdate.add(keyInfo)
            }
            keyInfoMap
        }
    }

    fun getGroupIndex(keyInfo: KeyInfo): Int {
        val groupInfo = groupInfos[keyInfo.nodeKey]
        // Returns -1 when the node is not tracked.
        return groupInfo?.location ?: -1
    }

    fun putGroup(keyInfo: KeyInfo, location: Int) {
        // Added groups have no index (-1) and start empty.
        groupInfos[keyInfo.nodeKey] = GroupInfo(-1, location, 0)
    }

    /**
     * Updates the size of the group with the given key and shifts the location of the groups
     * that start at or after it.
     *
     * @param nodeKey  Node key.
     * @param newSize  New size of the group.
     */
    fun updateGroupSize(nodeKey: Int, newSize: Int): Boolean {
        // Returns false for an unknown key and changes nothing.
        val groupInfo: GroupInfo = groupInfos[nodeKey]
            ?: return false
        val currentStart: Int = groupInfo.location
        val difference: Int = newSize - groupInfo.size
        groupInfo.size = newSize

        if (difference != 0) {
            for (g in groupInfos.values) {
                // Shifts every other group at or after this start. For example, growing a group at
                // 2 from 3 to 5 moves a group at 5 to 7.
                if (g.location >= currentStart && g != groupInfo) {
                    val newLocation: Int = g.location + difference

                    // A shift that would make a location negative is skipped.
                    if (newLocation >= 0) {
                        g.location = newLocation
                    }
                }
            }
        }

        return true
    }

    fun getGroupSize(keyInfo: KeyInfo): Int {
        val groupInfo: GroupInfo = groupInfos[keyInfo.nodeKey]
            ?: return keyInfo.nodeCount
        return groupInfo.size
    }
}
