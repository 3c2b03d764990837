/*
 * Wraps an Apache non-blocking HTTP client that is created on the first execute call and then
 * shared by all later calls. Settings come from the nested builder or the deprecated constructors
 * and are held in final fields. initHttpClient turns them into an I/O reactor, a pooled connection
 * manager and a started client. Results reach the caller only through its FutureCallback, and
 * destroy closes the client and its pool when the caller is finished.
 */
package com.jaltatia.nbu.common.httpclient.request.async;

import java.util.function.Consumer;

import lombok.ToString;

import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.concurrent.FutureCallback;
import org.apache.http.impl.nio.client.CloseableHttpAsyncClient;
import org.apache.http.impl.nio.client.HttpAsyncClientBuilder;
import org.apache.http.impl.nio.client.HttpAsyncClients;
import org.apache.http.impl.nio.conn.PoolingNHttpClientConnectionManager;
import org.apache.http.impl.nio.reactor.DefaultConnectingIOReactor;
import org.apache.http.impl.nio.reactor.IOReactorConfig;
import org.apache.http.nio.reactor.ConnectingIOReactor;
import org.apache.http.nio.reactor.IOReactorException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Http Client for asynchronous request. the implementation for AsyncHttpClient
 *
 */

public class AsyncHttpClientImpl extends AsyncHttpClient {
	private static final Logger log = LoggerFactory.getLogger(AsyncHttpClientImpl.class);
	private static final int DEFAULT_POOL_SIZE = 200; 
	/**
	 * A quarter of the pool, so with the defaults at most 50 of the 200 connections go to one
	 * route.
	 */
	private static final int DEFAULT_MAX_PER_ROUTE = DEFAULT_POOL_SIZE / 4;
	
	private final int poolSize;
	private final int maxPerRoute;
	private final RequestConfig defaultRequestConfig;
	private volatile CloseableHttpAsyncClient httpClient;
	/**
	 * Runs against the library builder after the pool and default config are set, so it can add
	 * options or override those two.
	 */
	private Consumer<HttpAsyncClientBuilder> builderConsumer;

	/**
	 * Default Constructor
	 */
	@Deprecated
	public AsyncHttpClientImpl() {
		this(DEFAULT_POOL_SIZE, DEFAULT_MAX_PER_ROUTE);
	}

	/**
	 * @param poolSize the connection max num
	 * @param maxPerRoute the connection max num which per route used
	 */
	@Deprecated
	public AsyncHttpClientImpl(int poolSize, int maxPerRoute) {
		// Passes no default RequestConfig and no builder consumer, so this path can set only the
		// pool limits.
		this(poolSize, maxPerRoute, null);
	}

	private AsyncHttpClientImpl(int poolSize, int maxPerRoute, RequestConfig defaultRequestConfig) {
		this.poolSize = poolSize;
		this.maxPerRoute = maxPerRoute;
		this.defaultRequestConfig = defaultRequestConfig;
		this.httpClient = null;
	}

	private AsyncHttpClientImpl(int poolSize, int maxPerRoute, RequestConfig defaultRequestConfig, Consumer<HttpAsyncClientBuilder> builderConsumer) {
		this(poolSize, maxPerRoute, defaultRequestConfig);
		this.builderConsumer = builderConsumer;
	}

	public static AsyncHttpClientBuilder custom() {
		return new AsyncHttpClientBuilder();
	}

	public static AsyncHttpClientImpl createDefault() {
		return AsyncHttpClientImpl.custom().build();
	}

	/**
	 * Synchronized and re-checks httpClient. When several threads call execute before the client
	 * exists, only the first builds it and the rest return at once.
	 */
	private synchronized void initHttpClient() throws IOReactorException {
		if (null != httpClient) {
			// double check
			return;
		}

		// Uses one I/O dispatch thread per available processor and turns on TCP keep-alive for
		// every socket.
		IOReactorConfig ioReactorConfig =
				IOReactorConfig.custom().setIoThreadCount(Runtime.getRuntime().availableProcessors())
						.setSoKeepAlive(true).build();

		ConnectingIOReactor ioReactor = new DefaultConnectingIOReactor(ioReactorConfig);
		PoolingNHttpClientConnectionManager connManager =
				new PoolingNHttpClientConnectionManager(ioReactor);
		connManager.setMaxTotal(poolSize);
		connManager.setDefaultMaxPerRoute(maxPerRoute);

		HttpAsyncClientBuilder builder = HttpAsyncClients.custom()
				.setDefaultRequestConfig(defaultRequestConfig).setConnectionManager(connManager);

		if (builderConsumer != null) {
			builderConsumer.accept(builder);
		}

		// The client must be started before it accepts requests, and it keeps running until
		// destroy closes it. It is published only once started, as execute reads it unlocked.
		CloseableHttpAsyncClient client = builder.build();
		client.start();
		httpClient = client;
	}
	
	@Override
	public void execute(final HttpUriRequest request,
			final FutureCallback<HttpResponse> callback) throws IOReactorException {
		// The unlocked check avoids taking the lock on every request once the client exists. An
		// IOReactorException from creating the reactor reaches the caller.
		if (null == httpClient) {
			initHttpClient();
		}

		// Returns without waiting. The callback's completed, failed or cancelled method runs later
		// on a client I/O thread.
		httpClient.execute(request, callback);
	}

	/**
	 * Release the resources occupied by this client.
	 */
	@Override
	public void destroy() {
		// A client that was never used has nothing to close. A failure while closing is logged,
		// not thrown.
		log.debug("Destroy the AsyncHttpClient!!");
		try {
			if (null != httpClient) {
				httpClient.close();
			}
		} catch(Exception e) {
			log.warn(e.toString(), e);
		}
	}

	@ToString
	public static class AsyncHttpClientBuilder {
		/**
		 * Defaults match the deprecated no-argument constructor. requestConfig and
		 * lowerBuilderConsumer stay null unless set.
		 */
		private int poolSize = DEFAULT_POOL_SIZE;
		private int maxPerRoute = DEFAULT_MAX_PER_ROUTE;
		private RequestConfig requestConfig;
		private Consumer<HttpAsyncClientBuilder> lowerBuilderConsumer;

		AsyncHttpClientBuilder() {
		}

		public AsyncHttpClientBuilder poolSize(int maxTotal) {
			this.poolSize = maxTotal;
			return this;
		}

		public AsyncHttpClientBuilder maxPerRoute(int maxPerRoute) {
			this.maxPerRoute = maxPerRoute;
			return this;
		}

		public AsyncHttpClientBuilder requestConfig(RequestConfig requestConfig) {
			this.requestConfig = requestConfig;
			return this;
		}

		public AsyncHttpClientBuilder lowerBuilderConsumer(Consumer<HttpAsyncClientBuilder> lowerBuilderConsumer) {
			this.lowerBuilderConsumer = lowerBuilderConsumer;
			return this;
		}

		/**
		 * Each call returns a new client that is not yet started; nothing is opened until its
		 * first execute.
		 */
		public AsyncHttpClientImpl build() {
			return new AsyncHttpClientImpl(poolSize, maxPerRoute,
					requestConfig, lowerBuilderConsumer);
		}

	}
}
