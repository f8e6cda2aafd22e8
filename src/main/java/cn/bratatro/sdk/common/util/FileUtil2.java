/*
 * Locates and creates a "core" cache folder and its subfolders, and builds, sizes, deletes and
 * writes files there. getCoreDir picks the base folder once and caches it in a static field.
 * getCoreSubDir, getCoreFile, getExternalDir and saveBytes all go through it, and saveBytes takes
 * its Context from Config rather than a parameter.
 */
package cn.bratatro.sdk.common.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import cn.bratatro.sdk.config.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil2 {
	private static final String coreDirName = "core";

	/**
	 * Cached after the first successful lookup, so later calls reuse the folder chosen then even
	 * if storage state changes.
	 */
	private static File coreDir = null;

	public static File getCoreDir(Context context) {
		if (coreDir == null) {
			File dir = null;
			// From API 8 the app's external cache folder is used, and older devices use the
			// storage root when it is mounted. Either way, internal cache is the fallback.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				dir = context.getExternalCacheDir();
			} else {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					dir = Environment.getExternalStorageDirectory();
				}
			}
			// 如果无法在SD卡创建缓存目录，则试图在内部存储创建
			if (dir == null) {
				dir = context.getCacheDir();
			}
			if (dir != null) {
				coreDir = new File(dir, coreDirName);
				if (!coreDir.exists()) {
					coreDir.mkdirs();
				}
			}
		}
		return coreDir;
	}

	public static File getCoreSubDir(Context context, String dirName) {
		File dir = null;
		coreDir = getCoreDir(context);
		if (coreDir != null) {
			// A null or blank name returns the core folder itself, and a subfolder that can't be
			// created also falls back to it.
			if (dirName == null || dirName.trim().length() == 0) {
				dir = coreDir;
			} else {
				dir = new File(coreDir, dirName);
			}
		}
		if (dir != null) {
			if (!dir.exists()) {
				if (!dir.mkdirs()) {
					dir = null;
				}
			}
		}
		return dir == null ? coreDir : dir;
	}

	public static File getCoreFile(Context context, String dirName,
			String fileName) {
		File file = null;
		File dir = getCoreSubDir(context, dirName);
		if (dir != null) {
			// A null or blank file name gives null; the file itself is not created on disk.
			if (fileName != null && fileName.trim().length() != 0) {
				file = new File(dir, fileName);
			}
		}
		return file;
	}

	public static boolean deleteFile(String fileUrl) {
		boolean result = false;
		File file = new File(fileUrl);
		if (file.delete()) {
			result = true;
		}
		return result;
	}

	public static long getFolderSize(final File folder) {
		long foldersize = 0;
		if (folder != null && folder.isDirectory()) {
			File[] filelist = folder.listFiles();
			for (File f : filelist) {
				if (f.isFile()) {
					foldersize += f.length();
				} else if (f.isDirectory()) {
					// Adds a subfolder's own length entry along with the sizes of its contents.
					foldersize = foldersize + f.length() + getFolderSize(f);
				}
			}
		}
		return foldersize;
	}

	/**
	 * 递归删除目录下的文件（目录本身保留）
	 * 
	 * @param f
	 */
	public static void deleteRecursively(File f) {
		if (f.exists()) {
			if (f.isFile()) {
				f.delete();
			} else {
				File[] files = f.listFiles();
				// Only files are deleted; every folder, including f itself, stays in place.
				for (int i = 0; i < files.length; i++) {
					deleteRecursively(files[i]);
				}
			}
		}
	}

	/**
	 * 获取外部存储下的目录
	 * 
	 * 外部存储已挂载时返回该目录（必要时创建），否则返回核心缓存目录
	 * 
	 * @return
	 */
	public static File getExternalDir(Context context, String subDir) {
		File dir = null;

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			dir = new File(Environment.getExternalStorageDirectory(), subDir);
		}

		if (dir != null) {
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}

		// Falls back to the core cache directory.
		return dir == null ? getCoreDir(context) : dir;
	}

	/**
	 * Writes the bytes to a new file in the core "photo" folder, named by the time plus the
	 * suffix, and returns its path.
	 */
	public static String saveBytes(byte[] bytes, String suffix) throws IOException {
		File file = new File(getCoreSubDir(Config.getApplicationContext(), "photo"),
				System.currentTimeMillis() + suffix + ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(bytes);
		} finally {
			// The stream is closed even when the write throws, and the exception still reaches the
			// caller.
			out.close();
		}
		return file.getAbsolutePath();
	}

	public static String saveImage(byte[] bytes, String suffix) throws IOException {
		return saveBytes(bytes, suffix);
	}
}
