/*
 * Holds one page of device share records: a total, a current index and a list of records. Each
 * record carries owner and sharer names, times, status and device fields, plus a nested list of
 * follow-up shares that repeat only the device fields. Lombok generates the accessors, toString,
 * builder and constructors.
 */
package com.jaltatia.nbu.common.cloud.entity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GetDeviceShareListByPageResp{
    private Integer total;
    private Integer currentIndex;
    private List<DeviceShareRecord> shareList;

    @Getter
    @Setter
    @ToString
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class DeviceShareRecord {
        private String shareId;
        private String ownerUserName;
        private String ownerNickName;
        private String sharerUserName;
        private String sharerNickName;
        private Long shareCreatedTime;
        private Long shareExpiredTime;
        private String shareStatus;
        /**
         * Lombok names the getter for a Boolean wrapper field getIsExpired(), not isExpired().
         */
        private Boolean isExpired;
        private String deviceId;
        private String subDeviceId;
        private String alias;
        private String deviceType;
        private String deviceName;
        private String deviceModel;
        private String deviceHwVer;
        private Boolean disableView;
        private List<FollowDeviceShareRecord> followShareList;
        private String verificationInfo;
        private Integer authType;

        @Getter
        @Setter
        @ToString
        @Builder
        @NoArgsConstructor
        @AllArgsConstructor
        public static class FollowDeviceShareRecord{
            /**
             * Has no owner, sharer, time or status fields, so those are read from the enclosing
             * record.
             */
            private String shareId;
            private String deviceId;
            private String subDeviceId;
            private String alias;
            private String deviceType;
            private String deviceName;
            private String deviceModel;
            private String deviceHwVer;
            private Boolean disableView;
        }
    }

}
