/*
 * Resolves the app's storage folders as absolute path strings. It prefers external storage and
 * falls back to internal folders when the external one is unavailable or can't be created. Each
 * getter builds a File and calls mkdirs if it is missing. On a second failure it only logs and
 * still returns the path, so a caller can receive a folder that doesn't exist. deleteAllDir reuses
 * the same getters to empty every location.
 */
package com.nortazo.soshuba.logic.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.nortazo.app.utils.FileUtil;
import com.nortazo.app.utils.LogUtil;

import java.io.File;

public class DirUtil {

	private static final String TAG = DirUtil.class.getSimpleName();

	/**
	 * Subfolder name used only by getBusDataCacheDir, under the internal cache folder.
	 */
	private static final String CACHE_DATA = "soshubaCache";

	public static final String CACHE_FILE = "file";
	public static final String CACHE_IMG = "img";
	public static final String CACHE_SHARE_IMG = "shareImg";
	public static final String FILE_LAST_VERSION = "lv";
	public static final String FILE_BOOKS = "books";
	

	private static String getIntCacheDir(Context context) {
		return context.getCacheDir().getAbsolutePath();
	}

	private static String getIntFileDir(Context context) {
		return context.getFilesDir().getAbsolutePath();
	}

	// Without external storage the platform gives null, and the internal folder is used instead.
	private static String getExtCacheDir(Context context) {
		File dir = context.getExternalCacheDir();
		return dir == null ? getIntCacheDir(context) : dir.getAbsolutePath();
	}

	private static String getExtFileDir(Context context) {
		File dir = context.getExternalFilesDir(null);
		return dir == null ? getIntFileDir(context) : dir.getAbsolutePath();
	}

