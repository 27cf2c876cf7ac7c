/*
 * Inflates the evehicle_dialog_alert layout into a Dialog styled Alert_Dialog_Style and fills in
 * its message and buttons through chained setters. The setters, show() and the button handlers all
 * use the views and dialog that builder() creates, so none of them may run before it.
 */
package com.cytavel.evehicle.business.main.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cytavel.evehicle.R;

/**
 * Chained message dialog with up to two buttons, like EVehicleRealNameAuthAlertDialog. Call
 * builder() first; a button runs its listener, then dismisses the dialog.
 */
public class EVehicleAlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txtMsg;
    private TextView btnPositive;
    private TextView btnNegative;

    public EVehicleAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * The view is inflated with a null root because the Dialog becomes its parent. Both buttons
     * start GONE, so only the buttons given a setter appear. Calling builder() again replaces
     * every view and the dialog, which drops earlier settings.
     */
    public EVehicleAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.evehicle_dialog_alert, null);
        txtMsg = view.findViewById(R.id.tv_msg);
        btnPositive = view.findViewById(R.id.btn_pos);
        btnNegative = view.findViewById(R.id.btn_neg);
        btnPositive.setVisibility(View.GONE);
        btnNegative.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.Alert_Dialog_Style);
        dialog.setContentView(view);
        return this;
    }

    public EVehicleAlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        return this;
    }

    public EVehicleAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btnPositive, text, listener);
        return this;
    }

    public EVehicleAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btnNegative, text, listener);
        return this;
    }

    public EVehicleAlertDialog setNegativeButton(String text) {
        return setNegativeButton(text, null);
    }

    /**
     * Both buttons go through this method. It wraps the listener so that dismiss runs after it,
     * even when the listener is null, as with setNegativeButton(text).
     */
    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * The dialog is null until builder() has run.
     */
    public void show() {
        dialog.show();
    }
}
