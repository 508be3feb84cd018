// Stand-in for awesome-validation's com.basgeekball.awesomevalidation.ValidationStyle
// (com.basgeekball:awesome-validation is not served): only the style the project uses.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    /** Failures are shown as the EditText's own error. */
    BASIC
}
