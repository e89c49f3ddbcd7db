/*
 * Deprecated two-step starter around TheoneSDKApplication. startApp stores a StepListener and runs
 * pre-initialization, whose result arrives as onAgreement. initConfig runs the full
 * initialization, whose result arrives as onInitFinish. Only startApp sets the listener, so
 * results of an initConfig call made before startApp are dropped.
 */
package com.common.theone.base;

import android.app.Application;

@Deprecated
public class StartHelper {

	private Application application;
	private boolean     isDebug;
	private StepListener stepListener;

	public StartHelper(Application application) {
		this(application, false);
	}

	public StartHelper(Application application, boolean isDebug) {
		this.application = application;
		this.isDebug = isDebug;
	}

	private void preConfig() {
		TheoneSDKApplication.preInitSdk(application, isDebug, new InitCallback() {
			@Override
			public void onFinish(boolean isSuc) {
				if (stepListener != null) {
					stepListener.onAgreement(isSuc);
				}
			}
		});
	}

	public void initConfig() {
		TheoneSDKApplication.initSdk(application, isDebug, new InitCallback() {
			@Override
			public void onFinish(boolean isSuc) {
				if (stepListener != null) {
					stepListener.onInitFinish(isSuc);
				}
			}
		});
	}

	/**
	 * A null config falls back to the plain path, using the debug flag given to the constructor.
	 */
	public void initConfig(TheoneInitConfig config) {
		if (config != null) {
			TheoneSDKApplication.initSdk(application, config, new InitCallback() {
				@Override
				public void onFinish(boolean isSuc) {
					if (stepListener != null) {
						stepListener.onInitFinish(isSuc);
					}
				}
			});
		} else {
			initConfig();
		}
	}

	public void startApp(StepListener stepListener) {
		this.stepListener = stepListener;
		preConfig();
	}
}
