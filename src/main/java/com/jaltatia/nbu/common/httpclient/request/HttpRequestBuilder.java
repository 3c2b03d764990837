/*
 * Collects the parts of one HTTP request through chained setters and turns them into an Apache
 * HttpClient request in build(). Every setter changes this one builder and returns it, so calls
 * can be chained in any order before build(). The method starts as GET and the timeouts start at
 * the defaults below. Query parameters are folded into the url string at once. Headers, request
 * parameters, a JSON body and the timeouts are stored and applied only when build() runs.
 */
package com.jaltatia.nbu.common.httpclient.request;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * http request's builder, convenient to create http request.
 *
 */

public class HttpRequestBuilder {

	/**
	 * Used when connectTimeoutMs is not called: one second to open the connection. The socket
	 * default below allows five seconds without data while reading.
	 */
	public static final int DEFAULT_CONN_TIMEOUT_MS = 1000;
	public static final int DEFAULT_SOCKET_TIMEOUT_MS = 5000;

	private String url;
	private String method;
	/**
	 * Only one body is sent: if both this object and the array are set, build() uses this object
	 * and ignores the array.
	 */
	private JSONObject requestParamsJson;
	private JSONArray requestParamsJsonArray;
	/**
	 * Stays null until the first addHeaderParam call. As a HashMap it keeps one value per name, so
	 * adding the same name again replaces the earlier value.
	 */
	private Map<String, String> headerParams;
	private Map<String, String> requestParams;
	private int connectTimeoutMs;
	private int socketTimeoutMs;
	
	private HttpRequestBuilder(String url) {
		this.url = url;
		this.method = "GET";
		headerParams = null;  //lazy
		this.requestParamsJson = null;
		this.requestParamsJsonArray = null;
		requestParams = new HashMap<>();

		connectTimeoutMs = DEFAULT_CONN_TIMEOUT_MS;
		socketTimeoutMs = DEFAULT_SOCKET_TIMEOUT_MS;
	}
	public static HttpRequestBuilder create(String url) {
		return new HttpRequestBuilder(url);
	}
	
	public HttpRequestBuilder post() {
		this.method = "POST";
		return this;
	}
	public HttpRequestBuilder get() {
		this.method = "GET";
		return this;
	}
	public HttpRequestBuilder head() {
		this.method = "HEAD";
		return this;
	}
	public HttpRequestBuilder delete() {
		this.method = "DELETE";
		return this;
	}
	public HttpRequestBuilder put() {
		this.method = "PUT";
		return this;
	}
	public HttpRequestBuilder patch() {
		this.method = "PATCH";
		return this;
	}

	public HttpRequestBuilder setRequestParamsJson(JSONObject requestParamsJson) {
		this.requestParamsJson = requestParamsJson;
		return this;
	}
	public HttpRequestBuilder setRequestParamsJsonArray(JSONArray requestParamsJsonArray) {
		this.requestParamsJsonArray = requestParamsJsonArray;
		return this;
	}
	
	public HttpRequestBuilder addQueryParam(String name, String value) {
		URIBuilder uriBuilder;
		try {
			uriBuilder = new URIBuilder(url);
			uriBuilder.addParameter(name, value);
			this.url = uriBuilder.build().toString();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		
		return this;
	}
	
	/**
	 * The null check matches the lazy header map, although the constructor already creates this
	 * map. A repeated key overwrites the earlier value.
	 */
	public HttpRequestBuilder addRequestParam(String key, String value) {
		if(null == requestParams) {
			requestParams = new HashMap<>();
		}
		
		requestParams.put(key, value);
		return this;
	}
	
	public HttpRequestBuilder addHeaderParam(String key, String value) {
		if(null == headerParams) {
			headerParams = new HashMap<>();
		}
		
		headerParams.put(key, value);
		return this;
	}

	public HttpRequestBuilder connectTimeoutMs(int millisecond) {
		this.connectTimeoutMs = millisecond;
		return this;
	}

	public HttpRequestBuilder socketTimeoutMs(int millisecond) {
		this.socketTimeoutMs = millisecond;
		return this;
	}
	/**
	 * Each call creates a fresh request from the current state, so the builder can be changed and
	 * built again.
	 */
	public HttpUriRequest build() {
		RequestBuilder requestBuilder = RequestBuilder.create(method);
		
		if(null != headerParams) {
			for(String key : headerParams.keySet()) {
				requestBuilder.addHeader(key, headerParams.get(key));
			}
		}
		
		// RequestBuilder decides whether these become a form body or part of the query string,
		// based on the method and on whether an entity is set below.
		if(null != requestParams) {
			for(String key : requestParams.keySet()) {
				requestBuilder.addParameter(key, requestParams.get(key));
			}
		}
		
		// The body is the JSON text encoded as UTF-8 and labelled application/json with that
		// charset.
		if(null != requestParamsJson) {
			StringEntity jsonEntity = new StringEntity(requestParamsJson.toString(), Consts.UTF_8);
			jsonEntity.setContentType(ContentType.APPLICATION_JSON.toString());
			requestBuilder.setEntity(jsonEntity);
		} else if(null != requestParamsJsonArray) {
			StringEntity jsonEntity = new StringEntity(requestParamsJsonArray.toString(), Consts.UTF_8);
			jsonEntity.setContentType(ContentType.APPLICATION_JSON.toString());
			requestBuilder.setEntity(jsonEntity);
		}

		RequestConfig requestConfig = RequestConfig.custom().setSocketTimeout(socketTimeoutMs)
				.setConnectTimeout(connectTimeoutMs).build();

		// The url set here already carries every query parameter added through addQueryParam.
		return requestBuilder.setUri(url).setConfig(requestConfig).build();
	}
}
