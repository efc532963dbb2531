// Stand-in for the ads library's AdRequest and its builder; no ad network is reached, so the test
// devices it names go nowhere.
package com.google.android.gms.ads;

public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public Builder addTestDevice(final String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
