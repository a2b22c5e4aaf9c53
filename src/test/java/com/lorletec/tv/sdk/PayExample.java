/*
 * Runs the SDK as a game would. It starts a local pay server, configures and inits the SDK, logs a
 * player in and pays once. It then waits for the game callback and the server record and prints
 * both, prepares native resources, loads the game library and prints the zx_sdk log.
 */
package com.lorletec.tv.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lorletec.tv.sdk.account.Account;
import com.lorletec.tv.sdk.core.manager.ConfigInfo;
import com.lorletec.tv.sdk.core.manager.SDKManager;
import com.lorletec.tv.sdk.util.pay.PayUtil;
import java.util.ArrayList;
import java.util.List;
import org.cocos2dx.lib.PrepareSdkUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import server.PayServer;

/** The library as a game uses it: mvn test -Dtest=PayExample */
@RunWith(RobolectricTestRunner.class)
public class PayExample {

	@Test
	public void playTheGame() throws Exception {
		// The key and secret passed here must equal the config values below, or the server answers
		// FAIL to the signed order.
		PayServer server = new PayServer("game-key", "game-secret");
		ConfigInfo config = new ConfigInfo();
		config.dwb_appkey = "game-key";
		config.dwb_appsecret = "game-secret";
		config.dwb_game_channel = "xiaomi";
		config.dwb_server_url = server.url();
		List<String> game = new ArrayList<>();
		Activity activity = Robolectric.setupActivity(Activity.class);
		SDKManager.get().init(activity, config, (code, msg) -> game.add(code + " " + msg));
		Account account = new Account();
		account.uuid = "player-1";
		SDKManager.get().getContacts().setCurrentAccount(account);
		PayUtil.pay("金币", 600, 1, 600, "cp-1", "point-1", null, null);
		// Replies reach the game only when Robolectric's main looper is idled; the loop stops once
		// both lists have entries or after 500 rounds of 10 ms, about 5 s.
		for (int i = 0; i < 500 && (game.isEmpty() || server.results.isEmpty()); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		System.out.println("game PayCallBack: " + game);
		System.out.println("server results: " + server.results);
		PrepareSdkUtils.prepare(activity);
		PrepareSdkUtils.loadSo(activity, "game");
		ShadowLog.getLogsForTag("zx_sdk").forEach(item -> System.out.println("zx_sdk: " + item.msg));
	}
}
