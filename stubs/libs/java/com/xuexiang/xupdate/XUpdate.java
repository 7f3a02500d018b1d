// Stand-in for XUpdate's XUpdate (com.xuexiang.xupdate), not served by the registry: the global
// settings the app makes once (GET or POST, the update parser, the failure listener). EasyUpdate
// reads them when it checks. Installing an update is a device service that isn't rebuilt here.
package com.xuexiang.xupdate;

import android.app.Application;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateParser;

public class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();

    private Application context;
    private boolean debug;
    private boolean wifiOnly = true;
    private boolean isGet = true;
    private boolean autoMode;
    private boolean silentInstall;
    private IUpdateParser updateParser;
    private OnUpdateFailureListener failureListener;

    public static XUpdate get() {
        return INSTANCE;
    }

    public XUpdate debug(boolean debug) { this.debug = debug; return this; }
    public XUpdate isWifiOnly(boolean wifiOnly) { this.wifiOnly = wifiOnly; return this; }
    public XUpdate isGet(boolean isGet) { this.isGet = isGet; return this; }
    public XUpdate isAutoMode(boolean autoMode) { this.autoMode = autoMode; return this; }
    public XUpdate supportSilentInstall(boolean silentInstall) { this.silentInstall = silentInstall; return this; }

    public XUpdate setIUpdateParser(IUpdateParser parser) {
        this.updateParser = parser;
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    public void init(Application application) {
        this.context = application;
    }

    public boolean isGet() { return isGet; }
    public boolean isDebug() { return debug; }
    public IUpdateParser getUpdateParser() { return updateParser; }

    /** Tells the failure listener, if any. */
    public static void onUpdateError(UpdateError error) {
        if (INSTANCE.failureListener != null) {
            INSTANCE.failureListener.onFailure(error);
        }
    }
}
