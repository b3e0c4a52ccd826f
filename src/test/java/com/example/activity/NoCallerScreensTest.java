/*
 * Opens two screens directly and checks that each shows its layout and then closes, one through
 * its menu icon and one through back.
 */
package com.example.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dradera.yiyangche.R;
import com.example.AppTestBase;

/** NickeNameActivity and MyCarsActivity (no screen opens them) show their layouts and go back. */
public class NoCallerScreensTest extends AppTestBase {

	@Test
	public void openWithTheirLayoutsAndGoBack() {
		NickeNameActivity nick = open(NickeNameActivity.class);
		nick.findViewById(R.id.iv_menu).performClick();
		assertTrue(nick.isFinishing());

		MyCarsActivity cars = open(MyCarsActivity.class);
		assertNotNull(cars.findViewById(R.id.lv_car_detail));
		cars.onBackPressed();
		assertTrue(cars.isFinishing());
	}
}
