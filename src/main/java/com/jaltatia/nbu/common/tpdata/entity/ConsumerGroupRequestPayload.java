/*
 * Bundles an HTTP request's method, query-string pairs and body params into one holder whose
 * fields are fixed once it is built.
 */
package com.jaltatia.nbu.common.tpdata.entity;

import java.util.List;

import lombok.Getter;

import org.apache.http.NameValuePair;

public class ConsumerGroupRequestPayload {

    @Getter
    private final String method;

    @Getter
    private final List<NameValuePair> queries;

    @Getter
    private final Object params;

    public ConsumerGroupRequestPayload(String method, List<NameValuePair> queries, Object params) {
        this.method = method;
        this.queries = queries;
        this.params = params;
    }

}
