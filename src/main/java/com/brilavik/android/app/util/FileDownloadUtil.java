/*
 * Downloads a URL into a local file on a low-priority daemon thread and reports progress to an
 * OnDownLoadListener through one shared NotifiHolder. downloadFile rewrites the file, while
 * downloadFileBreakPoint asks for the bytes after those already on disk and appends them when the
 * server answers 206. The read loop polls the running and paused flags that stopDownload,
 * pauseDownload and restartDownload set. A second thread from startSpeedMonitor samples
 * downloadedBytes each second until running is cleared. A Handler made on the calling thread shows
 * a slow-network toast after 90 seconds unless the download finished or a control method cancelled
 * it.
 */
package com.brilavik.android.app.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import cn.bratatro.sdk.common.util.FileUtil2;
import cn.bratatro.sdk.component.custom.image.loader.HashFileNameGenerator;
import com.brilavik.android.app.version.NotifiHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

public class FileDownloadUtil {
    private static final int DEFAULT_STEP = 10;
    private static final int MIN_STEP = 10;
    private static final String DEFAULT_DIR_NAME = "default";
    /**
     * These values are passed to setDownloadState. START is also set when a download stops or
     * fails, so only END marks a completed file.
     */
    public static final int DOWNLOAD_FILE_START = 0;
    public static final int DOWNLOAD_FILE_PROCESSING = 1;
    public static final int DOWNLOAD_FILE_END = 2;

    private Context context;

    private boolean paused = false;// 暂停下载

    /**
     * Byte count of the target file so far, including any resumed prefix. The download thread
     * writes it and the speed monitor reads it.
     */
    private int downloadedBytes = 0;

    /**
     * Bytes present when the current download began, used for the first progress value.
     * calculateDownLoadSpeed also overwrites it with its last total.
     */
    private int resumeOffset = 0;

    private int lastPercent = 0;

    private long lastSpeedTime = 0;
    private Thread downloadThread;
    private static int SPEED_BASE = (int) Math.ceil(1250 * 0.125);

    private NotifiHolder notifiHolder;

    private OnDownLoadListener downLoadListener;

    File targetFile = null;
    private static final int MIN_PRIORITY_VALUE = 1;
    /**
     * Volatile because stopDownload clears it from another thread. Clearing it also ends the
     * speed-monitor loop after completion or failure.
     */
    private volatile boolean running = true;
    private Handler timeoutHandler;
    private Runnable slowNetworkTask;
    /**
     * Set only on a normal finish; the slow-network task checks it before showing its toast.
     */
    private boolean downloadFinished;
    private static final int SLOW_NETWORK_DELAY_MS = 90 * 1000;
    private static final int ONE_SECOND_MS = 1000;
    /**
     * Upper bound on a blocked read, and so on how long a stop can wait for the loop to notice it.
     */
    private static final int READ_TIMEOUT_MS = 30 * 1000;

    /**
     * Leaves notifiHolder null, while both download threads write to it before any listener check.
     * Starting a download therefore needs the two-argument constructor.
     */
    public FileDownloadUtil(Context context) {
        this.context = context;
    }

