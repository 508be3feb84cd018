/*
 * Reacts when a child fragment is attached: if the child's tag is one the owner was waiting for,
 * the tag is consumed from childFragmentTags and the owner's lifecycleObserver goes to the child's
 * lifecycle, so a repeated attach with that tag adds nothing.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class ChildFragmentRemovedListener implements ChildFragmentCallback {
  public ChildFragmentRemovedListener(FragmentManagerOwner fragment) {
    this.owner = fragment;
  }

  @Override
  public final void onChildAttached(androidx.fragment.app.FragmentManager fm, Fragment fragment) {
    FragmentManagerOwner owner = this.owner;
    Intrinsics.g(owner, "this$0");
    Intrinsics.g(fragment, "childFragment");
    // Only a child whose tag was still in the set gets the observer
    if (owner.childFragmentTags.remove(fragment.getTag())) {
      fragment.getLifecycle().a(owner.lifecycleObserver);
    }
  }

  public final FragmentManagerOwner owner;
}
