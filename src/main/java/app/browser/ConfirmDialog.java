/*
 * Confirm dialog built from the dialog_confirm layout, with no window title. Each setter fills in
 * the title, message, icon or a button and returns the dialog, so calls can be chained before
 * show(). The constructor wires the confirm button once, to a ConfirmClickListener over this
 * dialog. setPositiveButton only stores its listener in confirmListener, so that listener can be
 * set or replaced at any time. The cancel button gets a click handler only when setNegativeButton
 * is called.
 */
package app.browser;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.browser.dialog.BaseDialog;

public class ConfirmDialog extends BaseDialog {
    /**
     * Null until setPositiveButton assigns it.
     */
    DialogInterface.OnClickListener confirmListener;
    private final TextView titleView;
    private final TextView messageView;
    private final ImageView iconView;
    private final Button confirmButton;
    private final Button cancelButton;

    public ConfirmDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_message);
        iconView = (ImageView) findViewById(R.id.dialog_icon);
        confirmButton = (Button) findViewById(R.id.dialog_confirm);
        cancelButton = (Button) findViewById(R.id.dialog_cancel);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    public ConfirmDialog setTitleEx(String title) {
        titleView.setText(title);
        return this;
    }

    public ConfirmDialog setMessageEx(String message) {
        messageView.setText(message);
        return this;
    }

    /**
     * Also makes the icon visible, whatever visibility the layout gave it.
     */
    public ConfirmDialog setTitleIcon(int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        confirmButton.setText(text);
        confirmListener = listener;
        return this;
    }

    /**
     * Until this is called, this class sets no click handler on the cancel button. A null listener
     * still yields a button that dismisses.
     */
    public ConfirmDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        cancelButton.setText(text);
        cancelButton.setOnClickListener(new CancelClickListener(this, listener));
        return this;
    }
}
