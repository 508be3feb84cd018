/*
 * Builds a grid of apps that can take a plain-text share, and sends the article title and link
 * straight to the app the user taps. When the view is created, it reads the title and link from
 * the arguments and asks the package manager for activities that handle a text/plain ACTION_SEND.
 * It then drops a fixed set of packages, trims the list to a size taken from resources, and hands
 * it to a four-column grid. The adapter and holders read matchedActivities, postTitle and postLink
 * from the companion, so these values are shared by every instance and must be set in
 * onViewCreated before binding or a tap.
 */
package com.tallatia.editorial.pages.content

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.R
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

class ShareArticleFragment : Fragment() {

    companion object {

        /**
         * Reading this before onViewCreated assigns it throws
         * UninitializedPropertyAccessException, so the adapter must not bind earlier.
         */
        lateinit var matchedActivities: List<ResolveInfo>
        var postTitle: String? = null
        var postLink: String? = null

        /**
         * The bundle should hold ARG_POST_TITLE and ARG_POST_LINK; a missing key leaves the value
         * null, and the shared text then shows the word "null".
         */
        @JvmStatic
        fun getInstance(bundle: Bundle): Fragment {
            val articlesFragment = ShareArticleFragment()
            articlesFragment.arguments = bundle
            return articlesFragment
        }


        // list of blacklisted packages
        @JvmStatic
        val blackListed_packages: List<String> = listOf<String>(
                "com.alibaba.intl.android.apps.poseidon",
                "com.touchboarder.android.api.demos",
                "com.google.android.tts"
        )

        val ARG_POST_TITLE = "ARG_POST_TITLE"
        val ARG_POST_LINK = "ARG_POST_LINK"


        val TAG = ShareArticleFragment::class.java.simpleName
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.basic_recyclerview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postTitle = arguments?.getString(ARG_POST_TITLE)
        postLink = arguments?.getString(ARG_POST_LINK)

        val packageManager = activity?.packageManager

        // This intent is only a probe for matching activities; the text actually shared is built
        // in the click handler.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, "action shared")

        // The source is a plain in-memory list, so blockingGet returns at once; the filter
        // compares each activity's package name with the blacklist.
        matchedActivities = Observable.fromIterable(packageManager?.queryIntentActivities(intent, 0))
                .filter { res: ResolveInfo -> !blackListed_packages.contains(res.activityInfo.packageName) }
                .toList()
                .blockingGet()

        // limit max options to be shown
        val max_share_activities_options = resources.getInteger(R.integer.max_share_activities_options)
        // A negative resource value turns the limit off; with a limit of 8 and 11 matches, only
        // the first 8 are kept in query order.
        if (max_share_activities_options >= 0 && matchedActivities.size > max_share_activities_options) {
            matchedActivities = matchedActivities.subList(0, max_share_activities_options)
        }

        // Inside onViewCreated, view is the layout just returned by onCreateView.
        this.view!!.findViewById<RecyclerView>(R.id.basicRecyclerView).adapter = ShareArticleAdapter()
        this.view!!.findViewById<RecyclerView>(R.id.basicRecyclerView).layoutManager = GridLayoutManager(activity, 4)

    }


    class ShareArticleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(parent.context, LayoutInflater.from(parent.context).inflate(R.layout.item_share, parent, false))
        }

        /**
         * The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ItemViewHolder).setItem(matchedActivities[position])
        }

        override fun getItemCount(): Int {
            return matchedActivities.size
        }

    }


    class ItemViewHolder(val context: Context?, itemView: View) : RecyclerView.ViewHolder(itemView) {

        val appNameLabel = itemView.findViewById<TextView>(R.id.app_name_label)
        val iconImageView = itemView.findViewById<ImageView>(R.id.icon_image)

        fun setItem(resolveInfo: ResolveInfo) {
            appNameLabel.text = resolveInfo.loadLabel(context?.packageManager)
            iconImageView.setImageDrawable(resolveInfo.loadIcon(context?.packageManager))
            itemView.setOnClickListener {
                val activityInfo = resolveInfo.activityInfo
                // An explicit component of package plus activity class name makes the system start
                // exactly this activity.
                val componentName = ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                // The text is built at tap time, so it uses the title and link stored most
                // recently, as the title, a newline, then the link.
                intent.putExtra(Intent.EXTRA_TEXT, String.format("%s\n%s", postTitle, postLink))
                // send directly to the chosen app instead of showing a chooser
                val wrapperIntent = intent.clone() as Intent
                // NEW_TASK lets startActivity run from a context that is not an Activity and opens
                // the target in its own task.
                wrapperIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                wrapperIntent.component = componentName
                context?.startActivity(wrapperIntent)
            }
        }
    }

}
