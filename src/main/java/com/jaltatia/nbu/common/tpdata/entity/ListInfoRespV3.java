/*
 * Returns the same label/value pairs under list_with_label, alongside list, a plain list of
 * strings.
 */
package com.jaltatia.nbu.common.tpdata.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class ListInfoRespV3 {

    @JsonProperty("list_with_label")
    private List<ListInfoResp.InfoResult> listWithLabel;

    private List<String> list;

}
