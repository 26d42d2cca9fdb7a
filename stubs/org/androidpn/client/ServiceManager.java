/* Stand-in for the Androidpn push client's ServiceManager: keeps its settings and starts no remote service. */
package org.androidpn.client;

import android.content.Context;

public class ServiceManager {
	private static volatile ServiceManager lastStarted;

	private int notificationIcon;
	private volatile boolean started;

	public ServiceManager(Context context) {
	}

	public void setNotificationIcon(int iconId) {
		notificationIcon = iconId;
	}

	/** Marks this manager as started; nothing is contacted. */
	public void startService() {
		started = true;
		lastStarted = this;
	}

	public int getNotificationIcon() {
		return notificationIcon;
	}

	public boolean isStarted() {
		return started;
	}

	/** The manager whose startService ran last, or null. */
	public static ServiceManager getLastStarted() {
		return lastStarted;
	}

	/** Forgets the last started manager (for test isolation). */
	public static void reset() {
		lastStarted = null;
	}
}
