package cn.bratatro.sdk.conn;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to send with HttpClient: base URL + path (joined by prepare()), form params, files
 * (which make it multipart), query params and flags. setUrl/setApiPath/setPath all set the path;
 * addParam and put both add a param.
 */
public class HttpRequest {

	private String baseUrl;
	private String path;
	private String url;
	private final Map<String, String> params = new LinkedHashMap<>();
	private final Map<String, File> files = new LinkedHashMap<>();
	private Map<String, String> queryParams;
	private final Map<String, Object> additionalArgs = new HashMap<>();
	private boolean showLoading;
	private boolean showToast = true;
	private boolean cacheable;
	private Object tag;
	private int id;
	private String requestKey;

	public void setUrl(String path) {
		this.path = path;
	}

	public void setApiPath(String path) {
		this.path = path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	/** Joins the base URL and the path into the URL the request goes to. */
	public void prepare() {
		url = (baseUrl == null ? "" : baseUrl) + (path == null ? "" : path);
	}

	public String getUrl() {
		return url;
	}

	public void addParam(String key, String value) {
		params.put(key, value);
	}

	public void put(String key, String value) {
		params.put(key, value);
	}

	public String getParam(String key) {
		return params.get(key);
	}

	public void setParams(Map<String, String> params) {
		this.params.clear();
		if (params != null) {
			this.params.putAll(params);
		}
	}

	public Map<String, String> getParams() {
		return params;
	}

	public void addFile(String key, File file) {
		files.put(key, file);
	}

	public void putFile(String key, File file) {
		files.put(key, file);
	}

	public Map<String, File> getFiles() {
		return files;
	}

	public void setQueryParams(Map<String, String> queryParams) {
		this.queryParams = queryParams;
	}

	public Map<String, String> getQueryParams() {
		return queryParams;
	}

	public void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}

	public boolean isShowLoading() {
		return showLoading;
	}

	/** False when the caller's callback shows the answer's message itself. */
	public void setShowToast(boolean showToast) {
		this.showToast = showToast;
	}

	public boolean isShowToast() {
		return showToast;
	}

	public void setCacheable(boolean cacheable) {
		this.cacheable = cacheable;
	}

	public boolean isCacheable() {
		return cacheable;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public Object getTag() {
		return tag;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setRequestKey(String requestKey) {
		this.requestKey = requestKey;
	}

	/** The key set by the caller, else the path. */
	public String getRequestKey() {
		return requestKey != null ? requestKey : path;
	}

	public Map<String, Object> getAdditionalArgsMap() {
		return additionalArgs;
	}
}
