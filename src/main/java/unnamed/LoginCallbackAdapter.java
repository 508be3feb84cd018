/*
 * Adapts the lz5.d callback to an mb1 instance by passing the received Bundle and
 * FacebookException straight to its j method.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.FacebookException;

public final class LoginCallbackAdapter implements lz5.d {
    public final mb1 fragment;

    @Override
    public final void a(Bundle bundle, FacebookException exception) {
        mb1 this$0 = this.fragment;
        int i = mb1.a;
        u72.g(this$0, "this$0");
        this$0.j(bundle, exception);
    }

    public LoginCallbackAdapter(mb1 fragment) {
        this.fragment = fragment;
    }
}
