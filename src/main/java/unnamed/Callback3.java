package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the included list layout (base_recycler_view), whose root is the RecyclerView itself.
 */
public final class Callback3 implements ViewBinding {
   public final RecyclerView recyclerView;

   private Callback3(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
   }

   public static Callback3 bind(View view) {
      return new Callback3((RecyclerView)view);
   }

   public RecyclerView getRoot() {
      return this.recyclerView;
   }
}
