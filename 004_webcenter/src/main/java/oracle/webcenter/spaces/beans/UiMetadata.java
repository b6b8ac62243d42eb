package oracle.webcenter.spaces.beans;

public abstract interface UiMetadata
{
  public abstract void setGsSiteTemplateId(String gsSiteTemplateId);

  public abstract String getGsSiteTemplateId();

  public abstract void setRcForGSPages(String rcForGSPages);

  public abstract String getRcForGSPages();

  public abstract void setRcForGSSiteTemplates(String rcForGSSiteTemplates);

  public abstract String getRcForGSSiteTemplates();

  public abstract void setGsSiteStructureId(String gsSiteStructureId);

  public abstract String getGsSiteStructureId();

  public abstract void setShellChromeType(String shellChromeType);

  public abstract String getShellChromeType();

  public abstract void setSkin(String skin);

  public abstract String getSkin();

  public abstract void setLoginPage(String loginPage);

  public abstract String getLoginPage();

  public abstract void setLoginFailedPage(String loginFailedPage);

  public abstract String getLoginFailedPage();

  public abstract void setOfflinePage(String offlinePage);

  public abstract String getOfflinePage();

  /**
   * The only boolean property, read through an is-prefixed getter.
   */
  public abstract void setFooterHidden(boolean footerHidden);

  public abstract boolean isFooterHidden();

  public abstract void setCopyrightMessage(String copyrightMessage);

  public abstract String getCopyrightMessage();

  public abstract void setPrivacyPolicyUrl(String privacyPolicyUrl);

  public abstract String getPrivacyPolicyUrl();

  public abstract void setHelpPage(String helpPage);

  public abstract String getHelpPage();

  /**
   * Takes and returns another metadata bean rather than a scalar value.
   */
  public abstract void setSelfRegistration(SelfRegistrationMetadata selfRegistration);

  public abstract SelfRegistrationMetadata getSelfRegistration();

  public abstract void setSideBar(String sideBar);

  public abstract String getSideBar();
}
