/*
 * Checks that the entire string matches Android's email address pattern.
 */
package kg.beemobile.smarter.util;

import android.util.Patterns;

public class Validator {

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
