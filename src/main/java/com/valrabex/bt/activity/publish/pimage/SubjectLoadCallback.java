/*
 * Receives the subject list from a network request and feeds it to both the activity's subject
 * picker and its subject panel, so the two show the same subjects.
 */
package com.valrabex.bt.activity.publish.pimage;

import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.bean.publish.pimage.PImageSubject;
import com.valrabex.lib.net.ResponseCallback;

import java.util.List;

class SubjectLoadCallback extends ResponseCallback
{
    final PImagePublishActivity activity;

    SubjectLoadCallback(PImagePublishActivity activity, Class<?> cls)
    {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onResult(Object result)
    {
        onSubjectsLoaded((List<PImageSubject>) result);
    }

    public void onSubjectsLoaded(List<PImageSubject> subjects)
    {
        // A null or empty result keeps what both views already show instead of clearing them.
        if (subjects == null || CollectionUtils.isEmpty(subjects))
        {
            return;
        }
        activity.subjectPicker.setSubjects(subjects);
        activity.subjectPanel.setSubjects(subjects);
    }

    /**
     * Failures are ignored, leaving the views as they were.
     */
    @Override
    public void onFailure(int errorCode, String tips)
    {
    }
}
