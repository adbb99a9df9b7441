/* Stand-in for the Baidu location SDK (not served by any registry): start() looks, on a
 * background thread, at the newest fix Android's LocationManager last knew over its enabled
 * providers (GPS only when the option allows it), turns it into a BDLocation, and delivers that
 * once on the main thread to the registered listeners, unless stop() came first. City and district come from
 * android.location.Geocoder when an address is asked for and a geocoder is present, else they
 * are null. With no permission or no known fix nothing is reported. */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
	private static final String TAG = "LocationClient";

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private volatile boolean started;

	public LocationClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener == null) {
			return;
		}
		synchronized (listeners) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		if (option != null) {
			this.option = option;
		}
	}

	public void start() {
		final LocationClientOption current = option;
		started = true;
		Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				BDLocation location = locate(current);
				if (location != null && started) {
					deliver(location);
				}
			}
		}, TAG);
		worker.setDaemon(true);
		worker.start();
	}

	public void stop() {
		started = false;
	}

	private BDLocation locate(LocationClientOption current) {
		Location best = lastKnownLocation(current.isOpenGps());
		if (best == null) {
			return null;
		}
		String city = null;
		String district = null;
		if (current.isNeedAddress()) {
			Address address = lookUpAddress(best.getLatitude(), best.getLongitude());
			if (address != null) {
				city = address.getLocality();
				if (city == null) {
					city = address.getSubAdminArea();
				}
				district = address.getSubLocality();
			}
		}
		return new BDLocation(best.getLatitude(), best.getLongitude(), city, district);
	}

	private Location lastKnownLocation(boolean useGps) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return null;
		}
		List<String> providers;
		try {
			providers = manager.getProviders(true);
		} catch (SecurityException e) {
			Log.w(TAG, "no permission to list location providers", e);
			return null;
		}
		if (providers == null) {
			return null;
		}
		Location best = null;
		for (String provider : providers) {
			if (!useGps && LocationManager.GPS_PROVIDER.equals(provider)) {
				continue;
			}
			Location location;
			try {
				location = manager.getLastKnownLocation(provider);
			} catch (SecurityException e) {
				// The permission for this provider is missing; the others may still answer.
				continue;
			} catch (IllegalArgumentException e) {
				continue;
			}
			if (location != null && (best == null || location.getTime() > best.getTime())) {
				best = location;
			}
		}
		return best;
	}

	// The blocking getFromLocation is deprecated on newer platforms but is the only form on old ones,
	// and this runs on a worker thread anyway.
	@SuppressWarnings("deprecation")
	private Address lookUpAddress(double latitude, double longitude) {
		if (!Geocoder.isPresent()) {
			return null;
		}
		try {
			List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
			if (addresses != null && !addresses.isEmpty()) {
				return addresses.get(0);
			}
		} catch (Exception e) {
			// IOException when the lookup service is unreachable, IllegalArgumentException for
			// coordinates out of range; either way the result simply has no address.
			Log.w(TAG, "address lookup failed", e);
		}
		return null;
	}

	private void deliver(final BDLocation location) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				List<BDLocationListener> copy;
				synchronized (listeners) {
					copy = new ArrayList<BDLocationListener>(listeners);
				}
				for (BDLocationListener listener : copy) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}
