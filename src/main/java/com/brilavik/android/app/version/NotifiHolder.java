package com.brilavik.android.app.version;

/**
 * State of one download as its notification shows it: sizes, progress, speed, state (the
 * FileDownloadUtil.DOWNLOAD_FILE_* values) and the file written.
 */
public class NotifiHolder {
    /** Id of the download's notification (AppUpdateDownloadService posts it as 0). */
    private int notifiID;
    private int totalByte;
    private int curReadByte;
    private int curProgress;
    private String curDownloadSpeed;
    private int downloadState;
    private String downloadFilePath;

    public int getNotifiID() {
        return notifiID;
    }

    public int getTotalByte() {
        return totalByte;
    }

    public void setTotalByte(int totalByte) {
        this.totalByte = totalByte;
    }

    public void setCurReadByte(int curReadByte) {
        this.curReadByte = curReadByte;
    }

    public int getCurProgress() {
        return curProgress;
    }

    public void setCurProgress(int curProgress) {
        this.curProgress = curProgress;
    }

    public void setCurDownloadSpeed(String curDownloadSpeed) {
        this.curDownloadSpeed = curDownloadSpeed;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setDownloadFilePath(String downloadFilePath) {
        this.downloadFilePath = downloadFilePath;
    }
}
