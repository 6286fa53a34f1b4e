// Stand-in for the Kongzue DialogV3 library: a message dialog with a title, a text and one button.
package com.kongzue.dialog.v3;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class MessageDialog {
    private final AlertDialog dialog;

    private MessageDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static MessageDialog show(AppCompatActivity activity, String title, String message, String okText) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, null)
                .create();
        dialog.show();
        return new MessageDialog(dialog);
    }
}
