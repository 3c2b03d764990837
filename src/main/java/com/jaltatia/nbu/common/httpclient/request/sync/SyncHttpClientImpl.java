/*
 * Wraps a blocking Apache HTTP client that is created on first use and then shared, together with
 * a background thread that trims idle pooled connections. Settings come from the nested builder or
 * the deprecated constructors. initHttpClient builds one connection manager for http and https,
 * starts the monitor thread on it and creates the client over the same manager. execute sends a
 * request, passes the open response to the caller's handler and closes it afterwards. destroy
 * closes the client and the manager, then stops the monitor.
 */
package com.jaltatia.nbu.common.httpclient.request.sync;

import com.jaltatia.nbu.common.httpclient.response.sync.SyncResponseHandler;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.HttpClientConnectionManager;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A http client for synchronize request. the implementation for SyncHttpClient.
 *
 */
public class SyncHttpClientImpl extends SyncHttpClient {
	private static final Logger log = LoggerFactory.getLogger(SyncHttpClientImpl.class);
	private static final int DEFAULT_POOL_SIZE = 200; 
	private static final int DEFAULT_MAX_PER_ROUTE = DEFAULT_POOL_SIZE / 4;
	/**
	 * With these defaults the monitor wakes every five seconds and closes connections idle for
	 * more than fifteen. An unused connection is therefore closed between 15 and 20 seconds after
	 * its last use.
	 */
	private static final int DEFAULT_THREAD_SLEEP_INTERVAL_MS = 5000;
	private static final int DEFAULT_CONN_IDLE_TIME_MS = 15000;
	
	private final int poolSize;
	private final int maxPerRoute;
	private final int threadSleepIntervalMS;
	private final int connIdleTimeoutMS;
	/**
	 * Both are null when built through the deprecated constructors or when the builder never sets
	 * them.
	 */
	private final RequestConfig requestConfig;
	private final HttpRequestRetryHandler retryHandler;
	/**
	 * Set by initHttpClient and kept so that destroy can close the pool and stop the thread that
	 * watches it.
	 */
	private PoolingHttpClientConnectionManager connectionManager;
	private IdleConnectionMonitorThread idleConnectionMonitorThread;
	private volatile CloseableHttpClient httpClient;

	/**
	 * Default Constructor
	 */
	@Deprecated
	public SyncHttpClientImpl() {
		this(DEFAULT_POOL_SIZE, DEFAULT_MAX_PER_ROUTE);
	}

	/**
	 * @param poolSize the connection max num
	 * @param maxPerRoute the connection max num which per route used
	 */
	@Deprecated
	public SyncHttpClientImpl(int poolSize, int maxPerRoute) {
		this(poolSize, maxPerRoute, DEFAULT_THREAD_SLEEP_INTERVAL_MS, DEFAULT_CONN_IDLE_TIME_MS);
	}

	/**
	 * Constructor
	 * @param poolSize the connection max num
	 * @param maxPerRoute the connection max num which per route used
	 * @param threadSleepIntervalMS the interval time which thread ConnectionMonitorThread sleeps
	 * @param connIdleTimeoutMS the expire time which a idling connection, the ConnectionMonitorThread will close the idling connection.
	 */
	@Deprecated
	public SyncHttpClientImpl(int poolSize, int maxPerRoute, int threadSleepIntervalMS, int connIdleTimeoutMS) {
		this(poolSize, maxPerRoute, threadSleepIntervalMS, connIdleTimeoutMS, null, null);
	}

	private SyncHttpClientImpl(int poolSize, int maxPerRoute, int threadSleepIntervalMS, int connIdleTimeoutMS, RequestConfig requestConfig, HttpRequestRetryHandler retryHandler) {
		this.poolSize = poolSize;
		this.maxPerRoute = maxPerRoute;
		this.threadSleepIntervalMS = threadSleepIntervalMS;
		this.connIdleTimeoutMS = connIdleTimeoutMS;
		this.requestConfig = requestConfig;
		this.retryHandler = retryHandler;
	}

	public static SyncHttpClientBuilder custom() {
		return new SyncHttpClientBuilder();
	}

	public static SyncHttpClientImpl createDefault() {
		return SyncHttpClientImpl.custom().build();
	}

	/**
	 * Synchronized with a re-check, so concurrent first calls to execute create exactly one
	 * client, one pool and one monitor thread.
	 */
	private synchronized void initHttpClient() {
		if (null != httpClient) {
			// double check
			return;
		}

		// Plain sockets serve http and the library's default TLS socket factory serves https; no
		// other scheme has a factory.
		Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create()
				.register("http", PlainConnectionSocketFactory.getSocketFactory())
				.register("https", SSLConnectionSocketFactory.getSocketFactory()).build();

		connectionManager = new PoolingHttpClientConnectionManager(registry);
		connectionManager.setMaxTotal(poolSize);
		connectionManager.setDefaultMaxPerRoute(maxPerRoute);
		
		// Started before the client exists. It shares the manager the client uses, so it trims
		// that same pool.
		idleConnectionMonitorThread = 
				new IdleConnectionMonitorThread(connectionManager, threadSleepIntervalMS, connIdleTimeoutMS);
		idleConnectionMonitorThread.start();
		
		httpClient = HttpClients.custom()
				.setConnectionManager(connectionManager)
				.setDefaultRequestConfig(requestConfig)
				.setRetryHandler(retryHandler)
				.build();
	}
	