    public FileDownloadUtil(Context context, NotifiHolder notifiHolder) {
        this.context = context;
        this.notifiHolder = notifiHolder;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the download methods must be called
     * from a thread that has one, such as the main thread, and the toast appears there. Each call
     * replaces the previous handler and task.
     */
    private void startSlowNetworkWatch() {
        downloadFinished = false;
        slowNetworkTask = new Runnable() {
            @Override
            public void run() {
                if (!downloadFinished) {
                    Toast toast = Toast.makeText(context, "现在网速比较慢，请耐心等待.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        };

        timeoutHandler = new Handler();
        timeoutHandler.postDelayed(slowNetworkTask, SLOW_NETWORK_DELAY_MS);
    }

    /**
     * 暂停下载
     */
    public void pauseDownload() {
        if (slowNetworkTask != null && timeoutHandler != null) {
            timeoutHandler.removeCallbacks(slowNetworkTask);
        }
        paused = true;
    }

    /**
     * 暂停下载后，继续下载
     */
    public void restartDownload() {
        if (slowNetworkTask != null && timeoutHandler != null) {
            timeoutHandler.removeCallbacks(slowNetworkTask);
        }
        paused = false;
    }

    public void stopDownload() {
        // The loop sees the cleared flag before its next read, reports onStop and exits. A read
        // already in progress has to return first, at the latest when its read timeout ends it.
        if (slowNetworkTask != null && timeoutHandler != null) {
            timeoutHandler.removeCallbacks(slowNetworkTask);
        }
        running = false;
    }

    /**
     * downloadThread exists only after downloadFile or downloadFileBreakPoint has run, and this
     * reports the most recent one.
     */
    public boolean isDownloadThreadRunning() {
        return downloadThread.isAlive();
    }

    public void downloadFile(final String url, final String filepath) {
        // Plain download: no Range header is sent, and the file is written from the start, so
        // anything already at filepath is replaced. The progress base is resumeOffset as left by any
        // earlier run.
        Log.i("cth", "FileDownloadUtil:downloadFile");
        running = true;
        startSlowNetworkWatch();
        downloadThread = new Thread() {
            @Override
            public void run() {
                HttpURLConnection httpurlconnection = null;
                InputStream inputstream = null;
                FileOutputStream fileoutputstream = null;

                String mFilePath = filepath;
                String appName;
                // running is set before the thread starts, so an early stopDownload is kept.
                try {
                    // An empty or null filepath falls back to a file in the "default" core
                    // subdirectory, named by hashing the url.
                    if (TextUtils.isEmpty(filepath)) {
                        HashFileNameGenerator generator = new HashFileNameGenerator();
                        appName = generator.generate(url);
                        File dir = FileUtil2.getCoreSubDir(context, DEFAULT_DIR_NAME);
                        mFilePath = dir.getPath() + File.separator + appName;
                    } else {
                        appName = new File(mFilePath).getName();
                    }


                    // Waits up to 5 s to connect and 30 s per read. Network failures, and an HTTP
                    // error status at getInputStream, throw IOException, which the handler below
                    // turns into onStop.
                    httpurlconnection = (HttpURLConnection) new URL(url).openConnection();
                    httpurlconnection.setConnectTimeout(5000);
                    httpurlconnection.setReadTimeout(READ_TIMEOUT_MS);
                    httpurlconnection.setRequestMethod("GET");
                    httpurlconnection.connect();
                    Log.i("cth", "openConnection pre");
                    inputstream = httpurlconnection.getInputStream();
                    Log.i("cth", "openConnection after");
                    // Opened without append, so the file is truncated here, before the null check
                    // below.
                    fileoutputstream = new FileOutputStream(mFilePath, false);
                    if (inputstream == null) {
                        return;
                    }
                    byte[] buffer = new byte[10240];
                    // getContentLength is the body size, or -1 when the server sends none. It is
                    // the divisor of every progress percentage below.
                    int total = httpurlconnection.getContentLength();
                    notifiHolder.setTotalByte(total);
                    int cal = calculateProgress(resumeOffset, total);
                    notifiHolder.setCurProgress(cal);
                    notifiHolder.setDownloadFilePath(mFilePath);
                    notifiHolder.setDownloadState(DOWNLOAD_FILE_START);
                    // The speed monitor and all callbacks start only when a listener is set;
                    // without one the file is still written.
                    if (downLoadListener != null) {
                        startSpeedMonitor();
                        downLoadListener.onStart(notifiHolder);
                    }
                    int len = 0;
                    // Each pass first checks running and then, unless paused, reads up to 10,240
                    // bytes; -1 at the end of the stream ends the loop. While paused, the loop
                    // re-checks the flags without reading or sleeping.
                    while (len != -1) {
                        if (!running) {
                            if (downLoadListener != null) {
                                notifiHolder.setDownloadState(DOWNLOAD_FILE_START);
                                notifiHolder.setCurReadByte(downloadedBytes);
                                notifiHolder.setDownloadFilePath(mFilePath);
                                downLoadListener.onStop(notifiHolder);
                            }
                            break;
                        } else if (!paused) {
                            len = inputstream.read(buffer);
                            AppLog.logDebug("readLength2:" + len);
                            if (len > 0) {
                                // Write errors end the download; other errors in this block,
                                // including division by a zero total, are only logged.
                                try {
                                    fileoutputstream.write(buffer, 0, len);
                                    fileoutputstream.flush();
                                    downloadedBytes = downloadedBytes + len;
                                    notifiHolder.setCurReadByte(downloadedBytes);
                                    // lastPercent is recomputed from resumeOffset on every chunk,
                                    // so the test compares against the starting percentage. With
                                    // resumeOffset 0 and total 1,000,000, the first chunk that
                                    // brings downloadedBytes to 10,000 or more fires onProgress,
                                    // and so does every chunk after it.
                                    lastPercent = (resumeOffset * 100 / total);
                                    int progress = (int) ((long) downloadedBytes * 100 / total);

                                    if (progress - lastPercent >= 1) {
                                        lastPercent = progress;
                                        // running is read again so that a stop during this chunk
                                        // suppresses the report; onStop follows on the next pass.
                                        if (downLoadListener != null && running) {
                                            notifiHolder.setCurReadByte(downloadedBytes);
                                            notifiHolder.setCurProgress(calculateProgress(downloadedBytes, total));
                                            downLoadListener.onProgress(notifiHolder);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (e instanceof IOException) {
                                        throw (IOException) e;
                                    }
                                }
                            }
                        }
                    }
                    // A stop seen by the loop breaks out with running already cleared, so only an
                    // end-of-stream exit reaches onFinish. Clearing running here ends the speed
                    // monitor, and downloadFinished keeps the toast from showing.
                    if (running) {
                        AppLog.logDebug("isRunnable:" + running);
                        downloadFinished = true;
                        running = false;
                        notifiHolder.setDownloadFilePath(mFilePath);
                        if (downLoadListener != null) {
                            notifiHolder.setDownloadState(DOWNLOAD_FILE_END);
                            downLoadListener.onFinish(notifiHolder);
                        }
                    }
                } catch (MalformedURLException e) {
                    // Failures log and clear running, which ends the speed monitor; an I/O
                    // failure also reports onStop to the listener.
                    Log.e("error", "MalformedURLException : " + e);
                    running = false;
                } catch (IOException e) {
                    Log.e("error", "IOException : " + e);
                    running = false;
                    if (downLoadListener != null && notifiHolder != null) {
                        notifiHolder.setDownloadState(DOWNLOAD_FILE_START);
                        notifiHolder.setCurReadByte(downloadedBytes);
                        notifiHolder.setDownloadFilePath(mFilePath);
                        downLoadListener.onStop(notifiHolder);
                    }
                } finally {
                    if (fileoutputstream != null) {
                        try {
                            fileoutputstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (inputstream != null) {
                        try {
                            inputstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        };
        // As a daemon the thread never keeps the VM alive, and priority 1 is Thread.MIN_PRIORITY.
        // Each call overwrites downloadThread and reuses the shared counters, so one instance
        // should run one download at a time.
        downloadThread.setDaemon(true);
        downloadThread.setPriority(MIN_PRIORITY_VALUE);
        downloadThread.start();
    }

    /**
     * Resumable download: the size of the existing target file becomes the resume offset, and a
     * Range header asks the server for the rest.
     */
    public void downloadFileBreakPoint(final String url, final String filepath) {
        Log.i("cth", "FileDownloadUtil:downloadFile");
        running = true;
        startSlowNetworkWatch();
        downloadThread = new Thread() {
            @Override
            public void run() {
                HttpURLConnection httpurlconnection = null;
                InputStream inputstream = null;
                FileOutputStream fileoutputstream = null;

                String mFilePath = filepath;
                String appName;
                try {
                    if (TextUtils.isEmpty(filepath)) {
                        HashFileNameGenerator generator = new HashFileNameGenerator();
                        appName = generator.generate(url);
                        File dir = FileUtil2.getCoreSubDir(context, DEFAULT_DIR_NAME);
                        mFilePath = dir.getPath() + File.separator + appName;
                    } else {
                        appName = new File(mFilePath).getName();
                    }

                    // A missing file has length 0, which gives the range "bytes=0-" and a fresh
                    // download.
                    File downloadfile = new File(mFilePath);
                    // 获取文件的总大小，用于以后的断点续传,如果不需要断点续传功能，才可以去掉此属性
                    int fileLength = (int) downloadfile.length();
                    // Both counters start at the size on disk so that progress and speed continue
                    // from there.
                    resumeOffset = fileLength;
                    downloadedBytes = fileLength;
                    int total = 0;

                    // 设置断点续传链接
                    httpurlconnection = (HttpURLConnection) new URL(url).openConnection();
                    httpurlconnection.setConnectTimeout(5000);
                    httpurlconnection.setReadTimeout(READ_TIMEOUT_MS);
                    httpurlconnection.setRequestMethod("GET");
                    // A 206 reply is appended at the current file end; any other reply replaces
                    // the file and is counted from zero.
                    httpurlconnection.setRequestProperty("Range", "bytes=" + fileLength + "-");
                    httpurlconnection.connect();
                    Log.i("cth", "openConnection pre");

                    // An HTTP error reply, such as 416 for an unsatisfiable range, makes
                    // getInputStream throw IOException, which ends in onStop.
                    inputstream = httpurlconnection.getInputStream();
                    Log.i("cth", "openConnection after");
                    if (httpurlconnection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                        fileLength = 0;
                        resumeOffset = 0;
                        downloadedBytes = 0;
                    }
                    fileoutputstream = new FileOutputStream(mFilePath, fileLength > 0);
                    if (inputstream == null) {
                        return;
                    }
                    byte[] buffer = new byte[10240];
                    // For a 206 reply the content length covers only the remaining bytes, so the
                    // size on disk is added. With 4,000 bytes on disk and 6,000 sent, total is
                    // 10,000 and the first progress is calculateProgress(4000, 10000) = 4666.
                    total = httpurlconnection.getContentLength() + fileLength;// 文件总大小
                    notifiHolder.setTotalByte(total);
                    int cal = calculateProgress(resumeOffset, total);
                    notifiHolder.setCurProgress(cal);
                    notifiHolder.setDownloadFilePath(mFilePath);
                    notifiHolder.setDownloadState(DOWNLOAD_FILE_START);
                    if (downLoadListener != null) {
                        startSpeedMonitor();
                        downLoadListener.onStart(notifiHolder);
                    }
                    int len = 0;
                    while (len != -1) {
                        if (!running) {
                            if (downLoadListener != null) {
                                notifiHolder.setDownloadState(DOWNLOAD_FILE_START);
                                notifiHolder.setCurReadByte(downloadedBytes);
                                notifiHolder.setDownloadFilePath(mFilePath);
                                downLoadListener.onStop(notifiHolder);
                            }
                            break;
                        } else if (!paused) {
                            len = inputstream.read(buffer);
                            if (len > 0) {
                                try {
                                    fileoutputstream.write(buffer, 0, len);
                                    fileoutputstream.flush();
                                    downloadedBytes = downloadedBytes + len;
                                    notifiHolder.setCurReadByte(downloadedBytes);
                                    // Same rule as in downloadFile: with resumeOffset 4,000 and
                                    // total 10,000, lastPercent is 40, so onProgress starts firing
                                    // once downloadedBytes reaches 4,100 and fires on every chunk
                                    // after that.
                                    lastPercent = (int) ((long) resumeOffset * 100 / total);
                                    int progress = (int) ((long) downloadedBytes * 100 / total);

                                    if (progress - lastPercent >= 1) {
                                        lastPercent = progress;
                                        if (downLoadListener != null && running) {
                                            notifiHolder.setCurReadByte(downloadedBytes);
                                            notifiHolder.setCurProgress(calculateProgress(downloadedBytes, total));
                                            downLoadListener.onProgress(notifiHolder);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (e instanceof IOException) {
                                        throw (IOException) e;
                                    }
                                }
                            }
                        }
                    }
                    // A stopped or failed download leaves its partial file in place, and the next
                    // call here resumes after those bytes.
                    if (running) {
                        downloadFinished = true;
                        running = false;
                        notifiHolder.setDownloadFilePath(mFilePath);
                        if (downLoadListener != null) {
                            notifiHolder.setDownloadState(DOWNLOAD_FILE_END);
                            downLoadListener.onFinish(notifiHolder);
                        }
                    }

                } catch (MalformedURLException e) {
                    Log.e("error", "MalformedURLException : " + e);
                    running = false;
                } catch (IOException e) {
                    Log.e("error", "IOException : " + e);
                    running = false;
                    if (downLoadListener != null && notifiHolder != null) {
                        notifiHolder.setDownloadState(DOWNLOAD_FILE_START);
                        notifiHolder.setCurReadByte(downloadedBytes);
                        notifiHolder.setDownloadFilePath(mFilePath);
                        downLoadListener.onStop(notifiHolder);
                    }
                } finally {
                    if (fileoutputstream != null) {
                        try {
                            fileoutputstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (inputstream != null) {
                        try {
                            inputstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        };
        downloadThread.setDaemon(true);
        downloadThread.setPriority(MIN_PRIORITY_VALUE);
        downloadThread.start();
    }

    /**
     * Maps a byte count onto a 0..totalSize scale with a steeper start: the first 10% of bytes
     * covers 20% of the scale and the rest covers the other 80%. For total 1000, 100 bytes give
     * 200, 550 give 200 + 450 × 8/9 = 600, and 1000 give 1000. With total 0 the result is twice
     * the byte count.
     */
    private int calculateProgress(int currentSize, int totalSize) {
        if (totalSize != 0 && currentSize > totalSize * 0.1f) {
            return (int) (totalSize * 0.2 + (currentSize - totalSize * 0.1f) * 8 / 9.0f);
        }
        return currentSize * 2;
    }

    /**
     * Runs until running is cleared, sampling downloadedBytes after each one-second sleep and
     * reporting the difference through onSpeedChanged. It runs on its own thread, so the callbacks
     * it makes do not run on the caller's thread.
     */
    private void startSpeedMonitor() {

        new Thread(new Runnable() {
            private long previousBytes = resumeOffset, currentBytes = downloadedBytes;
            private String lastSpeedText = "0B/s";

            @Override
            public void run() {
                long interval = ONE_SECOND_MS;

                double speed;
                String unit = null;
                DecimalFormat decimalFormat = new DecimalFormat("##0.0");
                String strSpeed = null;

                while (running) {
                    // While paused it neither sleeps nor samples. interval stays at one second, so
                    // onPause is called on every pass until the flag clears or running ends.
                    if (paused) {
                        if (downLoadListener != null && interval <= ONE_SECOND_MS) {
                            downLoadListener.onPause(notifiHolder);
                        }
                        continue;
                    }
                    try {
                        Thread.sleep(interval);
                        previousBytes = currentBytes;
                        currentBytes = downloadedBytes;
                        // This is the difference in KB over one second. 3,584 bytes give 3.5 and
                        // "3.5KB/s"; 512 bytes give 0.5, which is converted back to 512 and
                        // "512.0B/s".
                        speed = (currentBytes - previousBytes) / 1024.0;
                        if (speed >= 1)
                            unit = "KB/s";
                        else if (speed >= 0 && speed < 1) {
                            unit = "B/s";
                            speed = speed * 1024;
                        }

                        strSpeed = decimalFormat.format(speed / 1.0) + unit;
                        if (strSpeed != null && downLoadListener != null && notifiHolder != null) {
                            notifiHolder.setCurDownloadSpeed(strSpeed);
                            downLoadListener.onSpeedChanged(notifiHolder);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // If any speed was reported, a final onSpeedChanged sends lastSpeedText, "0B/s",
                // replacing the last measured rate in the holder.
                if (strSpeed != null && downLoadListener != null && notifiHolder != null) {
                    String speedValue = lastSpeedText;
                    notifiHolder.setCurDownloadSpeed(speedValue);
                    downLoadListener.onSpeedChanged(notifiHolder);
                }
            }
        }).start();
    }

    /**
     * Compares the total passed in with the previous call's total, kept in resumeOffset. It
     * returns null when less than a second has passed since lastSpeedTime, which is zero before
     * the first call. The number is the KB difference divided by elapsed seconds, and the suffix
     * is "KB/s" from 1,024 bytes up and "B/s" below. With resumeOffset 0, total 2,048 and 2 s
     * elapsed, it returns "1.0KB/s". It overwrites resumeOffset, which the download threads also
     * use as their progress base.
     */
    public String calculateDownLoadSpeed(int total) {
        String betweenTime, betweenBytes = null;
        long currentTime = System.currentTimeMillis();
        double dValue = (currentTime - lastSpeedTime) / 1000.0;
        String strLength = null;
        double mLength = 1024 * 1.0;
        double betweenLength = (total - resumeOffset) / mLength;
        if (dValue >= 1) {
            if (betweenLength >= 1) {
                betweenBytes = "KB/s";
            } else if (betweenLength >= 0 && betweenLength < 1) {
                betweenBytes = "B/s";
            }
            lastSpeedTime = currentTime;
            resumeOffset = total;
            DecimalFormat temp = new DecimalFormat("##0.0");
            betweenTime = temp.format(betweenLength / dValue) + betweenBytes;
            strLength = betweenTime;
        }
        return strLength;
    }

    /**
     * 进度回调接口
     */
    public interface OnDownLoadListener {
        /**
         * onStart, onProgress, onStop and onFinish run on the download thread, and onPause and
         * onSpeedChanged on the speed-monitor thread. All of them receive the same NotifiHolder.
         */
        void onStart(NotifiHolder notifiHolder);

        void onProgress(NotifiHolder notifiHolder);

        void onPause(NotifiHolder notifiHolder);

        /**
         * Reported both for a requested stop and for an I/O failure; in both cases the holder's
         * state is DOWNLOAD_FILE_START.
         */
        void onStop(NotifiHolder notifiHolder);

        void onFinish(NotifiHolder notifiHolder);

        void onSpeedChanged(NotifiHolder notifiHolder);
    }

    /**
     * The download thread reads this after connecting, so a listener set later than that misses
     * onStart and the speed monitor.
     */
    public void setOnDownLoadListener(OnDownLoadListener l) {
        downLoadListener = l;
    }


}
