package cn.bratatro.sdk.conn;

/**
 * Per-request options for HttpClient.commitRequestTask; no options means a POST.
 */
public class OkHttpRequestOptions {

	private final String method;

	private OkHttpRequestOptions(String method) {
		this.method = method;
	}

	public String getMethod() {
		return method;
	}

	public static class Builder {
		private String method = "POST";

		public Builder setMethod(String method) {
			this.method = method;
			return this;
		}

		public Builder method(String method) {
			return setMethod(method);
		}

		public OkHttpRequestOptions build() {
			return new OkHttpRequestOptions(method);
		}
	}
}
