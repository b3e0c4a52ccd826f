/*
 * Checks the order confirmation screen. Picking a payment row shows a toast and moves the check
 * mark, submitting opens the order's payment details, and a signed-out submit ends on login. The
 * order shown is the one whose id the test writes into the cache, taken from the seeded user's
 * order list.
 */
package com.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.dradera.yiyangche.R;
import com.example.AppTestBase;
import com.example.demo.entity.OrderStatusList;
import com.example.demo.responsepaser.OrderlistParser;
import com.example.demo.util.CacheManager;
import com.example.demo.util.Utils;

/** Order confirmation, its payment choice and the way on to the order's details. */
public class OrderConfirmationActivityTest extends AppTestBase {

	@Test
	public void choosePaymentThenOpenTheOrder() {
		final long user = signIn(SEEDED_PHONE);
		OrderlistParser orders = (OrderlistParser) call((dao, h) -> dao.getOrderList(h, 1L, 1L, 3L, user, "0",
				Utils.getToken()));
		OrderStatusList order = orders.getOrderStatusList().get(0);
		// the order the user last opened, as the order lists keep it
		CacheManager.setLongValue("order_id", order.getId());

		OrderConfirmationActivity confirm = open(OrderConfirmationActivity.class);
		confirm.findViewById(R.id.p2).performClick();
		assertEquals("微信支付", ShadowToast.getTextOfLatestToast());
		// The chosen row's check image is inflated from pay_ment_checked, and the others from
		// check_state.
		assertEquals(R.drawable.pay_ment_checked, checkImage(confirm, R.id.p2));
		assertEquals(R.drawable.check_state, checkImage(confirm, R.id.p1));
		confirm.findViewById(R.id.p3).performClick();
		assertEquals("支付宝支付", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.check_state, checkImage(confirm, R.id.p2));

		confirm.findViewById(R.id.bt_make_order).performClick();
		final Activity details = openNext(confirm);
		assertTrue(details instanceof PaymentDetailActivity);
		// The details screen fills in the order number after its request returns, so the test
		// waits until that number matches.
		waitFor(() -> order.getOrderNo().equals(
				((TextView) details.findViewById(R.id.tv_order_no)).getText().toString()));

		confirm.findViewById(R.id.iv_menu).performClick();
		assertTrue(confirm.isFinishing());
	}

	@Test
	public void submitWhenSignedOutAsksToLogIn() {
		OrderConfirmationActivity confirm = open(OrderConfirmationActivity.class);
		confirm.findViewById(R.id.bt_make_order).performClick();
		// Two screens start one after the other, and the second must be login. The first is not
		// examined.
		assertTrue(openNext(openNext(confirm)) instanceof LoginActivity);
	}

	private static int checkImage(Activity screen, int row) {
		ImageView check = (ImageView) screen.findViewById(row).findViewById(R.id.pay_check);
		// getCreatedFromResId gives the drawable resource that the image was created from.
		return shadowOf(check.getDrawable()).getCreatedFromResId();
	}
}
