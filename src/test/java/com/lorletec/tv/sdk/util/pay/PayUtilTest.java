/*
 * Checks the pay flow against a local PayServer. Each test resets PayUtil's last_pay_time, its
 * current order and the billing flag, then pays after a fresh init. It idles the main looper and
 * compares what the game callback and the server recorded.
 */
package com.lorletec.tv.sdk.util.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import billing.ChannelBilling;
import com.lorletec.tv.sdk.account.Account;
import com.lorletec.tv.sdk.core.manager.ConfigInfo;
import com.lorletec.tv.sdk.core.manager.SDKManager;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.PayServer;

@RunWith(RobolectricTestRunner.class)
public class PayUtilTest {

	private final List<String> received = new ArrayList<>();
	private PayServer server;

	@Before
	public void setUp() throws Exception {
		// last_pay_time is private, so reflection zeroes it; paidOrderReachesGameAndServer expects
		// an immediate second pay to return false, so each test must start from a zero time.
		Field lastPayTime = PayUtil.class.getDeclaredField("last_pay_time");
		lastPayTime.setAccessible(true);
		lastPayTime.setLong(null, 0);
		PayUtil.basePay = null;
		ChannelBilling.paid = false;
		server = new PayServer("key", "secret");
	}

	/**
	 * A wrong appSecret breaks the signature, and gameChannel comes back from the server as
	 * pay_type.
	 */
	private boolean pay(String appSecret, String gameChannel) {
		ConfigInfo config = new ConfigInfo();
		config.dwb_appkey = "key";
		config.dwb_appsecret = appSecret;
		config.dwb_game_channel = gameChannel;
		config.dwb_server_url = server.url();
		SDKManager.get().init(Robolectric.setupActivity(Activity.class), config, (code, msg) -> received.add(code + " " + msg));
		Account account = new Account();
		account.uuid = "player-1";
		SDKManager.get().getContacts().setCurrentAccount(account);
		return PayUtil.pay("金币", 600, 1, 600, "cp-1", "point-1", null, null);
	}

	/** Idles the main looper until the server holds that many results, or 5 s pass. */
	private void awaitResults(int count) throws InterruptedException {
		// Waits for both lists, since the game callback and the server record arrive separately;
		// when a list never fills, the full 5 s passes.
		for (int i = 0; i < 500 && (server.results.size() < count || received.size() < count); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@Test
	public void paidOrderReachesGameAndServer() throws Exception {
		ChannelBilling.paid = true;
		assertTrue(pay("secret", "xiaomi"));
		// This second pay is expected to be refused at once, adding no callback and no server
		// record.
		assertFalse(PayUtil.pay("金币", 600, 1, 600, "cp-2", "point-1", null, null));
		awaitResults(1);
		assertEquals(List.of("0 支付成功"), received);
		// Server entries read orderId, then resultCode: order 1 finished with code 0.
		assertEquals(List.of("1 0"), server.results);
	}

	@Test
	public void unknownPayTypeIsCancelled() throws Exception {
		assertTrue(pay("secret", "no-such-channel"));
		awaitResults(1);
		assertEquals(List.of("1 支付取消"), received);
		assertEquals(List.of("1 1"), server.results);
	}

	@Test
	public void wrongSignIsRefusedAndReportedToGame() throws Exception {
		ChannelBilling.paid = true;
		assertTrue(pay("wrong-secret", "xiaomi"));
		awaitResults(1);
		assertEquals(List.of("1 支付取消"), received);
		// The server answers FAIL to the bad signature, so results stay empty and awaitResults
		// runs its full 5 s.
		assertEquals(List.of(), server.results);
	}

	@Test
	public void payDoneReportsTwoAndForgetsOrder() throws Exception {
		assertTrue(pay("secret", "yst"));
		awaitResults(1);
		// After payDone, onPayResult(0) is expected to report 2, not 0, for the same order 1.
		PayUtil.payDone();
		PayUtil.onPayResult(0);
		awaitResults(2);
		assertEquals(List.of("1 支付取消", "2 支付取消"), received);
		assertEquals(List.of("1 1", "1 2"), server.results);
	}
}
