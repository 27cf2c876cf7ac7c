/*
 * Base fragment that inflates its layout and binds views with ButterKnife once the view exists,
 * then hands over to initView. The binding is released whenever the view is destroyed.
 */
package com.cytavel.bundlelibrary.business.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytavel.bundlelibrary.business.activity.BaseActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getContentViewId(), binds the subclass's ButterKnife view binding, then calls initView.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    protected abstract int getContentViewId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentViewId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after inflation, so the subclass's bound fields are filled before
        // initView runs.
        unbinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
    }

    public BaseActivity getBaseActivity() {
        // The cast throws ClassCastException if the host is not a BaseActivity, and returns null
        // before the fragment is attached.
        return (BaseActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view binding is dropped with the view, because the fragment instance can outlive it.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
