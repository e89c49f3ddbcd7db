/*
 * Downloads a promoted app's APK into the app's external Downloads folder, shows progress in a
 * status-bar notification and through a listener, then hands the finished file to the installer.
 * download() checks the plan, opens the app instead if it can be launched, deletes any old file
 * and calls startDownload(). retryDownload() reruns startDownload() with the last stored plan and
 * paths. The one shared instance keeps the plan, target path, busy flag and last progress between
 * calls. Network callbacks clear the busy flag, and the error and success work is posted to the
 * main thread.
 */
package com.sdk.promotion.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.sdk.promotion.PromotionHelper;
import com.sdk.promotion.callback.AppDownloadListener;
import com.sdk.promotion.entity.PlanBean;
import com.sdk.promotion.util.ApkInstaller;
import com.sdk.promotion.util.PackageUtils;
import com.sdk.promotion.util.PromotionLog;
import com.ixmebex.libs.netlib.RxHttpUtils;
import com.ixmebex.libs.netlib.download.DownloadObserver;

import java.io.File;
import java.io.IOException;

public class AppDownloader {

    private String downloadDir;
    private String apkName;
    private DownloadNotifier notifier;
    private AppDownloadListener listener;
    private PlanBean planBean;
    /**
     * Created lazily on the first getInstance() call and then reused.
     */
    private static AppDownloader instance;
    /**
     * Set by startDownload() and cleared by either the error or the success callback; download()
     * returns early while it is true.
     */
    private boolean downloading;
    private String filePath;
    private Handler mainHandler;

    private AppDownloader() {
        notifier = new DownloadNotifier();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Last whole-number percent shown; used to skip repeated progress callbacks and passed to the
     * error notification.
     */
    private int progress;

    public static AppDownloader getInstance() {
        if (instance == null) {
            instance = new AppDownloader();
        }
        return instance;
    }

    /**
     * Reuses planBean, apkName and downloadDir from the last download() call; does nothing if
     * download() never stored a plan.
     */
    public void retryDownload() {
        if (planBean != null) {
            startDownload(PromotionHelper.getContext());
        }
    }

    public void setDownloadListener(AppDownloadListener appDownloadListener) {
        listener = appDownloadListener;
    }

    public synchronized void download(PlanBean planBean) {
        if (planBean == null) {
            return;
        }
        //下载中，不在重复下载
        if (downloading) {
            return;
        }
        // The APK is named after the package inside the app's own external Downloads directory,
        // e.g. com.example.game.apk.
        String dir = PromotionHelper.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String name = planBean.getPkgName() + ".apk";
        // A package name with path segments such as "../x" would resolve outside dir, so such
        // plans are dropped before any state is stored.
        if (!isInDirectory(new File(dir, name), dir)) {
            return;
        }
        // Stored before the launch check, so the plan is kept even when the app is already
        // installed and gets opened.
        this.planBean = planBean;
        // If the app is installed and has a launch intent it is opened and no download starts.
        if (PackageUtils.launchApp(PromotionHelper.getContext(), this.planBean.getPkgName())) {
            return;
        }
        downloadDir = dir;
        apkName = name;
        filePath = downloadDir + File.separator + apkName;
        File file = new File(filePath);
        // An old file at the same path is removed so the download starts from an empty file.
        if (file.exists()) {
            file.delete();
        }
        startDownload(PromotionHelper.getContext());

    }

    /**
     * Resolves both paths canonically, which follows ".." and symbolic links, and requires the
     * file path to start with the directory plus a separator, so the directory itself does not
     * pass; an IOException during resolution counts as outside.
     */
    private static boolean isInDirectory(File file, String dir) {
        try {
            String base = new File(dir).getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Resets progress, marks the downloader busy and notifies the listener before subscribing; the
     * observer writes apkName into downloadDir.
     */
    private void startDownload(Context context) {
        progress = 0;
        downloading = true;
        if (listener != null) {
            listener.onDownloadStart();
        }
        RxHttpUtils.downloadFile(planBean.getJumpLine())
                .subscribe(new DownloadObserver(apkName, downloadDir) {

                    @Override
                    protected void onDownLoadError(String message) {
                        PromotionLog.error("PromotionHelper", "onDownLoadError---> " + message + " currentThread: " + Thread.currentThread());
                        // Cleared before posting, so a new download() can begin before the error
                        // notification appears.
                        downloading = false;
                        // The notification and listener calls run on the main thread through
                        // mainHandler.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifier.showErrorNotification(planBean.getAppName(), progress);
                                if (listener != null) {
                                    listener.onDownloadError(message);
                                }
                            }
                        });
                    }

                    @Override
                    protected void onDownLoadProgress(float percent) {
                        // Compares the float percent with the stored int, so 42.0 after 42 is
                        // skipped but 42.5 still updates the notification and is then truncated to
                        // 42.
                        if (percent == progress) {
                            return;
                        }
                        // Not posted through mainHandler; runs on whichever thread delivers
                        // progress.
                        notifier.showDownloadProgress(planBean.getAppName(), filePath, (int) percent);
                        progress = (int) percent;
                    }

                    @Override
                    protected void onDownloadSuccess(File file) {
                        downloading = false;
                        // The 100% notification, the install prompt and the finished callback run
                        // one second later on the main thread.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifier.showDownloadProgress(planBean.getAppName(), filePath, 100);
                                ApkInstaller.install(context, file);
                                if (listener != null) {
                                    listener.onDownloadFinished();
                                }
                            }
                        }, 1000);
                    }
                });

    }

}
