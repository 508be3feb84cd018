package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

// Shows one of the two buttons depending on whether the nested back stack is empty.
public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
     public final TradingPostRefineDialog owner;
     public BackStackListener(TradingPostRefineDialog owner) {
          super();
          this.owner = owner;
     }

     @Override
     public final void onBackStackChanged() {
          // binding is a lateinit property of the dialog: reading it before onCreateView throws.
          DropFilterDialogBinding binding = owner.binding;
          if (owner.getNavHost().getChildFragmentManager().getBackStackEntryCount() != 0) {
               // On an options page: back steps up to the filters, close is hidden.
               binding.closeButton.setVisibility(View.GONE);
               binding.backButton.setVisibility(View.VISIBLE);
          } else {
               binding.closeButton.setVisibility(View.VISIBLE);
               binding.backButton.setVisibility(View.GONE);
          }
     }
}
