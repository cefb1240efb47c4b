/*
 * Exercises PullToRefreshListView on its own in a bare Activity with three rows, counting
 * onRefresh calls. A short pull must snap back without refreshing, and a long one refreshes once.
 * A refresh in progress ignores further pulls until onRefreshComplete.
 */
package com.talnora.Components;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talnora.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class PullToRefreshTest extends AppTestSupport {

	private PullToRefreshListView list;
	private int refreshes = 0;

	@Before
	public void showList() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Built in code with an empty AttributeSet rather than inflated from a layout.
		list = new PullToRefreshListView(activity, Robolectric.buildAttributeSet().build());
		list.getRefreshableView().setAdapter(new ArrayAdapter<String>(activity,
				android.R.layout.simple_list_item_1, Arrays.asList("2013", "2012", "2011")));
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshes++;
			}
		});
		activity.setContentView(list);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void pullPastTheRowRefreshesUntilComplete() {
		// 60 px falls short of the refresh threshold, so there is no refresh and the view scrolls
		// back to 0.
		pull(list, 60);
		assertEquals(0, refreshes);
		assertEquals(0, list.getScrollY());

		pull(list, 300);
		assertEquals(1, refreshes);
		// A second long pull during the refresh does nothing. onRefreshComplete resets the state
		// and scrolls back to 0, so the next pull refreshes again.
		pull(list, 300);
		assertEquals(1, refreshes);

		list.onRefreshComplete();
		assertEquals(0, list.getScrollY());
		pull(list, 300);
		assertEquals(2, refreshes);
	}

	@Test
	public void disabledModeIgnoresThePull() {
		// In DISABLED mode the same 300 px pull neither refreshes nor scrolls.
		list.setMode(PullToRefreshBase.Mode.DISABLED);
		pull(list, 300);
		assertEquals(0, refreshes);
		assertEquals(0, list.getScrollY());
	}
}
