/*
 * Maps a Deco group's JSON onto a bean. Keys are read in snake_case, so groupId comes from
 * group_id, and unknown keys are ignored. Repeater entries are listed in reList, and the role
 * field decides whether the device is the master.
 */
package com.jaltatia.nbu.common.cloud.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.jaltatia.nbu.common.global.DeviceRoleType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import tools.jackson.databind.PropertyNamingStrategies;
import tools.jackson.databind.annotation.JsonDeserialize;
import tools.jackson.databind.annotation.JsonNaming;

/**
 * Deco 设备特性信息
 */

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy.class)
public class DecoFeatureInfo {

    private String groupId;

    private String groupKey;

    private String groupName;

    private String location;

    private String masterDeviceId;

    private String deviceColor;

    @Getter
    @JsonDeserialize(using = DeviceRoleType.DecoRoleJsonDeserializer.class)
    private int role = -1;

    private List<RepeaterFeatureInfo> reList;

    /**
     * 判断是否是主路由
     * @return 是否是主路由
     */
    public boolean isMasterDevice() {
        return 1 == role;
    }
}