	/**
	 * 获取外部存储app跟目录
	 */
	public static String getExtRootDir(Context context) {
		// If external storage isn't mounted, the internal files folder is used. Otherwise a
		// "soshuba" folder at the top of external storage is used, and if it can't be created, the
		// app's external files folder, which may itself fall back to internal.
		String rootPath = "";
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			rootPath = getIntFileDir(context);
		} else {
			rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/soshuba";
			File rootFile = new File(rootPath);
			if (!rootFile.exists()) {
				if (!rootFile.mkdirs()) {
					rootPath = getExtFileDir(context);
				}
			}
		}
		return rootPath;
	}

	/**
	 * 获取包升级目录
	 */
	public static String getUpgradeDir(Context context) {
		// Tries external files/upgrade first, then internal files/upgrade; if both fail, it only
		// logs.
		File file = new File(getExtFileDir(context), "upgrade");
		if (!file.exists()) {
			if (!file.mkdirs()) {
				file = new File(getIntFileDir(context), "upgrade");
				if (!file.exists()) {
					if (!file.mkdirs()) {
						LogUtil.e(TAG, "创建文件夹失败!" + file.getAbsolutePath());
					}
				}
			}
		}
		return file.getAbsolutePath();
	}

	/**
	 * 获取数据库目录
	 */
	public static String getDatabaseDir(Context context) {
		// Returns the path of the soshuba.db file itself, not its folder; only the parent folder
		// is created here.
		File file = context.getDatabasePath("soshuba.db");
		if (!file.getParentFile().exists()) {

			if (!file.getParentFile().mkdirs()) {
				LogUtil.e(TAG, "创建文件夹失败!" + file.getAbsolutePath());
			}
		}
		return file.getAbsolutePath();
	}

	/**
	 * 获取外部存储缓存目录
	 */
	public static String getCacheDir(Context context) {
		return getCacheDir(context, null);
	}

	/**
	 * 获取缓存目录(外部存储优先)
	 */
	public static String getCacheDir(Context context, String path) {
		File file = null;
		// A null or empty path means the cache root itself, while e.g. "img" gives <external
		// cache>/img.
		if (TextUtils.isEmpty(path)) {
			file = new File(getExtCacheDir(context));
		} else {
			file = new File(getExtCacheDir(context), path);
		}
		if (!file.exists()) {
			if (!file.mkdirs()) {
				if (TextUtils.isEmpty(path)) {
					file = new File(getIntCacheDir(context));
				} else {
					file = new File(getIntCacheDir(context), path);
				}
				if (!file.exists()) {
					if (!file.mkdirs()) {
						LogUtil.e(TAG, "创建文件夹失败!" + file.getAbsolutePath());
					}
				}
			}
		}
		return file.getAbsolutePath();
	}

	/**
	 * 获取数据缓存目录
	 */
	public static String getBusDataCacheDir(Context context) {
		// Uses internal cache only, with no external attempt.
		File file = new File(getIntCacheDir(context), CACHE_DATA);
		if (!file.exists()) {
			if (!file.mkdirs()) {
				LogUtil.e(TAG, "创建文件夹失败!" + file.getAbsolutePath());
			}
		}
		return file.getAbsolutePath();
	}

	/**
	 * 获取文件目录(外部存储优先)
	 */
	public static String getFileDir(Context context) {
		return getFileDir(context, null);
	}

	/**
	 * 获取文件目录(外部存储优先)
	 */
	public static String getFileDir(Context context, String path) {
		File file = null;
		if (TextUtils.isEmpty(path)) {
			file = new File(getExtFileDir(context));
		} else {
			file = new File(getExtFileDir(context), path);
		}
		if (!file.exists()) {
			if (!file.mkdirs()) {
				if (TextUtils.isEmpty(path)) {
					file = new File(getIntFileDir(context));
				} else {
					file = new File(getIntFileDir(context), path);
				}
				if (!file.exists()) {
					if (!file.mkdirs()) {
						LogUtil.e(TAG, "创建文件夹失败!" + file.getAbsolutePath());
					}
				}
			}
		}
		return file.getAbsolutePath();
	}

	/**
	 * 获取日志路径
	 */
	public static String getLogsDir(Context context) {
		return getLogsDir(context, null);
	}

	/**
	 * 获取日志路径
	 */
	public static String getLogsDir(Context context, String path) {
		File file = new File(getExtFileDir(context), "logs");
		if (!file.exists()) {
			if (!file.mkdirs()) {
				file = new File(getIntFileDir(context), "logs");
				if (!file.exists()) {
					if (!file.mkdirs()) {
						LogUtil.e(TAG, "创建文件夹失败!" + file.getAbsolutePath());
					}
				}
			}
		}
		// The path is joined as a name under logs but is never created, e.g. "a.txt" gives
		// <files>/logs/a.txt.
		if (TextUtils.isEmpty(path)) {
			return file.getAbsolutePath();
		} else {
			return file.getAbsolutePath() + "/" + path;
		}
	}

	/**
	 * 删除所有目录
	 */
	public static void deleteAllDir(Context context) {
		LogUtil.e(">>>>>>>>>>>>", ">>>>>>>>>>>>");
		// The top folders are emptied but not removed. listFiles returns null for a missing folder
		// or a read failure, hence the null check.
		File file = new File(getIntFileDir(context));
		if (file.listFiles() != null) {
			for (File tmpFile : file.listFiles()) {
				FileUtil.delete(tmpFile);
			}
		}
		file = new File(getIntCacheDir(context));
		if (file.listFiles() != null) {
			for (File tmpFile : file.listFiles()) {
				FileUtil.delete(tmpFile);
			}
		}
		// When external storage is absent, these getters return the internal folders, which are
		// then just listed and emptied again.
		file = new File(getExtCacheDir(context));
		if (file.listFiles() != null) {
			for (File tmpFile : file.listFiles()) {
				FileUtil.delete(tmpFile);
			}
		}
		file = new File(getExtFileDir(context));
		if (file.listFiles() != null) {
			for (File tmpFile : file.listFiles()) {
				FileUtil.delete(tmpFile);
			}
		}

		// getDatabaseDir recreates the database folder if it is missing before the file inside it
		// is deleted.
		file = new File(getDatabaseDir(context));
		if (file != null) {
			if (file.exists()) {
				FileUtil.delete(file);
			}
		}

		// getExtRootDir may create the soshuba folder only for it to be emptied here.
		file = new File(getExtRootDir(context));
		if (file.listFiles() != null) {
			for (File tmpFile : file.listFiles()) {
				FileUtil.delete(tmpFile);
			}
		}

	}
}
