/*
 * Handles the online config response for LauncherConfigManager: a parsed OnLineConfig is saved,
 * its web_search_js url is fetched, and configTask is cleared; a failure only clears configTask
 * and keeps the stored config.
 */
package com.valrabex.bt.manager;

import com.valrabex.bt.bean.launcher.OnLineConfig;

class ConfigLoadCallback extends com.valrabex.lib.http.JsonTaskListener {
    final LauncherConfigManager manager;

    ConfigLoadCallback(LauncherConfigManager manager, Class<?> cls) {
        super(cls);
        this.manager = manager;
    }

    @Override
    public void onFailure(int code, String message) {
        manager.configTask = null;
    }

    public void onConfigLoaded(final OnLineConfig onLineConfig) {
        manager.saveConfig(onLineConfig);
        manager.loadJsContent(onLineConfig.getWeb_search_js());
        manager.configTask = null;
    }

    @Override
    public void onSuccess(Object result) {
        onConfigLoaded((OnLineConfig) result);
    }
}
