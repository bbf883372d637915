/*
 * Shows a two-button dialog and forwards the user's choice to a MessageDialogAware listener.
 */
package bll.services;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class MessageDialogService {
    /**
     * context builds the dialog and listener receives the choice.
     */
    public static void show(Context context, MessageDialogAware listener, String title, String message, String positiveButtonText, String negativeButtonText) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        builder.setMessage(message);

        // The listener runs before dismiss. A back press or outside tap closes the dialog without
        // calling either listener method, because no cancel listener is set.
        builder.setPositiveButton(positiveButtonText, (dialog, id) -> {
            listener.positiveSelected();
            dialog.dismiss();
        });

        builder.setNegativeButton(negativeButtonText, (dialog, id) -> {
            listener.negativeSelected();
            dialog.dismiss();
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
