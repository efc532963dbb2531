// Stand-in for the ads library's AdRequest: the test devices a request names; no ad network is reached.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
	private final List<String> mTestDevices;

	private AdRequest(final List<String> testDevices) {
		mTestDevices = testDevices;
	}

	public List<String> getTestDevices() { return mTestDevices; }

	public static class Builder {
		private final List<String> mTestDevices = new ArrayList<String>();

		public Builder addTestDevice(final String deviceId) {
			mTestDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new ArrayList<String>(mTestDevices));
		}
	}
}
