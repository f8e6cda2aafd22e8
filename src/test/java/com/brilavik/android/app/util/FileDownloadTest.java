package com.brilavik.android.app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brilavik.android.app.TestServer;
import com.brilavik.android.app.helper.download.DownloadListener2;
import com.brilavik.android.app.helper.download.FileDownloader;
import com.brilavik.android.app.version.NotifiHolder;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import backend.VersionModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** File downloads from the server: the bytes on disk are the served ones; failures and stops are reported. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadTest {
    private Application app;
    private BackendServer server;
    private VersionModule.Version version;
    private File dir;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TestServer.start();
        version = server.module(VersionModule.class).newest();
        dir = Files.createTempDirectory(app.getCacheDir().toPath(), "dl").toFile();
    }

    /** Records the callbacks FileDownloadUtil makes; calls stopDownload at the start when asked to. */
    private static class Recorder implements FileDownloadUtil.OnDownLoadListener {
        final CountDownLatch end = new CountDownLatch(1);
        final StringBuffer calls = new StringBuffer();
        FileDownloadUtil stopAtStart;

        public void onStart(NotifiHolder h) {
            calls.append("start ");
            if (stopAtStart != null) {
                stopAtStart.stopDownload();
            }
        }

        public void onProgress(NotifiHolder h) {
        }

        public void onPause(NotifiHolder h) {
        }

        public void onStop(NotifiHolder h) {
            calls.append("stop ");
            end.countDown();
        }

        public void onFinish(NotifiHolder h) {
            calls.append("finish ");
            end.countDown();
        }

        public void onSpeedChanged(NotifiHolder h) {
        }
    }

    @Test
    public void fileDownloadUtilWritesTheServedBytes() throws Exception {
        File target = new File(dir, "lbd.dtmp.apk");
        NotifiHolder holder = new NotifiHolder();
        FileDownloadUtil util = new FileDownloadUtil(app, holder);
        Recorder recorder = new Recorder();
        util.setOnDownLoadListener(recorder);
        util.downloadFile(server.url() + version.path, target.getPath());

        assertTrue(recorder.end.await(10, TimeUnit.SECONDS));
        assertEquals("start finish ", recorder.calls.toString());
        assertEquals(version.file.length, holder.getTotalByte());
        assertArrayEquals(version.file, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void fileDownloadUtilReportsAStopWhenStoppedAndOnAServerError() throws Exception {
        Recorder stopped = new Recorder();
        FileDownloadUtil util = new FileDownloadUtil(app, new NotifiHolder());
        stopped.stopAtStart = util;
        util.setOnDownLoadListener(stopped);
        util.downloadFile(server.url() + version.path, new File(dir, "stopped.apk").getPath());
        assertTrue(stopped.end.await(10, TimeUnit.SECONDS));
        assertEquals("start stop ", stopped.calls.toString());

        Recorder failed = new Recorder();
        FileDownloadUtil missing = new FileDownloadUtil(app, new NotifiHolder());
        missing.setOnDownLoadListener(failed);
        missing.downloadFile(server.url() + "/appVersion/download/none.apk", new File(dir, "none.apk").getPath());
        assertTrue(failed.end.await(10, TimeUnit.SECONDS));
        assertEquals("stop ", failed.calls.toString());
    }

    @Test
    public void fileDownloadUtilReplacesAFileAlreadyAtThePath() throws Exception {
        File target = new File(dir, "old.apk");
        Files.write(target.toPath(), new byte[]{1, 2, 3});
        FileDownloadUtil util = new FileDownloadUtil(app, new NotifiHolder());
        Recorder recorder = new Recorder();
        util.setOnDownLoadListener(recorder);
        util.downloadFile(server.url() + version.path, target.getPath());

        assertTrue(recorder.end.await(10, TimeUnit.SECONDS));
        assertArrayEquals(version.file, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void fileDownloaderSavesTheFileThenHandsItToTheInstaller() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        CountDownLatch end = new CountDownLatch(1);
        DownloadListener2 listener = keeping(result, end);
        String url = server.url() + version.path;
        FileDownloader.getInstance().download(url, dir.getPath(), false, listener);
        assertTrue(end.await(10, TimeUnit.SECONDS));
        File file = (File) result.get();
        assertArrayEquals(version.file, Files.readAllBytes(file.toPath()));

        // the file is there now: it goes to the package installer through the FileProvider
        FileDownloader.getInstance().download(url, dir.getPath(), false, listener);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void fileDownloaderReportsAServerErrorAndKeepsNoFile() throws Exception {
        AtomicReference<Exception> error = new AtomicReference<>();
        CountDownLatch end = new CountDownLatch(1);
        FileDownloader.getInstance().download(server.url() + "/appVersion/download/none.apk", dir.getPath(), false,
                new DownloadListener2() {
                    public void onStarted() {
                    }

                    public void onProgress(int progress) {
                    }

                    public void onFinished(File file) {
                        end.countDown();
                    }

                    public void onError(Exception e) {
                        error.set(e);
                        end.countDown();
                    }
                });
        assertTrue(end.await(10, TimeUnit.SECONDS));
        assertTrue(error.get() != null);
        assertFalse(new File(dir, "none.apk").exists());
    }

    /** A listener that keeps the file or error it gets and counts down. */
    private static DownloadListener2 keeping(AtomicReference<Object> result, CountDownLatch end) {
        return new DownloadListener2() {
            public void onStarted() {
            }

            public void onProgress(int progress) {
            }

            public void onFinished(File file) {
                result.set(file);
                end.countDown();
            }

            public void onError(Exception e) {
                result.set(e);
                end.countDown();
            }
        };
    }

    @Test
    public void fileDownloaderKeepsTwoDownloadsStartedTogetherApart() throws Exception {
        File first = new File(dir, "first");
        File second = new File(dir, "second");
        assertTrue(first.mkdir() && second.mkdir());
        AtomicReference<Object> one = new AtomicReference<>();
        AtomicReference<Object> two = new AtomicReference<>();
        CountDownLatch end = new CountDownLatch(2);
        String url = server.url() + version.path;
        synchronized (server.store) { // the server answers neither before both are started
            FileDownloader.getInstance().download(url, first.getPath(), false, keeping(one, end));
            FileDownloader.getInstance().download(url, second.getPath(), false, keeping(two, end));
        }

        assertTrue(end.await(10, TimeUnit.SECONDS));
        assertEquals(first, ((File) one.get()).getParentFile());
        assertEquals(second, ((File) two.get()).getParentFile());
        assertArrayEquals(version.file, Files.readAllBytes(((File) one.get()).toPath()));
        assertArrayEquals(version.file, Files.readAllBytes(((File) two.get()).toPath()));
    }
}
