/*
 * Holds one set of action names, with Lombok-generated accessors, builder and constructors.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class HandleDeviceRolePermissionResp {
    /**
     * Duplicate names collapse into one entry.
     */
    Set<String> notExistActionNameSet;
}
