/*
 * Holds OAuth client details with getters, setters and a toString.
 */
package com.jaltatia.nbu.common.cloud.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class OAuthClientInfo {
    /**
     * Primitive long, so it defaults to 0 when unset.
     */
    private long createAt;
    private String scope;
    private String clientIdInternal;
}
