/*
 * Holds one group of cloud server URLs, the single internal URL they map to, and the project
 * hostnames that use them.
 */
package com.jaltatia.nbu.common.cloud.monitor;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * TpCloudUrlDO 云端URL信息类
 */
@Getter
@Setter
@ToString
public class TpCloudUrlDO {
    private List<String> serverUrls;
    private String internalServerUrl;
    private List<String> projectHostnames;
}
