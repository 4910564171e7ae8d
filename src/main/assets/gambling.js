// Gambling-preference script of the ad SDK: under an ad about gambling (wrapped in
// #GamblingChoiceWrapper) it offers to see no more such ads; the choice goes to the SDK
// (mraidoptout.setGamblingPreference) and the ad is hidden.
(function () {
    var wrapper = document.getElementById("GamblingChoiceWrapper");
    if (!wrapper || !window.mraidoptout) return;
    var choice = document.createElement("a");
    choice.href = "#";
    choice.textContent = "Geen gokreclame meer tonen";
    choice.style.cssText = "display:block;font:12px sans-serif;text-align:right;color:#555";
    choice.onclick = function (event) {
        event.preventDefault();
        window.mraidoptout.setGamblingPreference(true);
        wrapper.style.display = "none";
    };
    wrapper.appendChild(choice);
})();
