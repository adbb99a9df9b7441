/* Stand-in for the Baidu location SDK (not served by any registry): the options LocationClient
 * reads. Address lookup and GPS are off unless asked for; the kill-process flag has no effect. */
package com.baidu.location;

public class LocationClientOption {
	private boolean needAddress;
	private boolean openGps;

	public LocationClientOption() {
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setIgnoreKillProcess(boolean ignoreKillProcess) {
		// No service runs in this stand-in, so there is no process whose killing could matter.
	}

	boolean isNeedAddress() {
		return needAddress;
	}

	boolean isOpenGps() {
		return openGps;
	}
}
