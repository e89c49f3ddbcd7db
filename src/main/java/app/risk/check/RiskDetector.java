/*
 * Runs one detection pass per call to start, on its own thread: it stores the trigger type,
 * configuration and callback, then picks the start, custom or ad-exposure flow. Each flow checks
 * switches and builds tasks from configured ids through RiskCheckFactory, then dispatchMode runs
 * them either one after another, stopping at the first non-pass, or all at once, reporting once
 * every task has answered. Results go to ResultReporter with the callback; a failed precondition
 * instead sends an error through finishWith. The start flow also uploads changed accessibility app
 * data whether or not checks were started.
 */
package app.risk.check;

import android.content.Context;

import com.ixmebex.risk.RiskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 调度检测项,控制模式和发起时机
 */
public class RiskDetector {
    private Context context;
    private ConfigBean config;
    private DetectType type;
    /**
     * In chain mode this is both the index of the next task and the number of tasks that passed;
     * parallel mode leaves it at zero.
     */
    private int completedCount = 0; // 记录已完成的任务索引
    private final ArrayList<RiskCheckTask> checkers = new ArrayList<>();
    private final ArrayList<DetectResult> results = new ArrayList<>();
    private RiskCallback callback;

    private RiskDetector() {

    }

    // 收集无障碍数据
    private void collectSilentData() {
        if (config.isBaseSwitch() && config.isAccessibilitySwitch()) {
            AppLog2.d("RiskControl", "开始无障碍收集");
            // Upload runs only when both switches are on and SystemRiskUtil returns a list; a null
            // list sends nothing.
            List<AccessibilityApp> accessibilityApps = SystemRiskUtil.getChangedAccessibilityApps(context);
            if (accessibilityApps != null) {
                NetworkClient.getInstance().uploadAccessibilityApps(accessibilityApps, new ResultObserver<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse response) {
                        AppLog2.d("RiskControl", "无障碍收集成功:");
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog2.e("RiskControl", "无障碍收集失败:" + e.getMessage());
                    }
                });
            }
        }
    }

    // 报告并判定结果
    private void onCheckFinished(CheckResult check, CheckStep runtime, CheckMode cs) {
        // Each parallel task adds one result; with three tasks the report and finish happen on the
        // third call and never before.
        results.add(new DetectResult(check, runtime, cs, type));
        AppLog2.i("taskResults = " + results.size() + "====>>> services = " + checkers.size());
        // 所有对象都收到结果后再上报最终结果
        if (results.size() == checkers.size()) {
            ResultReporter.reportResult(results, type, config, callback);
            finish();
        }
    }

    /**
     * Each call builds a fresh detector, so counters and lists never carry over between runs, and
     * the work runs off the caller's thread.
     */
    public static void start(Context context,
                              DetectType type,
                              ConfigBean config,
                              RiskCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new RiskDetector().run(context, type, config, callback);
            }
        }).start();
    }

    private boolean initCheckers(List<Integer> selectedIds) {
        // A null or empty id list fails; unknown ids are skipped, so a list of only unknown ids
        // also returns false.
        if (selectedIds == null || selectedIds.isEmpty()) return false;

        for (Integer id : selectedIds) {
            RiskCheckTask task = RiskCheckFactory.create(id);
            if (task != null) {
                // Tasks are initialised with context, config and type and queued in id order,
                // which is the order chain mode runs them.
                task.init(context, config, type);
                checkers.add(task);
            }
        }

        return !checkers.isEmpty();
    }

    private boolean checkPreconditions(boolean checkMainSwitch,
                                       boolean featureEnable,
                                       List<Integer> ids) {

        String error;
        // The main switch is checked only when checkMainSwitch is true, which custom runs turn
        // off; initCheckers runs only after both switches pass, so no tasks are built when a
        // switch is off.
        if (!config.isBaseSwitch() && checkMainSwitch) {
            error = "风控总开关未打开";
        } else if (!featureEnable) {
            error = "功能开关未打开";
        } else if (!initCheckers(ids)) {
            error = "检测项未配置";
        } else {
            return true;
        }
        logError(error);
        // A failed precondition reaches the callback as an error with an empty message, not as a
        // result list.
        finishWith("");

        return false;
    }

    private void finish() {
        logTrigger("检测结束");
        AppLog2.i("<<<===TRIGGER===>>>", "<<<<<==========检测结束==========>>>>>");
    }

    private void runStart() {
        // When isUserFlag is false, all checks and the accessibility upload are skipped and
        // ResultReporter gets a report with value 0 instead of results.
        if (!config.isUserFlag()) {
            logError("用户被拉黑");
            finish();
            ResultReporter.reportResult(config, type, 0, callback);
            return;
        }

        if (checkPreconditions(true, config.isStartSwitch(), config.getStartTypeList())) {
            dispatchMode();
        }

        collectSilentData();
    }

    private void dispatchMode() {
        int mode = config.getInterceptStatus();

        // interceptStatus 3 runs all tasks at once, 0 and 1 run them in order, and any other value
        // ends the run with an error.
        if (mode == 3) {
            runParallel();
        } else if (mode == 1 || mode == 0) {
            runChain();
        } else {
            logError("未知的检测模式 mode = " + mode);
            finishWith("");
        }
    }

    private void logTrigger(String msg) {
        AppLog2.i("<<<===TRIGGER===>>>", type.label + "===>>> " + msg);
    }

    private void runCustom() {
        if (checkPreconditions(false,
                config.isCustomSwitch(),
                config.getCustomTypeList())) {
            dispatchMode();
        }
    }

    private void run(Context context, DetectType type, ConfigBean config, RiskCallback callback) {
        this.context = context;
        this.config = config;
        this.callback = callback;
        this.type = type;

        logTrigger("检测开始");

        SecurityInit.reset();

        switch (type) {
            case START:
                runStart();
                break;
            case CUSTOM:
                runCustom();
                break;
            case AD_EXPOSURE:
                runAdExposure();
                break;
            default:
                logError("未知的检测：" + type.label);
                finishWith("");
                break;
        }
    }

    private void logError(String msg) {
        AppLog2.e("<<<===TRIGGER===>>>", type.label + "===>>> " + msg);
    }

    private void runChain() {
        // Base case: when every task has passed, completedCount equals the size and the collected
        // results are reported.
        if (checkers.size() <= completedCount) {
            ResultReporter.reportResult(results, type, config, callback);
            finish();
            return;
        }

        final RiskCheckTask checker = checkers.get(completedCount);
        // Each pass adds its result, advances the index and recurses; with tasks A, B and C, a
        // failure in B reports the results of A and B and C never runs.
        checker.setListener(new RiskCheckTask.ResultListener() {
            @Override
            public void onResult(CheckResult check, CheckStep runtime, CheckMode cs) {
                results.add(new DetectResult(check, runtime, cs, type));
                if (check.getCode() == CheckResults.PASS) {
                    completedCount++;
                    runChain();
                } else {
                    logError(checker.getType().label + "===>>发现异常 : " + check);
                    finish();
                    ResultReporter.reportResult(results, type, config, callback);// 立即结束
                }
            }
        });

        logTrigger(checker.getType().label + "===>>开始执行");
        checker.start();
    }

    private void runParallel() {
        for (final RiskCheckTask task : checkers) {
            task.setListener(new RiskCheckTask.ResultListener() {
                @Override
                public void onResult(CheckResult check, CheckStep runtime, CheckMode cs) {
                    // Failures are only logged here; unlike chain mode, every task still runs and
                    // adds its result.
                    if (check.getCode() != CheckResults.PASS) {
                        logError(cs.label + "===>>发现异常 : " + check);
                    }
                    onCheckFinished(check, runtime, cs);
                }
            });

            logTrigger(task.getType().label + "===>>开始执行");
            task.start();
        }
    }

    private void runAdExposure() {
        if (!checkPreconditions(true,
                config.isTimingSwitch(),
                config.getTimingTypeList())) {
            return;
        }
        String msg = "";
        // A run proceeds only when more than timingTime seconds have passed since the saved time;
        // with timingTime 60 and 45 seconds elapsed, the message asks for 60 - 45 = 15 more
        // seconds.
        if (config.getTimingTime() > 0) {
            long lastShowTime = System.currentTimeMillis() - ConfigStore.getLastShowTime();
            if (lastShowTime > config.getTimingTime() * 1000L) {
                // The time is saved before dispatch, so the cooldown starts even if the checks
                // then fail.
                ConfigStore.saveLastShowTime(System.currentTimeMillis());
                dispatchMode();
                return;
            }

            msg = "检测正在冷却,需等待 ：" + (config.getTimingTime() - (lastShowTime / 1000L)) + "s";
        } else {
            msg = "定时检测配置时间需要大于0";
        }

        logTrigger(msg);
        // Cooldown or a non-positive timingTime ends the run as an error with an empty message;
        // the reason is only logged.
        finishWith("");
    }

    public void finishWith(String msg) {
        // Sends the error to the callback first, then logs the end of the run.
        ResultReporter.reportError(callback, msg);
        finish();
    }

}
