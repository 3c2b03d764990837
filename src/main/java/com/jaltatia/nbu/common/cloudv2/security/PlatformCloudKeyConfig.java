/*
 * Mutable access key and secret, read reflectively by AuthenticateManageImpl on each signing.
 */
package com.jaltatia.nbu.common.cloudv2.security;

import lombok.Getter;
import lombok.Setter;

/**
 * CloudAccount accessKey secret
 */
@Getter
@Setter
public class PlatformCloudKeyConfig {
    private String accessKey;
    private String secret;
}
