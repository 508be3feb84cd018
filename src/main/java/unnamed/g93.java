package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public class g93 extends xz0 {
    public g93(TextInputLayout textInputLayout) {
        // Calling a() again has no further effect, since each setter only writes null.
        super(textInputLayout, 0);
    }

    // Removes the end icon's click listener, drawable and description
    @Override
    public void a() {
        this.a.setEndIconOnClickListener(null);
        this.a.setEndIconDrawable(null);
        this.a.setEndIconContentDescription(null);
    }
}
