/* Stand-in for the AdMob SDK's AdRequest: an empty request object that carries nothing. */
package com.google.ads;

public class AdRequest {
	public AdRequest() {
	}
}
