package cn.bratatro.sdk.conn;

import cn.bratatro.sdk.config.Config;
import cn.bratatro.sdk.conn.callback.HttpCallback;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Sends HttpRequests over OkHttp and hands the answer to the callback on the main thread (the
 * handler in Config). A request goes out as GET when its options say so (params in the query),
 * else as a form POST, multipart when it has files. Query params always go in the URL.
 */
public class HttpClient {

	private static final HttpClient INSTANCE = new HttpClient();
	private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");
	private static final MediaType STREAM = MediaType.parse("application/octet-stream");

	private Connection connection;

	private HttpClient() {
	}

	public static HttpClient getInstance() {
		return INSTANCE;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public void execute(HttpRequest request, HttpCallback callback) {
		commitRequestTask(request, null, callback);
	}

	public void sendRequest(HttpRequest request, HttpCallback callback) {
		commitRequestTask(request, null, callback);
	}

	public void commitRequestTask(HttpRequest request, OkHttpRequestOptions options, final HttpCallback callback) {
		boolean get = options != null && "GET".equalsIgnoreCase(options.getMethod());
		HttpUrl.Builder url = HttpUrl.parse(request.getUrl()).newBuilder();
		addQuery(url, request.getQueryParams());
		Request.Builder builder = new Request.Builder().tag(request.getTag());
		if (!request.isCacheable()) {
			builder.cacheControl(CacheControl.FORCE_NETWORK);
		}
		if (get) {
			addQuery(url, request.getParams());
			builder.get();
		} else {
			builder.post(body(request));
		}
		final Call call = connection.getClient().newCall(builder.url(url.build()).build());
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Request req, IOException e) {
				if (!call.isCanceled()) {
					deliver(callback, null, "网络请求失败：" + e.getMessage());
				}
			}

			@Override
			public void onResponse(Response response) throws IOException {
				String body;
				try {
					body = response.body().string();
				} catch (IOException e) {
					if (!call.isCanceled()) {
						deliver(callback, null, "网络请求失败：" + e.getMessage());
					}
					return;
				}
				if (call.isCanceled()) {
					return;
				}
				if (response.isSuccessful()) {
					deliver(callback, body, null);
				} else {
					deliver(callback, null, "服务器错误：" + response.code());
				}
			}
		});
	}

	/** Stops the requests sent with this tag; their callbacks are not called. */
	public void cancel(Object tag) {
		connection.getClient().cancel(tag);
	}

	private static void addQuery(HttpUrl.Builder url, Map<String, String> params) {
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (e.getValue() != null) {
					url.addQueryParameter(e.getKey(), e.getValue());
				}
			}
		}
	}

	private static RequestBody body(HttpRequest request) {
		if (!request.getFiles().isEmpty()) {
			MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
			for (Map.Entry<String, String> e : request.getParams().entrySet()) {
				if (e.getValue() != null) {
					multipart.addFormDataPart(e.getKey(), e.getValue());
				}
			}
			for (Map.Entry<String, File> e : request.getFiles().entrySet()) {
				File file = e.getValue();
				multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(STREAM, file));
			}
			return multipart.build();
		}
		FormEncodingBuilder form = new FormEncodingBuilder();
		boolean empty = true;
		for (Map.Entry<String, String> e : request.getParams().entrySet()) {
			if (e.getValue() != null) {
				form.add(e.getKey(), e.getValue());
				empty = false;
			}
		}
		return empty ? RequestBody.create(FORM, new byte[0]) : form.build();
	}

	private static void deliver(final HttpCallback callback, final String body, final String error) {
		if (callback == null) {
			return;
		}
		Config.getHandler().post(new Runnable() {
			@Override
			public void run() {
				if (error == null) {
					callback.onSuccess(body);
				} else {
					callback.onFailure(error);
				}
			}
		});
	}
}
