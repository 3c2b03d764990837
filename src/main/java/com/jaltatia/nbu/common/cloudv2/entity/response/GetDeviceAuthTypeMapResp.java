/*
 * Wraps a map from string keys to integer auth type values; @Data gives it accessors and value
 * equality.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class GetDeviceAuthTypeMapResp {

    private Map<String, Integer> accountAuthTypeMap;
}
