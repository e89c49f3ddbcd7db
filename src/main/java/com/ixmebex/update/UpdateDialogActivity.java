/*
 * Shows an app update dialog as an activity and drives it from download to install. The static
 * show method applies a 15-second cool-down, then starts the activity with the layout and update
 * model in the intent. The start button downloads the APK with a progress bar and then opens the
 * system installer, and the cancel button closes the page. Each step is reported through the
 * UpdateNotifier singleton, whose listener is cleared when the page is destroyed.
 */
package com.ixmebex.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.common.theone.R;
import com.common.theone.interfaces.common.model.VersionUpdateModel;
import com.common.theone.utils.AppActiveManager;
import com.common.theone.utils.log.LogUtils;
import com.ixmebex.libs.netlib.RxHttpUtils;
import com.ixmebex.libs.netlib.download.DownloadObserver;

import java.io.File;

public class UpdateDialogActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Set in onCreate and cleared in onStop once the activity is finishing, or else in onDestroy.
     */
    public static boolean isShowing = false;
    private static long lastShowTime = -1;
    /**
     * Records who opened the last page: 1 for a request with isRequest true, 2 for one without. It
     * stays -1 until the first show.
     */
    private static int showSource = -1;
    /**
     * 是否下载完成，用于最后安装APK
     */
    private boolean installReady = false;
    private TextView startButton, cancelButton, descView;
    private FlikerProgressBar progressBar;
    private File apkFile = null;
    private VersionUpdateModel updateModel;

    /**
     * -1 means no layout was passed, so the default dialog layout is used.
     */
    private int getLayoutId(Intent intent){
        int layoutId = intent.getIntExtra("layoutId", -1);
        if(layoutId!=-1){
            return layoutId;
        }
        return R.layout.activity_theone_update_dialog;
    }

    private void setClickListeners(){
        startButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Cool-down rules over 15000 ms: after an isRequest show, any show is refused; after a
     * non-isRequest show, only isRequest shows are refused. For example, a non-isRequest show at 0
     * s followed by an isRequest one at 5 s is refused, but a non-isRequest one at 5 s goes
     * through. Math.abs also blocks a show when the clock has moved back.
     */
    public static void show(Context ctx, int layoutId, VersionUpdateModel updateModel, final boolean isRequest){
        if(AppActiveManager.get().getStack().isEmpty()){
            LogUtils.d("<<<===UpdateFunction===>>>", "====>>> UpdatePage is in show fail: stack is empty");
            return;
        }
        long cur = System.currentTimeMillis();
        if(showSource==1 && Math.abs(cur-lastShowTime)<15000){
            //15秒内只允许显示一次
            LogUtils.d("<<<===UpdateFunction===>>>", "====>>> UpdatePage is in showing cool time isInner = "+isRequest);
            return;
        }else if(showSource==2 && isRequest && Math.abs(cur-lastShowTime)<15000){
            LogUtils.d("<<<===UpdateFunction===>>>", "====>>> UpdatePage is in showing cool time from inner request twice");
            return;
        }

        lastShowTime = cur;
        if(isRequest){
            showSource = 1;
            LogUtils.d("<<<===UpdateFunction===>>>", "====>>> UpdatePage is in show from inner request");
        }else{
            showSource = 2;
            LogUtils.d("<<<===UpdateFunction===>>>", "====>>> UpdatePage is in show from outer request");
        }
        Intent intent = new Intent(ctx, UpdateDialogActivity.class);
        intent.putExtra("layoutId", layoutId);
        intent.putExtra("update_data", updateModel);
        // NEW_TASK is needed because ctx may not be an Activity, and starting an activity from a
        // non-Activity context requires it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews, and findViews before setClickListeners and
        // setupDialog, which use the found views. The update_data extra must be present, since
        // setupDialog and showButtons dereference updateModel.
        setContentView(getLayoutId(getIntent()));
        updateModel = (VersionUpdateModel) getIntent().getSerializableExtra("update_data");
        findViews();
        setClickListeners();
        setupDialog();
        isShowing = true;
    }

    /**
     * installReady makes a later start-button click reinstall the same file instead of downloading
     * again; the installer also opens right away.
     */
    private void showInstallState(File file){
        installReady = true;
        apkFile = file;
        showButtons();
        startButton.setText("立即安装");
        installApk(apkFile);
    }

    /**
     * Used after a download ends or fails. The cancel button comes back only for updates that
     * aren't forced.
     */
    private void showButtons(){
        if(progressBar!=null) progressBar.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        if(!updateModel.isForcedUpdate()) cancelButton.setVisibility(View.VISIBLE);
    }

    private void setupDialog(){
        if(descView!=null){
            descView.setMovementMethod(ScrollingMovementMethod.getInstance());
            if(!TextUtils.isEmpty(updateModel.getMessage()))descView.setText(updateModel.getMessage());
        }
        if(updateModel.isForcedUpdate()){
            cancelButton.setVisibility(View.GONE);
        }

        // The listener receives the whole window decor view, not just the text area.
        UpdateNotifier.getInstance().notifyPageShow(getWindow().getDecorView());
    }

    private void installApk(File file){
        UpdateNotifier.getInstance().notifyInstall();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        // From Android N on, a content URI from FileProvider is used with read permission granted.
        // Its authority, the package name plus ".update.provider", must match a provider declared
        // in the manifest. Older versions take a plain file URI.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            data = FileProvider.getUriForFile(this, getPackageName()+".update.provider", file);
        }else{data = Uri.fromFile(file);}
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private void findViews() {
        descView = findViewById(R.id.theone_tv_desc);
        startButton = findViewById(R.id.theone_tv_start_update);
        cancelButton = findViewById(R.id.theone_tv_cancel_update);
        progressBar = findViewById(R.id.theone_download_progress);
    }

    /**
     * Both buttons are hidden while downloading, so neither can be clicked until showButtons or
     * showInstallState runs.
     */
    private void startDownload(){
        LogUtils.d("<<<===UpdateFunction===>>>", "startUpdate");
        startButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        if (progressBar!=null) progressBar.setVisibility(View.VISIBLE);
        //获取存放APK的路径
        final File dir = getExternalFilesDir("apk");
        // getExternalFilesDir returns null when shared storage isn't available; the buttons are
        // then restored so the user can try again.
        if(dir==null){
            showButtons();
            return;
        }
        if(!dir.exists()){
            dir.mkdirs();
        }
        RxHttpUtils.downloadFile(updateModel.getUpdateUrl())
                .subscribe(new DownloadObserver(getPackageName()+".apk", dir.getAbsolutePath()) {
                    // Starts at -1 so the first progress report is never skipped as a repeat.
                    private float lastProgress = -1;
                    @Override
                    protected void onDownLoadError(String msg) {
                        Toast.makeText(UpdateDialogActivity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                        showButtons();
                    }

                    @Override
                    protected void onDownLoadProgress(float progress) {
                        if(lastProgress==progress){
                            return;
                        }
                        lastProgress = progress;
                        if(progressBar!=null) progressBar.setProgress(progress);
                        // The int cast truncates, so 42.7 is reported as 42.
                        UpdateNotifier.getInstance().notifyProcess((int) progress);
                        LogUtils.d("<<<===UpdateFunction===>>>", "onDownLoadProgress progress = "+progress);
                    }

                    @Override
                    protected void onDownloadSuccess(File file) {
                        LogUtils.d("<<<===UpdateFunction===>>>", "onDownloadSuccess path = "+file.getAbsolutePath());
                        showInstallState(file);
                    }
                });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes both down and up events of the back key, so the dialog can't be dismissed with
        // back; only the cancel button or installing closes it.
        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.theone_tv_start_update){
            // After a finished download, the same button opens the installer again instead of
            // starting a new download.
            if(installReady){
                installApk(apkFile);
            }else{
                UpdateNotifier.getInstance().notifyUpdate();
                startDownload();
            }
        }else if(v.getId()==R.id.theone_tv_cancel_update){
            UpdateNotifier.getInstance().notifyCancel();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d("<<<===UpdateFunction===>>>", "=====>>>onDestroy");
        isShowing = false;
        // The notifier is a singleton, so a listener set for one page is dropped here and must be
        // set again before the next show.
        UpdateNotifier.getInstance().clearListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the flag as soon as the page is finishing, before onDestroy, which may run later.
        if (isFinishing()) {
            // 判定如果Activity 正在被关闭，则恢复标记位
            isShowing = false;
        }
    }
}
