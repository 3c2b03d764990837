package com.jaltatia.nbu.common.cloudv2.entity.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaltatia.nbu.common.pii.annotation.PII;
import com.jaltatia.nbu.common.pii.constant.PIIMaskStrategy;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 根据二维码批量获取设备信息的请求实体类。
 */
@Getter
@Setter
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
@Builder
@NoArgsConstructor
public class BatchGetDeviceInfoByQRCodeReq {

    /**
     * 二维码列表，加密。
     */
    @PII(strategy = PIIMaskStrategy.ENCRYPT)
    private List<String> qrCodeList;
}
