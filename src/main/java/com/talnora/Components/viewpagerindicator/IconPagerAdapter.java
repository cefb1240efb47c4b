package com.talnora.Components.viewpagerindicator;

/**
 * A pager adapter that can give an icon for each page.
 */
public interface IconPagerAdapter {
	int getIconResId(int index);
}
