/*
 * Bootstraps the SDK in two stages held in static state. preInitSdk sets up storage, may load a
 * native library, fetches pre-config data and, on success, persists a flag. Every public initSdk
 * overload funnels into a private initSdk, which stores the feature flags and runs dealInitSdk,
 * first running preInitSdk unless that flag is already set. dealInitSdk prepares storage, session
 * and analytics, then picks one of two device-id routes. Both routes end in doInit, which loads
 * remote config when asked and reports through the InitCallback.
 */
package com.common.theone.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.common.operator.utils.OperatorLogUtil;
import com.common.theone.constants.ACacheConstants;
import com.common.theone.constants.SPConstants;
import com.common.theone.factory.DeviceFactory;
import com.common.theone.factory.DeviceHelper;
import com.common.theone.factory.OaidListener;
import com.common.theone.https.BeforeInitFactory;
import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.interfaces.common.factory.PreConfigFactory;
import com.common.theone.model.SDKType;
import com.common.theone.utils.AppActiveManager;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.data.MmkvUtils;
import com.common.theone.utils.data.SdkSpUtils;
import com.common.theone.utils.log.LogUtils;
import com.ixmebex.analytics.TheoneConfigure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public class TheoneSDKApplication {

	private static final String TAG = "TheoneSDKApplication->";
	private static Context sContext;
	/**
	 * Mutable flags overwritten by every initSdk call and read later by dealInitSdk and doInit, so
	 * a second call with other values changes steps still pending from the first.
	 */
	public static boolean openConfigure = true;
	public static boolean autoPage = true;
	public static boolean openCrashLog = true;
	/**
	 * An empty value turns click-id attribution off through supportClickId.
	 */
	private static String jlAppId = "";
	private static TheoneInitConfig theoneInitConfig;

	@Deprecated
	public static void setJlAppId(String id) {
		jlAppId = id;
	}

	/**
	 * 通过反射打印穿山甲 SDK 的方法和版本号
	 */
	private static void LogVersion() {
		try {
			Class<?> adSdkClass = Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
			for (Method method : adSdkClass.getMethods()) {
				System.out.println(method);
			}
			Object adManager = adSdkClass.getMethod("getAdManager").invoke(null);
			System.out.println("getAdManager = " + adManager);
			for (Method method : adManager.getClass().getMethods()) {
				System.out.println(method);
			}
			System.out.println("------------------------------");
			Method method = Class.forName("com.bytedance.sdk.openadsdk.core.v").getMethod("getSDKVersion");
			System.out.println("------------------------------");
			Log.e(TAG, "LogVersion" + method.invoke(null));
		} catch (ClassNotFoundException e) {
			Log.e(TAG, "LogVersion  ClassNotFoundException");
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			Log.e(TAG, "LogVersion  NoSuchMethodException");
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			Log.e(TAG, "LogVersion  IllegalAccessException");
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			Log.e(TAG, "LogVersion  InvocationTargetException");
			e.printStackTrace();
		}
	}

	public static void initSdk(Application app, InitCallback initCallback) {
		initSdk(app, false, initCallback);
	}

	public static void initSdk(Application app, boolean open, InitCallback initCallback) {
		initSdk(app, open, true, true, true, true, initCallback);
	}

	/**
	 * Differs from initSdk only in passing needConfig false, so doInit reports success without
	 * fetching remote config.
	 */
	public static void initNoConfig(Application app, boolean open, InitCallback initCallback) {
		initSdk(app, open, true, true, true, false, initCallback);
	}

	/**
	 * theoneInitConfig must be non-null because its getters are called directly; it is kept for
	 * getTheoneInitConfig, and clientAudit is not passed on here.
	 */
	public static void initSdk(Application app, TheoneInitConfig theoneInitConfig, InitCallback initCallback) {
		TheoneSDKApplication.theoneInitConfig = theoneInitConfig;
		if (!TextUtils.isEmpty(theoneInitConfig.getJlAppId())) {
			jlAppId = theoneInitConfig.getJlAppId();
		}
		TheoneSDKApplication.initSdk(app, theoneInitConfig.isDebug(), theoneInitConfig.isOpenConfigure(),
				theoneInitConfig.isAutoPage(), theoneInitConfig.isOpenCrashLog(), true, initCallback);
	}

	@Deprecated
	public static void initSdk(Application app, boolean open, boolean openConfigure, boolean autoPage,
							   boolean openCrashLog, InitCallback initCallback) {
		initSdk(app, open, openConfigure, autoPage, openCrashLog, true, initCallback);
	}

	private static void initSdk(Application app, boolean isDebug, boolean openConfigure, boolean autoPage,
								boolean openCrashLog, boolean needConfig, InitCallback initCallback) {
		TheoneSDKApplication.openConfigure = openConfigure;
		TheoneSDKApplication.autoPage = autoPage;
		TheoneSDKApplication.openCrashLog = openCrashLog;
		// A stored success from an earlier preInitSdk skips the pre stage. Otherwise dealInitSdk
		// still runs after it whatever the result, since isSuc is ignored. On the skip path
		// preInitSdk is not called, so its lifecycle registration happens only if the host calls
		// preInitSdk itself.
		if (MmkvUtils.getInstance().decodeBoolean("app_pre_success")) {
			dealInitSdk(app, isDebug, needConfig, initCallback);
		} else {
			preInitSdk(app, isDebug, new InitCallback() {
				@Override
				public void onFinish(boolean isSuc) {
					dealInitSdk(app, isDebug, needConfig, initCallback);
				}
			});
		}
		// Records the agreement time only once; later calls keep the first timestamp because the
		// stored value is no longer 0.
		if (SdkSpUtils.getLong("app_private_agree_time", 0L) == 0) {
			SdkSpUtils.putLong("app_private_agree_time", System.currentTimeMillis());
		}
	}

	private static void dealInitSdk(Application app, boolean open, boolean needConfig, InitCallback initCallback) {
		// Returning here means initCallback is never invoked, so a caller waiting on it gets no
		// result.
		if (app == null) {
			Log.e(TAG, "You cannot start a init on a null Application");
			return;
		}
		sContext = app;
		SdkSpUtils.init(app);
		MmkvUtils.init(sContext);
		SdkSpUtils.putBoolean(ACacheConstants.Is_Debug, open);
		// A new random session id is written on every call, replacing the previous one.
		SdkSpUtils.putString(SPConstants.DM_APP_SESSION_ID, UUID.randomUUID().toString());
		if (openConfigure) {
			TheoneConfigure.innerInit(sContext, autoPage, openCrashLog);
		}
		initCLickId(sContext);
		// The route depends on whether MdidSdkHelper declares SDK_VERSION_CODE; both routes ignore
		// the id they receive and use its arrival only to move on to doInit.
		if (isNewOaid()) {
			getNewOaid(app, needConfig, initCallback);
		} else {
			getOldOaid(app, needConfig, initCallback);
		}
	}

	private static void getOldOaid(Application app, boolean needConfig, InitCallback initCallback) {
		DeviceFactory.initDeviceId(app, new OaidListener() {
			@Override
			public void onFinish(String oaid) {
				doInit(needConfig, initCallback);
			}
		});
	}

	public static Context getContext() {
		return sContext;
	}

	public static boolean updateFlag(SDKType sdkType) {
		return false;
	}

	private static void doInit(boolean needConfig, InitCallback initCallback) {
		if (openConfigure) {
			TheoneConfigure.load();
		}
		// Either config outcome sets BeforeInitFactory's init flag before reporting, so the flag
		// is true even after a failure; operator logging starts only on success and only when
		// OperatorLogUtil can be loaded.
		if (needConfig) {
			ConfigFactory.getInstance().initConfig(new FactoryCallBack() {
				@Override
				public void onError() {
					BeforeInitFactory.getInstance().setInitFlag(true);
					if (initCallback != null) {
						initCallback.onFinish(false);
					}
				}

				@Override
				public void onSuccess() {
					BeforeInitFactory.getInstance().setInitFlag(true);
					if (initCallback != null) {
						initCallback.onFinish(true);
					}
					if (isSupportOperator()) {
						OperatorLogUtil.innerStartApp();
					}
				}
			});
		} else {
			// With needConfig false the callback gets true at once, without contacting
			// ConfigFactory.
			if (initCallback != null) {
				initCallback.onFinish(true);
			}
		}
	}

	private static void getNewOaid(Application app, boolean needConfig, InitCallback initCallback) {
		new DeviceHelper(new OaidListener() {
			@Override
			public void onFinish(String oaid) {
				doInit(needConfig, initCallback);
			}
		}).getDeviceIds(app);
	}

	private static void initCLickId(Context context) {
		String desc = "不支持头条投放";
		// supportClickId needs a non-empty jlAppId and both attribution classes loadable, so a
		// missing library is tolerated; any exception during setup is logged and startup
		// continues.
		if (supportClickId()) {
			desc = "支持头条投放";
			try {
				LogUtils.d("initCLickId", "initCLickId: " + jlAppId + " " + ConfigUtils.getChannel());
				InitConfig config = new InitConfig(jlAppId, ConfigUtils.getChannel());
				config.setUriConfig(0);
				config.setImeiEnable(false);
				config.setAutoTrackEnabled(true);
				config.setLogEnable(false);
				AppLog.setEncryptAndCompress(true);
				config.setEnablePlay(true);
				BDConvert.getInstance().init(context);
				AppLog.init(context, config);
			} catch (Exception e) {
				LogUtils.e("initCLickId", "" + e.getMessage());
			}
		}
		LogUtils.d("initCLickId", desc);
	}

	private static boolean isHonor() {
		try {
			Class.forName("com.hihonor.ads.identifier.AdvertisingIdClient");
		} catch (Exception e) {
			return false;
		}
		return "HONOR".equalsIgnoreCase(Build.BRAND);
	}

	private static boolean isNewOaid() {

		try {
			MdidSdkHelper.class.getDeclaredField("SDK_VERSION_CODE");
			Log.e(TAG, "isNewOaid");
			return true;
		} catch (NoSuchFieldException e) {
			Log.e(TAG, "isOldOaid");
			return false;
		}

	}

	/**
	 * 获取通用版本号
	 *
	 * @return String
	 */
	public static String getComSDKVersion() {
		return "5.3.0";
	}

	public static boolean supportClickId() {
		if (!TextUtils.isEmpty(jlAppId)) {
			try {
				Class.forName("com.bytedance.ads.convert.BDConvert");
				Class.forName("com.bytedance.applog.InitConfig");
				return true;
			} catch (Exception e) {
				return false;
			}
		} else {
			return false;
		}
	}

	public static void preInitSdk(Application app, InitCallback initCallback) {
		preInitSdk(app, false, initCallback);
	}

	public static void preInitSdk(Application app, boolean open, final InitCallback initCallback) {
		// As in dealInitSdk, a null app returns without calling initCallback.
		if (app == null) {
			Log.e(TAG, "You cannot start a init on a null Application");
			return;
		}
		sContext = app;
		SdkSpUtils.init(app);
		MmkvUtils.init(sContext);
		SdkSpUtils.putBoolean(ACacheConstants.Is_Debug, open);
		// The native library is loaded only for the new device-id route; load errors are swallowed
		// so startup goes on.
		if (isNewOaid()) {
			try {
				System.loadLibrary("msaoaidsec");
			} catch (Exception | UnsatisfiedLinkError ignored) {
			}
		}
		PreConfigFactory.getInstance().preData(new FactoryCallBack() {
			@Override
			public void onError() {
				if (initCallback != null) {
					initCallback.onFinish(false);
				}
			}

			@Override
			public void onSuccess() {
				// Persisting this flag through MmkvUtils makes later initSdk calls, including
				// after an app restart, skip the pre stage.
				MmkvUtils.getInstance().encode("app_pre_success", true);
				if (initCallback != null) {
					initCallback.onFinish(true);
				}
			}
		});
		// Registration runs right after preData is started, not when it finishes, and happens on
		// every preInitSdk call.
		AppActiveManager.get().registerActivityLifecycleCallbacks(app);
	}

	/**
	 * Detects the operator module by whether its class can be loaded, so doInit starts operator
	 * logging only when that module is packaged.
	 */
	public static boolean isSupportOperator() {
		try {
			Class.forName("com.common.operator.utils.OperatorLogUtil");
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static TheoneInitConfig getTheoneInitConfig() {
		return theoneInitConfig;
	}
}
