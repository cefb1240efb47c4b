/*
 * Stand-in for the share SDK's media type.
 */
package com.umeng.socialize.media;

public interface UMediaObject {
}
