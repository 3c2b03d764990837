/*
 * Builds POST requests whose URI is the given base url with its path replaced by the given path; a
 * malformed url raises URISyntaxException.
 */
package com.jaltatia.nbu.common.utils;

import java.net.URI;
import java.net.URISyntaxException;

import lombok.experimental.UtilityClass;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URIBuilder;

/**
 * 创建 http 请求的工具类
 */
@UtilityClass
public class HttpRequestUtil {
    
    public HttpPost buildPostReq(String url, String path) throws URISyntaxException {
        URI uri = new URIBuilder(url).setPath(path).build();
        return new HttpPost(uri);
    }
}
