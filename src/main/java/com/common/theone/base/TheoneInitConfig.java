/*
 * Immutable set of startup options, filled through Builder. TheoneSDKApplication.initSdk keeps the
 * whole object and copies the debug, configure, page, crash-log and app-id values into its static
 * state.
 */
package com.common.theone.base;

public class TheoneInitConfig {
	private boolean debug;
	private boolean openConfigure;
	private boolean autoPage;
	private boolean openCrashLog;
	private String  jlAppId;
	private boolean clientAudit;

	private TheoneInitConfig(Builder builder) {
		this.openConfigure = builder.openConfigure;
		this.autoPage = builder.autoPage;
		this.openCrashLog = builder.openCrashLog;
		this.jlAppId = builder.jlAppId;
		this.debug = builder.debug;
		this.clientAudit = builder.clientAudit;
	}

	public String getJlAppId() {
		return jlAppId;
	}

	public boolean isAutoPage() {
		return autoPage;
	}

	public boolean isClientAudit() {
		return clientAudit;
	}

	public boolean isDebug() {
		return debug;
	}

	public boolean isOpenConfigure() {
		return openConfigure;
	}

	public boolean isOpenCrashLog() {
		return openCrashLog;
	}

	/**
	 * Defaults when a setter is not called: openConfigure, autoPage and openCrashLog true, debug
	 * and clientAudit false, jlAppId empty. build reads the current values, so later setter calls
	 * do not change configs already built.
	 */
	public static class Builder {
		private boolean debug;
		private boolean openConfigure = true;
		private boolean autoPage      = true;
		private boolean openCrashLog  = true;
		private String  jlAppId       = "";
		private boolean clientAudit   = false;

		public TheoneInitConfig build(){
			return new TheoneInitConfig(this);
		}

		public Builder setAutoPage(boolean autoPage) {
			this.autoPage = autoPage;
			return this;
		}

		public Builder setClientAudit(boolean clientAudit) {
			this.clientAudit = clientAudit;
			return this;
		}

		public Builder setDebug(boolean debug) {
			this.debug = debug;
			return this;
		}

		/**
		 * An empty or null id here leaves TheoneSDKApplication's previously set app id in place,
		 * because initSdk copies only a non-empty one.
		 */
		public Builder setJlAppId(String jlAppId) {
			this.jlAppId = jlAppId;
			return this;
		}

		public Builder setOpenConfigure(boolean openConfigure) {
			this.openConfigure = openConfigure;
			return this;
		}

		public Builder setOpenCrashLog(boolean openCrashLog) {
			this.openCrashLog = openCrashLog;
			return this;
		}
	}
}
