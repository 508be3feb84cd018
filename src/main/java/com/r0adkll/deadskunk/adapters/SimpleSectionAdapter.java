package com.r0adkll.deadskunk.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An adapter that wraps a list adapter and inserts a section header before the first item
 * of each section. The {@link Sectionizer} gives the section title for each item, and the
 * header layout and title TextView passed in the constructor are used to show it.
 *
 */
@SuppressWarnings("unused, ConstantConditions")
public class SimpleSectionAdapter<T> extends BaseAdapter {
    /*
    *
    * A holder of the views for the ListView
    */
    static class SectionHolder {
        /**
         *
         * The TextView showing the title of the section
         */
        public TextView titleTextView;

    }

    /*
* The standard Tag for Logging
*/
    static final String TAG = "SimpleSectionAdapter";
    /* Logging variable for flagging on or off */
    static final boolean DEBUG = false;

    /**
     * The view type of the section headers
     */
    private static final int VIEW_TYPE_SECTION_HEADER = 0;

    private Context mContext;

    /* The given list adapter
     */
    private BaseAdapter mListAdapter;

    /* 
    * The listLayout resource for the section item
    */
    private int mSectionHeaderLayoutId;

    /**
     * The Textview reference for the header layout
     */
    private int mSectionTitleTextViewId;

    /**
     * The Typeface for the Header of Section headers
     */
    private Typeface mTypeface;

    /**
     * The sectionizer to be used
     */
    private Sectionizer<T> mSectionizer;

    /*
    * The sections (string) and their position in the list (integer)
    */
    private LinkedHashMap<String, Integer> mSections;

    /**
     * A DataSetObserver instance to watch for changes on the ListAdapter data
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        // Rebuilds the header positions whenever the wrapped adapter reports a change.
        @Override
        public void onChanged() {
            super.onChanged();
            findSections();
            SimpleSectionAdapter.super.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            SimpleSectionAdapter.super.notifyDataSetInvalidated();
        }
    };

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers are kept on this adapter and are notified after the sections are rebuilt.
        // The constructor's own observer is registered on the wrapped adapter.
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

    /**
     * Overridden constructor for SimpleSectionAdapter
     * The sectionTextViewId must be a TextView reference from the inflated xml layout
     *
     * @param context               The Context which List exists(e.g Activity)
     * @param listAdapter           The adapter for the items of the list (Hint: Grouping would be beneficial :)
     * @param sectionHeaderLayoutId The view layout for the Section headers (inflated layout)
     * @param sectionTitleTextViewId The id of the Textview within the sectionHeaderLayoutId resource
     * @param sectionizer           A sectionizer object to convert data objects -> section title
     */
    public SimpleSectionAdapter(Context context, BaseAdapter listAdapter, int sectionHeaderLayoutId, int sectionTitleTextViewId, 
                                Sectionizer<T> sectionizer) {
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null.");
        }
        if (listAdapter == null) {
            throw new IllegalArgumentException("listAdapter cannot be null.");
        }
        if (sectionizer == null) {
            throw new IllegalArgumentException("sectionizer cannot be null.");
        }
        // Inflates the header layout once up front, so a wrong id fails here rather than in
        // getView.
        if (!isTextView(context, sectionHeaderLayoutId, sectionTitleTextViewId)) {
            throw new IllegalArgumentException("sectionTitleTextViewId should be a TextView.");
        }
        
        mContext = context;
        mListAdapter = listAdapter;
        mSectionHeaderLayoutId = sectionHeaderLayoutId;
        mSectionTitleTextViewId = sectionTitleTextViewId;
        mSectionizer = sectionizer;
        mSections = new LinkedHashMap<String, Integer>();

        // The observer is registered before the first findSections so later changes to the wrapped
        // data keep the sections current.
        mListAdapter.registerDataSetObserver(dataSetObserver);

