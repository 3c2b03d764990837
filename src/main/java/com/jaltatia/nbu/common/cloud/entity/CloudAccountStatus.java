/*
 * Holds two Integer fields, status and deletePending, so either can be null rather than zero.
 */
package com.jaltatia.nbu.common.cloud.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 云账号状态
 */

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class CloudAccountStatus {
    private Integer status;

    private Integer deletePending;
}
