/*
 * Validates a name field. An empty or blank value gets "Required", text other than letters, dots,
 * underscores, hyphens and whitespace gets a character error, and more than 50 characters after
 * trimming gets a length error. Each failure shows the error and the error background and returns
 * false. A valid name clears the error and returns the passed-in value unchanged.
 */
package com.raltetro.Classes;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.raltetro.R;

import java.util.regex.Pattern;

public class Validation {

    /**
     * value acts as an accumulator: it is returned unchanged on success and set to false on any
     * failure. Several validations can be chained so that one failure keeps the combined result
     * false.
     */
    public static Boolean validateName(Boolean value, TextInputEditText tietFirstName,TextInputLayout tilFirstName) {
        // Regex pattern for name
        Pattern name_Pattern = Pattern.compile("^[A-Za-z._\\-\\s]+$");

        if (tietFirstName.getText() == null) {
            tilFirstName.setErrorEnabled(true);
            tilFirstName.setError("Required");
            tietFirstName.setBackgroundResource(R.drawable.edit_text_error_background);
            value = false;
        } else {
            // Trimming first means a value of only spaces counts as empty.
            if (tietFirstName.getText().toString().trim().equalsIgnoreCase("")) {
                tilFirstName.setErrorEnabled(true);
                tilFirstName.setError("Required"); // setting the error message
                tietFirstName.setBackgroundResource(R.drawable.edit_text_error_background);
                value = false;
            } else {
                // The pattern is checked before the length, so an overlong name with a digit gets
                // the character error.
                if (name_Pattern.matcher(tietFirstName.getText().toString().trim()).matches()) {
                    // The length is counted after trimming: 50 characters pass and 51 fail.
                    if (tietFirstName.getText().toString().trim().length() <= 50) {
                        tilFirstName.setErrorEnabled(false);
                        tilFirstName.setError(null); // clearing the error message
                        tietFirstName.setBackgroundResource(R.drawable.edit_text_background_new);
                    } else {
                        tilFirstName.setErrorEnabled(true);
                        tilFirstName.setError("Maximum 50 characters allowed!"); // setting the error message
                        tietFirstName.setBackgroundResource(R.drawable.edit_text_error_background);
                        value = false;
                    }
                } else {
                    tilFirstName.setErrorEnabled(true);
                    tilFirstName.setError("Special characters and digits are not allowed!"); // setting the error message
                    tietFirstName.setBackgroundResource(R.drawable.edit_text_error_background);
                    value = false;
                }
            }
        }
        // Returns false on any failure, otherwise the caller's value as passed in.
        return value;
    }
}
