/*
 * Installs itself as the process-wide handler for uncaught exceptions. On a crash it shows a
 * toast, records the app version and Build fields, prunes old logs and writes the stack trace to a
 * text file on external storage. It then waits three seconds and kills the process. The single
 * instance is created eagerly, and init must run with a Context before any crash, since the toast
 * and the package lookup use that Context.
 */
package cn.bratatro.sdk.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * <b>应用的崩溃处理类</b>
 * 
 * <p>
 * 使用方式：<br/>
 * <pre class="prettyprint">
 * // 设置异常处理器
 * CrashHandler.getInstance().init(context);
 * </pre> <br/>
 * 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";

	private Thread.UncaughtExceptionHandler defaultHandler;
	private static CrashHandler instance = new CrashHandler();
	private Context mContext;
	/**
	 * Written at the top of each log as one key=value line per entry, and refilled just before
	 * each log is written.
	 */
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
	private String folderName = "lbd";
	/**
	 * 日志保留个数 ，超出将删除之前的日志
	 */
	private static final int maxKeptFiles = 30;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context) {
		mContext = context;
		// Keeps the previous default handler so a crash can still be passed to it when
		// handleException returns false.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns false only for a null Throwable, and then the previous handler
		// gets the crash if one exists. In every other case the process is killed after a pause
		// that gives the toast time to show.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			// 等待3秒，退出程序
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}

	public boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		// A Toast needs a Looper on the thread that shows it, so a new thread prepares one and
		// runs its loop while the crashing thread goes on collecting and writing the log.
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				Toast.makeText(mContext, "很抱歉,程序出现异常,即将退出",
						Toast.LENGTH_SHORT).show();
				Looper.loop();

			}
		}.start();
		collectDeviceInfo(mContext);
		// Old logs are pruned before the new one is written, so the new file is never counted or
		// removed in this pass.
		cleanOldLogs();
		saveCrashLog(ex);
		return true;
	}

	/**
	 * 收集设备信息
	 * 
	 * @param context
	 */
	public void collectDeviceInfo(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// 通过反射方式获取参数
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				// Build's fields are static, so the object passed to get is ignored; each value is
				// stored under the field's name.
				deviceInfo.put(field.getName(), field.get("").toString());
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 保存出现异常的一些信息, 以及系统配置
	 * 
	 * @param ex
	 */
	private String saveCrashLog(Throwable ex) {
		ex.printStackTrace();
		StringBuffer sb = new StringBuffer();

		// 添加系统信息
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\r\n");
		}
		// 当前日志堆栈信息
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		for (Throwable cause = ex.getCause(); cause != null; cause = cause
				.getCause()) {
			cause.printStackTrace(printWriter);
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);

		// 文件名称
		long timestamp = System.currentTimeMillis();

		String time = dateFormat.format(new Date());
		// Joins the formatted local time with the epoch millis, giving
		// crash-<yyyy-MM-dd-HH-mm-ss>-<millis>.txt.
		String fileName = "crash-" + time + "-" + timestamp + ".txt";
		// 文件存储
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			FileOutputStream fos = null;
			try {
				// 文件夹位置
				File fullDir = new File(Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ File.separator + folderName);
				Log.i(TAG, fullDir.toString());
				if (!fullDir.exists()) {
					fullDir.mkdir();
				}
				fos = new FileOutputStream(new File(fullDir,
						fileName));
				fos.write(sb.toString().getBytes());
				fos.close();
				// Returns the file name on success; storage that isn't mounted or a write error
				// gives null.
				return fileName;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	}

	/**
	 * 删除过期的日志
	 */
	private void cleanOldLogs() {
		// 文件夹位置
		File fullDir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + folderName);
		File[] files = (fullDir != null && fullDir.isDirectory()) ? fullDir.listFiles()
				: null;
		if (files != null) {
			// With 55 files, the list is sorted oldest first, then indexes 0 to 24 are deleted,
			// which leaves the 30 newest.
			if (files.length > 50) {
				// 按修改时间从旧到新排序，删除最旧的日志
				Arrays.sort(files, new FileTimeComparator());
				for (int i = 0; i < files.length - maxKeptFiles; i++) {
					File file = files[i];
					if(file.exists()){
						file.delete();
					}
				}
			}
		}
	}

	class FileTimeComparator implements Comparator<File> {
		public int compare(File file, File anotherFile) {
			// Orders files by last-modified time, oldest first. The sign of the long difference is
			// mapped to -1, 0 or 1 because the difference may not fit in an int.
			long diff = file.lastModified() - anotherFile.lastModified();
			if (diff > 0)
				return 1;
			else if (diff == 0)
				return 0;
			else
				return -1;
		}

		public boolean equals(Object obj) {
			return true;
		}
	}
}
