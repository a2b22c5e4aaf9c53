/*
 * Readies resources and native libraries for a protected build. prepare locates a packed archive,
 * either already in files/_zx_res or copied there from assets, and extracts it into that directory
 * once per app version. Extraction is tracked in the private "sdk" SharedPreferences. loadSo loads
 * a native library the normal way and falls back to a copy under files/_zx_lib.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class PrepareSdkUtils {

	private static final String TAG = "zx_sdk";
	/**
	 * SharedPreferences key set to true once extraction finishes.
	 */
	static String IS_UNZIPED = "isUnziped";

	/**
	 * 若 _zx_res 目录或 assets 中存在 baidu 资源包，则将其解压到 _zx_res 目录。
	 * 
	 * @param context
	 */
	public static void prepare(Context context) {
		if (context == null) {
			throw new RuntimeException("传入context为空");
		}
		final File file = new File(context.getFilesDir(), "_zx_res");
		final File target = new File(file, "baidu");
		// An archive already in _zx_res takes precedence over assets, and the copy step is
		// skipped.
		if (target.exists()) {
			Log.i(TAG, "_zx_res中存在baidu");
			unzipBaidu(context, file);
			return;
		}
		try {
			// list("") returns top-level asset names, and only an exact name match triggers the
			// copy. If there is no match, or an IOException occurs, prepare just logs and returns.
			final String[] assetNames = context.getAssets().list("");
			for (String name : assetNames) {
				if ("baidu".equals(name)) {
					Log.i(TAG, "assets中存在baidu");
					copyFile(context);
					unzipBaidu(context, file);
					return;
				}
			}
		} catch (final IOException e) {
			e.printStackTrace();
			Log.e(TAG, "assets读取资源出错" + e);
		}
		Log.i(TAG, "未接入加固");
	}

	public static void loadSo(Context context, String soName) {
		try {
			// Any Throwable here, such as UnsatisfiedLinkError, falls through to loading by
			// absolute path. For example, soName "game" becomes files/_zx_lib/libgame.so. If that
			// also fails it is only logged, and the caller is not told.
			System.loadLibrary(soName);
			Log.i(TAG, "正常加载so");
		} catch (final Throwable e) {
			try {
				final File file = new File(new File(context.getFilesDir(),
						"_zx_lib"), "lib" + soName + ".so");
				System.load(file.getAbsolutePath());
				Log.i(TAG, "加载加固后的so");
			} catch (final Throwable e1) {
				e1.printStackTrace();
				Log.e(TAG, "加载加固后so失败" + e1);
			}
		}
	}

	private final static void unzipBaidu(Context context, final File file) {
		// Extraction is skipped only when the flag is set and the current versionCode is at most
		// the stored one. With stored 5 and current 6 it re-extracts, and both reads fall back to
		// 1 when missing.
		if (SpUtils.getBoolean(context, IS_UNZIPED)
				&& getApplicationVersionCode(context) <= SpUtils.getInt(
						context, "app_version_code")) {// 已解压过,并且版本没变
			Log.i(TAG, "已解压过baidu");
		} else {
			try {
				final File target = new File(file, "baidu");
				// Entries are enumerated with ZipInputStream, but their bytes are read through
				// ZipFile for the same entry.
				final ZipFile zipFile = new ZipFile(target);
				final ZipInputStream zis = new ZipInputStream(new FileInputStream(target));
				ZipEntry entry;
					while ((entry = zis.getNextEntry()) != null) {
						// Entry names resolve relative to _zx_res, beside the archive itself.
						// FileOutputStream overwrites any existing file with the same name.
						final File targetFile = new File(file, entry.getName());
						if (entry.isDirectory()) {
							targetFile.mkdirs();
						} else {
							final BufferedInputStream bis = new BufferedInputStream(
									zipFile.getInputStream(entry));
							final BufferedOutputStream bos = new BufferedOutputStream(
									new FileOutputStream(targetFile));
							final byte[] b = new byte[100];
							int len = -1;
							while ((len = bis.read(b)) != -1) {
								bos.write(b, 0, len);
							}
							bis.close();
							bos.close();
						}
					}
				zis.close();
				zipFile.close();
				// The flag and version are written only after every entry is extracted. An
				// IOException leaves them unset, so the next prepare call tries again.
				SpUtils.putBoolean(context, IS_UNZIPED, true);
				SpUtils.putInt(context, "app_version_code", getApplicationVersionCode(context));
				Log.i(TAG, "解压baidu成功");
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static void copyFile(Context context) throws IOException {
		final File file = new File(context.getFilesDir(), "_zx_res");
		if (!file.exists()) {
			file.mkdirs();
		}
		// Creates or overwrites _zx_res/baidu with the asset's bytes.
		final InputStream in = context.getAssets().open("baidu");
		final BufferedInputStream bis = new BufferedInputStream(in);
		final File newFile = new File(file, "baidu");
		final BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(newFile));
		int len = -1;
		final byte[] buf = new byte[1024];
		while ((len = bis.read(buf)) != -1) {
			bos.write(buf, 0, len);
		}
		bis.close();
		bos.close();
		Log.i(TAG, "复制baidu至_zx_res目录");
	}

	private final static int getApplicationVersionCode(Context context) {
		// Falls back to 1 when the package lookup fails, which matches the default in
		// SpUtils.getInt.
		int versionCode = 1;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Reads and writes the private "sdk" preferences. Each put uses commit, which writes
	 * synchronously before returning.
	 */
	static class SpUtils {

		private static SharedPreferences getSharedPreferences(Context context) {
			return context.getSharedPreferences("sdk", Context.MODE_PRIVATE);
		}

		public static void putBoolean(Context context, String key, boolean value) {
			SharedPreferences.Editor edit = getSharedPreferences(context).edit();
			edit.putBoolean(key, value).commit();
		}

		public static boolean getBoolean(Context context, String key) {
			return getSharedPreferences(context).getBoolean(key, false);
		}

		public static void putInt(Context context, String key, int value) {
			SharedPreferences.Editor edit = getSharedPreferences(context).edit();
			edit.putInt(key, value).commit();
		}

		public static int getInt(Context context, String key) {
			// Returns 1 when the key has never been stored.
			return getSharedPreferences(context).getInt(key, 1);
		}
	}
}
