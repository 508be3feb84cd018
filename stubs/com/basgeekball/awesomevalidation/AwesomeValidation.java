// Stand-in for awesome-validation's com.basgeekball.awesomevalidation.AwesomeValidation
// (com.basgeekball:awesome-validation is not served). Keeps (field, pattern, message) rules; validate()
// matches each field's whole text against its pattern, shows the message as the field's error where it
// fails, clears the error where it passes, and answers whether every rule passed.
package com.basgeekball.awesomevalidation;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {
    private final ValidationStyle style;
    private final List<Rule> rules = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {
        this.style = style;
    }

    public void addValidation(EditText field, Pattern pattern, String errorMessage) {
        rules.add(new Rule(field, pattern, errorMessage));
    }

    public void addValidation(EditText field, String regex, String errorMessage) {
        addValidation(field, Pattern.compile(regex), errorMessage);
    }

    public boolean validate() {
        boolean valid = true;
        for (Rule rule : rules) {
            boolean matches = rule.pattern.matcher(rule.field.getText()).matches();
            rule.field.setError(matches ? null : rule.errorMessage);
            valid &= matches;
        }
        return valid;
    }

    private static final class Rule {
        final EditText field;
        final Pattern pattern;
        final String errorMessage;

        Rule(EditText field, Pattern pattern, String errorMessage) {
            this.field = field;
            this.pattern = pattern;
            this.errorMessage = errorMessage;
        }
    }
}
