package com.app.klikfilm.presenter;

import com.app.klikfilm.view.BaseView;
import com.callatix.klikfilm.library.android.ApiParams;

/**
 * Base interface that our presenters will extend.
 * {@link #attachView(BaseView)} binds the view to the presenter and {@link #detachView()}
 * releases it so that the presenter is no longer bound to the view.
 */
public interface BasePresenter<V extends BaseView> {
    /**
     * Shared constants visible to every presenter through this interface.
     */
    String GENERAL_INFO_CONTACT_US_TYPE = "CONTACT";
    String GENERAL_INFO_TOU_TYPE = "TOU";
    String DRM_CHANNEL = "WIDEVINE";
    String androidChannel = "AND";

    /**
     * Binds the view to the presenter.
     *
     * @param view view that will be bound to the presenter
     */
    void attachView(V view);

    /**
     * Releases the view from the presenter.
     */
    void detachView();

    /**
     * Call when trying to destroy all Observable/ Disposable
     */
    void destroy();

    boolean isViewAttached();

    /**
     * Starting set of request parameters for a presenter. An implementation may return null, as
     * ChatPresenter does, so callers of that implementation cannot chain puts on it.
     */
    ApiParams createApiParams();
}
