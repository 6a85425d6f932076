/*
 * Event object with a JSON string, a message, an int what code and a boolean flag. Its six
 * constructors each fill a different subset of these, and any field a constructor skips keeps its
 * default: new GZTEventBus(json, 3) has message null and flag false. Only flag has a setter.
 */
package com.alnera.borrower.eventbus;

public class GZTEventBus {
	private String json;
	private String message;
	private int what;
	private boolean flag;

	public GZTEventBus() {
	}

	public GZTEventBus(String json) {
		this.json = json;
	}

	public GZTEventBus(String json, int what) {
		this.json = json;
		this.what = what;
	}

	public GZTEventBus(String json, String message) {
		this.json = json;
		this.message = message;
	}

	public GZTEventBus(String json, int what, String message) {
		this.json = json;
		this.what = what;
		this.message = message;
	}

	/**
	 * No constructor sets both message and flag, so a caller that needs both builds with the
	 * message constructor and then calls setFlag.
	 */
	public GZTEventBus(String json, int what, boolean flag) {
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
