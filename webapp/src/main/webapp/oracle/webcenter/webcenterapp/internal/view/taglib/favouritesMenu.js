// The favorites menu's client listener (FavoritesUIBean's items of a new window or of a link outside the application):
// opens the favorite's location (bookmarkLocation) in the window its target (bookmarkTarget) names.
function gotoBookmark(event) {
  var source = event.getSource();
  window.open(source.getProperty("bookmarkLocation"), source.getProperty("bookmarkTarget"));
}
