/*
 * Checks the two fixed lists: ChangeAssessActivity's parts list, and AssessFragment's evaluation
 * list hosted alone in a bare FragmentActivity. The row counts are fixed, and each row's text is
 * derived from its index.
 */
package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.dradera.yiyangche.R;
import com.example.AppTestBase;
import com.example.demo.fragment.AssessFragment;

/** The parts-to-change list and the service-evaluation list. */
public class ChangeAssessActivityTest extends AppTestBase {

	@Test
	public void bothListsShowTheirRows() {
		ChangeAssessActivity change = open(ChangeAssessActivity.class);
		ListView parts = (ListView) change.findViewById(R.id.lv_change_assess);
		assertEquals(15, parts.getCount());
		// Each part name ends in its row index, for example "无骨雨刷0" for row 0.
		assertEquals("无骨雨刷0", text(parts.getChildAt(0), R.id.tv_c_assess));
		assertEquals("无骨雨刷1", text(parts.getChildAt(1), R.id.tv_c_assess));

		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow attaches the fragment at once. Idling the main looper afterwards runs the
		// posted layout work, so the rows exist before getChildAt reads them.
		host.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, AssessFragment.newInstance("服务评价")).commitNow();
		shadowOf(Looper.getMainLooper()).idle();
		ListView valuations = (ListView) host.findViewById(R.id.lv_service_valuation);
		assertEquals(9, valuations.getCount());
		assertEquals("2012-01-0", text(valuations.getChildAt(0), R.id.tv_timer));
		assertEquals("2012-21-2", text(valuations.getChildAt(2), R.id.tv_timer));
	}
}
