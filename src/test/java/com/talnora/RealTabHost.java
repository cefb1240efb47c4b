/*
 * Holds two empty Robolectric shadows, for TabHost and TabHost.TabSpec, so that they take the
 * place of the built-in ones and the real framework methods run.
 */
package com.talnora;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code under Robolectric, whose built-in shadow puts the tab indicators on
 * the host instead of in its TabWidget. Named in robolectric.properties.
 */
public class RealTabHost {

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}
