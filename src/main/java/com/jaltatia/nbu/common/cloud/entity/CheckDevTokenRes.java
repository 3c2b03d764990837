/*
 * Holds one deviceId string, with Lombok getters, setters, toString and both constructors.
 */
package com.jaltatia.nbu.common.cloud.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * CheckDevTokenRes
 */


@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class CheckDevTokenRes {
    private String deviceId;
}