	@Override
	public void execute(final HttpUriRequest request,
			final SyncResponseHandler callback) throws IOException {
		if (null == httpClient) {
			initHttpClient();
		}

		// The handler runs while the response is open and must read any body inside
		// handleResponse. try-with-resources then closes the response, even if the handler throws,
		// and this releases its connection.
		try (final CloseableHttpResponse response = httpClient.execute(request)) {
			callback.handleResponse(response);
		}
	}

	/**
	 * Release the resources occupied by this client
	 */
	@Override
	public void destroy() {
		// Logged at warn level, so every shutdown shows in normal logs.
		log.warn("Destroy the SyncHttpClient!!");
		
		try {
			// Each resource is checked for null, so destroy also works on a client that never
			// executed a request. The monitor is stopped last, after the pool it watches.
			if(null != httpClient)
				httpClient.close(); //close all connection and manager connectionManager
			if(null != connectionManager)
				connectionManager.close();
			if(null != idleConnectionMonitorThread)
				idleConnectionMonitorThread.shutdown();
		} catch (IOException e) {
			// An exception from any step ends the sequence at that step and is only logged: an
			// IOException as an error, anything else as a warning.
			log.error(e.toString(), e);
		} catch(Exception e) {
			log.warn(e.toString(), e);
		}
	}

	public static class SyncHttpClientBuilder {
		private int poolSize;
		private int maxPerRoute;
		private int threadSleepIntervalMS;
		private int connIdleTimeoutMS;
		private RequestConfig requestConfig;
		private HttpRequestRetryHandler retryHandler;

		/**
		 * Starts from the same defaults as the deprecated no-argument constructor. requestConfig
		 * and retryHandler stay null unless set.
		 */
		SyncHttpClientBuilder() {
			this.poolSize = DEFAULT_POOL_SIZE;
			this.maxPerRoute = DEFAULT_MAX_PER_ROUTE;
			this.threadSleepIntervalMS = DEFAULT_THREAD_SLEEP_INTERVAL_MS;
			this.connIdleTimeoutMS = DEFAULT_CONN_IDLE_TIME_MS;
		}

		public SyncHttpClientBuilder poolSize(int maxTotal) {
			poolSize = maxTotal;
			return this;
		}

		public SyncHttpClientBuilder maxPerRoute(int maxPerRoute) {
			this.maxPerRoute = maxPerRoute;
			return this;
		}

		public SyncHttpClientBuilder threadSleepIntervalMS(int threadSleepIntervalMS) {
			this.threadSleepIntervalMS = threadSleepIntervalMS;
			return this;
		}

		public SyncHttpClientBuilder connIdleTimeoutMS(int connIdleTimeoutMS) {
			this.connIdleTimeoutMS = connIdleTimeoutMS;
			return this;
		}

		public SyncHttpClientBuilder requestConfig(RequestConfig requestConfig) {
			this.requestConfig = requestConfig;
			return this;
		}

		public SyncHttpClientBuilder retryHandler(HttpRequestRetryHandler retryHandler) {
			this.retryHandler = retryHandler;
			return this;
		}

		/**
		 * Returns a new client that opens no connections and starts no thread until its first
		 * execute.
		 */
		public SyncHttpClientImpl build() {
			return new SyncHttpClientImpl(poolSize, maxPerRoute,
					threadSleepIntervalMS, connIdleTimeoutMS,
					requestConfig, retryHandler);
		}

	}
	/**
	 * 监控过期与空闲连接并关闭，避免资源浪费
	 * Monitor expired or idle connections and close them, avoid resource waste
	 *
	 */
	private static class IdleConnectionMonitorThread extends Thread {
		private static final Logger log =
				LoggerFactory.getLogger(IdleConnectionMonitorThread.class);
		private final HttpClientConnectionManager connMgr;
		private final int threadSleepIntervalMS;
		private final int connIdleTimeoutMS;
		/**
		 * Volatile, so the loop in run sees the flag that shutdown sets from another thread.
		 */
		private volatile boolean shutdown;
		
		public IdleConnectionMonitorThread(HttpClientConnectionManager connMgr, int threadSleepIntervalMS, int connIdleTimeoutMS) {
			super();
			this.connMgr = connMgr;
			this.threadSleepIntervalMS = threadSleepIntervalMS;
			this.connIdleTimeoutMS = connIdleTimeoutMS;
		}
		
		@Override
		public void run() {
			try {
				// Each pass waits up to threadSleepIntervalMS, then closes pooled connections idle
				// longer than connIdleTimeoutMS. wait releases the monitor lock, which lets
				// shutdown take the lock and wake this thread early.
				while (!shutdown) {
					synchronized (this) {
						wait(threadSleepIntervalMS);
						// After shutdown wakes the thread, this sweep still runs once more before
						// the loop re-reads the flag and exits.
						log.trace("Close expired or idle connections periodically");
						connMgr.closeIdleConnections(connIdleTimeoutMS, TimeUnit.MILLISECONDS); //close expired or idle connections
					}
				}
			} catch (InterruptedException ex) {
				// An interrupt ends the monitor for good, and idle connections are no longer
				// trimmed after that.
				log.error(ex.toString(), ex);
			}
			log.warn("Idle Connection Monitor Thread shutdown!!");
		}
		
		/**
		 * Sets the flag before notifying, so the woken thread sees it at its next loop check.
		 */
		public void shutdown() {
			shutdown = true;
			synchronized (this) {
				notifyAll();
			}
		}
	}
}
