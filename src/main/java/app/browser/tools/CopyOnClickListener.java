/*
 * Copies the text of the device-code field to the clipboard as plain text and confirms with a
 * short "copied" toast.
 */
package app.browser.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.browser.R;

class CopyOnClickListener implements View.OnClickListener {
    final Activity context;
    final EditText deviceCodeEdit;

    CopyOnClickListener(Activity context, EditText deviceCodeEdit) {
        this.context = context;
        this.deviceCodeEdit = deviceCodeEdit;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read when the click happens, so whatever the field holds at that moment is
        // copied. The clip label is null.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, deviceCodeEdit.getText().toString()));
        ToastUtil.showToast(context, context.getString(R.string.copied));
    }
}
