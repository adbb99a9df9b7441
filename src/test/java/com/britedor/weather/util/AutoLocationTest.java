/*
 * Checks that the main activity turns a last known network location into a located city. The
 * Geocoder replacement below answers every lookup with the same district. The test grants location
 * permissions, enables the network provider and sets a last known fix before building the
 * activity. It then waits until weather for the located district is cached, and checks the name
 * and coordinates stored in AppPreferences.
 */
package com.britedor.weather.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.britedor.weather.WeatherTestSupport;
import com.britedor.weather.activity.WeatherMainActivity;
import com.britedor.weather.db.WeatherDataStore;
import com.britedor.weather.settings.AppPreferences;
import com.minodex.stubserver.StubServer;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The weather screen locates the phone through the location stand-in, keeps the located city and
 * its coordinates, and fetches that city's weather by its coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AutoLocationTest.HaidianGeocoder.class)
public class AutoLocationTest {

	/** The address service: every place is in 北京市海淀区. */
	@Implements(Geocoder.class)
	public static class HaidianGeocoder {
		/**
		 * Reporting the Geocoder as present lets code that checks isPresent go on to reverse
		 * geocoding.
		 */
		@Implementation
		protected static boolean isPresent() {
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.CHINA);
			address.setLocality("北京市");
			address.setSubLocality("海淀区");
			return Arrays.asList(address);
		}
	}

	@Test
	public void theLocatedDistrictBecomesTheAutoCityWithItsWeather() throws Exception {
		WeatherTestSupport.reset();
		StubServer.start();
		final Application context = RuntimeEnvironment.getApplication();
		// Both location permissions are granted so the activity's location request is allowed.
		shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLongitude(116.31);
		fix.setLatitude(39.98);
		// The fix is stamped with the current time.
		fix.setTime(System.currentTimeMillis());
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

		Robolectric.buildActivity(WeatherMainActivity.class).setup();
		WeatherTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The located city name is the locality followed by the sub-locality, "北京市" plus
				// "海淀区".
				return WeatherDataStore.getInstance(context).findByCity("北京市海淀区") != null;
			}
		});

		assertEquals("北京市海淀区", AppPreferences.getInstance(context).getAutoLocation());
		// The coordinates are stored as strings exactly as set on the fix.
		assertEquals("116.31", AppPreferences.getInstance(context).getAutoLocationLongitude());
		assertEquals("39.98", AppPreferences.getInstance(context).getAutoLocationLatitude());
	}
}
