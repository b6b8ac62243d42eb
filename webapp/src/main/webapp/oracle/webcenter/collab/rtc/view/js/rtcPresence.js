// The browser side of the presence renderers' scripts: RtcProvider.getInstance().updatePresence({uri: new
// PresenceObject(uri, status, message), ...}) shows each status on the presence of its user,
// updatePollInterval(id, seconds) fetches the page again at that interval and applies the statuses it
// brings, and wcOnRenderNavigationPane(id, index) marks the selected tab of a navigation pane.
function PresenceObject(uri, status, message) {
  this.uri = uri;
  this.status = status;
  this.message = message;
}

function RtcProvider() {
  this.timer = null;
}

RtcProvider.getInstance = function() {
  if (!RtcProvider.instance)
    RtcProvider.instance = new RtcProvider();
  return RtcProvider.instance;
};

// Each presence is a span with data-username whose RtcPresence child shows the user's status.
RtcProvider.prototype.updatePresence = function(presences) {
  var users = document.querySelectorAll("[data-username]");
  for (var i = 0; i < users.length; i++) {
    var name = users[i].getAttribute("data-username") || "UNKNOWN";
    for (var uri in presences) {
      if (uri.split("@")[0] != name)
        continue;
      var p = presences[uri];
      var view = users[i].querySelector(".RtcPresence") || users[i];
      view.setAttribute("data-status", p.status);
      view.title = p.message;
      var img = view.querySelector("img");
      if (img)
        img.alt = p.message;
      var text = view.querySelector(".RtcPresenceStatus");
      if (!text) {
        text = document.createElement("span");
        text.className = "RtcPresenceStatus";
        view.insertBefore(text, img ? img.nextSibling : view.firstChild);
      }
      text.textContent = " (" + p.message + ") ";
    }
  }
};

RtcProvider.prototype.updatePollInterval = function(id, seconds) {
  if (this.timer)
    clearInterval(this.timer);
  var provider = this;
  this.timer = setInterval(function() { provider.poll(); }, seconds * 1000);
};

// Fetches the page again and applies the presence statuses its script brings.
RtcProvider.prototype.poll = function() {
  var xhr = new XMLHttpRequest();
  var provider = this;
  xhr.open("GET", location.href, true);
  xhr.onload = function() {
    var m = /RtcProvider\.getInstance\(\)\.updatePresence\((\{.*?\})\);/.exec(xhr.responseText);
    if (m)
      provider.updatePresence(new Function("return " + m[1] + ";")());
  };
  xhr.send();
};

// index is the selected tab among the pane's visible items, -1 when none is selected.
function wcOnRenderNavigationPane(id, index) {
  var pane = document.getElementById(id);
  if (!pane)
    return;
  for (var i = 0; i < pane.children.length; i++) {
    if (i == index)
      pane.children[i].setAttribute("data-selected", "true");
    else
      pane.children[i].removeAttribute("data-selected");
  }
}
