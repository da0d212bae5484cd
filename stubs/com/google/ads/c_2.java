package com.google.ads;

/**
 * Stand-in for the ad network's listener interface, which is not rebuilt here: the five ad
 * events as the app's listeners implement them.
 */
public interface c_2 {
	void a();

	void b();

	void c();

	void d();

	void e();
}
