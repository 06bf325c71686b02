package com.valrabex.bt.activity.publish.pimage;

/**
 * What the subject picker reports to the publish screen: a subject name was picked, or the
 * custom-subject entry was tapped.
 */
interface PImageActionCallback
{
    void onRefresh();

    void onNameChanged(String name);
}
