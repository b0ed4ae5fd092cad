// Scripts of the menu and the frame pages.

// Keeps the page last chosen in the menu for the browser session (path /, as Logon sets it).
function saveRpsLastVisitedLink(link) {
    document.cookie = "rpsLastVisitedLink=" + encodeURIComponent(link) + "; path=/";
}

function deleteRpsLastVisitedLink() {
    document.cookie = "rpsLastVisitedLink=; path=/; expires=Thu, 01 Jan 1970 00:00:00 GMT";
}

// Opens the language choice, which returns to the page named in its url parameter.
function localeWindow(url) {
    top.location.href = url;
}
