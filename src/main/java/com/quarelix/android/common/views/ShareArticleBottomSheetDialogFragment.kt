/*
 * Shows a bottom sheet that lists the apps able to receive a shared article and launches the
 * chosen app with the article's title, link, optional release date and optional image.
 * onViewCreated reads the argument bundle into companion fields, asks the package manager which
 * activities handle a send intent, drops the listed packages, caps the count and hands the result
 * to a four-column grid. The adapter and view holders read those same companion fields, so they
 * are shared by every instance and must be filled before binding. A click builds an explicit send
 * intent for that one activity, logs the share when a link exists, and starts it.
 */
package com.quarelix.android.common.views

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp

import io.reactivex.Observable

class ShareArticleBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflates the grid layout without attaching it, since the dialog attaches the returned
        // view itself.
        return inflater.inflate(R.layout.intent_choose_recyclerview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The companion fields outlive any one sheet, so the image and date are cleared first;
        // otherwise a share with no image would reuse the previous sheet's image.
        postImageUri = null
        releaseDate = null
        postTitle = arguments?.getString(ARG_POST_TITLE)
        postLink = arguments?.getString(ARG_POST_LINK)
        arguments?.run {
            if (containsKey(ARG_POST_IMAGE_URI))
                postImageUri = Uri.parse(getString(ARG_POST_IMAGE_URI))
            if (containsKey(ARG_PRODUCT_RELEASE_DATE))
                releaseDate = "Release date: ".plus(getString(ARG_PRODUCT_RELEASE_DATE))
        }
        val packageManager = activity?.packageManager
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        if (postImageUri != null) {
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            sendIntent.type = "image/*"
        }
        sendIntent.putExtra(Intent.EXTRA_TEXT, "action shared")
        // Apps that can handle the share intent, minus the blacklisted packages
        matchedActivities = Observable.fromIterable(packageManager?.queryIntentActivities(sendIntent, 0))
                .filter { !blackListed_packages.contains(it.activityInfo.packageName) }
                .toList().blockingGet()
        // With 15 matching apps and a resource value of 8, only the first 8 in the package
        // manager's order are kept; with 5 apps the list is left as is.
        val maxAppsToShow = resources.getInteger(R.integer.max_share_activities_options)
        val numAppsToShow = minOf(matchedActivities.size, maxAppsToShow)
        if (matchedActivities.size > numAppsToShow) {
            matchedActivities = matchedActivities.subList(0, numAppsToShow)
        }
        // The adapter reads matchedActivities directly, so it is attached only after the filtering
        // and capping above.
        requireView().findViewById<RecyclerView>(R.id.basicRecyclerView).apply {
            adapter = ShareArticleAdapter()
        }
        requireView().findViewById<RecyclerView>(R.id.basicRecyclerView).apply {
            // Four apps per row.
            this.layoutManager = GridLayoutManager(activity, 4)
        }
        // Makes the sheet's root view fill its parent.
        view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // Integer division runs first, so a 1000 px wide screen gives 333 * 2 = 666 px; height
            // stays MATCH_PARENT.
            if (HBUtil.isTablet(it)) {
                // On tablets the sheet takes two thirds of the screen width
                dialog?.window?.let { window ->
                    window.setLayout(it.resources.displayMetrics.widthPixels / 3 * 2, ViewGroup.LayoutParams.MATCH_PARENT)
                }

            }
        }
    }

    /**
     * Binds one cell per entry of the companion matchedActivities list.
     */
    inner class ShareArticleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_share, parent, false))
        }

        override fun getItemCount(): Int {
            return matchedActivities.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder only ever makes ItemViewHolder, so this cast holds for every
            // position.
            holder as ItemViewHolder
            holder.setItem(matchedActivities[position])
        }

    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val appNameLabel: TextView = itemView.findViewById(R.id.app_name_label)

        val iconImageView: ImageView = itemView.findViewById(R.id.icon_image)

        /**
         * Label and icon come from the package manager; nothing is set when the fragment is
         * detached and activity is null.
         */
        fun setItem(resolveInfo: ResolveInfo) {
            activity?.let { activity ->
                appNameLabel.text = resolveInfo.loadLabel(activity.packageManager)
                iconImageView.setImageDrawable(resolveInfo.loadIcon(activity.packageManager))
                itemView.setOnClickListener {
                    val intent = Intent()
                    val targetActivity = resolveInfo.activityInfo
                    // Naming the exact activity sends the share straight to that app instead of
                    // opening the system chooser.
                    val component = ComponentName(targetActivity.applicationInfo.packageName, targetActivity.name)
                    intent.component = component
                    intent.action = Intent.ACTION_SEND
                    intent.setPackage(targetActivity.packageName)
                    intent.type = "text/plain"
                    // Html.fromHtml turns the link into plain text; with title A, link b and no
                    // date the text is "A\n\nb\n\n".
                    intent.putExtra(Intent.EXTRA_TEXT, "$postTitle\n\n${Html.fromHtml(postLink ?: "")}\n\n" + (releaseDate ?: ""))
                    postImageUri?.let {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.type = "image/*"
                        intent.putExtra(Intent.EXTRA_STREAM, it)
                    }
                    // The share is logged only when a link exists; the cast throws if the
                    // application is not a LifeCycleApp.
                    postLink?.let { link ->
                        (activity.application as LifeCycleApp).gaHelper.trackSharingApp(link, targetActivity.packageName)
                    }
                    // NEW_TASK starts the target app in its own task rather than on top of this
                    // one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                    startActivity(intent)
                }
            }
        }
    }

    companion object {
        /**
         * Filled in onViewCreated; reading it before the first sheet has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var matchedActivities: List<ResolveInfo>
        var postTitle: String? = null
        var postLink: String? = null
        var postImageUri: Uri? = null
        var releaseDate: String? = null
        /**
         * Apps whose package name is in this list are never shown in the grid.
         */
        @JvmStatic
        val blackListed_packages = listOf("com.alibaba.intl.android.apps.poseidon", "com.touchboarder.android.api.demos", "com.google.android.tts", "com.adobe.cc", "com.momo.mobile.shoppingv2.android", "com.google.android.apps.maps")
        /**
         * Keys for the bundle passed to getInstance; the title and link are read as strings, and
         * the image entry is parsed as a Uri.
         */
        val ARG_POST_TITLE = "ARG_POST_TITLE"
        val ARG_POST_LINK = "ARG_POST_LINK"
        val ARG_POST_IMAGE_URI = "ARG_POST_IMAGE_URI"
        val ARG_PRODUCT_RELEASE_DATE = "ARG_PRODUCT_RELEASE_DATE"
        val TAG: String = ShareArticleBottomSheetDialogFragment::class.java.simpleName
        /**
         * The bundle becomes the fragment's arguments, so it is read in onViewCreated.
         */
        @JvmStatic
        fun getInstance(bundle: Bundle): ShareArticleBottomSheetDialogFragment {
            val shareArticleFragment = ShareArticleBottomSheetDialogFragment()
            shareArticleFragment.arguments = bundle
            return shareArticleFragment
        }
    }
}
