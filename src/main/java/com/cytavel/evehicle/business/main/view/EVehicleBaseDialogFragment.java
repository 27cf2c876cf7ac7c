package com.cytavel.evehicle.business.main.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog whose view is getLayoutId(). initDataBundle gets the arguments on attach, initView runs
 * once the view and the dialog exist, and dismissDialog runs when the dialog is dismissed.
 */
public abstract class EVehicleBaseDialogFragment extends DialogFragment {

    protected abstract int getLayoutId();

    protected abstract void initDataBundle(Bundle bundle);

    protected abstract void initView();

    protected abstract void dismissDialog();

    /**
     * The arguments are read on attach, so subclasses' onAttach already has them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initDataBundle(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * The layouts are made for the screen's width, so the window takes it once the dialog shows.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissDialog();
    }
}
