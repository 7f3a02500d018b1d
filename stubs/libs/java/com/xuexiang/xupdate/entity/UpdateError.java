// Stand-in for XUpdate's UpdateError (com.xuexiang.xupdate), not served by the registry: a failed
// update check with its code; CHECK_NO_NEW_VERSION (2004) means there is no newer version.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
    public static final int CHECK_NET_REQUEST = 2000;
    public static final int CHECK_NO_NEW_VERSION = 2004;
    public static final int CHECK_PARSE = 2006;

    private final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "XUpdate error code:" + code + ", detail msg:" + getMessage();
    }
}
