// The browser side of the presence renderers' scripts: RtcProvider.getInstance().updatePresence({uri: new
// PresenceObject(uri, status, message), ...}) shows each status on the presence of its user,
// updatePollInterval(id, seconds) fetches the page again at that interval and applies the statuses it
// brings, and wcOnRenderNavigationPane(id, index) marks the selected tab of a navigation pane. Send
// Instant Message (the SendIMAction button of a presence) asks for the text and sends it to the presence's
// user through the presence server (<context>/rtc/messages); each poll shows the messages sent to the user.
var RTC_MESSAGES_URL = document.currentScript.src.replace(/\/oracle\/webcenter\/collab\/rtc\/view\/js\/rtcPresence\.js.*$/, "/rtc/messages");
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

// Sends a text to the user of the presence whose smart tag has the client id.
RtcProvider.prototype.sendIM = function(clientId) {
  var presence = document.getElementById(clientId).closest("[data-username]");
  var text = prompt("Instant message to " + presence.getAttribute("data-username"));
  if (!text)
    return;
  var xhr = new XMLHttpRequest();
  xhr.open("POST", RTC_MESSAGES_URL, true);
  xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
  xhr.send("to=" + encodeURIComponent(presence.getAttribute("data-username")) + "&text=" + encodeURIComponent(text));
};

// Shows the messages sent to the user (a line each: sender, tab, text) under the heading Instant messages.
RtcProvider.prototype.showMessages = function(lines) {
  var list = document.getElementById("rtcMessages");
  for (var i = 0; i < lines.length; i++) {
    if (!lines[i])
      continue;
    if (!list) {
      list = document.createElement("div");
      list.id = "rtcMessages";
      list.appendChild(document.createElement("h2")).textContent = "Instant messages";
      document.body.appendChild(list);
    }
    var m = lines[i].split("\t");
    list.appendChild(document.createElement("p")).textContent = m[0] + ": " + m.slice(1).join("\t");
  }
};

document.addEventListener("click", function(event) {
  var button = event.target.closest && event.target.closest("[data-action='oracle.webcenter.collab.rtc.actions.SendIMAction']");
  if (button)
    RtcProvider.getInstance().sendIM(button.getAttribute("data-clientId"));
});

// Fetches the page again and applies the presence statuses its script brings; shows the messages sent to the user.
RtcProvider.prototype.poll = function() {
  var messages = new XMLHttpRequest();
  messages.open("GET", RTC_MESSAGES_URL, true);
  messages.onload = function() {
    if (messages.status == 200)
      RtcProvider.getInstance().showMessages(messages.responseText.split("\n"));
  };
  messages.send();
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
