/*
 * Checks PrepareSdkUtils against the app's files directory. prepare should unzip _zx_res/baidu
 * once per app versionCode, and loadSo should report failures in the zx_sdk log instead of
 * throwing.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PrepareSdkUtilsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void prepareUnzipsOncePerAppVersion() throws Exception {
		File res = new File(context.getFilesDir(), "_zx_res");
		res.mkdirs();
		// Writes a zip at files/_zx_res/baidu holding a directory entry and data/a.txt, which
		// prepare is expected to extract under _zx_res.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(res, "baidu")))) {
			zip.putNextEntry(new ZipEntry("data/"));
			zip.putNextEntry(new ZipEntry("data/a.txt"));
			zip.write("a".getBytes());
		}
		File extracted = new File(res, "data/a.txt");
		PrepareSdkUtils.prepare(context);
		// Deleting the extracted file and preparing again shows that a second run at the same
		// version skips unzipping.
		assertTrue(extracted.delete());
		PrepareSdkUtils.prepare(context);
		assertFalse(extracted.exists());
		PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		// Bumping versionCode and reinstalling the package info makes the next prepare extract
		// again.
		info.versionCode++;
		shadowOf(context.getPackageManager()).installPackage(info);
		PrepareSdkUtils.prepare(context);
		assertTrue(extracted.exists());
	}

	@Test
	public void loadSoFallsBackToZxLibAndNeverThrows() throws Exception {
		// No libgame.so exists under _zx_lib yet, so this call is expected to log a failure rather
		// than throw.
		PrepareSdkUtils.loadSo(context, "game");
		File lib = new File(context.getFilesDir(), "_zx_lib/libgame.so");
		lib.getParentFile().mkdirs();
		// Uses a shared library from the running JDK, so the test needs lib/libjimage.so there.
		Files.copy(Paths.get(System.getProperty("java.home"), "lib", "libjimage.so"), lib.toPath());
		PrepareSdkUtils.loadSo(context, "game");
		List<String> log = ShadowLog.getLogsForTag("zx_sdk").stream().map(item -> item.msg).collect(Collectors.toList());
		assertTrue(log.get(0).startsWith("加载加固后so失败"));
		assertEquals("加载加固后的so", log.get(1));
	}
}
