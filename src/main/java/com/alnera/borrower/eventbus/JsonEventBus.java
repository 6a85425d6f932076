/*
 * Event object holding a JSON string, a message, an int what code and a boolean flag. Its six
 * constructors each set a different subset, and fields left out keep their defaults: new
 * JsonEventBus(json, "x") has what 0 and flag false. Only flag can be changed after construction.
 */
package com.alnera.borrower.eventbus;

public class JsonEventBus {
	private String json;
	private String message;
	private int what;
	private boolean flag;

	public JsonEventBus() {
	}

	public JsonEventBus(String json) {
		this.json = json;
	}

	public JsonEventBus(String json, int what) {
		this.json = json;
		this.what = what;
	}

	public JsonEventBus(String json, String message) {
		this.json = json;
		this.message = message;
	}

	public JsonEventBus(String json, int what, String message) {
		this.json = json;
		this.what = what;
		this.message = message;
	}

	/**
	 * Message stays null here; a caller needing a message and a flag must use the message
	 * constructor and then setFlag.
	 */
	public JsonEventBus(String json, int what, boolean flag) {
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
