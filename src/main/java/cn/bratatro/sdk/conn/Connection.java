package cn.bratatro.sdk.conn;

import android.content.Context;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The HTTP client setup handed to HttpClient: timeouts and, with a context, a response cache in
 * the app's cache folder (used by requests marked cacheable).
 */
public class Connection {

	private final OkHttpClient client = new OkHttpClient();

	private Connection() {
		client.setConnectTimeout(15, TimeUnit.SECONDS);
		client.setReadTimeout(30, TimeUnit.SECONDS);
		client.setWriteTimeout(30, TimeUnit.SECONDS);
	}

	public static Connection create(Context context) {
		Connection connection = new Connection();
		if (context != null) {
			connection.client.setCache(new Cache(new File(context.getCacheDir(), "http"), 10 * 1024 * 1024));
		}
		return connection;
	}

	OkHttpClient getClient() {
		return client;
	}
}
