/*
 * A back-press callback that only logs the tag it was given. When it is registered and enabled, it
 * takes the back press, so back does nothing else.
 */
package com.dn.deepnorth.utils.helper;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;

public class CustomOnBackPressed extends OnBackPressedCallback {
    String TAG= "CustomOnBackPressed";
    String tag;
/**
 * Creates an [OnBackPressedCallback].
 *
 * @param enabled The default value for [isEnabled].
 */
public CustomOnBackPressed(boolean enabled,String tag) {
        super(enabled);
        this.tag = tag;
        }

    @Override
    public void handleOnBackPressed() {
        Log.d(TAG, "handleOnBackPressed: "+ tag);
    }
}
