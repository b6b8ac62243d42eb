/*
 * Read and write contract for the metadata of a space or template: its identity, descriptive text
 * and images, audit dates, visibility flags, custom attributes, and provisioned services with
 * their per-service configuration. Dates are Calendar values. Counts, seeded and public status and
 * last activity time have getters only and cannot be set through this view.
 */
package oracle.webcenter.spaces.metadata;

import java.util.Calendar;
import java.util.List;

/**
 * Read view of a space or a space template as listed by the spaces and templates queries.
 */
public interface GSMetadata {
  List<String> getProvisionedServicesId();
  List<GSServiceConfigData> getListServiceConfigData();
  /**
   * Looks up the configuration of one service by its id; the contract leaves the result for an
   * unknown id to the implementation.
   */
  GSServiceConfigData getServiceConfigData(String serviceId);
  String getCreatedBy();
  List<GSCustomAttribute> getCustomAttributes();
  String getDescription();
  String getDisplayName();
  boolean isClosed();
  boolean isOffline();
  String getGuid();
  String getIconURI();
  String getLogoURI();
  String getKeywords();
  Calendar getLastUpdatedDate();
  boolean isSelfSubEnabled();
  Calendar getCreatedDate();
  String getMailingList();
  String getName();
  boolean isDiscoverable();
  boolean isPubliclyViewable();
  boolean isPublished();
  String getGroupSpaceURI();
  void setCreatedBy(String createdBy);
  void setCustomAttributes(List<GSCustomAttribute> customAttributes);
  void setDescription(String description);
  void setDisplayName(String displayName);
  void setGroupSpaceURI(String groupSpaceURI);
  void setGuid(String guid);
  void setIconURI(String iconURL);
  void setKeywords(String keywords);
  void setLastUpdatedDate(Calendar lastUpdatedDate);
  void setCreatedDate(Calendar createdDate);
  void setLogoURI(String logoURL);
  void setMailingList(String mailingList);
  void setName(String name);
  void setClosed(boolean closed);
  void setOffline(boolean offline);
  void setDiscoverable(boolean discoverable);
  void setPubliclyViewable(boolean publiclyViewable);
  void setPublished(boolean published);
  /**
   * Takes service ids only. The configuration list is set on its own, so this contract does not
   * keep the two lists in step.
   */
  void setProvisionedServicesId(List<String> provisionedServiceIds);
  void setSelfSubEnabled(boolean isSelfSubscribed);
  void setListServiceConfigData(List<GSServiceConfigData> serviceConfigData);
  boolean isPublic();
  boolean isSeeded();
  int getChildGSCount();
  int getMemberCount();
  Calendar getLastActivityTime();
}
