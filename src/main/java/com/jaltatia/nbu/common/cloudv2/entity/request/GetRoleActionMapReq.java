/*
 * Request with no fields, created through Lombok's builder or no-args constructor.
 */
package com.jaltatia.nbu.common.cloudv2.entity.request;

import lombok.Builder;
import lombok.NoArgsConstructor;

@Builder
@NoArgsConstructor
public class GetRoleActionMapReq {
}
