/*
 * Sends text, or a file's contents, to the platform's check endpoints through one shared instance.
 * The boolean answer is turned into a single CheckCallback call on the main thread. Both paths go
 * through check(), which runs the request on the io scheduler.
 */
package com.common.theone.privacy;

import android.util.Base64;

import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.os.PlatServiceClient;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.utils.encrypt.Md5Utils;

import java.io.File;
import java.nio.file.Files;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 内容安全检测：文本与文件按场景编码送检，通过回调 onSuccess，不通过或出错回调 onFail
 */
public class FileCheckFactory {
    private static final FileCheckFactory INSTANCE = new FileCheckFactory();

    public static FileCheckFactory getInstance() {
        return INSTANCE;
    }

    public void checkText(String text, String sceneCode, CheckCallback callback) {
        check(PlatServiceClient.getServerAPI().checkText(text, sceneCode), callback);
    }

    public void checkFile(File file, String sceneCode, CheckCallback callback) {
        byte[] bytes;
        try {
            // The whole file is read into memory at once. Any read error ends the check here with
            // code -1, and no request is sent.
            bytes = Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            callback.onFail(-1, "文件读取失败");
            return;
        }
        String content = Base64.encodeToString(bytes, Base64.NO_WRAP);
        // The file travels as Base64 without line breaks, along with its name, and the MD5 is
        // taken over that Base64 text rather than the raw bytes.
        check(PlatServiceClient.getServerAPI().checkFile(sceneCode, content, file.getName(), Md5Utils.string2MD5(content)), callback);
    }

    private void check(Observable<ResultBean<Boolean>> request, CheckCallback callback) {
        // Callbacks run on the main thread, so callers may update views from them.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ResultBean<Boolean>>() {
            @Override
            public void onError(Throwable e) {
                callback.onFail(-1, "网络异常请稍后重试");
            }

            @Override
            public void onNext(ResultBean<Boolean> resultBean) {
                // The check passes only when the code is 0 and the data is exactly TRUE. With code
                // 0 and null or FALSE data, onFail receives the server's code and message.
                if (resultBean.getCode() == 0 && Boolean.TRUE.equals(resultBean.getData())) {
                    callback.onSuccess();
                } else {
                    callback.onFail(resultBean.getCode(), resultBean.getMsg());
                }
            }
        });
    }
}
