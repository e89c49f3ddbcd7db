package com.ixmebex.libs.netlib.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Saves a downloaded body as {@code destDir/fileName}. The file is written on the download thread; progress (0-100),
 * success and errors are delivered on the main thread.
 */
public abstract class DownloadObserver implements Observer<ResponseBody> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String fileName;
    private final String destDir;

    public DownloadObserver(String fileName, String destDir) {
        this.fileName = fileName;
        this.destDir = destDir;
    }

    protected abstract void onDownLoadError(String msg);

    protected abstract void onDownLoadProgress(float progress);

    protected abstract void onDownloadSuccess(File file);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseBody body) {
        File dir = new File(destDir);
        dir.mkdirs();
        File file = new File(dir, fileName);
        long total = body.contentLength();
        long done = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                if (total > 0) {
                    final float progress = done * 100f / total;
                    mainHandler.post(() -> onDownLoadProgress(progress));
                }
            }
        } catch (Exception e) {
            file.delete();
            onError(e);
            return;
        } finally {
            body.close();
        }
        if (total <= 0) {
            mainHandler.post(() -> onDownLoadProgress(100f));
        }
        mainHandler.post(() -> onDownloadSuccess(file));
    }

    @Override
    public void onError(Throwable e) {
        final String msg = String.valueOf(e.getMessage());
        mainHandler.post(() -> onDownLoadError(msg));
    }

    @Override
    public void onComplete() {
    }
}
