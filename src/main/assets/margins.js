// Margin script the ad SDK runs when an ad page has loaded: the ad fills the web view from its
// top-left corner, without the page's default margins and padding.
document.documentElement.style.margin = "0";
document.documentElement.style.padding = "0";
if (document.body) {
    document.body.style.margin = "0";
    document.body.style.padding = "0";
}
