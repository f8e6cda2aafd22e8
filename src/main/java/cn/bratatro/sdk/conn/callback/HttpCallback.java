package cn.bratatro.sdk.conn.callback;

/**
 * Result of a request sent by HttpClient; both methods run on the main thread.
 */
public interface HttpCallback {

	void onSuccess(String response);

	void onFailure(String errorMsg);
}
