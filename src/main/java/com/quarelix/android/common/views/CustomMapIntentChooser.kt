/*
 * Shows a bottom sheet grid of map apps that can open a location given in the fragment arguments,
 * and launches the one the user taps. onViewCreated fills matchedActivities with at most one
 * handler of a baidumap URI, followed by every handler of a geo URI whose package is listed in
 * supportedMap. Adapter reads that list for its size and rows. ItemViewHolder binds each
 * ResolveInfo's label and icon; on tap it rebuilds the matching URI, starts it and dismisses the
 * dialog. Arguments must be set through getInstance before the view is created, and a missing key
 * is joined into the URIs as the text "null".
 */
package com.quarelix.android.common.views

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tallatia.editorial.R

import io.reactivex.Observable

class CustomMapIntentChooser : BottomSheetDialogFragment() {


    /**
     * Filled only in onViewCreated. Its order is the baidumap handler first, then the filtered geo
     * handlers in the order the package manager returns them. Adapter positions index straight
     * into this list.
     */
    var matchedActivities: java.util.ArrayList<ResolveInfo> = java.util.ArrayList<ResolveInfo>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout must contain intentChooserTitle and basicRecyclerView, which
        // onViewCreated looks up.
        return inflater.inflate(R.layout.intent_choose_recyclerview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val basicText = view.findViewById<TextView>(R.id.intentChooserTitle);
        basicText.text = "Open location with"

        // This is null when the fragment has no activity; both queries below are then skipped and
        // the list stays empty.
        val packageManager = activity?.packageManager

        val uri = Uri.parse("baidumap://map/marker?location="+this.arguments?.getString(CustomMapIntentChooser.Companion.ARG_COORDINATE_STRING)+"&title="+this.arguments?.getString(CustomMapIntentChooser.Companion.ARG_STORE_NAME))

        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (packageManager != null) {
            // MATCH_DEFAULT_ONLY keeps activities that accept the DEFAULT category, which
            // startActivity requires. Only the first match is added, so this URI contributes at
            // most one entry.
            if(packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()){
                matchedActivities.add(packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).get(0))
            }
        }

        // For coordinate "22.3,114.1" and name "Shop" this gives
        // "geo:22.3,114.1?q=22.3,114.1(Shop)&z=19". The coordinate is both the point and the
        // query, and the name is the label.
        val gmmIntentUri = Uri.parse("geo:"+this.arguments?.getString(CustomMapIntentChooser.Companion.ARG_COORDINATE_STRING)+"?q="+this.arguments?.getString(CustomMapIntentChooser.Companion.ARG_COORDINATE_STRING)+"("+this.arguments?.getString(CustomMapIntentChooser.Companion.ARG_STORE_NAME)+")"+"&z=19")

// Create an Intent from the geo Uri and keep only the supported map apps that can handle it.
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        if (packageManager != null) {
            // blockingGet collects the filtered handlers on the calling thread, so the list is
            // complete before the adapter is attached below. A geo handler whose package is not in
            // supportedMap is never shown.
            Observable.fromIterable(packageManager.queryIntentActivities(mapIntent, PackageManager.MATCH_DEFAULT_ONLY))
                .filter { resolveInfo ->
                    supportedMap.contains(resolveInfo.activityInfo.packageName)
                }.toList().blockingGet().forEach { resolveInfo ->
                matchedActivities.add(resolveInfo)
                }

        }
        // The adapter and the four-column grid are attached only while an activity is present.
        // Both lookups return the same basicRecyclerView.
        activity?.let {

       val basicRecyclerView = requireView().findViewById<RecyclerView>(R.id.basicRecyclerView);
        basicRecyclerView.adapter = Adapter()

        val basicLayoutRecyclerView =
            requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)
        basicLayoutRecyclerView.layoutManager = GridLayoutManager(it, 4)
        }
    }

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_share, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return matchedActivities.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val resolveInfo = matchedActivities.get(position)

            (holder as ItemViewHolder).setItem(resolveInfo)
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val appNameLabel = itemView.findViewById<TextView>(R.id.app_name_label)
        val appIcon = itemView.findViewById<ImageView>(R.id.icon_image)


        /**
         * Label and icon are loaded through the host activity's PackageManager. If the fragment is
         * detached, nothing is bound and no click listener is set.
         */
        fun setItem(resolveInfo: ResolveInfo) {
            activity?.let { hostActivity ->
                appNameLabel.setText(resolveInfo.loadLabel(hostActivity.packageManager))
                appIcon.setImageDrawable(resolveInfo.loadIcon(hostActivity.packageManager))
                itemView.setOnClickListener {
                    // A package whose name contains "baidu", in any case, gets the baidumap URI
                    // with no component, so the system picks the handler. Every other entry gets
                    // the geo URI aimed at its own activity.
                    if(resolveInfo.activityInfo.packageName.contains("baidu", true)){
                        val baiduMapUri = Uri.parse("baidumap://map/marker?location="+this@CustomMapIntentChooser.arguments?.getString(CustomMapIntentChooser.Companion.ARG_COORDINATE_STRING)+"&title="+this@CustomMapIntentChooser.arguments?.getString(CustomMapIntentChooser.Companion.ARG_STORE_NAME))

                        val baiduIntent = Intent(Intent.ACTION_VIEW, baiduMapUri)
                        startActivity(baiduIntent)
                    }else{
                        val uri = Uri.parse("geo:"+this@CustomMapIntentChooser.arguments?.getString(CustomMapIntentChooser.Companion.ARG_COORDINATE_STRING)+"?q="+this@CustomMapIntentChooser.arguments?.getString(CustomMapIntentChooser.Companion.ARG_COORDINATE_STRING)+"("+this@CustomMapIntentChooser.arguments?.getString(CustomMapIntentChooser.Companion.ARG_STORE_NAME)+")"+"&z=19")
                        val intent = Intent()
                        intent.setComponent(ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name))
                        intent.action = Intent.ACTION_VIEW
                        intent.setPackage(resolveInfo.activityInfo.packageName)
                        intent.setData(uri);
                        startActivity(intent)

                    }
                    // The dialog is dismissed after startActivity returns, whichever branch ran.
                    dialog?.dismiss()
                }
            }
        }
    }

    companion object{

        val ARG_COORDINATE_STRING = "arg_coordinate_string"
        val ARG_STORE_NAME = "arg_store_name"

        /**
         * Exact package names matched against the geo handlers in onViewCreated.
         */
        val supportedMap = arrayListOf("com.google.android.apps.maps", "com.here.app.maps")


        /**
         * Stores the bundle as the fragment arguments. It should carry ARG_COORDINATE_STRING, the
         * text placed after "location=" and "geo:", and ARG_STORE_NAME, used as the title or
         * label.
         */
        @JvmStatic fun getInstance(bundle: Bundle) : CustomMapIntentChooser{
            val fragment = CustomMapIntentChooser()
            fragment.arguments = bundle
            return fragment
        }
    }
}
