/*
 * A view type for business tabs that adds nothing to BaseView.
 */
package com.cytavel.bundlelibrary.business.fragments.business;

import com.cytavel.bundlelibrary.business.presenter.common.BaseView;

public interface BusinessView extends BaseView {
}
