// Stand-in for XUpdate's UpdateEntity (com.xuexiang.xupdate), not served by the registry: what the
// app's update parser reads from the update file.
package com.xuexiang.xupdate.entity;

public class UpdateEntity {
    private boolean hasUpdate;
    private boolean isForce;
    private boolean isIgnorable;
    private int versionCode;
    private String versionName = "";
    private String updateContent = "";
    private String downloadUrl = "";
    private String md5 = "";
    private long size;

    public boolean isHasUpdate() { return hasUpdate; }
    public UpdateEntity setHasUpdate(boolean hasUpdate) { this.hasUpdate = hasUpdate; return this; }
    public boolean isForce() { return isForce; }
    public UpdateEntity setForce(boolean force) { this.isForce = force; return this; }
    public boolean isIgnorable() { return isIgnorable; }
    public UpdateEntity setIsIgnorable(boolean ignorable) { this.isIgnorable = ignorable; return this; }
    public int getVersionCode() { return versionCode; }
    public UpdateEntity setVersionCode(int versionCode) { this.versionCode = versionCode; return this; }
    public String getVersionName() { return versionName; }
    public UpdateEntity setVersionName(String versionName) { this.versionName = versionName; return this; }
    public String getUpdateContent() { return updateContent; }
    public UpdateEntity setUpdateContent(String updateContent) { this.updateContent = updateContent; return this; }
    public String getDownloadUrl() { return downloadUrl; }
    public UpdateEntity setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; return this; }
    public String getMd5() { return md5; }
    public UpdateEntity setMd5(String md5) { this.md5 = md5; return this; }
    /** Size in KB. */
    public long getSize() { return size; }
    public UpdateEntity setSize(long size) { this.size = size; return this; }
}
