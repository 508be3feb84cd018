package unnamed;

import android.widget.ImageView;

// Shows one of the two buttons depending on whether the nested back stack is empty.
public final class BackStackListener implements androidx.fragment.app.o.n {
     public final TradingPostRefineDialog owner;
     public BackStackListener(TradingPostRefineDialog owner) {
          super();
          this.owner = owner;
     }

     @Override
     public final void c() {
          TradingPostRefineDialog owner = this.owner;
          if (owner.navHost.getChildFragmentManager().I() != 0) {
               // binding is read again before each use. If it is still unset,
               // UninitializedPropertyAccessException is thrown.
               TradingPostFeedBinding binding = owner.binding;
               if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
               } else {
                    ((ImageView) binding.shareButton).setVisibility(8);
                    binding = owner.binding;
                    if (binding == null) {
                         Intrinsics.throwUninitializedPropertyAccessException("binding");
                         throw null;
                    } else {
                         ((ImageView) binding.loadingCircleLayout).setVisibility(0);
                    }
               }
          } else {
               TradingPostFeedBinding binding = owner.binding;
               if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
               } else {
                    ((ImageView) binding.shareButton).setVisibility(0);
                    binding = owner.binding;
                    if (binding == null) {
                         Intrinsics.throwUninitializedPropertyAccessException("binding");
                         throw null;
                    } else {
                         ((ImageView) binding.loadingCircleLayout).setVisibility(8);
                    }
               }
          }
     }
}
