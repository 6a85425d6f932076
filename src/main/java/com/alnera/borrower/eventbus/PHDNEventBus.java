/*
 * Event object carrying a JSON string, a message, an int what code and a boolean flag. Each of its
 * six constructors fills a different subset, and skipped fields keep their defaults, so new
 * PHDNEventBus(json) has what 0, message null and flag false. Only flag has a setter.
 */
package com.alnera.borrower.eventbus;

public class PHDNEventBus {
	private String json;
	private String message;
	private int what;
	private boolean flag;

	public PHDNEventBus() {
	}

	public PHDNEventBus(String json) {
		this.json = json;
	}

	public PHDNEventBus(String json, int what) {
		this.json = json;
		this.what = what;
	}

	public PHDNEventBus(String json, String message) {
		this.json = json;
		this.message = message;
	}

	public PHDNEventBus(String json, int what, String message) {
		this.json = json;
		this.what = what;
		this.message = message;
	}

	/**
	 * No constructor takes both message and flag; to get both, use the message constructor and
	 * then call setFlag.
	 */
	public PHDNEventBus(String json, int what, boolean flag) {
		this.json = json;
		this.what = what;
		this.flag = flag;
	}

	public String getJson() {
		return json;
	}

	public int getWhat() {
		return what;
	}

	public String getMessage() {
		return message;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
