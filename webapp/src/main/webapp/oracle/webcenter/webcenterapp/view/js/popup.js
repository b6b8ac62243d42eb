// The browser side of the popup scripts the beans emit: AdfPage.PAGE.findComponent(clientId) gives the
// popup rendered under that client id (null when the page has none), isPopupVisible() tells whether it
// is shown, show(hints) shows it and hide() hides it; showPopupByClientId(popupId, alignId, align) shows a popup by its
// client id (the popup shows in place, so the alignment is not used).
function AdfRichPopup(element) {
  this.element = element;
}

AdfRichPopup.ALIGN_AFTER_START = "after_start";

AdfRichPopup.prototype.isPopupVisible = function() {
  return this.element.getAttribute("data-visible") == "true";
};

AdfRichPopup.prototype.show = function(hints) {
  this.element.setAttribute("data-visible", "true");
  this.element.scrollIntoView();
};

AdfRichPopup.prototype.hide = function() {
  this.element.setAttribute("data-visible", "false");
};

var AdfPage = { PAGE: {
  findComponent: function(clientId) {
    var element = document.getElementById(clientId);
    return element ? new AdfRichPopup(element) : null;
  }
} };

function showPopupByClientId(popupId, alignId, align) {
  var popup = AdfPage.PAGE.findComponent(popupId);
  if (popup && !popup.isPopupVisible())
    popup.show({});
}
