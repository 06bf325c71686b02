/*
 * Handles the home request: a successful HomeResult goes to the fragment's banner widget, and the
 * header alpha percent is set to 1.0 when there are no banners. A result is valid only when it is
 * non-null and successful; failures are ignored, and applyResult also accepts null, which
 * collapses the banner.
 */
package com.valrabex.bt.activity.main.home;

import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.lib.http.HttpTaskCallback;
import com.valrabex.lib.http.HttpTaskResult;

class HomeResultCallback extends HttpTaskCallback
{
    final HomeFra fragment;

    HomeResultCallback(final HomeFra fragment, Class clazz)
    {
        super(clazz);
        this.fragment = fragment;
    }

    public void applyResult(HomeResult result)
    {
        fragment.bannerView.bindResult(result);
        if (result == null || CollectionUtils.isEmpty(result.getBanner()))
        {
            fragment.headerView.setAlphaPercent(1.0F);
        }
    }

    @Override
    public boolean isResultValid(HttpTaskResult result)
    {
        return result != null && result.isSuccess();
    }

    @Override
    public void onTaskResult(Object response)
    {
        applyResult((HomeResult) response);
    }

    @Override
    public boolean checkResult(Object result)
    {
        return isResultValid((HttpTaskResult) result);
    }

    @Override
    public void onTaskFailed(int code, String msg)
    {

    }
}
