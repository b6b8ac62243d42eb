// The application navigator menu's client listener (AppNavCollapsedViewBean's items of a task flow, or of a link
// opened in a new or the same window): opens the link's location in the window its target names.
function launchLink(event) {
  var source = event.getSource();
  window.open(source.getProperty("location"), source.getProperty("target"));
}
