/*
 * Stand-in for the share SDK's service factory.
 */
package com.umeng.socialize.controller;

public class q {

	public static UMSocialService a(String descriptor, a_2 type) {
		return new UMSocialService();
	}
}
