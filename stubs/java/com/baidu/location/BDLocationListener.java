/* Stand-in for the Baidu location SDK (not served by any registry): the callback that
 * LocationClient uses to hand a location to its listeners. */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
