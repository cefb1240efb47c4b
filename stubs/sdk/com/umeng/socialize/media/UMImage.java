/*
 * Stand-in for the share SDK's picture, made from a drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {

	public UMImage(Context context, int resourceId) {
	}
}
