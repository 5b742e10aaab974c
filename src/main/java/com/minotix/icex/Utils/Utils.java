/*
 * Helpers used across screens: a connectivity check, an email format test against the platform's
 * built-in pattern, and two loaders for the font assets that the custom text views apply.
 */
package com.minotix.icex.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;

public class Utils {

    public boolean haveInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null network info means there is no active network, and that counts as offline just
        // like a network that is present but not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public Typeface fuenteMedium(Context context) {
        // The asset is read again on every call, because nothing is cached, so each view that
        // calls this builds its own Typeface.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "HelveticaNeue-Medium.otf");
        return font;
    }

    public Typeface fuenteThin(Context context) {
        Typeface font = Typeface.createFromAsset(context.getAssets(), "HelveticaNeue-Thin.otf");
        return font;
    }


}
