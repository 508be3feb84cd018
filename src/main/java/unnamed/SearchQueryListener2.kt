/*
 * Connects a SearchView to the search screen. Every text change is pushed to the Rx emitter, and a
 * submit shows results by putting a new DropSearchFragment, which carries the query as an
 * argument, into the result container. After a submit the search overlay is hidden.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import com.tallatia.editorial.search.DropSearchScreen
import com.zensatix.editorial.R
import io.reactivex.ObservableEmitter

class SearchQueryListener2(
    private val screen: DropSearchScreen,
    private val emitter: ObservableEmitter<String>
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        // A null query counts as handled and nothing else happens.
        query ?: return true
        screen.binding.searchView.clearFocus()
        ConfigFlags.defaultValues = arrayOf(true, true)

        //Set query
        val args = Bundle()
        args.putString("arg_query", query)

        //Attach fragment
        screen.hostFragment = DropSearchFragment()
        screen.hostFragment.arguments = args

        val transaction = screen.supportFragmentManager.beginTransaction()
        transaction.replace(R.id.searchResultFrameLayout, screen.hostFragment)
        // The replace removes any earlier results fragment from the container before the new one
        // is shown.
        transaction.commit()

        (screen.binding.searchOverlay as View).visibility = View.GONE

        // Returning true tells SearchView that the submit was handled, so it skips its default
        // action.
        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {
        query ?: return true
        // Every non-null change reaches the emitter, empty text included.
        emitter.onNext(query)
        return true
    }
}
