/*
 * Buildable Lombok @Data bean pairing a region code with a string-keyed map of service URLs.
 */
package com.jaltatia.nbu.common.cloud.entity;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ServiceUrlInfo {

    private String regionCode;

    private Map<String, String> serviceUrls;
}
