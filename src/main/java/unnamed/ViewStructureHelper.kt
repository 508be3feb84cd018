/*
 * Passes calls for child count, new children, dimensions and ids straight through to a
 * ViewStructure, unchanged.
 */
package unnamed

import android.view.ViewStructure

object ViewStructureHelper{
    /**
     * addChildCount returns the index of the first newly added child, and newChild then fills a
     * slot by that index.
     */
    fun addChildCount(structure: ViewStructure, size:Int) = structure.addChildCount(size)
    fun newChild(structure: ViewStructure, index:Int) = structure.newChild(index)

    fun setDimens(structure: ViewStructure, left:Int, top:Int, scrollX:Int, scrollY:Int, width:Int, height:Int) {
        structure.setDimens(left,top ,scrollX ,scrollY ,width ,height)
    }

    fun setId(structure: ViewStructure, id: Int, idPackage: String?, idType: String?, idEntry: String?) {
        structure.setId(id,idPackage ,idType ,idEntry );
    }
}
