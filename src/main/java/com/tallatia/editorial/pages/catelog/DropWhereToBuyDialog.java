/*
 * Shows a dialog that hosts one child fragment, DropWhereToBuyV2, built from the same arguments
 * bundle the dialog was created with. onCreateView inflates a container layout once, onViewCreated
 * sizes that view from a dimension resource and then adds the child fragment, and onPause
 * dismisses the dialog so it does not stay open once the host is paused.
 */
package com.tallatia.editorial.pages.catelog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.editorial.R;

public class DropWhereToBuyDialog extends AppCompatDialogFragment {
    static String TAG  = DropWhereToBuyDialog.class.getSimpleName();

    View baseFragmentView;
    RecyclerView baseRecyclerView;

    /**
     * The bundle goes in through setArguments rather than a constructor, so the framework can hand
     * the same arguments back when it recreates the fragment.
     */
    public static DropWhereToBuyDialog getInstance(Bundle bundle) {
        DropWhereToBuyDialog fragment = new DropWhereToBuyDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is kept in a field, so a later onCreateView on the same instance
        // returns the view from the first call instead of inflating again.
        if ( baseFragmentView == null) {
            baseFragmentView = inflater.inflate(R.layout.basic_fragment_container,container,false);
            baseRecyclerView = (RecyclerView) baseFragmentView.findViewById(com.zensatix.editorial.R.id.basicRecyclerView);
        }
        return baseFragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getDimension returns pixels as a float; the cast drops the fraction, so 300.6 becomes
        // 300.
        int w = (int)this.getActivity().getResources().getDimension(R.dimen.where_to_buy_dialog_width);
        int h = (int)this.getActivity().getResources().getDimension(R.dimen.where_to_buy_dialog_width);
        view.setLayoutParams(new LinearLayout.LayoutParams(w,h));

        initBaseFragment();
    }

    protected void initBaseFragment() {
        // Without arguments no child fragment is added and the content container stays empty.
        if ( getArguments() != null) {
            FragmentManager manager = getChildFragmentManager();

            DropWhereToBuyV2 fragment =  DropWhereToBuyV2.newInstance(getArguments());
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(com.zensatix.editorial.R.id.fragmentContent,fragment);
            transaction.commit();

        }
    }
}