        findSections();
    }

    /**
     * Sets the typeface for the section headers if there is one
     * @param typeface  The typeface
     */
    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    private boolean isTextView(Context context, int sectionLayoutId, int sectionTextViewId) {
        return(View.inflate(context, sectionLayoutId, null).findViewById(sectionTextViewId) instanceof TextView);
    }
    
    @Override
    public int getCount() {
        // Total rows are the wrapped items plus one header per distinct section title.
        return mListAdapter.getCount() + getSectionCount();
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        SectionHolder holder = null;

        switch(type) {
            case VIEW_TYPE_SECTION_HEADER:
                if (convertView == null) {
                    convertView = View.inflate(mContext, mSectionHeaderLayoutId, null);
                    holder = new SectionHolder();
                    holder.titleTextView = (TextView) convertView.findViewById(mSectionTitleTextViewId);
                    convertView.setTag(holder);
                } else {
                    holder = (SectionHolder) convertView.getTag();
                }
                break;

            default:
                // Header rows use type 0, so the ListView only hands over a convertView of the
                // wrapped adapter's own type here.
                convertView = mListAdapter.getView(getIndexForPosition(position), convertView, parent);
                break;
        }

        if(holder != null){
            // Set the text of the section header
            String title = sectionTitleForPosition(position);
            // The text is set on every bind because header views are recycled across sections.
            holder.titleTextView.setText(title);
            if(mTypeface != null)
                holder.titleTextView.setTypeface(mTypeface);
        }

        return convertView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Headers are never enabled, so any section makes this false.
        return mListAdapter.areAllItemsEnabled() && mSections.size() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        int index;
        index = getIndexForPosition(position);
        
        // Header positions are the stored section values. Wrapped types shift up by one so they
        // never collide with header type 0.
        if (mSections.values().contains(position)) {
            return 0;
        } else {
            return mListAdapter.getItemViewType(index) + 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // One extra type for the section headers.
        return mListAdapter.getViewTypeCount() + 1;
    }

    @Override
    public boolean isEnabled(int position) {
        if (mSections.values().contains(position)) {
            return false;
        } else {
            return mListAdapter.isEnabled(getIndexForPosition(position));
        }
    }

    @Override
    public Object getItem(int position) {
        // At a header position this returns the first item of that section, since the header
        // itself is not counted in the offset.
        return mListAdapter.getItem(getIndexForPosition(position));
    }

    @Override
    public long getItemId(int position) {
        return mListAdapter.getItemId(getIndexForPosition(position));
    }
    
    @Override
    public void notifyDataSetChanged() {
        mListAdapter.notifyDataSetChanged();
        // Notifying the wrapped adapter reaches the observer that rebuilds the sections and then
        // notifies the observers registered through this adapter.
        findSections();
        super.notifyDataSetChanged();
    }

    /**
     * This method keeps track of the section counts and returns the raw item position
     * for the given { @param position }
     *
     * @param position  The position of the list item
     * @return  The raw adapter index
     */
    public int getIndexForPosition(int position) {
        // Subtracts the headers placed before position. For items A1, A2, B1 the sections are A at
        // 0 and B at 3. Position 4 has two headers before it, so it maps to index 2 (B1).
        int offset;
        offset=0;
        for (Map.Entry<String,Integer> entry : mSections.entrySet()) {
            if (entry.getValue()<position) {
                offset++;
            }
        }
        
        return position - offset;
    }
    
    private void findSections(){
        int offset;
        int listPos;
        int listCount;
        String title;
        
        listCount = mListAdapter.getCount();
        offset = 0;
        mSections.clear();
        
        // A header's list position is the item index plus the headers already placed. Items are
        // not reordered, so a title that reappears after another section gets no second header.
        for (listPos = 0; listPos < listCount; listPos++) {
            // Get the section title of the current item
            title = mSectionizer.getSectionTitleForItem((T) mListAdapter.getItem(listPos));
            
            // Check if the sections list contains the given title
            if(!mSections.containsKey(title)) {
                // A null title is kept as its own section key, and its header then shows null
                // text.
                mSections.put(title, listPos + offset);
                offset++; // increase the offset for this current index
            }
        }
    }
    
    private int getSectionCount(){
        return mSections.size();
    }
    
    private String sectionTitleForPosition(int position) {
        String title;
        for (Map.Entry<String,Integer> entry : mSections.entrySet()) {
            if (entry.getValue()==position){
                title = entry.getKey();
                return title;
            }
        }
        
        // Returns null when position is not a header position.
        return null;
    }
}
