/*
 * Returns two lookups: each integer role key to its set of action names, and a string-keyed role
 * info map.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import java.util.Map;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The response of getting role action map.
 *
 */
@AllArgsConstructor
@Data
@NoArgsConstructor
public class GetRoleActionMapResp {

    private Map<Integer, Set<String>> roleActionMap;

    private Map<String, String> roleInfoMap;
}
