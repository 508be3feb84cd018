package com.r0adkll.deadskunk.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A positional array adapter that uses the holder ViewHolder pattern to reduce
 * the overhead of findViewByIds in the getView method. Subclasses create the
 * holder for a row and put the data onto the view
 *
 * @param <T>
 *            The object to be used
 *
 */
@SuppressWarnings("unused")
public abstract class BetterListAdapter<T> extends ArrayAdapter<T> {

    /**
     * The LayoutInflater to inflate the xml provided in the constructor
     */
    private LayoutInflater inflater;

    /**
     * THe view resource for each row item
     */
    private int viewResource = -1;

    /**
     * Overridden Constructor
     *
     * @param context
     *            The context in which the ListView exists
     * @param resource
     *            The xml resource that will be inflated for this row
     * @param objects
     *            The objects to bind to each row
     */
    public BetterListAdapter(Context context, int resource, List<T> objects) {
        // ArrayAdapter manages the object list; the resource id is also kept here for inflating
        // rows.
        super(context, resource, objects);
        viewResource = resource;
        inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the row. The ListView adds it.
            convertView = inflater.inflate(viewResource, parent, false);

            holder = createHolder(convertView);
            // The holder is stored in the tag so a recycled row can skip createHolder.
            convertView.setTag(holder);
        } else {
            // Recycled views must carry the holder set above; a view with another tag fails this
            // cast.
            holder = (ViewHolder)convertView.getTag();
        }

        T obj = getItem(position);
        // Called for both new and recycled rows, so bindHolder must set every view it uses.
        // Otherwise stale data from a previous row stays visible.
        bindHolder(holder, position, obj);

        return convertView;
    }

    /**
     * Method for binding the object and view holder together in the underlying
     * adapter class
     *
     * @param holder
     *            The holder which contains all the reference to the views in
     *            the inflated row xml
     * @param position
     *            The position of the list
     * @param obj
     *            The object to get the data for binding
     */
    public abstract void bindHolder(ViewHolder holder, int position, T obj);

    /**
     * Method for creating a holder instance to reference the views in the
     * underlying adapter class
     *
     * @param convertView
     *            The inflated row xml view
     * @return A holder containing references to the views
     */
    public abstract ViewHolder createHolder(View convertView);

    /**
     * The basic ViewHolder class to hold the view references for the
     * BetterListAdapter class
     *
     */
    public static class ViewHolder {}
}
