// The language picker's client listener: a language link (LanguageSelectorBean) calls it on its action,
// before its server action runs; it sets the language cookie that the bean and the locale filter read
// (the default scope's) to the link's LANG_COOKIE, on the link's COOKIE_PATH.
function changeLanguage(event) {
  var link = event.getSource();
  var path = link.getProperty("COOKIE_PATH");
  document.cookie = "ORA_WEBCENTERAPP_s8bba98ff_4cbb_40b8_beee_296c916a23ed_preferredLang=" +
    link.getProperty("LANG_COOKIE") + "; path=" + (path ? path : "/");
}
