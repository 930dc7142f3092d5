/*
 * Callback for progress reported as a current count out of a total.
 */
package com.peldavik.hmfsocial.dialog;

public interface OnProgressBarListener {
    void onProgressChange(int current, int total);
}
