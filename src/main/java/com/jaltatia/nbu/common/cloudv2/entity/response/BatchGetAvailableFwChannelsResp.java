/*
 * Holds a batch reply as a list of per-channel entries, each carrying its key strings, an error
 * code and three lists of release entries. Lombok generates accessors, both constructors and a
 * builder for every class, so Jackson can create each one empty and fill it through setters. The
 * three entry types carry the same fields but are separate classes.
 */
package com.jaltatia.nbu.common.cloudv2.entity.response;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class BatchGetAvailableFwChannelsResp {
  /**
   * The outer class has no NON_NULL rule, so a null list is written out as null rather than
   * dropped.
   */
  private List<ChannelInfo> channelList;

  @Getter
  @Setter
  @NoArgsConstructor
  @AllArgsConstructor
  @Builder
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public static class ChannelInfo {
    /**
     * Fields have package access; the generated getters and setters are the public way in, and
     * JSON property names follow them.
     */
    String hwId;
    String oemId;
    String locale;
    /**
     * Kept as a String, not a boolean, so whatever text arrives passes through as is.
     */
    String secureUrlEnabled;
    List<EarlyAccessInfo> earlyAccess;
    List<ReleaseCandidateInfo> releaseCandidate;
    List<StableInfo> stable;
    /**
     * Per-entry error text, left out of the JSON when null, like every field in these nested
     * classes.
     */
    String errorCode;
  }

  @Getter
  @Setter
  @NoArgsConstructor
  @AllArgsConstructor
  @Builder
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public static class EarlyAccessInfo {
    String fwVer;
    String fwReleaseDate;
    /**
     * Boxed Integer, so an absent value stays null and is omitted instead of being written as 0.
     */
    Integer fwType;
    String fwUrl;                         //Firmware download address
    String fwSecureUrl;                   //Secondary firmware download address
    String fwTitle;                       //Firmware title
    String fwReleaseLog;                  //Firmware update notes
    String fwTorrentUrl;
    Integer fwLocation;                   //Firmware Location
    String fwReleaseLogUrl;               //Firmware Update Notes URL
    String fwMD5;                         //Firmware MD5
    String fwAddition;
    String edgeRegionResourceUrl;         //Edge Area Firmware Download Address
    String edgeRegionCertGroupName;       //Edge Area Certificate Group
  }

  @Getter
  @Setter
  @NoArgsConstructor
  @AllArgsConstructor
  @Builder
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public static class ReleaseCandidateInfo {
    String fwVer;
    String fwReleaseDate;
    Integer fwType;
    String fwUrl;
    String fwSecureUrl;
    String fwTitle;
    String fwReleaseLog;
    String fwTorrentUrl;
    Integer fwLocation;
    String fwReleaseLogUrl;
    String fwMD5;
    String fwAddition;
    String edgeRegionResourceUrl;
    String edgeRegionCertGroupName;
  }

  /**
   * Same fields as EarlyAccessInfo and ReleaseCandidateInfo; a field added to one must be added to
   * the others for all three lists to serialize alike.
   */
  @Getter
  @Setter
  @NoArgsConstructor
  @AllArgsConstructor
  @Builder
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public static class StableInfo {
    String fwVer;
    String fwReleaseDate;
    Integer fwType;
    String fwUrl;
    String fwSecureUrl;
    String fwTitle;
    String fwReleaseLog;
    String fwTorrentUrl;
    Integer fwLocation;
    String fwReleaseLogUrl;
    String fwMD5;
    String fwAddition;
    String edgeRegionResourceUrl;
    String edgeRegionCertGroupName;
  }
}
