/*
 * Task listener that deletes the File handed back as the task response; start, progress and abort
 * are ignored, deleteFile always reports true, and that Boolean reaches onFileDeleted, which does
 * nothing.
 */
package com.valrabex.bt.activity.setting;

import com.rentalor.http.task.listener.HttpTaskListener;
import com.rentalor.util.FileUtils;

import java.io.File;

class FileDeleteCallback extends HttpTaskListener
{
    final SettingAct activity;

    FileDeleteCallback(SettingAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTaskStart()
    {

    }

    @Override
    public void onTaskProgress(int i)
    {

    }

    @Override
    public void onTaskAbort()
    {
    }

    public Boolean deleteFile(File file)
    {
        FileUtils.delete(file);
        return true;
    }

    public void onFileDeleted(Boolean succ)
    {
    }

    @Override
    public Object onTaskResponse(Object o)
    {
        // The response object must be a File, or the cast throws.
        return deleteFile((File) o);
    }

    @Override
    public void onTaskResult(Object o)
    {
        onFileDeleted((Boolean) o);
    }
}
