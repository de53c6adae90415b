/*
 * Gson model of the app-update reply that callers can only read: it has getters but no setters or
 * constructor, so Gson fills the private fields directly.
 */
package com.fenralor.store.models.updateApp;

import com.google.gson.annotations.SerializedName;

public class UpdateAppPojo{

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("message")
	private String message;

	@SerializedName("app_version")
	private int appVersion;

	@SerializedName("update_app")
	private int updateApp;

	@SerializedName("status")
	private int status;

	public int getAppVersion() {
		return appVersion;
	}

	public int getMessageCode() {
		return messageCode;
	}

	public int getUpdateApp() {
		return updateApp;
	}

	public String getMessage() {
		return message;
	}

	public int getStatus() {
		return status;
	}
}
