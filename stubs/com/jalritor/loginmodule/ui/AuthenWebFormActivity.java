// Stands in for the login module's web sign-in activity (com.jalritor.loginmodule; the sign-in
// service is not rebuilt, and src/main/java's copy of the activity stays out of the build): it ends
// at once, cancelled, unless a test has set the result to give back.
package com.jalritor.loginmodule.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AuthenWebFormActivity extends Activity {

    /** The result data a test wants back (with RESULT_OK); null answers RESULT_CANCELED. */
    public static Intent result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (result != null) {
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
