/*
 * Static helpers build a POST request for a server URL and path, optionally tagged with a brand
 * query parameter. They then run a typed request through a PlatformCloudV2Api, wrapping the method
 * name and request object into a payload. The private constructor throws, so the class is used
 * only through its static methods.
 */
package com.jaltatia.nbu.common.cloudv2;

import com.jaltatia.nbu.common.cloudv2.constant.Brand;
import com.jaltatia.nbu.common.cloudv2.constant.ParamV2;
import com.jaltatia.nbu.common.cloudv2.entity.WrapPlatformCloudRequestPayload;
import com.jaltatia.nbu.common.exception.CloudException;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URIBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlatformCloudV2ApiUtil {
    private static final Logger log = LoggerFactory.getLogger(PlatformCloudV2ApiUtil.class);

    private PlatformCloudV2ApiUtil() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * setPath replaces any path already in url, so only the scheme, host, port and existing query
     * of url survive. The brand is added as a query parameter only when it is non-null.
     */
    public static HttpPost constructSpecificRequest(String url, String path, Brand brand) throws URISyntaxException {
        //特殊uri构建
        URIBuilder uriBuilder = new URIBuilder(url).setPath(path);
        if (brand != null) {
            uriBuilder.addParameter(ParamV2.BRAND, brand.getBrandStr());
        }
        URI uri = uriBuilder.build();
        log.trace("uri : {}", uri);
        return new HttpPost(uri);
    }

    /**
     * Passes a null brand, so no brand parameter is added. With PlatformCloudV2ApiImpl, the method
     * name is then appended to path, and any URISyntaxException raised there surfaces as an
     * IllegalArgumentException.
     */
    public static <T> T tryRequest(PlatformCloudV2Api v2Api, String appServerUrl, String path, String methodName, Object req, Class<T> responseCl) throws URISyntaxException, IOException, CloudException {
        return v2Api.request(
                constructSpecificRequest(appServerUrl, path, null),
                //把接口名称包装一次
                new WrapPlatformCloudRequestPayload(methodName, req),
                responseCl
        );
    }

    /**
     * Same as the overload above, except that the brand becomes a query parameter on the request
     * URI.
     */
    public static <T> T tryRequest(PlatformCloudV2Api v2Api, String appServerUrl, String path, String methodName, Brand brand, Object req, Class<T> responseCl) throws URISyntaxException, IOException, CloudException {
        return v2Api.request(
                constructSpecificRequest(appServerUrl, path, brand),
                //把接口名称包装一次
                new WrapPlatformCloudRequestPayload(methodName, req),
                responseCl
        );
    }
}
