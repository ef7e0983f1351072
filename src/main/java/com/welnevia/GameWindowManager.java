/*
 * Owns at most one loading dialog at a time and shows the anti-addiction alert. showLoading
 * dismisses any earlier dialog before creating the next, so repeated calls never stack dialogs.
 */
package com.welnevia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ProgressBar;

public class GameWindowManager {
    private Dialog loading;

    public void showLoading(Activity activity) {
        hideLoading();
        loading = new Dialog(activity);
        loading.setContentView(new ProgressBar(activity));
        // The back key cannot dismiss it; hideLoading is what removes it.
        loading.setCancelable(false);
        loading.show();
    }

    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    public void showAntiAddictionDialog(Activity activity, final ChannelInterface.AntiAddictionCallback callback) {
        // The alert cannot be cancelled either, and its single OK button calls callback.onExit.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.bamboo_core_sdk_anti_addiction)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onExit())
                .show();
    }
}
