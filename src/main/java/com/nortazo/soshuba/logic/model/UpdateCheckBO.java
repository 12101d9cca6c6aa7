/*
 * Carries the outcome of an update check: whether a newer build exists, how urgent it is, its
 * version code and name, a summary, and the file's name, size, download address and md5 string.
 * Numeric and flag fields are primitives starting at 0 or false, so an untouched instance reads as
 * no new version at update level 0. The string fields start null.
 */
package com.nortazo.soshuba.logic.model;

import java.io.Serializable;

/**
 * Result of the update check.
 */
public class UpdateCheckBO implements Serializable {

    private static final long serialVersionUID = 3501630693605827405L;

    private int versionCode = 0;
    private String fileName = null;
    private long fileSize = 0;
    private String fileUrl = null;
    /**
     * haveNewVersion and updateLevel are set independently and nothing in this class keeps them
     * consistent, so code reading one should not assume the other matches.
     */
    private boolean haveNewVersion = false;
    private String md5 = null;
    private String summary = null;
    /** 0: no update, 1: optional update, 2: forced update */
    private int updateLevel = 0;
    private String versionName = null;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public boolean getHaveNewVersion() {
        return haveNewVersion;
    }

    public void setHaveNewVersion(boolean haveNewVersion) {
        this.haveNewVersion = haveNewVersion;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getUpdateLevel() {
        return updateLevel;
    }

    public void setUpdateLevel(int updateLevel) {
        this.updateLevel = updateLevel;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

}
