package com.cytavel.bundlelibrary.business.presenter.common;

/**
 * A view that shows loading, errors and plain messages.
 */
public interface BaseView extends LoadingView, ErrorMessageView {
    void showMessage(String message);
}
